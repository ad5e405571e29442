/*
 * Click handler for the close icon of the featured-list QR dialog: it dismisses the dialog it was
 * constructed with, after a null check that throws if that dialog is null.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.app.vedicstudents.fragments.FeaturedListDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FeaturedDismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        boolean loginLaunched = FeaturedListDetailsFragment.Companion.getLoginLaunched();
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }

     public FeaturedDismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
