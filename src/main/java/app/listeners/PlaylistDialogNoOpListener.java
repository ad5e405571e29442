package app.listeners;

import android.content.DialogInterface;

/**
 * Shared stateless listener for playlist dialog buttons that need no action.
 */
public final class PlaylistDialogNoOpListener implements DialogInterface.OnClickListener {
    public static final PlaylistDialogNoOpListener INSTANCE = new PlaylistDialogNoOpListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the dialog closes by itself.
    }
}
