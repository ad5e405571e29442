/*
 * Back button handler for the gallery screen: it sets a closing transition animation on the
 * hosting activity, then navigates up one destination.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.R;
import com.app.vedicstudents.fragments.GalleryFragment;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryNavigateBackListener implements View.OnClickListener {
    public final GalleryFragment fragment;

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int defaultValue = GalleryFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Activity lifecycleActivity = fragment.getActivity();
        // getActivity is null when the fragment is detached; the animation is then skipped, but
        // navigation still runs.
        if (lifecycleActivity != null) {
            lifecycleActivity.overridePendingTransition(R.anim.play_panel_close_background, 0);
        }
        Intrinsics.checkNotNullParameter(fragment, "$this$findNavController");
        // findNavController throws IllegalStateException when the fragment is not inside a
        // NavHostFragment.
        NavController controller = NavHostFragment.findNavController(fragment);
        Intrinsics.checkNotNullExpressionValue(controller, "NavHostFragment.findNavController(this)");
        controller.navigateUp();
    }

    public GalleryNavigateBackListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }
}
