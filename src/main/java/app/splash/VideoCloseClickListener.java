package app.splash;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import app.ui.binding.PlayerDialogBaseBinding;

import com.app.vedicstudents.activity.VideoListActivity;

import r.u.c.Intrinsics;

/**
 * Closes the video dialog, stops its countdown and frees the player.
 */
public final class VideoCloseClickListener implements View.OnClickListener {
   public final VideoListActivity activity;

   public VideoCloseClickListener(VideoListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      VideoListActivity activity = this.activity;
      String currentUrl = VideoListActivity.defaultText;
      Intrinsics.e(activity, "this$0");
      Dialog dialog = activity.dialog;
      if (dialog == null) {
         Intrinsics.l("dialog");
         throw null;
      }
      dialog.dismiss();
      CountDownTimer countDownTimer = activity.countDownTimer;
      // A countdown must already be running; a null timer throws before the player is released.
      Intrinsics.c(countDownTimer);
      countDownTimer.cancel();
      PlayerDialogBaseBinding bindingVideo = activity.bindingVideo;
      if (bindingVideo == null) {
         Intrinsics.l("bindingVideo");
         throw null;
      }
      // Releasing the player makes it unusable, so it has to be rebuilt before the next playback.
      bindingVideo.videoView.getPlayer().release();
   }
}
