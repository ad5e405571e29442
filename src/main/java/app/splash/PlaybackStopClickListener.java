/*
 * Handles the stop action of the countdown dialog. It resets the audio volume, clears the shared
 * timer flags in BaseActivity and fires the timer layout's long-click handler. It then hides the
 * countdown layout and closes the countdown dialog.
 */
package app.splash;

import android.content.Context;
import android.app.Dialog;
import android.media.AudioManager;
import android.view.View;
import android.widget.LinearLayout;

import com.app.vedicstudents.activity.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackStopClickListener implements View.OnClickListener {
   public static final PlaybackStopClickListener INSTANCE = new PlaybackStopClickListener();

   @Override
   public final void onClick(View view) {
      BaseActivity.Companion companion = BaseActivity.Companion;
      AudioManager audioManager = (AudioManager) companion.getContext().getSystemService(Context.AUDIO_SERVICE);
      Intrinsics.checkNotNull(audioManager);
      // Stream type 3 is set to volume index 10 with flags 0, so no volume UI is shown.
      audioManager.setStreamVolume(3, 10, 0);
      BaseActivity.timerActive = Boolean.FALSE;
      BaseActivity.isPaused = false;
      // This runs after both flags are cleared, so the long-click handler sees timerActive false
      // and isPaused false.
      companion.getTimerLayout().performLongClick();
      LinearLayout countDownLayout = BaseActivity.countDownLayout;
      // An unset countdown layout throws here, and the countdown dialog is left open.
      if (countDownLayout == null) {
         Intrinsics.throwUninitializedPropertyAccessException("count_down_lay");
         throw null;
      }
      countDownLayout.setVisibility(View.GONE);
      Dialog dialog = BaseActivity.countDownDialog;
      Intrinsics.checkNotNull(dialog);
      dialog.dismiss();
   }
}
