/*
 * Share handler in the video player dialog. With a network connection it passes the video's
 * category id, name, performer name, thumbnail and id to AppUtils.shareAudioLink, with "video" for
 * both type arguments. Without one it shows a no-internet alert instead. In both cases it then
 * closes the player dialog and releases the video player.
 */
package app.splash;

import android.app.Dialog;
import android.view.View;

import app.ui.binding.PlayerDialogBaseBinding;
import app.util2.AppUtils;

import com.app.vedicstudents.activity.VideoListActivity;
import com.app.vedicstudents.model.videomodel.videolist.Videoslist;
import com.app.vedicstudents.R;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class VideoShareClickListener implements View.OnClickListener {
   public final VideoListActivity activity;
   public final Videoslist video;

   public VideoShareClickListener(VideoListActivity activity, Videoslist video) {
      this.activity = activity;
      this.video = video;
   }

   @Override
   public final void onClick(View view) {
      VideoListActivity activity = this.activity;
      Videoslist video = this.video;
      String currentUrl = VideoListActivity.defaultText;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(video, "$mediaObject");
      AppUtils utils = AppUtils.INSTANCE;
      if (AppUtils.isNetworkConnected(activity)) {
         String videoId = String.valueOf(video.getVideo_id());
         // The ids go through String.valueOf, so a null id becomes "null". The performer object
         // has to be non-null, or getName throws before anything is shared.
         AppUtils.shareAudioLink(activity, "", String.valueOf(video.getCategory_id()), video.getVideo_name(),
               video.getVideo_performers().getName(), video.getThumbnail(), "video", "video", videoId);
      } else {
         // The alert is built on the activity with the app name as its title. Its OK button uses a
         // listener that does nothing beyond reading a field, so pressing OK only closes the
         // alert.
         AlertDialog.Builder builder = new AlertDialog.Builder(activity);
         String title = activity.getString(R.string.app_name);
         builder.setTitle(title);
         String message = activity.getString(com.app.vedicstudents.R.string.no_internet);
         builder.setMessage(message);
         builder.setPositiveButton(activity.getString(com.app.vedicstudents.R.string.ok), EmptyDialogClickListener.INSTANCE);
         Dialog alertDialog = builder.create();
         Intrinsics.checkNotNullExpressionValue(alertDialog, "alertDialog.create()");
         // A touch outside the alert no longer closes it; the OK button closes it instead.
         alertDialog.setCanceledOnTouchOutside(false);
         alertDialog.show();
      }
      // The player dialog is dismissed after the alert is shown, so the alert remains over the
      // activity once the player dialog is gone.
      Dialog dialog = activity.dialog;
      if (dialog == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dialog");
         throw null;
      }
      dialog.dismiss();
      PlayerDialogBaseBinding bindingVideo = activity.bindingVideo;
      if (bindingVideo == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bindingVideo");
         throw null;
      }
      bindingVideo.videoView.getPlayer().release();
   }
}
