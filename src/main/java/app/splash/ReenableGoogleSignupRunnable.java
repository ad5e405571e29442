/*
 * Re-enables the LinearLayout held in LoginActivity.googleButton when run. If the field is still
 * null it throws the uninitialized property exception naming btn_signup_google instead of enabling
 * anything.
 */
package app.splash;

import android.widget.LinearLayout;

import com.app.vedicstudents.activity.LoginActivity;
import kotlin.jvm.internal.Intrinsics;

/*
 * Enables the Google sign-up button again.
 */
public final class ReenableGoogleSignupRunnable implements Runnable {

    public final LoginActivity activity;

    public ReenableGoogleSignupRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoginActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        LinearLayout view = this$0.googleButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btn_signup_google");
            throw null;
        }
        view.setEnabled(true);
    }
}
