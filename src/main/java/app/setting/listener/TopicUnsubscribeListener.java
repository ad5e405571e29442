/*
 * Completion listener for a topic unsubscribe. On success it sets is_topic_subscribe to false in
 * the given SharedPreferences; on failure it writes nothing, so the flag keeps its previous value.
 */
package app.setting.listener;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.PreferenceHelper;

public final class TopicUnsubscribeListener implements OnCompleteListener<Void> {
    public final SharedPreferences prefs;

    public TopicUnsubscribeListener(SharedPreferences sharedPreferences) {
        this.prefs = sharedPreferences;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            PreferenceHelper.set(this.prefs, "is_topic_subscribe", Boolean.FALSE);
        }
    }
}
