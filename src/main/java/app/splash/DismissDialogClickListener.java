/*
 * Click listener bound to one dialog when it is created; any click on the view it is set on closes
 * that dialog.
 */
package app.splash;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog on click.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public final Dialog dialog;

    @Override
    public final void onClick(View it) {
        dialog.dismiss();
    }
}
