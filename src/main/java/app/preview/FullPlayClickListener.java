/*
 * Toggles the full-length audio preview on a click. If the activity's shared playback controller
 * reports that it is playing, the listener first calls restorePlayback. It then pauses the quarter
 * preview if that preview is running. When the dialog already holds a full player, the click
 * pauses or plays it through controlPlayerTwo. Otherwise it builds a new MediaPlayer, stores it on
 * the dialog, shows a loading state and starts an asynchronous prepare, which FullPreparedListener
 * and FullCompletionListener carry on from.
 */
package app.preview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.app.vedicstudents.activity.BaseActivity;
import com.app.vedicstudents.dialogFragment.PreviewAudioDialog;

import app.playback.Playback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class FullPlayClickListener implements View.OnClickListener {
    public final PreviewAudioDialog dialog;
    /**
     * The URL sits in a shared reference and is read when the click happens, not when the listener
     * is built. Only the click that creates a new player reads it.
     */
    public final Ref.ObjectRef<String> fullAudioSignedUrl;

    public FullPlayClickListener(PreviewAudioDialog previewAudioDialog, Ref.ObjectRef<String> objectRef) {
        this.dialog = previewAudioDialog;
        this.fullAudioSignedUrl = objectRef;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        try {
            PreviewAudioDialog previewAudioDialog = this.dialog;
            Ref.ObjectRef<String> fullAudioSignedUrl = this.fullAudioSignedUrl;
            BaseActivity.Companion companion = BaseActivity.Companion;
            Playback playback = BaseActivity.playbackController;
            if (playback != null) {
                Boolean isPlaying = playback.isPlaying();
                // A controller whose isPlaying returns null throws here, and the catch below
                // rethrows the error.
                Intrinsics.checkNotNull(isPlaying);
                if (isPlaying) {
                    companion.restorePlayback();
                }
            }
            // Pause the quarter preview before toggling the full one.
            MediaPlayer quarterPlayer = previewAudioDialog.quarterPlayer;
            // The quarter preview is paused only when it exists and is playing, so the two
            // previews never sound together after this click.
            if (quarterPlayer != null) {
                Intrinsics.checkNotNull(quarterPlayer);
                if (quarterPlayer.isPlaying()) {
                    Context context = previewAudioDialog.requireContext();
                    MediaPlayer mediaPlayer = previewAudioDialog.quarterPlayer;
                    Intrinsics.checkNotNull(mediaPlayer);
                    previewAudioDialog.controlPlayerOne(context, "pause", mediaPlayer);
                }
            }
            MediaPlayer fullPlayer = previewAudioDialog.fullPlayer;
            // A non-null player means an earlier click created it. Its playing state picks the
            // action: a playing player gets "pause", and one that is not playing gets "play".
            if (fullPlayer != null) {
                Intrinsics.checkNotNull(fullPlayer);
                if (fullPlayer.isPlaying()) {
                    Context context = previewAudioDialog.requireContext();
                    MediaPlayer mediaPlayer = previewAudioDialog.fullPlayer;
                    Intrinsics.checkNotNull(mediaPlayer);
                    previewAudioDialog.controlPlayerTwo(context, "pause", mediaPlayer);
                } else {
                    Context context = previewAudioDialog.requireContext();
                    MediaPlayer mediaPlayer = previewAudioDialog.fullPlayer;
                    Intrinsics.checkNotNull(mediaPlayer);
                    previewAudioDialog.controlPlayerTwo(context, "play", mediaPlayer);
                }
            } else {
                Log.e("TAG", "===playFullyMusic:song Instance ");
                // The loading state disables the full audio layout and swaps the play icon for the
                // progress bar. FullPreparedListener reverses all three changes once preparation
                // ends.
                previewAudioDialog.getBinding().fullAudioLayout.setEnabled(false);
                previewAudioDialog.getBinding().fullProgressBar.setVisibility(View.VISIBLE);
                previewAudioDialog.getBinding().imgPlayRendition.setVisibility(View.GONE);
                MediaPlayer mediaPlayer = new MediaPlayer();
                // The player is stored on the dialog before setup because the prepared, completion
                // and dismiss listeners read this field, so they all see this same instance.
                previewAudioDialog.fullPlayer = mediaPlayer;
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.setWakeMode(previewAudioDialog.requireContext(), 1);
                MediaPlayer mediaPlayer2 = previewAudioDialog.fullPlayer;
                Intrinsics.checkNotNull(mediaPlayer2);
                mediaPlayer2.setAudioStreamType(3);
                MediaPlayer mediaPlayer3 = previewAudioDialog.fullPlayer;
                Intrinsics.checkNotNull(mediaPlayer3);
                // The listeners are attached before prepareAsync, so the prepared and completion
                // callbacks are in place before any event can fire.
                mediaPlayer3.setOnPreparedListener(new FullPreparedListener(previewAudioDialog));
                MediaPlayer mediaPlayer4 = previewAudioDialog.fullPlayer;
                Intrinsics.checkNotNull(mediaPlayer4);
                mediaPlayer4.setOnCompletionListener(new FullCompletionListener(previewAudioDialog));
                MediaPlayer mediaPlayer5 = previewAudioDialog.fullPlayer;
                Intrinsics.checkNotNull(mediaPlayer5);
                // setDataSource can throw a checked IOException, which reaches the catch below.
                mediaPlayer5.setDataSource(fullAudioSignedUrl.element);
                MediaPlayer mediaPlayer6 = previewAudioDialog.fullPlayer;
                Intrinsics.checkNotNull(mediaPlayer6);
                // prepareAsync returns at once; playback starts only inside
                // FullPreparedListener.onPrepared.
                mediaPlayer6.prepareAsync();
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged. The throw keyword is present
            // only because sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from setDataSource) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is, with its
        // own type and stack trace.
        throw (T) thrown;
    }
}
