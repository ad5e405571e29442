/*
 * Click handler that goes back from the video sub-folder screen: it sets the activity's next
 * transition animation, then pops one destination from the fragment's navigation back stack.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.R;
import com.app.vedicstudents.fragments.VideoSubFolderFragment;
import kotlin.jvm.internal.Intrinsics;

public final class VideoSubFolderBackListener implements View.OnClickListener {
    public final VideoSubFolderFragment fragment;

    public VideoSubFolderBackListener(VideoSubFolderFragment videoSubFolderFragment) {
        this.fragment = videoSubFolderFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment videoSubFolderFragment = this.fragment;
        int i = VideoSubFolderFragment.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(videoSubFolderFragment, "this$0");
        // When the fragment is detached, getActivity returns null and the animation override is
        // skipped, while navigateUp still runs.
        Activity lifecycleActivity = videoSubFolderFragment.getActivity();
        if (lifecycleActivity != null) {
            // Enter animation play_panel_close_background with no exit animation (0); it is
            // applied before navigateUp so that the following transition uses it.
            lifecycleActivity.overridePendingTransition(R.anim.play_panel_close_background, 0);
        }
        Intrinsics.checkParameterIsNotNull(videoSubFolderFragment, "$this$findNavController");
        // The lookup goes through the enclosing NavHostFragment and throws IllegalStateException
        // when there is none.
        NavController findNavController = NavHostFragment.findNavController(videoSubFolderFragment);
        Intrinsics.checkExpressionValueIsNotNull(findNavController, "NavHostFragment.findNavController(this)");
        findNavController.navigateUp();
    }
}
