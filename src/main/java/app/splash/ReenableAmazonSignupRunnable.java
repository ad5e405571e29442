/*
 * Re-enables the LinearLayout held in LoginActivity.amazonButton when run. If that field is still
 * null it throws the uninitialized property exception naming btn_signup_amazon, so this must only
 * run after the activity has assigned the view.
 */
package app.splash;

import android.widget.LinearLayout;

import com.app.vedicstudents.activity.LoginActivity;
import kotlin.jvm.internal.Intrinsics;

/*
 * Enables the Amazon sign-up button again.
 */
public final class ReenableAmazonSignupRunnable implements Runnable {

    public final LoginActivity activity;

    public ReenableAmazonSignupRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LoginActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        LinearLayout view = this$0.amazonButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btn_signup_amazon");
            throw null;
        }
        view.setEnabled(true);
    }
}
