// Stand-in for the Login with Amazon SDK's state of the interactive requests of one screen (kept by
// InteractiveFragment across re-creation): its id and the records of the requests under way. Responses
// reach the app through its RequestContext (see the Login with Amazon stand-in), so here they are only
// logged.
package lwa.fragment;

import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import auth.callback.response.Response;

public final class InteractiveState implements StateObserver {
    public static final String TAG = InteractiveState.class.getName();
    public static final String BUNDLE_KEY = "InteractiveState";

    public final InteractiveHost host;
    public UUID stateId = UUID.randomUUID();
    public final List<Parcelable> requestRecords = new ArrayList<>();

    public InteractiveState(InteractiveHost host) {
        this.host = host;
    }

    @Override
    public void onStateChanged(Response notification) {
        Log.d(TAG, "InteractiveState " + stateId + ": response received");
    }
}
