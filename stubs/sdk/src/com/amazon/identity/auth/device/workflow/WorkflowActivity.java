// Stand-in for Login with Amazon's WorkflowActivity, the activity an authorization redirects back to
// (registered in the manifest for VIEW intents with scheme "amzn" and the app's package as host). It keeps
// the response URI it was started with, for RequestContext.onResume to hand to the app, and finishes. It
// keeps only a response to the sign-in page that AuthorizationManager.authorize opened, which carries that
// page's state; any other response is dropped. The
// response's query carries either the signed-in user, as access_token, user_id, name, email, postal_code
// (for example amzn://com.app.vedicstudents?state=S&access_token=Atza%7C1&user_id=amzn1.account.X&name=Ann%20Lee&email=ann@example.com),
// or an error: error=access_denied (the user cancelled) or error=...&error_description=...
// The keeping itself is the static a(), which the SDK's relay activity (auth.workflow.WorkflowRelayActivity) also calls.
package com.amazon.identity.auth.device.workflow;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

public class WorkflowActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(getIntent().getData(), this, WorkflowActivity.class.getName());
        finish();
    }

    /** Keeps the response (when there is one) for RequestContext.onResume; the tag names the activity it came to. */
    public static void a(Uri response, Activity activity, String tag) {
        // Shared with RequestContext, AuthorizationManager and User.
        SharedPreferences store = activity.getApplicationContext()
                .getSharedPreferences("com.amazon.identity.auth.device.lwa", Context.MODE_PRIVATE);
        String awaiting = store.getString("awaiting_state", null);
        if (response != null && awaiting != null && awaiting.equals(response.getQueryParameter("state"))) {
            store.edit().remove("awaiting_state").putString("pending_response", response.toString()).apply();
        }
    }
}
