package app.setting.listener;

import android.content.DialogInterface;

public final class SettingNoOpDialogListener implements DialogInterface.OnClickListener {
    /**
     * Stateless shared instance for a button that needs no action.
     */
    public static final SettingNoOpDialogListener INSTANCE = new SettingNoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Nothing to do; the dialog closes on its own.
    }
}
