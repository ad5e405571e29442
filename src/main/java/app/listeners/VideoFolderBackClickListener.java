/*
 * On a back tap from the video folder screen, sets the activity's pending transition to the close
 * animation with no exit animation. It then navigates up one level through the fragment's
 * NavController.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.R;
import com.app.vedicstudents.fragments.VideoFolderFragment;

public final class VideoFolderBackClickListener implements View.OnClickListener {
    public final VideoFolderFragment fragment;

    public VideoFolderBackClickListener(VideoFolderFragment videoFolderFragment) {
        this.fragment = videoFolderFragment;
    }

    @Override
    public final void onClick(View v) {

        Fragment fragment = this.fragment;
        Activity lifecycleActivity = fragment.getActivity();
        // Skipped when the fragment has no activity; navigateUp still runs.
        if (lifecycleActivity != null) {
            lifecycleActivity.overridePendingTransition(R.anim.play_panel_close_background, 0);
        }
        NavHostFragment.findNavController(fragment)
                .navigateUp();

    }
}
