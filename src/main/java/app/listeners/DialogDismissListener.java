/*
 * Click handler that closes the one dialog it was built with.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.app.vedicstudents.fragments.PerformerDetailFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int i = PerformerDetailFragment.DEFAULT_ID;
        // A listener built with a null dialog fails this null check before dismiss() is reached.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }
}
