/*
 * Click handler that goes back from the video performer screen: it sets the activity's next
 * transition animation, then navigates up one destination.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.R;
import com.app.vedicstudents.fragments.VideoPerformerFragment;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPerformerBackListener implements View.OnClickListener {
    public final VideoPerformerFragment fragment;

    public VideoPerformerBackListener(VideoPerformerFragment videoPerformerFragment) {
        this.fragment = videoPerformerFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment videoPerformerFragment = this.fragment;
        RelativeLayout relativeLayout = VideoPerformerFragment.rootLayout;
        Intrinsics.checkNotNullParameter(videoPerformerFragment, "this$0");
        // getActivity is null for a detached fragment; the animation override is then skipped, but
        // navigateUp still runs.
        Activity lifecycleActivity = videoPerformerFragment.getActivity();
        if (lifecycleActivity != null) {
            // play_panel_close_background is the enter animation and 0 means no exit animation; it
            // is set before navigating so that it covers the transition navigateUp starts.
            lifecycleActivity.overridePendingTransition(R.anim.play_panel_close_background, 0);
        }
        Intrinsics.checkParameterIsNotNull(videoPerformerFragment, "$this$findNavController");
        // Throws IllegalStateException if the fragment is not inside a NavHostFragment.
        NavController findNavController = NavHostFragment.findNavController(videoPerformerFragment);
        Intrinsics.checkExpressionValueIsNotNull(findNavController, "NavHostFragment.findNavController(this)");
        findNavController.navigateUp();
    }
}
