/*
 * Reports listening progress for the current song. When run while the holder's player is prepared
 * and playing, it reads the player's position and duration. It passes them, with the holder's
 * context and BaseActivity.currentSongTitle, to BackgroundApiCallsUtil.addAudioPercentageApi. In
 * every other case it only logs.
 */
package app.playback;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.app.vedicstudents.activity.BaseActivity;

import app.util2.BackgroundApiCallsUtil;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedProgressUpdate implements Runnable {
    public final MediaPlayerHolder service;

    public DelayedProgressUpdate(MediaPlayerHolder mediaPlayerHolder) {
        this.service = mediaPlayerHolder;
    }

    @Override
    public final void run() {
        MediaPlayerHolder mediaPlayerHolder = this.service;
        Intrinsics.checkNotNullParameter(mediaPlayerHolder, "this$0");
        Log.e(mediaPlayerHolder.tag, "startUpdatingCallback after 10 Seconds: ");
        // Each getMediaPlayer result goes through checkNotNull, which throws NullPointerException
        // on null. This relies on a prepared holder having a player.
        if (mediaPlayerHolder.isPrepared()) {
            MediaPlayer mediaPlayer = mediaPlayerHolder.getMediaPlayer();
            Intrinsics.checkNotNull(mediaPlayer);
            if (mediaPlayer.isPlaying()) {
                MediaPlayer mediaPlayer1 = mediaPlayerHolder.getMediaPlayer();
                Intrinsics.checkNotNull(mediaPlayer1);
                int currentPosition = mediaPlayer1.getCurrentPosition();
                MediaPlayer mediaPlayer2 = mediaPlayerHolder.getMediaPlayer();
                Intrinsics.checkNotNull(mediaPlayer2);
                int duration = mediaPlayer2.getDuration();
                BackgroundApiCallsUtil instance = BackgroundApiCallsUtil.INSTANCE;
                Context context = mediaPlayerHolder.context;
                BaseActivity.Companion companion2 = BaseActivity.Companion;
                // The arguments pass duration before position. currentSongTitle is read when this
                // runs, not when the task was created.
                instance.addAudioPercentageApi(context, duration, currentPosition, BaseActivity.currentSongTitle);
            }
        }
    }
}
