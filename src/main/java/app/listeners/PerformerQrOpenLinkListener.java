/*
 * Opens the performer's short dynamic link in an external viewer when the link text in the QR
 * dialog is tapped, and dismisses that dialog first. It keeps the dialog, the short link result
 * and the fragment it was constructed with.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.vedicstudents.fragments.PerformerDetailFragment;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import kotlin.jvm.internal.Intrinsics;

public final class PerformerQrOpenLinkListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ShortDynamicLink qrData;
    public final PerformerDetailFragment fragment;

    public PerformerQrOpenLinkListener(Dialog dialog, ShortDynamicLink qrData, PerformerDetailFragment fragment) {
        this.dialog = dialog;
        this.qrData = qrData;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
                        Dialog $dialog = dialog;
                        ShortDynamicLink $qrData = qrData;
                        Fragment this$0 = fragment;
                        int flag = PerformerDetailFragment.FLAG;
                        Intrinsics.checkNotNullParameter($dialog, "$dialog");
                        Intrinsics.checkNotNullParameter(this$0, "this$0");
                        // The dismiss comes before the intent, so the dialog is already closed
                        // when the user returns.
                        $dialog.dismiss();
                        // String.valueOf passes a null short link on as the text "null".
                        this$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.valueOf($qrData.getShortLink()))));
    }
}
