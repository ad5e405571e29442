package app.listeners;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.fragments.PlaylistDetailFragment;

import app.download.DownloadCounter;

/**
 * Deferred task that leaves the playlist screen once no downloads remain.
 */
public final class PlaylistNavigateBackTask implements Runnable {
    public final PlaylistDetailFragment fragment;

    public PlaylistNavigateBackTask(PlaylistDetailFragment playlistDetailFragment) {
        this.fragment = playlistDetailFragment;
    }

    @Override
    public final void run() {
        PlaylistDetailFragment playlistDetailFragment = this.fragment;
        int n = PlaylistDetailFragment.classInit;
        r.u.c.j_2.e(playlistDetailFragment, "this$0");
        // Go back only when the counter is back to zero and the fragment is still shown
        if (DownloadCounter.count <= 0 && playlistDetailFragment.isAdded() && playlistDetailFragment.isVisible()) {
            // Disabling the back callback first keeps it from intercepting the pop that follows.
            i.a.b backCallback = playlistDetailFragment.backCallback;
            r.u.c.j_2.c(backCallback);
            backCallback.a = false;
            r.u.c.j_2.f(playlistDetailFragment, "$this$findNavController");
            NavController navController = NavHostFragment.findNavController(playlistDetailFragment);
            r.u.c.j_2.b(navController, "NavHostFragment.findNavController(this)");
            navController.k();
        }
    }
}
