package app.splash;

import android.media.MediaPlayer;

import com.app.vedicstudents.activity.VideoListActivity;

import r.u.c.Intrinsics;
import r.u.c.LongRef;

/**
 * Takes a prepared media's length and starts the video countdown from it.
 */
public final class TimeLongPreparedListener implements MediaPlayer.OnPreparedListener {
   public final LongRef timeLong;
   public final VideoListActivity activity;

   public TimeLongPreparedListener(LongRef timeLong, VideoListActivity activity) {
      this.timeLong = timeLong;
      this.activity = activity;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      LongRef timeLong = this.timeLong;
      VideoListActivity activity = this.activity;
      String currentUrl = VideoListActivity.defaultText;
      Intrinsics.e(timeLong, "$timeLong");
      Intrinsics.e(activity, "this$0");
      long duration = player.getDuration();
      // The player is only needed for the duration and is released right away.
      player.release();
      // Count down over 20% of the media duration
      long countdownTime = timeLong.a = duration * 20 / 100;
      activity.countDownTimer = new VideoCountdownTimer(countdownTime, activity).start();
   }
}
