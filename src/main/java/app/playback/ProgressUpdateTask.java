/*
 * Pushes a MediaPlayerHolder's current playback position to its playbackListener through onSeek,
 * but only while the player is prepared and playing. With no listener it logs instead. Nothing in
 * run schedules another update, so each run reports at most once.
 */
package app.playback;

import android.media.MediaPlayer;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressUpdateTask implements Runnable {
    public final MediaPlayerHolder service;

    public ProgressUpdateTask(MediaPlayerHolder mediaPlayerHolder) {
        this.service = mediaPlayerHolder;
    }

    @Override
    public final void run() {
        MediaPlayerHolder mediaPlayerHolder = this.service;
        Intrinsics.checkNotNullParameter(mediaPlayerHolder, "this$0");
        if (mediaPlayerHolder.isPrepared()) {
            MediaPlayer mediaPlayer = mediaPlayerHolder.getMediaPlayer();
            Intrinsics.checkNotNull(mediaPlayer);
            // A paused or stopped player skips the report silently, with no log line.
            if (mediaPlayer.isPlaying()) {
                MediaPlayer mediaPlayer1 = mediaPlayerHolder.getMediaPlayer();
                Intrinsics.checkNotNull(mediaPlayer1);
                int currentPosition = mediaPlayer1.getCurrentPosition();
                if (mediaPlayerHolder.playbackListener != null) {
                    Log.e(mediaPlayerHolder.tag, "===updateProgressCallbackTask: ");
                    PlaybackCallback playbackCallback = mediaPlayerHolder.playbackListener;
                    Intrinsics.checkNotNull(playbackCallback);
                    playbackCallback.onSeek(currentPosition);
                    return;
                }
                // Reached only when the player is prepared and playing but no listener is set; the
                // position read above is then discarded.
                Log.e(mediaPlayerHolder.tag, "===updateProgressCallbackTask: null ");
            }
        }
    }
}
