/*
 * Shows VideoListActivity's dialog unless it is already visible. It then schedules
 * ViewEnableRunnable for the given item view 1500 ms later on the main thread.
 */
package app.splash;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.app.vedicstudents.activity.VideoListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShowDialogRunnable implements Runnable {
   public final VideoListActivity activity;
   public final View itemView;

   public ShowDialogRunnable(VideoListActivity activity, View itemView) {
      this.activity = activity;
      this.itemView = itemView;
   }

   @Override
   public final void run() {
      VideoListActivity activity = this.activity;
      View itemView = this.itemView;
      String currentUrl = VideoListActivity.defaultText;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(itemView, "$itemView");
      Dialog dialog = activity.dialog;
      if (dialog == null) {
         Intrinsics.throwUninitializedPropertyAccessException("dialog");
         throw null;
      }
      // The isShowing check keeps a repeated run from calling show on a dialog that is already on
      // screen.
      if (!dialog.isShowing()) {
         Dialog dialog1 = activity.dialog;
         if (dialog1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
         }
         dialog1.show();
      }
      // A new main-looper Handler is used, so the delayed runnable runs on the UI thread. It is
      // scheduled even when the dialog was already showing.
      new Handler(Looper.getMainLooper()).postDelayed(new ViewEnableRunnable(itemView), 1500L);
   }
}
