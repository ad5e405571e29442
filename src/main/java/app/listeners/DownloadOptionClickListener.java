/*
 * Reports the download choice to the options dialog's listener as index 0 with the text
 * "download", then closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public final class DownloadOptionClickListener implements View.OnClickListener {
    public final SongOptionsDialog dialog;

    public DownloadOptionClickListener(SongOptionsDialog songOptionsDialog) {
        this.dialog = songOptionsDialog;
    }

    @Override
    public final void onClick(View v) {
        SongOptionsDialog optionsDialog = this.dialog;
        optionsDialog.getOnClickLister().onTitleChanged(0, "download");
        Dialog dialog = optionsDialog.getDialog();
        // The listener is notified first; dismiss runs only if getDialog returns a dialog.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
