/*
 * Expands the sliding panel kept in BaseActivity's static slidingPanel field, unless that panel is
 * missing or already expanded. It keeps no state of its own, so one shared instance serves every
 * post.
 */
package app.util2;

import com.app.vedicstudents.activity.BaseActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class ExpandPanelRunnable implements Runnable {
    public static final ExpandPanelRunnable instance = new ExpandPanelRunnable();

    @Override
    public final void run() {
        SlidingUpPanelLayout slidingUpPanelLayout;
        SlidingUpPanelLayout slidingUpPanelLayout2;
        AppUtils unused = AppUtils.INSTANCE;
        BaseActivity.Companion companion = BaseActivity.Companion;
        slidingUpPanelLayout = BaseActivity.slidingPanel;
        boolean z = false;
        // A null panel leaves z false, and the second read below then returns early.
        if (slidingUpPanelLayout != null && slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            z = true;
        }
        if (!z) {
            // The static field is read again rather than reusing the first value, so a panel
            // cleared in between is skipped.
            slidingUpPanelLayout2 = BaseActivity.slidingPanel;
            if (slidingUpPanelLayout2 == null) {
                return;
            }
            slidingUpPanelLayout2.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }
}
