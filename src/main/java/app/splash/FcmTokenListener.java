/*
 * Completion callback for a token fetch task: on failure it logs a warning with the task's
 * exception under the activity's log tag, and on success it passes the result string to
 * LoginActivity.setPendingState.
 */
package app.splash;

import android.util.Log;

import com.app.vedicstudents.activity.LoginActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

/*
 * Stores the FCM registration token once it has been fetched.
 */
public final class FcmTokenListener implements OnCompleteListener<String> {

    public final LoginActivity activity;

    public FcmTokenListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<String> task) {
        LoginActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (!task.isSuccessful()) {
            Log.w(this$0.getLogTag(), "Fetching FCM registration token failed", task.getException());
        } else {
            // A successful task must carry a non-null result here, since a null one would throw at
            // toString().
            this$0.setPendingState(((String) task.getResult()).toString());
        }
    }
}
