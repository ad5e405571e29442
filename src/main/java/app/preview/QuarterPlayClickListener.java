/*
 * Toggles the quarter-length audio preview on a click. If the activity's shared playback
 * controller reports that it is playing, the listener first calls restorePlayback. It then pauses
 * the full preview if that preview is running. When the dialog already holds a quarter player, the
 * click pauses or plays it through controlPlayerOne. Otherwise it builds a new MediaPlayer, stores
 * it on the dialog, shows a loading state and starts an asynchronous prepare, which
 * QuarterPreparedListener and QuarterCompletionListener carry on from.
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

public final class QuarterPlayClickListener implements View.OnClickListener {
    public final PreviewAudioDialog dialog;
    /**
     * The URL sits in a shared reference and is read when the click happens, not when the listener
     * is built. Only the click that creates a new player reads it.
     */
    public final Ref.ObjectRef<String> quarterAudioSignedUrl;

    public QuarterPlayClickListener(PreviewAudioDialog previewAudioDialog, Ref.ObjectRef<String> objectRef) {
        this.dialog = previewAudioDialog;
        this.quarterAudioSignedUrl = objectRef;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        try {
            PreviewAudioDialog previewAudioDialog = this.dialog;
            Ref.ObjectRef<String> quarterAudioSignedUrl = this.quarterAudioSignedUrl;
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
            // Pause the full preview before toggling the quarter one.
            MediaPlayer fullPlayer = previewAudioDialog.fullPlayer;
            // The full preview is paused only when it exists and is playing, so the two previews
            // never sound together after this click.
            if (fullPlayer != null) {
                Intrinsics.checkNotNull(fullPlayer);
                if (fullPlayer.isPlaying()) {
                    Context context = previewAudioDialog.requireContext();
                    MediaPlayer mediaPlayer = previewAudioDialog.fullPlayer;
                    Intrinsics.checkNotNull(mediaPlayer);
                    previewAudioDialog.controlPlayerTwo(context, "pause", mediaPlayer);
                }
            }
            MediaPlayer quarterPlayer = previewAudioDialog.quarterPlayer;
            // A non-null player means an earlier click created it. Its playing state picks the
            // action: a playing player gets "pause", and one that is not playing gets "play".
            if (quarterPlayer != null) {
                Intrinsics.checkNotNull(quarterPlayer);
                if (quarterPlayer.isPlaying()) {
                    Context context = previewAudioDialog.requireContext();
                    MediaPlayer mediaPlayer = previewAudioDialog.quarterPlayer;
                    Intrinsics.checkNotNull(mediaPlayer);
                    previewAudioDialog.controlPlayerOne(context, "pause", mediaPlayer);
                } else {
                    Context context = previewAudioDialog.requireContext();
                    MediaPlayer mediaPlayer = previewAudioDialog.quarterPlayer;
                    Intrinsics.checkNotNull(mediaPlayer);
                    previewAudioDialog.controlPlayerOne(context, "play", mediaPlayer);
                }
            } else {
                Log.e("TAG", "===playFullyMusic:song Instance ");
                // The loading state shows the progress bar, hides the lesson play icon and
                // disables the quarterly layout. QuarterPreparedListener reverses all three
                // changes once preparation ends.
                previewAudioDialog.getBinding().quarterProgressBar.setVisibility(View.VISIBLE);
                previewAudioDialog.getBinding().imgPlayLesson.setVisibility(View.GONE);
                previewAudioDialog.getBinding().quarterlyAudioLayout.setEnabled(false);
                MediaPlayer mediaPlayer = new MediaPlayer();
                // The player is stored on the dialog before setup because the prepared, completion
                // and dismiss listeners read this field, so they all see this same instance.
                previewAudioDialog.quarterPlayer = mediaPlayer;
                Intrinsics.checkNotNull(mediaPlayer);
                mediaPlayer.setWakeMode(previewAudioDialog.requireContext(), 1);
                MediaPlayer mediaPlayer2 = previewAudioDialog.quarterPlayer;
                Intrinsics.checkNotNull(mediaPlayer2);
                mediaPlayer2.setAudioStreamType(3);
                MediaPlayer mediaPlayer3 = previewAudioDialog.quarterPlayer;
                Intrinsics.checkNotNull(mediaPlayer3);
                // The listeners are attached before prepareAsync, so the prepared and completion
                // callbacks are in place before any event can fire.
                mediaPlayer3.setOnPreparedListener(new QuarterPreparedListener(previewAudioDialog));
                MediaPlayer mediaPlayer4 = previewAudioDialog.quarterPlayer;
                Intrinsics.checkNotNull(mediaPlayer4);
                mediaPlayer4.setOnCompletionListener(new QuarterCompletionListener(previewAudioDialog));
                MediaPlayer mediaPlayer5 = previewAudioDialog.quarterPlayer;
                Intrinsics.checkNotNull(mediaPlayer5);
                // setDataSource can throw a checked IOException, which reaches the catch below.
                mediaPlayer5.setDataSource(quarterAudioSignedUrl.element);
                MediaPlayer mediaPlayer6 = previewAudioDialog.quarterPlayer;
                Intrinsics.checkNotNull(mediaPlayer6);
                // prepareAsync returns at once; playback starts only inside
                // QuarterPreparedListener.onPrepared.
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
