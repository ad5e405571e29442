/*
 * Shared failure listener that writes the exception message to the error log under the tag "===="
 * and takes no other action.
 */
package app.splash;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs failures of the in-app rating flow.
 */
public final class InAppRatingFailureListener implements OnFailureListener {

    public static final InAppRatingFailureListener instance = new InAppRatingFailureListener();

    @Override
    public final void onFailure(Exception e) {
        Log.e("====", "showInAppRatingDialog: " + e.getMessage());
    }
}
