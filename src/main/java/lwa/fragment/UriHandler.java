/*
 * Receives a URI together with a context and the InteractiveRequest it belongs to.
 */
package lwa.fragment;

import android.content.Context;
import android.net.Uri;

public interface UriHandler {

    public void handleUri(final Context context, final InteractiveRequest fragment, final Uri uri);

}
