package app.splash;

import android.util.Log;

import com.app.vedicstudents.activity.LoginActivity;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

/**
 * Holds the login activity for the Facebook "me" request: the profile it answers with is sent on to
 * the backend login.
 */
public final class LoginActivityCallback implements GraphRequest.GraphJSONObjectCallback {
    public LoginActivityCallback(LoginActivity activity) {
        this.activity = activity;
    }

    public final LoginActivity activity;

    @Override
    public final void onCompleted(JSONObject object, GraphResponse response) {
        // Without a profile there is nothing to log in with.
        if (object == null) {
            Log.e(activity.getLogTag(), "Facebook profile is empty");
            return;
        }
        String id = object.optString("id", null);
        // The picture is not among the requested fields; Facebook serves it under the user id.
        activity.performLogin(object.optString("first_name", null), object.optString("last_name", null),
                object.optString("email", null), id, "https://graph.facebook.com/" + id + "/picture?type=large");
    }
}
