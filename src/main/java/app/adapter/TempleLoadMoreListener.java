/*
 * Sets a TempleAdapter's showProgress field to true and redraws its last temple row, so that row
 * is rebound with the new value.
 */
package app.adapter;

import android.view.View;

import com.app.vedicstudents.model.temple.Temple;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TempleLoadMoreListener implements View.OnClickListener {
    public final TempleAdapter adapter;

    public TempleLoadMoreListener(TempleAdapter templeAdapter) {
        this.adapter = templeAdapter;
    }

    @Override
    public final void onClick(View view) {
        TempleAdapter templeAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(templeAdapter, "this$0");
        templeAdapter.showProgress = true;
        List<Temple> list = templeAdapter.temples;
        Intrinsics.checkNotNull(list);
        // The index is size minus one; a null temples list has already failed the check above.
        templeAdapter.notifyItemChanged(list.size() - 1);
    }
}
