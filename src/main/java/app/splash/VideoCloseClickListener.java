/*
 * Close handler for the video player dialog. It dismisses VideoListActivity's dialog, cancels the
 * activity's countdown timer and releases the player behind the dialog's video view.
 */
package app.splash;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import app.ui.binding.PlayerDialogBaseBinding;

import com.app.vedicstudents.activity.VideoListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoCloseClickListener implements View.OnClickListener {
   public final VideoListActivity activity;

   public VideoCloseClickListener(VideoListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      VideoListActivity activity = this.activity;
      String currentUrl = VideoListActivity.defaultText;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Dialog dialog = activity.dialog;
      if (dialog == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dialog");
         throw null;
      }
      // The dialog is dismissed first, so it closes even if a later step throws.
      dialog.dismiss();
      CountDownTimer countDownTimer = activity.getCountDownTimer();
      // A countdown timer has to be set already; if none is, this throws after the dialog is gone,
      // and the player is not released.
      Intrinsics.checkNotNull(countDownTimer);
      countDownTimer.cancel();
      PlayerDialogBaseBinding bindingVideo = activity.bindingVideo;
      // An unset bindingVideo throws UninitializedPropertyAccessException before release is
      // reached.
      if (bindingVideo == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bindingVideo");
         throw null;
      }
      bindingVideo.videoView.getPlayer().release();
   }
}
