/*
 * Shared click listener that moves BaseActivity's static sliding playback panel toward its
 * expanded state; when there is no panel, it does nothing.
 */
package app.splash;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.app.vedicstudents.activity.BaseActivity;

/**
 * Listener to expand the playback panel on click.
 */
public final class PanelToggleClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View it) {
        SlidingUpPanelLayout.PanelState anchored = SlidingUpPanelLayout.PanelState.ANCHORED;
        SlidingUpPanelLayout.PanelState expanded = SlidingUpPanelLayout.PanelState.EXPANDED;
        // From collapsed or anchored, the first check expands the panel, and the second check then
        // sees expanded and sets it again, so an expanded panel stays expanded. Hidden and other
        // states match neither check and are left as they are.
        if (BaseActivity.slidingPanel == null || BaseActivity.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED || BaseActivity.slidingPanel.getPanelState() == anchored)
            if(BaseActivity.slidingPanel != null)
                BaseActivity.slidingPanel.setPanelState(expanded);
        if (BaseActivity.slidingPanel == null || BaseActivity.slidingPanel.getPanelState() == expanded || BaseActivity.slidingPanel.getPanelState() == anchored)
            if(BaseActivity.slidingPanel != null)
                BaseActivity.slidingPanel.setPanelState(expanded);
    }

    public static final PanelToggleClickListener instance = new PanelToggleClickListener();
}
