/*
 * Reacts to the quarter preview player reaching its end by passing the dialog's quarter player to
 * controlPlayerOne with the "stop" action.
 */
package app.preview;

import android.content.Context;
import android.media.MediaPlayer;

import com.app.vedicstudents.dialogFragment.PreviewAudioDialog;

import kotlin.jvm.internal.Intrinsics;

public final class QuarterCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PreviewAudioDialog dialog;

    public QuarterCompletionListener(PreviewAudioDialog previewAudioDialog) {
        this.dialog = previewAudioDialog;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer it) {
        PreviewAudioDialog previewAudioDialog = this.dialog;
        Context context = previewAudioDialog.requireContext();
        // This reads the dialog's field rather than the callback argument. The field must still
        // hold the player, because a null field throws at the check.
        MediaPlayer mediaPlayer = previewAudioDialog.quarterPlayer;
        Intrinsics.checkNotNull(mediaPlayer);
        previewAudioDialog.controlPlayerOne(context, "stop", mediaPlayer);
    }
}
