/*
 * Handles a long press on a performer list row. It plays haptic feedback and, when the adapter has
 * a selection listener, reports the row's position, name and id to it.
 */
package app.adapter;

import android.view.View;

import app.callback.CategorySelectionListener;

import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final PerformerListAdapter adapter;
    public final PerformerListAdapter.PerformerViewHolder holder;
    public final int position;

    public ItemLongClickListener(PerformerListAdapter.PerformerViewHolder performerViewHolder, PerformerListAdapter performerListAdapter, int position) {
        this.holder = performerViewHolder;
        this.adapter = performerListAdapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        PerformerListAdapter.PerformerViewHolder performerViewHolder = this.holder;
        PerformerListAdapter performerListAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(performerViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(performerListAdapter, "this$0");
        // Feedback constant 0 is HapticFeedbackConstants.LONG_PRESS, and it plays even when no
        // listener is set.
        performerViewHolder.getLayout().performHapticFeedback(0);
        CategorySelectionListener categorySelectionListener = performerListAdapter.getSelectionListener();
        if (categorySelectionListener == null) {
            // Returning true consumes the long press, so the view's normal click does not also
            // fire.
            return true;
        }
        // A null name becomes the text "null"; a null id fails the check below.
        String name = String.valueOf(performerListAdapter.getSubcategoryList().get(position).getName());
        Integer id = performerListAdapter.getSubcategoryList().get(position).getId();
        Intrinsics.checkNotNull(id);
        categorySelectionListener.onCategoryLongClicked(position, name, id);
        return true;
    }
}
