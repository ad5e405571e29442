// Stand-in for Login with Amazon's AuthorizationManager (Amazon's sign-in can't be reached from here).
// getToken answers with the signed-in user's access token, or a null token when no one is signed in (the
// scopes asked for are not checked: a sign-in here grants all of them); signOut forgets the signed-in
// user. The signed-in authorization is the one RequestContext stored from the authorization response (see
// WorkflowActivity). Listeners run on the main looper. authorize first checks the app's API key: Amazon
// signs that key, and the signature can't be verified here, so every key is refused (a self-made
// assets/api_key.txt included) and the RequestContext's AuthorizeListener gets "APIKey is invalid". Only
// past that check would the sign-in page be opened, under a state that WorkflowActivity requires of the
// response it keeps; any other response is dropped.
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;
import com.amazon.identity.auth.device.api.workflow.RequestContext;

import java.util.UUID;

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

    public static void authorize(AuthorizeRequest request) {
        RequestContext requestContext = request.getRequestContext();
        Context context = requestContext.getContext();
        String packageName = context.getPackageName();
        if (!isApiKeyValid(context, packageName)) {
            // Delivered the way every outcome is: as the response the RequestContext hands on.
            store(context).edit().putString("pending_response", Uri.parse("amzn://" + packageName).buildUpon()
                    .appendQueryParameter("error", "invalid_api_key")
                    .appendQueryParameter("error_description", "APIKey is invalid").build().toString()).apply();
            requestContext.onResume();
            return;
        }
        StringBuilder scopes = new StringBuilder();
        for (Scope scope : request.getScopes()) {
            if (scopes.length() > 0) scopes.append(' ');
            scopes.append(scope);
        }
        String state = UUID.randomUUID().toString();
        store(context).edit().putString("awaiting_state", state).apply();
        Uri page = Uri.parse("https://www.amazon.com/ap/oa").buildUpon()
                .appendQueryParameter("client_id", packageName)
                .appendQueryParameter("scope", scopes.toString())
                .appendQueryParameter("response_type", "token")
                .appendQueryParameter("state", state)
                .appendQueryParameter("redirect_uri", "amzn://" + packageName).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static boolean isApiKeyValid(Context context, String packageName) {
        return false;
    }
}
