/*
 * Handles a swipe-to-refresh on the add-to-playlist screen by suppressing the activity's
 * indicator, reloading its playlists and then stopping the swipe spinner.
 */
package app.splash;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.vedicstudents.activity.AddToPlaylistScreenActivity;

/**
 * Class to reload the list of playlists on refresh.
 */
public final class AddToPlaylistRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public AddToPlaylistRefreshListener(AddToPlaylistScreenActivity context) {
        this.context = context;
    }

    public final AddToPlaylistScreenActivity context;

    @Override
    public final void onRefresh() {
        context.setIndicatorSuppressed(true);
        context.reloadPlaylists();
        // The spinner is cleared as soon as reloadPlaylists returns, so it never waits on any
        // later result.
        context.swipeRefresh.setRefreshing(false);
    }
}
