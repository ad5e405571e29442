/*
 * Completes the start of the full preview once its player is prepared. It starts playback through
 * controlPlayerTwo, starts the dialog's position timer, and takes the full audio controls out of
 * their loading state.
 */
package app.preview;

import android.view.View;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;

import com.app.vedicstudents.dialogFragment.PreviewAudioDialog;

import kotlin.jvm.internal.Intrinsics;

public final class FullPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PreviewAudioDialog dialog;

    public FullPreparedListener(PreviewAudioDialog previewAudioDialog) {
        this.dialog = previewAudioDialog;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer it) {
        PreviewAudioDialog previewAudioDialog = this.dialog;
        Context context = previewAudioDialog.requireContext();
        MediaPlayer mediaPlayer = previewAudioDialog.fullPlayer;
        Intrinsics.checkNotNull(mediaPlayer);
        previewAudioDialog.controlPlayerTwo(context, "play", mediaPlayer);
        Context requireContext = previewAudioDialog.requireContext();
        Dialog dialog = previewAudioDialog.getDialog();
        // A null dialog throws here, after playback has already been started.
        Intrinsics.checkNotNull(dialog);
        previewAudioDialog.startPositionTimer(requireContext, dialog);
        // These three lines undo the loading state set when the player was created: the layout is
        // enabled again, the progress bar is hidden and the play icon is shown.
        previewAudioDialog.getBinding().fullAudioLayout.setEnabled(true);
        previewAudioDialog.getBinding().fullProgressBar.setVisibility(View.GONE);
        previewAudioDialog.getBinding().imgPlayRendition.setVisibility(View.VISIBLE);
    }
}
