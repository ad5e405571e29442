/*
 * Delegates any click on its view to the album fragment's closeScreen, keeping only the fragment
 * given at construction.
 */
package app.listeners;

import android.view.View;

import com.app.vedicstudents.fragments.MoreAlbumFragment;

public final class MoreAlbumClickListener implements View.OnClickListener {

    public final MoreAlbumFragment fragment;

    public MoreAlbumClickListener(MoreAlbumFragment moreAlbumFragment) {
        this.fragment = moreAlbumFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.closeScreen();
    }
}
