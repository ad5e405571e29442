/*
 * Handles a back tap on the audio screen. It sets the activity's pending transition to the close
 * animation, then pops one level of the back stack through the fragment's NavController.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.R;
import com.app.vedicstudents.fragments.AudioFragment;

public final class AudioBackClickListener implements View.OnClickListener {

    public final AudioFragment fragment;

    public AudioBackClickListener(AudioFragment audioFragment) {
        this.fragment = audioFragment;
    }

    @Override
    public final void onClick(View v) {
        Fragment fragment = this.fragment;
        Activity lifecycleActivity = fragment.getActivity();
        // getActivity returns null once the fragment is detached, so the animation is set only
        // when an activity exists; navigateUp runs in either case.
        if (lifecycleActivity != null) {
            lifecycleActivity.overridePendingTransition(R.anim.play_panel_close_background, 0);
        }
        NavHostFragment.findNavController(fragment)
                .navigateUp();
    }
}
