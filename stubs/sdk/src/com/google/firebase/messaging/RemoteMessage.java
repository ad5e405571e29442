// Stand-in for Firebase Cloud Messaging's RemoteMessage, read from the extras FCM delivers: every string
// extra is a data entry except FCM's own keys ("google.*", "gcm.*", "from", "message_type",
// "collapse_key"); a notification payload is present when "gcm.n.e" (or "gcm.notification.e") is "1",
// with its body in "gcm.n.body" (or "gcm.notification.body").
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (!(value instanceof String) || key.startsWith("google.") || key.startsWith("gcm.")
                    || key.equals("from") || key.equals("message_type") || key.equals("collapse_key")) {
                continue;
            }
            data.put(key, (String) value);
        }
        return data;
    }

    public Notification getNotification() {
        if ("1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.notification.e"))) {
            String body = bundle.getString("gcm.n.body");
            return new Notification(body != null ? body : bundle.getString("gcm.notification.body"));
        }
        return null;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
