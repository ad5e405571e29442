// Stand-in for Login with Amazon's RequestContext: on resume it hands the authorization response that
// came back while the activity was away (see WorkflowActivity) to the registered AuthorizeListener, on
// the main looper. A response with "access_token" signs the user in (token and profile are kept for
// AuthorizationManager.getToken and User.fetch) and is a success; "error=access_denied" is a
// cancellation; any other "error" (with "error_description") is an AuthError.
package com.amazon.identity.auth.device.api.workflow;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;

public final class RequestContext {
    private final SharedPreferences store;
    private final Context context;
    private AuthorizeListener authorizeListener;

    private RequestContext(Context context) {
        this.context = context;
        // Shared with WorkflowActivity, AuthorizationManager and User.
        store = context.getApplicationContext()
                .getSharedPreferences("com.amazon.identity.auth.device.lwa", Context.MODE_PRIVATE);
    }

    /**
     * Only an Activity is taken here, unlike the SDK's RequestContext, which also has create forms
     * for a Context and a fragment.
     */
    public static RequestContext create(Activity activity) {
        return new RequestContext(activity);
    }

    public Context getContext() {
        return context;
    }

    public void registerListener(AuthorizeListener listener) {
        authorizeListener = listener;
    }

    public void onResume() {
        String pending = store.getString("pending_response", null);
        if (pending == null || authorizeListener == null) return;
        store.edit().remove("pending_response").apply();
        AuthorizeListener listener = authorizeListener;
        Handler main = new Handler(Looper.getMainLooper());
        Uri response = Uri.parse(pending);
        String error = response.getQueryParameter("error");
        String accessToken = response.getQueryParameter("access_token");
        if ("access_denied".equals(error)) {
            main.post(() -> listener.onCancel(new AuthCancellation(response.getQueryParameter("error_description"))));
        } else if (error != null) {
            String description = response.getQueryParameter("error_description");
            main.post(() -> listener.onError(new AuthError(description != null ? description : error)));
        } else if (accessToken == null) {
            main.post(() -> listener.onError(new AuthError("The authorization response has no access token")));
        } else {
            SharedPreferences.Editor signedIn = store.edit().putString("access_token", accessToken);
            for (String key : new String[]{"user_id", "name", "email", "postal_code"}) {
                signedIn.putString(key, response.getQueryParameter(key));
            }
            signedIn.apply();
            main.post(() -> listener.onSuccess(new AuthorizeResult(accessToken)));
        }
    }
}
