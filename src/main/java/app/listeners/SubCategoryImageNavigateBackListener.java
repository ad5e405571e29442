/*
 * Back button handler for the sub-category image screen: it sets the panel-close animation as the
 * activity's pending transition, then navigates up through the fragment's NavController.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.R;
import com.app.vedicstudents.fragments.SubCategoryImageFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SubCategoryImageNavigateBackListener implements View.OnClickListener {
    public final SubCategoryImageFragment fragment;

    @Override
    public final void onClick(View view) {
       Fragment fragment = this.fragment;
        int initialPage = SubCategoryImageFragment.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Activity lifecycleActivity = fragment.getActivity();
        // With no attached activity the animation step is skipped, while navigation is still
        // attempted; the 0 passed as the exit animation means none.
        if (lifecycleActivity != null) {
            lifecycleActivity.overridePendingTransition(R.anim.play_panel_close_background, 0);
        }
        Intrinsics.checkNotNullParameter(fragment, "$this$findNavController");
        // Throws IllegalStateException if no NavHostFragment hosts this fragment.
        NavController controller = NavHostFragment.findNavController(fragment);
        Intrinsics.checkNotNullExpressionValue(controller, "NavHostFragment.findNavController(this)");
        controller.navigateUp();
    }

    public SubCategoryImageNavigateBackListener(SubCategoryImageFragment fragment) {
        this.fragment = fragment;
    }
}
