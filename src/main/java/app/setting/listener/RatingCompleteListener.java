/*
 * Completion callback for a Play services Task with no result value; it rejects a null task and
 * otherwise only writes an error-level log line.
 */
package app.setting.listener;

import android.util.Log;

import com.app.vedicstudents.ui.setting.SettingFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class RatingCompleteListener implements OnCompleteListener<Void> {
    public static final RatingCompleteListener instance = new RatingCompleteListener();

    @Override
    public final void onComplete(Task task) {
        int i = SettingFragment.DEFAULT_ZERO;
        Intrinsics.checkNotNullParameter(task, "data");
        // isComplete is true for successful, failed and cancelled tasks alike, so the log line
        // appears whatever the outcome.
        if (task.isComplete()) {
            Log.e("TAG", "openInAppRating: ");
        }
    }
}
