/*
 * Re-enables LoginActivity's amazonButton when run. It holds only the activity and changes the
 * view directly, so it has to run on the UI thread.
 */
package app.splash;

import android.widget.LinearLayout;

import com.app.vedicstudents.activity.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AmazonSignupEnableRunnable implements Runnable {
   public final LoginActivity activity;

   public AmazonSignupEnableRunnable(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      LoginActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      LinearLayout amazonButton = activity.amazonButton;
      // If the activity has not assigned the button yet, the run ends with an
      // UninitializedPropertyAccessException naming btn_signup_amazon, and nothing is enabled.
      if (amazonButton == null) {
         Intrinsics.throwUninitializedPropertyAccessException("btn_signup_amazon");
         throw null;
      }
      amazonButton.setEnabled(true);
   }
}
