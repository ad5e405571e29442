/*
 * Handles a tap on a performer list row. When the adapter allows long clicks, it also marks the
 * row as the single selection and highlights it. In every case it reports the position, name and
 * id to the selection listener, if one is set.
 */
package app.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.app.vedicstudents.R;

import app.callback.CategorySelectionListener;

import kotlin.jvm.internal.Intrinsics;

public final class PerformerItemClickListener implements View.OnClickListener {
    public final PerformerListAdapter adapter;
    public final PerformerListAdapter.PerformerViewHolder holder;
    public final int position;

    public PerformerItemClickListener(PerformerListAdapter performerListAdapter, int position, PerformerListAdapter.PerformerViewHolder performerViewHolder) {
        this.adapter = performerListAdapter;
        this.position = position;
        this.holder = performerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        PerformerListAdapter performerListAdapter = this.adapter;
        int position = this.position;
        PerformerListAdapter.PerformerViewHolder performerViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(performerListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(performerViewHolder, "$holder");
        // Selection styling depends on the long-click setting; without it, the row is never marked
        // selected here.
        if (performerListAdapter.getEnableLongClick()) {
            performerListAdapter.setSelectedPosition(position);
            // This rebinds every row against the new selected position before this holder is
            // styled.
            performerListAdapter.notifyDataSetChanged();
            performerViewHolder.getSelectedIcon().setVisibility(View.VISIBLE);
            performerViewHolder.getLayout().setBackground(ContextCompat.getDrawable(performerListAdapter.getContext(), R.drawable.bg_notification));
        }
        CategorySelectionListener categorySelectionListener = performerListAdapter.getSelectionListener();
        if (categorySelectionListener != null) {
            // A null name becomes "null"; a null id fails the check below.
            String name = String.valueOf(performerListAdapter.getSubcategoryList().get(position).getName());
            Integer id = performerListAdapter.getSubcategoryList().get(position).getId();
            Intrinsics.checkNotNull(id);
            categorySelectionListener.onCategoryClicked(position, name, id);
        }
    }
}
