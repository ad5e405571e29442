/*
 * Failure listener for the splash screen. It logs the error message and still opens the home
 * screen with every flag false, so a failure does not block the launch.
 */
package app.splash;

import android.util.Log;

import com.app.vedicstudents.activity.SplashActivity;
import com.google.android.gms.tasks.OnFailureListener;

public final class SplashFailureListener implements OnFailureListener {

    public SplashFailureListener(SplashActivity activity) {
        this.activity = activity;
    }

    public final SplashActivity activity;

    @Override
    public final void onFailure(Exception it) {
        Log.e("===", "addOnFailureListener: " + it.getMessage());
        SplashActivity.openHomeScreen(activity, false, false, false, false);
    }
}
