/*
 * Click handler that closes the dialog it was built with; the dialog is checked for null before
 * dismiss is called, so a null dialog fails with an exception instead of being ignored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.app.vedicstudents.fragments.PerformerDetailFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int defaultIndex = PerformerDetailFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }

  public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
