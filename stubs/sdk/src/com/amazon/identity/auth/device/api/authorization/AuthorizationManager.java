// Stand-in for Login with Amazon's AuthorizationManager (Amazon's sign-in can't be reached from here).
// getToken answers with the signed-in user's access token, or a null token when no one is signed in (the
// scopes asked for are not checked: a sign-in here grants all of them); signOut forgets the signed-in
// user. The signed-in authorization is the one RequestContext stored from the authorization response (see
// WorkflowActivity). Listeners run on the main looper.
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

public final class AuthorizationManager {
    private AuthorizationManager() {
    }

    private static SharedPreferences store(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences("com.amazon.identity.auth.device.lwa", Context.MODE_PRIVATE);
    }

    public static void getToken(Context context, Scope[] scopes, Listener<AuthorizeResult, AuthError> listener) {
        AuthorizeResult result = new AuthorizeResult(store(context).getString("access_token", null));
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
    }

    public static void signOut(Context context, Listener<Void, AuthError> listener) {
        store(context).edit().clear().apply();
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(null));
    }
}
