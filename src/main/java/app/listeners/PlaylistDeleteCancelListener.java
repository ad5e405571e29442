package app.listeners;

import android.content.DialogInterface;

/**
 * Shared listener for the "No" button of the delete-playlist dialog.
 */
public final class PlaylistDeleteCancelListener implements DialogInterface.OnClickListener {
    public static final PlaylistDeleteCancelListener INSTANCE = new PlaylistDeleteCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the dialog closes by itself.
    }
}
