/*
 * Reports the delete choice to the options dialog's listener as index 2 with the text "delete",
 * then closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public final class DeleteOptionClickListener implements View.OnClickListener {
    public final SongOptionsDialog dialog;

    public DeleteOptionClickListener(SongOptionsDialog songOptionsDialog) {
        this.dialog = songOptionsDialog;
    }

    @Override
    public final void onClick(View v) {
        SongOptionsDialog optionsDialog = this.dialog;
        optionsDialog.getOnClickLister().onTitleChanged(2, "delete");
        Dialog dialog = optionsDialog.getDialog();
        // The listener is notified first; dismiss runs only if getDialog returns a dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
