// Stand-in for the Facebook SDK's GraphRequest (the Graph API can't be reached from here). The "me"
// request answers from the user that came with the access token (see LoginManager): the JSON object holds
// the fields named in the "fields" parameter (comma-separated; "id,name" when not given) that the user
// has. Without a token the object is null. The callback runs on the main looper.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * This returns nothing, unlike the SDK's, which returns a GraphRequestAsyncTask, and the
     * answer is built on the main looper instead of being fetched over the network.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = accessToken == null ? null : me();
            if (callback != null) callback.onCompleted(me, new GraphResponse());
        });
    }

    private JSONObject me() {
        JSONObject me = new JSONObject();
        for (String field : parameters.getString("fields", "id,name").split(",")) {
            String value = accessToken.user.getString(field.trim());
            if (value == null) continue;
            try {
                me.put(field.trim(), value);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return me;
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
