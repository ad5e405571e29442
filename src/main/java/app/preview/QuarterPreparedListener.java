/*
 * Completes the start of the quarter preview once its player is prepared. It starts playback
 * through controlPlayerOne, starts the dialog's position timer, and takes the quarter controls out
 * of their loading state.
 */
package app.preview;

import android.view.View;
import android.content.Context;
import android.media.MediaPlayer;

import com.app.vedicstudents.dialogFragment.PreviewAudioDialog;

import kotlin.jvm.internal.Intrinsics;

public final class QuarterPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PreviewAudioDialog dialog;

    public QuarterPreparedListener(PreviewAudioDialog previewAudioDialog) {
        this.dialog = previewAudioDialog;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer it) {
        PreviewAudioDialog previewAudioDialog = this.dialog;
        Context context = previewAudioDialog.requireContext();
        MediaPlayer mediaPlayer = previewAudioDialog.quarterPlayer;
        Intrinsics.checkNotNull(mediaPlayer);
        previewAudioDialog.controlPlayerOne(context, "play", mediaPlayer);
        // getDialog() is passed exactly as it is returned, with no null check before the call.
        previewAudioDialog.startPositionTimer(previewAudioDialog.requireContext(), previewAudioDialog.getDialog());
        // These three lines undo the loading state set when the player was created: the layout is
        // enabled again, the progress bar is hidden and the play icon is shown.
        previewAudioDialog.getBinding().quarterlyAudioLayout.setEnabled(true);
        previewAudioDialog.getBinding().quarterProgressBar.setVisibility(View.GONE);
        previewAudioDialog.getBinding().imgPlayLesson.setVisibility(View.VISIBLE);
    }
}
