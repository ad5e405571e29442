/*
 * Click listener that opens a generated short dynamic link outside the app. It is built from the
 * link result, the dialog showing that link and an activity, and a click closes the dialog and
 * hands the link to a VIEW intent.
 */
package app.splash;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.app.vedicstudents.activity.BaseActivity;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.dynamiclinks.internal.ShortDynamicLinkImpl;

public final class ExternalLinkClickListener implements View.OnClickListener {

    public ExternalLinkClickListener(ShortDynamicLink result, Dialog dialog, BaseActivity activity) {
        this.result = result;
        this.dialog = dialog;
        this.activity = activity;
    }

    public final ShortDynamicLink result;
    public final Dialog dialog;
    public final BaseActivity activity;

    @Override
    public final void onClick(View it) {
        // The result is cast to the concrete implementation, so any other ShortDynamicLink type
        // throws ClassCastException here.
        ShortDynamicLinkImpl link = (ShortDynamicLinkImpl) result;
        if (String.valueOf(link.getShortLink()).length() != 0) {
            dialog.dismiss();
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.valueOf(link.getShortLink()))));
        } else {
            // When the link text is empty, the dialog stays open and only a short toast is shown.
            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
