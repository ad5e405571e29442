/*
 * Completion listener for a topic subscription. It stores is_topic_subscribe as true in the given
 * SharedPreferences when the task succeeded and as false otherwise, so the flag follows the last
 * subscribe attempt.
 */
package app.setting.listener;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.PreferenceHelper;

public final class TopicSubscribeListener implements OnCompleteListener<Void> {
    public final SharedPreferences prefs;

    public TopicSubscribeListener(SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            PreferenceHelper.set(this.prefs, "is_topic_subscribe", Boolean.TRUE);
        } else {
            PreferenceHelper.set(this.prefs, "is_topic_subscribe", Boolean.FALSE);
        }
    }
}
