/*
 * Runnable that first sets the static startPlaying flag and then opens the home screen with only
 * the first flag true.
 */
package app.splash;

import com.app.vedicstudents.activity.SplashActivity;

public final class SplashSkipRunnable implements Runnable {

    public SplashSkipRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    public final SplashActivity activity;

    @Override
    public final void run() {
        SplashActivity.startPlaying = true;
        SplashActivity.openHomeScreen(activity, true, false, false, false);
    }
}
