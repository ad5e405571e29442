package app.preview;

import android.content.DialogInterface;

/**
 * Shared stateless OK listener for the no-internet alert.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Nothing to do; the dialog closes by itself.
    }
}
