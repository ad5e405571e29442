/*
 * Turns on a PerformerAdapter's loading flag and redraws its last performer row, so that row is
 * rebound with the flag set.
 */
package app.adapter;

import android.view.View;

import com.app.vedicstudents.model.Performer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PerformerLoadMoreListener implements View.OnClickListener {
    public final PerformerAdapter adapter;

    public PerformerLoadMoreListener(PerformerAdapter performerAdapter) {
        this.adapter = performerAdapter;
    }

    @Override
    public final void onClick(View view) {
        PerformerAdapter performerAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(performerAdapter, "this$0");
        performerAdapter.setLoading(true);
        List<Performer> list = performerAdapter.getPerformers();
        Intrinsics.checkNotNull(list);
        // The index is size minus one; a null list has already failed the check above.
        performerAdapter.notifyItemChanged(list.size() - 1);
    }
}
