/*
 * Deferred task that leaves the playlist detail screen once DownloadCounter.count has dropped to
 * zero or below. If the count is still positive, or the fragment is no longer added and visible,
 * the task does nothing and does not reschedule itself.
 */
package app.listeners;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.fragments.PlaylistDetailFragment;

import app.download.DownloadCounter;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistNavigateBackTask implements Runnable {
    public final PlaylistDetailFragment fragment;

    public PlaylistNavigateBackTask(PlaylistDetailFragment playlistDetailFragment) {
        this.fragment = playlistDetailFragment;
    }

    @Override
    public final void run() {
        PlaylistDetailFragment playlistDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(playlistDetailFragment, "this$0");
        // Go back only when the counter is back to zero and the fragment is still shown
        if (DownloadCounter.count <= 0 && playlistDetailFragment.isAdded() && playlistDetailFragment.isVisible()) {
            OnBackPressedCallback backCallback = playlistDetailFragment.getBackPressedCallback();
            // Throws if the fragment has no back callback when the task runs.
            Intrinsics.checkNotNull(backCallback);
            // The callback is disabled before navigating so it no longer intercepts back presses
            // and cannot block or repeat this navigation.
            backCallback.setEnabled(false);
            Intrinsics.checkNotNullParameter(playlistDetailFragment, "$this$findNavController");
            NavController navController = NavHostFragment.findNavController(playlistDetailFragment);
            Intrinsics.checkNotNullExpressionValue(navController, "NavHostFragment.findNavController(this)");
            // Goes up one destination from the fragment's own navigation host; this throws if the
            // fragment is not in one.
            navController.navigateUp();
        }
    }
}
