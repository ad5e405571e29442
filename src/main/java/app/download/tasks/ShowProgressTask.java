/*
 * Runnable that makes the fragment's error text and sync button visible; it touches no progress
 * view and performs no null check, so a null fragment fails with NullPointerException.
 */
package app.download.tasks;

import android.view.View;

import com.app.vedicstudents.ui.downloads.DownlaodsFragment;

public final class ShowProgressTask implements Runnable {
    public final DownlaodsFragment fragment;

    public ShowProgressTask(DownlaodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DownlaodsFragment fragment = this.fragment;
        fragment.getErrorText().setVisibility(View.VISIBLE);
        fragment.getSyncNow().setVisibility(View.VISIBLE);
    }
}
