/*
 * Click handler that leaves the images screen. It first sets the activity's transition animation,
 * then asks the fragment's navigation controller to go up one destination.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.R;
import com.app.vedicstudents.fragments.ImagesFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ImagesCloseListener implements View.OnClickListener {
    public final ImagesFragment fragment;

    public ImagesCloseListener(ImagesFragment imagesFragment) {
        this.fragment = imagesFragment;
    }

    @Override
    public final void onClick(View view) {
        ImagesFragment imagesFragment = this.fragment;
        Intrinsics.checkNotNullParameter(imagesFragment, "this$0");
        Activity lifecycleActivity = imagesFragment.getActivity();
        // getActivity() returns null once the fragment is detached; then only the animation is
        // skipped, and navigation is still attempted.
        if (lifecycleActivity != null) {
            // The second argument 0 gives the outgoing screen no exit animation.
            lifecycleActivity.overridePendingTransition(R.anim.play_panel_close_background, 0);
        }
        Intrinsics.checkNotNullParameter(imagesFragment, "$this$findNavController");
        // findNavController throws if the fragment is not inside a navigation host.
        NavController navController = NavHostFragment.findNavController(imagesFragment);
        Intrinsics.checkNotNullExpressionValue(navController, "NavHostFragment.findNavController(this)");
        navController.navigateUp();
    }
}
