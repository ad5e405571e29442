/*
 * Turns on a RecentPlayAdapter's footer flag and redraws its last recent-play row, so that row is
 * rebound with the flag set.
 */
package app.adapter;

import android.view.View;

import com.app.vedicstudents.model.RecentPlay;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecentPlayLoadMoreListener implements View.OnClickListener {
    public final RecentPlayAdapter adapter;

    public RecentPlayLoadMoreListener(RecentPlayAdapter recentPlayAdapter) {
        this.adapter = recentPlayAdapter;
    }

    @Override
    public final void onClick(View view) {
        RecentPlayAdapter recentPlayAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(recentPlayAdapter, "this$0");
        recentPlayAdapter.setShowFooter(true);
        // The adapter's list field is read directly; a null list fails the check, and the redraw
        // targets index size minus one.
        List<RecentPlay> list = recentPlayAdapter.recentPlays;
        Intrinsics.checkNotNull(list);
        recentPlayAdapter.notifyItemChanged(list.size() - 1);
    }
}
