/*
 * Once a media player has prepared, this reads its duration and releases the player. It stores a
 * fifth of that duration in the shared LongRef, then starts a VideoCountdownTimer of that length
 * and hands it to the activity.
 */
package app.splash;

import android.media.MediaPlayer;

import com.app.vedicstudents.activity.VideoListActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TimeLongPreparedListener implements MediaPlayer.OnPreparedListener {
   public final Ref.LongRef timeLong;
   public final VideoListActivity activity;

   public TimeLongPreparedListener(Ref.LongRef timeLong, VideoListActivity activity) {
      this.timeLong = timeLong;
      this.activity = activity;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      Ref.LongRef timeLong = this.timeLong;
      VideoListActivity activity = this.activity;
      String currentUrl = VideoListActivity.defaultText;
      Intrinsics.checkNotNullParameter(timeLong, "$timeLong");
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // The duration has to be read before release, because the player cannot be queried
      // afterwards.
      long duration = player.getDuration();
      player.release();
      // Count down over 20% of the media duration
      long countdownTime = timeLong.element = duration * 20 / 100;
      activity.setCountDownTimer(new VideoCountdownTimer(countdownTime, activity).start());
   }
}
