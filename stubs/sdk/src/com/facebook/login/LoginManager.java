// Stand-in for the Facebook SDK's LoginManager (Facebook's login can't be reached from here). A login
// starts the Facebook login screen for a result: an intent with the action "com.facebook.LOGIN" in the
// app's own package, request code 64206 (0xface, as the real SDK uses), listing the asked permissions in
// the string-list extra "permissions". Whoever answers it (a test) returns, to the activity whose
// onActivityResult hands it to the CallbackManager:
//   RESULT_OK with "access_token" (the token) and the user's Graph fields as string extras
//     ("id", "first_name", "last_name", "email", "name"...)  -> onSuccess
//   RESULT_OK with "error_message"                             -> onError with that message
//   RESULT_CANCELED, or no intent                              -> onCancel
// logOut forgets the logged-in token.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    private static final int LOGIN_REQUEST_CODE = 0xface;
    private static LoginManager instance;
    private AccessToken currentAccessToken;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void logOut() {
        currentAccessToken = null;
    }

    /**
     * A CallbackManager not made by its Factory fails the cast here with ClassCastException, where
     * the SDK throws a FacebookException.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE,
                (resultCode, data) -> onLoginResult(resultCode, data, callback));
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent login = new Intent("com.facebook.LOGIN")
                .setPackage(activity.getPackageName())
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(login, LOGIN_REQUEST_CODE);
    }

    private boolean onLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED || data == null) {
            callback.onCancel();
        } else if (data.getStringExtra("error_message") != null) {
            callback.onError(new FacebookException(data.getStringExtra("error_message")));
        } else if (data.getStringExtra("access_token") == null) {
            callback.onError(new FacebookException("The login result has no access token"));
        } else {
            Bundle user = new Bundle();
            Bundle extras = data.getExtras();
            for (String key : extras.keySet()) {
                if (!key.equals("access_token") && extras.get(key) instanceof String) {
                    user.putString(key, extras.getString(key));
                }
            }
            // The token is kept only in this manager, while the SDK would also make it
            // AccessToken's current token.
            currentAccessToken = new AccessToken(data.getStringExtra("access_token"), user);
            callback.onSuccess(new LoginResult(currentAccessToken));
        }
        return true;
    }
}
