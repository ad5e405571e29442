/*
 * Click handler that hands the back action to the recently played fragment's own navigateBack
 * method.
 */
package app.listeners;

import android.view.View;

import com.app.vedicstudents.fragments.RecentlyPlayedFragment;
import kotlin.jvm.internal.Intrinsics;

public final class RecentlyPlayedClickListener implements View.OnClickListener {
    public final RecentlyPlayedFragment fragment;

    public RecentlyPlayedClickListener(RecentlyPlayedFragment recentlyPlayedFragment) {
        this.fragment = recentlyPlayedFragment;
    }

    @Override
    public final void onClick(View view) {
        RecentlyPlayedFragment recentlyPlayedFragment = this.fragment;
        int i = RecentlyPlayedFragment.INITIAL_PAGE;
        // A null fragment reference fails this check, so navigateBack is never called on null.
        Intrinsics.checkNotNullParameter(recentlyPlayedFragment, "this$0");
        recentlyPlayedFragment.navigateBack();
    }
}
