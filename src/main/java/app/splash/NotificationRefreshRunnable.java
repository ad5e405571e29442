/*
 * Shared runnable that acts only when the music service is marked started. It takes the service
 * out of the foreground while keeping its notification, posts notification 1012 again from the
 * current builder, and clears the started flag.
 */
package app.splash;

import com.app.vedicstudents.activity.BaseActivity;

public final class NotificationRefreshRunnable implements Runnable {

    public static final NotificationRefreshRunnable instance = new NotificationRefreshRunnable();

    @Override
    @SuppressWarnings("ConstantConditions")
    public final void run() {
        if (BaseActivity.musicService.started) {
            BaseActivity.musicService.stopForeground(false);
            BaseActivity.musicService.notificationHelper.notificationManager.notify(1012, BaseActivity.musicService.notificationHelper.notificationBuilder.build());
            BaseActivity.musicService.started = false;
        }
    }
}
