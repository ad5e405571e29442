/*
 * Handles a tap on a temple row. In card-layout mode it moves the single selection by recording
 * the new selectedPosition, rebinding the old row and highlighting the tapped one. In both modes
 * it then reports the position, name and id to the adapter's selection listener, if one is set.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.app.vedicstudents.R;
import com.app.vedicstudents.model.temple.Temple;

import androidx.core.content.ContextCompat;

import app.callback.CategorySelectionListener;
import kotlin.jvm.internal.Intrinsics;

public final class TempleClickListener implements View.OnClickListener {
    public final TempleAdapter adapter;
    public final int position;
    public final TempleAdapter.LanguageViewHolder holder;
    public final Temple temple;

    public TempleClickListener(TempleAdapter adapter, int position, TempleAdapter.LanguageViewHolder holder, Temple temple) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.temple = temple;
    }

    @Override
    public final void onClick(View view) {
        TempleAdapter templeAdapter = adapter;
        int clickedPosition = position;
        TempleAdapter.LanguageViewHolder viewHolder = holder;
        Temple temple = this.temple;
        Intrinsics.checkNotNullParameter(templeAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        // The clicked row is highlighted here; the previously selected row is bound again using
        // selectedPosition so it drops its highlight.
        if (templeAdapter.getUseCardLayout()) {
            // selectedPosition is shared adapter state, and a negative previous value is never
            // rebound. For example, moving from row 2 to row 5 stores 5 and rebinds row 2, while
            // tapping row 5 again rebinds nothing.
            int previousPosition = templeAdapter.selectedPosition;
            templeAdapter.selectedPosition = clickedPosition;
            if (previousPosition != clickedPosition && previousPosition >= 0) {
                templeAdapter.notifyItemChanged(previousPosition);
            }
            // The tapped row is changed in place rather than through notifyItemChanged. The
            // activity must be non-null for the drawable lookup.
            viewHolder.getSelectedIcon().setVisibility(View.VISIBLE);
            LinearLayout linearLayout = viewHolder.getLayout();
            Activity activity = templeAdapter.getActivity();
            Intrinsics.checkNotNull(activity);
            linearLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_notification));
        }
        CategorySelectionListener listener = templeAdapter.getLanguageChooser();
        if (listener != null) {
            String name = temple.getName();
            Intrinsics.checkNotNull(name);
            Integer id = temple.getId();
            Intrinsics.checkNotNull(id);
            // The position reported is the one captured when the listener was created, not the
            // holder's current position. Name and id must be non-null.
            listener.onCategorySelected(clickedPosition, name, id);
        }
    }
}
