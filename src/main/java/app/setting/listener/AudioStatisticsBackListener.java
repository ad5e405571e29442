/*
 * Click handler that goes back one destination by finding the NavController hosting the held
 * AudioStatisticsFragment and calling navigateUp, leaving the default transition in place.
 */
package app.setting.listener;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.ui.setting.AudioStatisticsFragment;

public final class AudioStatisticsBackListener implements View.OnClickListener {
    public final AudioStatisticsFragment fragment;

    public AudioStatisticsBackListener(AudioStatisticsFragment audioStatisticsFragment) {
        this.fragment = audioStatisticsFragment;
    }

    @Override
    public final void onClick(View view) {
        NavController controller = NavHostFragment.findNavController(this.fragment);
        controller.navigateUp();
    }
}
