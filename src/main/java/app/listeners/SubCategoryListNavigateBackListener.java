/*
 * Handles the back click on the sub-category list screen in two steps: it sets the panel-close
 * animation as the activity's pending transition, then goes back to the parent destination.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.R;
import com.app.vedicstudents.fragments.SubCategoryListFragment1;

import kotlin.jvm.internal.Intrinsics;

public final class SubCategoryListNavigateBackListener implements View.OnClickListener {
    public final SubCategoryListFragment1 fragment;

    @Override
    public final void onClick(View view) {
       Fragment fragment = this.fragment;
        View categoryActivityLayout = SubCategoryListFragment1.Companion.getCategoryActivityLayout();
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Activity lifecycleActivity = fragment.getActivity();
        // getActivity returns null once the fragment is detached; only the animation depends on
        // it, so the back navigation below still runs.
        if (lifecycleActivity != null) {
            lifecycleActivity.overridePendingTransition(R.anim.play_panel_close_background, 0);
        }
        Intrinsics.checkNotNullParameter(fragment, "$this$findNavController");
        // The NavController comes from the nearest NavHostFragment ancestor; without one the call
        // throws IllegalStateException.
        NavController controller = NavHostFragment.findNavController(fragment);
        Intrinsics.checkNotNullExpressionValue(controller, "NavHostFragment.findNavController(this)");
        controller.navigateUp();
    }

        public SubCategoryListNavigateBackListener(SubCategoryListFragment1 fragment) {
        this.fragment = fragment;
    }
}
