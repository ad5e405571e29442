/*
 * Routes any click on its view to the playlist detail fragment's handleBackPress, so the tap acts
 * like that fragment's back handling.
 */
package app.listeners;

import android.view.View;

import com.app.vedicstudents.fragments.PlaylistDetailFragment;

public final class PlaylistEditClickListener implements View.OnClickListener {

    public final PlaylistDetailFragment fragment;

    public PlaylistEditClickListener(PlaylistDetailFragment playlistDetailFragment) {
        this.fragment = playlistDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.handleBackPress();
    }
}
