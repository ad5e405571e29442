/*
 * Frees both preview players when the dialog is dismissed and then stops the dialog's position
 * timer.
 */
package app.preview;

import android.content.DialogInterface;
import android.media.MediaPlayer;

import com.app.vedicstudents.dialogFragment.PreviewAudioDialog;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerReleaseDismissListener implements DialogInterface.OnDismissListener {
    public final PreviewAudioDialog dialog;

    public PlayerReleaseDismissListener(PreviewAudioDialog previewAudioDialog) {
        this.dialog = previewAudioDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        // Each player is released and its field set to null, so a later play click builds a fresh
        // player instead of using a released one.
        MediaPlayer mediaPlayer = this.dialog.quarterPlayer;
        if (mediaPlayer != null) {
            Intrinsics.checkNotNull(mediaPlayer);
            mediaPlayer.release();
            this.dialog.quarterPlayer = null;
        }
        MediaPlayer mediaPlayer2 = this.dialog.fullPlayer;
        if (mediaPlayer2 != null) {
            Intrinsics.checkNotNull(mediaPlayer2);
            mediaPlayer2.release();
            this.dialog.fullPlayer = null;
        }
        // The timer is stopped even when neither player was ever created.
        this.dialog.stopPositionTimer();
    }
}
