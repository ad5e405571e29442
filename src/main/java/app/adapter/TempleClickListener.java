package app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.app.vedicstudents.R;
import com.app.vedicstudents.model.temple.Temple;

import app.listener.CategorySelectionListener;

/**
 * Marks a temple as chosen when the adapter is selectable, and reports the pick to the listener
 * either way.
 */
public final class TempleClickListener implements View.OnClickListener {
    public final TempleAdapter adapter;
    public final int position;
    public final TempleAdapter.ViewHolder holder;
    public final Temple temple;

    public TempleClickListener(TempleAdapter adapter, int position, TempleAdapter.ViewHolder holder, Temple temple) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.temple = temple;
    }

    @Override
    public final void onClick(View view) {
        TempleAdapter templeAdapter = adapter;
        int clickedPosition = position;
        TempleAdapter.ViewHolder viewHolder = holder;
        Temple temple = this.temple;
        r.u.c.j_2.e(templeAdapter, "this$0");
        r.u.c.j_2.e(viewHolder, "$holder");
        // Only the clicked row is highlighted here; other rows change only when they are bound
        // again using selectedPosition.
        if (templeAdapter.isSelectable) {
            templeAdapter.selectedPosition = clickedPosition;
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = viewHolder.layout;
            Activity activity = templeAdapter.activity;
            // The activity must be non-null before the drawable is loaded, or the check throws.
            r.u.c.j_2.c(activity);
            Object sharedLock = i.i.c.a.a_4;
            linearLayout.setBackground(i.i.c.a.c.b(activity, R.drawable.bg_notification));
        }
        // The listener is optional; when it is null the click only changes the highlight.
        CategorySelectionListener listener = templeAdapter.categoryListener;
        if (listener != null) {
            String name = temple.getName();
            r.u.c.j_2.c(name);
            Integer id = temple.getId();
            r.u.c.j_2.c(id);
            listener.onCategorySelected(clickedPosition, name, id);
        }
    }
}
