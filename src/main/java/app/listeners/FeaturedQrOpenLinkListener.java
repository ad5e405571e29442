/*
 * Opens the shared short dynamic link in an external viewer when its text in the featured list QR
 * dialog is tapped, and closes that dialog first. QrCodeSuccessListener creates this listener once
 * the short link exists, so it holds that dialog, that link and that fragment from then on.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.vedicstudents.fragments.FeaturedListDetailsFragment;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import kotlin.jvm.internal.Intrinsics;

public final class FeaturedQrOpenLinkListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ShortDynamicLink dynamicLinkData;
    public final FeaturedListDetailsFragment fragment;

    public FeaturedQrOpenLinkListener(Dialog dialog, ShortDynamicLink dynamicLinkData, FeaturedListDetailsFragment fragment) {
        this.dialog = dialog;
        this.dynamicLinkData = dynamicLinkData;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
                        Dialog $dialog = dialog;
                        ShortDynamicLink $dynamicLinkData = dynamicLinkData;
                        Fragment this$0 = fragment;
                        boolean loginLaunched = FeaturedListDetailsFragment.Companion.getLoginLaunched();
                        Intrinsics.checkNotNullParameter($dialog, "$dialog");
                        Intrinsics.checkNotNullParameter(this$0, "this$0");
                        // The dialog is dismissed before the activity starts, so the QR dialog is
                        // gone when the user comes back to the fragment.
                        $dialog.dismiss();
                        // String.valueOf turns a null short link into the text "null" before
                        // Uri.parse sees it.
                        this$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.valueOf($dynamicLinkData.getShortLink()))));

    }
}
