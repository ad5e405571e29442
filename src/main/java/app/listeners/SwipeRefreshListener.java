/*
 * Pull-to-refresh handler for the playlist screen: it marks the fragment as refreshing, asks it to
 * refresh its playlists, then stops the swipe spinner.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PlaylistFragment fragment;

    public SwipeRefreshListener(PlaylistFragment playlistFragment) {
        this.fragment = playlistFragment;
    }

    @Override
    public final void onRefresh() {
        PlaylistFragment playlistFragment = this.fragment;
        int i = PlaylistFragment.currentPage;
        Intrinsics.checkNotNullParameter(playlistFragment, "this$0");
        playlistFragment.isRefreshing = true;
        playlistFragment.refreshPlaylists();
        SwipeRefreshLayout swipeRefreshLayout = playlistFragment.swipeRefresh;
        if (swipeRefreshLayout != null) {
            // The spinner is cleared as soon as refreshPlaylists returns, not when data arrives;
            // if the swipeRefresh field is unassigned, UninitializedPropertyAccessException is
            // thrown.
            swipeRefreshLayout.setRefreshing(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
            throw null;
        }
    }
}
