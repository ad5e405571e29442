/*
 * Delegates any click on its view to the song fragment's navigateBack, keeping only the fragment
 * given at construction.
 */
package app.listeners;

import android.view.View;

import com.app.vedicstudents.fragments.MoreSongFragment;

public final class MoreSongClickListener implements View.OnClickListener {
    public final MoreSongFragment fragment;

    public MoreSongClickListener(MoreSongFragment moreSongFragment) {
        this.fragment = moreSongFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.navigateBack();
    }
}
