/*
 * Completion handler for a Play Core in-app review request. On success it launches the review flow
 * with the ReviewInfo it received; on failure it shows the error text as a short toast. Both paths
 * use BaseActivity's shared context, not a context held by the listener.
 */
package app.splash;

import android.widget.Toast;

import com.app.vedicstudents.activity.BaseActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
   public final ReviewManager manager;

   public ReviewFlowListener(ReviewManager manager) {
      this.manager = manager;
   }

   @Override
   public final void onComplete(Task<ReviewInfo> task) {
      ReviewManager manager = this.manager;
      Intrinsics.checkNotNullParameter(manager, "$manager");
      Intrinsics.checkNotNullParameter(task, "task");
      if (task.isSuccessful()) {
         Object result = task.getResult();
         Intrinsics.checkNotNullExpressionValue(result, "task.result");
         ReviewInfo reviewInfo = (ReviewInfo) result;
         // The flow is launched on the same manager that produced the ReviewInfo. The returned
         // task's outcome is ignored through a shared no-op listener.
         Task flowTask = manager.launchReviewFlow(BaseActivity.Companion.getContext(), reviewInfo);
         Intrinsics.checkNotNullExpressionValue(flowTask, "manager.launchReviewFlow(mContext, reviewInfo)");
         flowTask.addOnCompleteListener(NoOpCompleteListener.instance);
      } else {
         Exception exception = task.getException();
         // A failed task with no exception yields a null message, which is handed to the toast as
         // is.
         String message = exception == null ? null : exception.getLocalizedMessage();
         Toast.makeText(BaseActivity.Companion.getContext(), message, Toast.LENGTH_SHORT).show();
      }
   }
}
