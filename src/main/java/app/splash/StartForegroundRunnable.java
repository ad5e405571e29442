/*
 * Shared runnable that puts the music service in the foreground with notification id 1012, using a
 * notification built by the shared player source.
 */
package app.splash;

import com.app.vedicstudents.activity.BaseActivity;

public final class StartForegroundRunnable implements Runnable {

    public static final StartForegroundRunnable instance = new StartForegroundRunnable();

    @Override
    public final void run() {
        BaseActivity.musicService.startForeground(1012, BaseActivity.musicPlayerSource.buildNotification());
    }
}
