/*
 * Click handler for the About Us back control. It pops one destination from the NavController that
 * hosts the fragment, then replaces the activity's exit animation with the panel-close one.
 */
package app.setting.listener;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.R;
import com.app.vedicstudents.ui.setting.AboutUsFragment;

public final class AboutUsBackListener implements View.OnClickListener {
    public final AboutUsFragment fragment;

    public AboutUsBackListener(AboutUsFragment aboutUsFragment) {
        this.fragment = aboutUsFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        NavController controller = NavHostFragment.findNavController(fragment);
        controller.navigateUp();
        // getActivity() returns null once the fragment is detached, and then the transition
        // override is skipped; the 0 means no enter animation.
        Activity lifecycleActivity = fragment.getActivity();
        if (lifecycleActivity != null) {
            lifecycleActivity.overridePendingTransition(0, R.anim.play_panel_close_background);
        }
    }
}
