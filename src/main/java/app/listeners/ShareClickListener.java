/*
 * Click handler for the share entry of the song options dialog: it reports code 1 with "share" to
 * the dialog's listener, then closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ShareClickListener implements View.OnClickListener {
    public final SongOptionsDialog dialogFragment;

    public ShareClickListener(SongOptionsDialog optionsDialogFragment) {
        this.dialogFragment = optionsDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        SongOptionsDialog optionsDialogFragment = this.dialogFragment;
        Intrinsics.checkNotNullParameter(optionsDialogFragment, "this$0");
        optionsDialogFragment.getOnClickLister().onTitleChanged(1, "share");
        // getDialog can be null when the fragment holds no dialog; the listener is still notified,
        // but nothing is dismissed.
        Dialog dialog = optionsDialogFragment.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
