/*
 * Delegates any click on its view to the trending list fragment's goBack, which is the only call
 * it makes.
 */
package app.listeners;

import android.view.View;

import com.app.vedicstudents.fragments.TrendingListFragment;

public final class TrendingRefreshListener implements View.OnClickListener {

    public final TrendingListFragment fragment;

    public TrendingRefreshListener(TrendingListFragment trendingListFragment) {
        this.fragment = trendingListFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.goBack();
    }
}
