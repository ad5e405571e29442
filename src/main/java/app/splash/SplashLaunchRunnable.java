/*
 * Runnable that opens the home screen from the given splash activity, passing true for the last
 * flag only.
 */
package app.splash;

import com.app.vedicstudents.activity.SplashActivity;

public final class SplashLaunchRunnable implements Runnable {

    public SplashLaunchRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    public final SplashActivity activity;

    @Override
    public final void run() {
        SplashActivity.openHomeScreen(activity, false, false, false, true);
    }
}
