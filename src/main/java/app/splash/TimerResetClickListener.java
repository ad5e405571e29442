/*
 * Handles the reset action of the countdown dialog. It restores the audio volume and calls
 * clearQueue and toggleRepeat on the shared controller, then shows the repeat mode in the timer
 * text. It replaces any running countdown by calling startCountDown with 300000, closes the dialog
 * and triggers the play/pause control.
 */
package app.splash;

import android.content.Context;
import android.app.Dialog;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.playback.Playback;

import com.app.vedicstudents.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TimerResetClickListener implements View.OnClickListener {
   public static final TimerResetClickListener INSTANCE = new TimerResetClickListener();

   @Override
   public final void onClick(View view) {
      BaseActivity.Companion companion = BaseActivity.Companion;
      AudioManager audioManager = (AudioManager) companion.getContext().getSystemService(Context.AUDIO_SERVICE);
      Intrinsics.checkNotNull(audioManager);
      // Stream type 3 is set to index 10 with flags 0, so no volume UI appears.
      audioManager.setStreamVolume(3, 10, 0);
      Playback playback = BaseActivity.playbackController;
      // Without a playback controller both calls are skipped, and the rest of the reset still
      // runs.
      if (playback != null) {
         playback.clearQueue();
      }
      Playback playback1 = BaseActivity.playbackController;
      if (playback1 != null) {
         playback1.toggleRepeat();
      }
      TextView timerCountText = companion.getTimerCountText();
      StringBuilder builder = new StringBuilder();
      Playback playback2 = BaseActivity.playbackController;
      // StringBuilder appends a null Object as "null", so with no controller the text reads "null
      // min"; a repeat mode of 2 gives "2 min".
      timerCountText.setText(builder.append(playback2 == null ? null : Integer.valueOf(playback2.getRepeatMode()))
            .append(" min").toString());
      CountDownTimer countDownTimer = BaseActivity.countDownTimer;
      // The old timer is cancelled before startCountDown, so the earlier countdown does not keep
      // ticking next to the new one.
      if (countDownTimer != null) {
         Intrinsics.checkNotNull(countDownTimer);
         countDownTimer.cancel();
      }
      companion.startCountDown(300000);
      // isPaused is cleared before the play/pause click, so that control's handler sees an
      // unpaused state.
      BaseActivity.isPaused = false;
      Dialog dialog = BaseActivity.countDownDialog;
      Intrinsics.checkNotNull(dialog);
      dialog.dismiss();
      companion.getPlayPause().performClick();
   }
}
