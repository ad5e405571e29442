// Stand-in for Login with Amazon's User (Amazon's profile service can't be reached from here): fetch
// answers with the profile of the signed-in user, as the authorization response gave it (see
// WorkflowActivity): "user_id", "name", "email" and "postal_code", those present. With no signed-in user
// it answers an AuthError. The listener runs on the main looper.
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class User {
    private final Map<String, String> userInfo;

    private User(Map<String, String> userInfo) {
        this.userInfo = Collections.unmodifiableMap(userInfo);
    }

    public static void fetch(Context context, Listener<User, AuthError> listener) {
        // The signed-in authorization, as RequestContext stored it.
        SharedPreferences store = context.getApplicationContext()
                .getSharedPreferences("com.amazon.identity.auth.device.lwa", Context.MODE_PRIVATE);
        Handler main = new Handler(Looper.getMainLooper());
        if (store.getString("access_token", null) == null) {
            main.post(() -> listener.onError(new AuthError("No user is signed in")));
            return;
        }
        Map<String, String> userInfo = new HashMap<>();
        for (String key : new String[]{"user_id", "name", "email", "postal_code"}) {
            String value = store.getString(key, null);
            if (value != null) userInfo.put(key, value);
        }
        User user = new User(userInfo);
        main.post(() -> listener.onSuccess(user));
    }

    /**
     * Only the map is offered; the SDK's User also has getUserId, getUserName, getUserEmail and
     * getUserPostalCode.
     */
    public Map<String, String> getUserInfo() {
        return userInfo;
    }
}
