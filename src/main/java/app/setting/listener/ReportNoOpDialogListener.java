package app.setting.listener;

import android.content.DialogInterface;

public final class ReportNoOpDialogListener implements DialogInterface.OnClickListener {
    /**
     * Shared stateless instance; clicking only closes the dialog.
     */
    public static final ReportNoOpDialogListener INSTANCE = new ReportNoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Nothing to do; the dialog closes on its own.
    }
}
