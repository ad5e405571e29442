/*
 * Success listener for a short dynamic link request that opens the system share sheet. It builds a
 * plain-text SEND intent whose subject is the app name and whose text is the captured description,
 * a colon, the short link, a blank line and a fixed note. A result that is not a ShortDynamicLink
 * fails the cast.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.app.vedicstudents.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import kotlin.jvm.internal.Intrinsics;

public final class ShareLinkListener implements OnSuccessListener {
    public final Context context;
    public final String linkDescription;

    public ShareLinkListener(String linkDescription, Context context) {
        this.linkDescription = linkDescription;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object obj) {
        final String str = this.linkDescription;
        final Context context = this.context;
        ShortDynamicLink apiRequest = (ShortDynamicLink) obj;
        Intrinsics.checkNotNullParameter(str, "$linkDescription");
        Intrinsics.checkNotNullParameter(context, "$context");
        Uri uri = apiRequest.getShortLink();
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name));
        StringBuilder concatTwo = app.util.AppUtils.concatTwo(str, ": ");
        // The link is appended through its string form, so a null short link appears as the text
        // "null".
        concatTwo.append(apiRequest.getShortLink());
        concatTwo.append("\n\nNo app required to listen, just click to play");
        intent.putExtra("android.intent.extra.TEXT", concatTwo.toString());
        // The chooser is started from the captured context, so its title is always "Share via".
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
