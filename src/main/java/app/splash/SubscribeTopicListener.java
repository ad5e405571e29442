/*
 * Completion callback for a topic subscription task that writes the outcome to the activity's
 * prefs under is_topic_subscribe: Boolean.TRUE on success and Boolean.FALSE otherwise, so the flag
 * reflects the latest attempt whose callback ran.
 */
package app.splash;

import app.PreferenceHelper;
import com.app.vedicstudents.activity.BaseActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

/*
 * Stores whether the topic subscription succeeded.
 */
public final class SubscribeTopicListener implements OnCompleteListener<Void> {

    public final BaseActivity activity;

    public SubscribeTopicListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        BaseActivity this$0 = this.activity;
        BaseActivity.Companion companion = BaseActivity.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A cancelled task is not successful, so cancellation also stores FALSE.
        if (task.isSuccessful()) {
            PreferenceHelper.putValue(this$0.getPrefs(), "is_topic_subscribe", Boolean.TRUE);
        } else {
            PreferenceHelper.putValue(this$0.getPrefs(), "is_topic_subscribe", Boolean.FALSE);
        }
    }
}
