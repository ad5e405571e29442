/*
 * Completion listener for a ReviewInfo request. On success it stores the result in the
 * SettingFragment's reviewInfo field; on failure it shows the exception's localized message as a
 * short toast.
 */
package app.setting.listener;

import android.widget.Toast;

import com.app.vedicstudents.ui.setting.SettingFragment;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ReviewInfoListener implements OnCompleteListener<ReviewInfo> {
    public final SettingFragment fragment;

    public ReviewInfoListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public final void onComplete(Task task) {
        SettingFragment fragment = this.fragment;
        if (task.isSuccessful()) {
            Object result = task.getResult();
            fragment.reviewInfo = (ReviewInfo) result;
        } else {
            Exception exception = task.getException();
            // The task may report no exception, and in that case the toast is built with a null
            // message.
            String message = exception == null ? null : exception.getLocalizedMessage();
            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
