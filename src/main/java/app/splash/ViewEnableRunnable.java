/*
 * Runnable that, when run, makes the given item view clickable and enabled again.
 */
package app.splash;

import android.view.View;

public final class ViewEnableRunnable implements Runnable {
    public ViewEnableRunnable(View itemView) {
        this.itemView = itemView;
    }

    public final View itemView;

    @Override
    public final void run() {
        itemView.setClickable(true);
        itemView.setEnabled(true);
    }

}
