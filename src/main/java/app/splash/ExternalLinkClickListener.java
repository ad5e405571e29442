package app.splash;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.app.vedicstudents.activity.BaseActivity;

public final class ExternalLinkClickListener implements View.OnClickListener {

    public ExternalLinkClickListener(l.h.b.o.h_2 result, Dialog dialog, BaseActivity activity) {
        this.result = result;
        this.dialog = dialog;
        this.activity = activity;
    }

    public final l.h.b.o.h_2 result;
    public final Dialog dialog;
    public final BaseActivity activity;

    @Override
    public final void onClick(View it) {
        l.h.b.o.i.i_2 link = (l.h.b.o.i.i_2) result;
        // String.valueOf turns a null link into "null", which is non-empty, so a null link still
        // tries to open a view intent.
        if (String.valueOf(link.a).length() != 0) {
            // The dialog is dismissed only on the success path; on failure it stays open under the
            // toast.
            dialog.dismiss();
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.valueOf(link.a))));
        } else {
            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
}
