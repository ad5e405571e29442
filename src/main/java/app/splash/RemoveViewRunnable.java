/*
 * Runnable that, when run, removes its given view from BaseActivity's shared music progress
 * layout.
 */
package app.splash;

import android.view.View;

import com.app.vedicstudents.activity.BaseActivity;

public final class RemoveViewRunnable implements Runnable {
    public RemoveViewRunnable(View view) {
        this.view = view;
    }

    public final View view;

    @Override
    public final void run() {
        BaseActivity.musicProgressLayout.removeView(view);
    }
}
