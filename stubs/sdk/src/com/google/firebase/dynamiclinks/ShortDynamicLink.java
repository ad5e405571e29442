// Stand-in for Firebase Dynamic Links' ShortDynamicLink: the link a builder produced. With no link
// service here, the short link is the long link itself (see DynamicLink.Builder).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
