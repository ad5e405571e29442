/*
 * Shared stateless runnable that expands BaseActivity's static slidingPanel; it leaves the panel
 * alone when the field is null or the panel is already EXPANDED.
 */
package app.splash;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.app.vedicstudents.activity.BaseActivity;

/*
 * Expands the sliding player panel if it is not expanded yet.
 */
public final class ExpandPanelRunnable implements Runnable {

    public static final ExpandPanelRunnable instance = new ExpandPanelRunnable();

    @Override
    public final void run() {
        SlidingUpPanelLayout slidingUpPanelLayout = BaseActivity.slidingPanel;
        if (slidingUpPanelLayout == null ||
            slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
        } else {
            // The static field is read and null-checked again here, since the first read served
            // only the state test.
            SlidingUpPanelLayout slidingUpPanelLayout2 = BaseActivity.slidingPanel;
            if (slidingUpPanelLayout2 != null) {
                slidingUpPanelLayout2.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
        }
    }
}
