/*
 * Click handler that closes the sub-video screen. It applies the close animation to the activity
 * when the fragment is attached, then navigates up through the fragment's navigation controller.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.R;
import com.app.vedicstudents.fragments.SubVideoFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SubVideoCloseListener implements View.OnClickListener {
    public final SubVideoFragment fragment;

    public SubVideoCloseListener(SubVideoFragment subVideoFragment) {
        this.fragment = subVideoFragment;
    }

    @Override
    public final void onClick(View view) {
        SubVideoFragment subVideoFragment = this.fragment;
        int n = SubVideoFragment.START_PAGE;
        Intrinsics.checkNotNullParameter(subVideoFragment, "this$0");
        Activity lifecycleActivity = subVideoFragment.getActivity();
        // A detached fragment has no activity; the animation is skipped, but findNavController
        // below still runs.
        if (lifecycleActivity != null) {
            // Sets only the enter animation; 0 leaves the outgoing screen without an exit
            // animation.
            lifecycleActivity.overridePendingTransition(R.anim.play_panel_close_background, 0);
        }
        Intrinsics.checkNotNullParameter(subVideoFragment, "$this$findNavController");
        NavController navController = NavHostFragment.findNavController(subVideoFragment);
        Intrinsics.checkNotNullExpressionValue(navController, "NavHostFragment.findNavController(this)");
        // Returns whether anything was popped; the result is discarded.
        navController.navigateUp();
    }
}
