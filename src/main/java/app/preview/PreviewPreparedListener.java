/*
 * When the media player is prepared, reads its duration and releases it. It then starts a
 * PreviewVideoTimer for part of that duration and stores the timer on the dialog, where the close
 * listener cancels it.
 */
package app.preview;

import android.media.MediaPlayer;
import android.os.CountDownTimer;

import com.app.vedicstudents.dialogFragment.PreviewVideoDialog;

import kotlin.jvm.internal.Ref;

public final class PreviewPreparedListener implements MediaPlayer.OnPreparedListener {
    public final Ref.LongRef timeLong;
    public final PreviewVideoDialog dialog;

    public PreviewPreparedListener(Ref.LongRef timeLong, PreviewVideoDialog dialog) {
        this.timeLong = timeLong;
        this.dialog = dialog;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        long duration = player.getDuration();
        player.release();
        // The preview lasts for 20% of the video's duration.
        long time = timeLong.element = duration * 20 / 100;
        CountDownTimer timer = new PreviewVideoTimer(time, dialog).start();
        dialog.timer = timer;
    }
}
