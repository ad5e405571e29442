package app.setting.listener;

import android.content.DialogInterface;

public final class EditProfileNoOpDialogListener implements DialogInterface.OnClickListener {
    /**
     * Stateless, so one shared instance serves every dialog.
     */
    public static final EditProfileNoOpDialogListener INSTANCE = new EditProfileNoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Nothing to do; the dialog closes on its own.
    }
}
