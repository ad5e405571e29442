/*
 * Switch listener that turns push notifications on or off. The fragment's updatePushNotification
 * receives the new state first, and then the Firebase Messaging topic subscription is changed to
 * match. The stored is_topic_subscribe flag is written only when that async task completes, by
 * TopicSubscribeListener or TopicUnsubscribeListener, so until then it can disagree with the
 * switch.
 */
package app.setting.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.app.vedicstudents.ui.setting.NotificationFragment;
import com.google.firebase.messaging.FirebaseMessaging;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationFragment fragment;

    public NotificationToggleListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        NotificationFragment fragment = this.fragment;
        // z is the switch's new checked state: true subscribes to the topic and false
        // unsubscribes.
        if (z) {
            fragment.updatePushNotification(true);
            Context context = fragment.requireContext();
            // The default preferences are fetched here and handed to the completion listener,
            // which writes the outcome later.
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            // Subscribes to the "global" topic.
            messaging.subscribeToTopic("global")
                    .addOnCompleteListener(new TopicSubscribeListener(defaultSharedPreferences));
        } else {
            fragment.updatePushNotification(false);
            Context context = fragment.requireContext();
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            // Unsubscribes from the "global" topic.
            messaging.unsubscribeFromTopic("global")
                    .addOnCompleteListener(new TopicUnsubscribeListener(defaultSharedPreferences));
        }
    }
}
