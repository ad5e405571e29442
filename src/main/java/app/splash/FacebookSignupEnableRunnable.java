package app.splash;

import android.widget.LinearLayout;

import com.app.vedicstudents.activity.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Re-enables LoginActivity's facebookButton when run. It holds only the activity and touches the
 * view directly, so it has to run on the UI thread.
 */
public final class FacebookSignupEnableRunnable implements Runnable {
   public final LoginActivity activity;

   public FacebookSignupEnableRunnable(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      LoginActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      LinearLayout facebookButton = activity.facebookButton;
      // If the activity has not assigned the button yet, the run ends with an
      // UninitializedPropertyAccessException naming btn_signup_facebook, and the button stays as
      // it was.
      if (facebookButton == null) {
         Intrinsics.throwUninitializedPropertyAccessException("btn_signup_facebook");
         throw null;
      }
      facebookButton.setEnabled(true);
   }
}
