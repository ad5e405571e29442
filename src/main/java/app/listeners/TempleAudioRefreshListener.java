/*
 * Delegates any click on its view to the temple audio list fragment's refreshList, keeping only
 * the fragment given at construction.
 */
package app.listeners;

import android.view.View;

import com.app.vedicstudents.fragments.TempleAudioListFragment;

public final class TempleAudioRefreshListener implements View.OnClickListener {

    public final TempleAudioListFragment fragment;

    public TempleAudioRefreshListener(TempleAudioListFragment templeAudioListFragment) {
        this.fragment = templeAudioListFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.refreshList();
    }
}
