package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for a list screen, with a RecyclerView, an included progress layout and a toolbar.
 */
public final class ListScreenBinding implements i.d0.a {
    public final RelativeLayout rootLayout;

    public final RecyclerView recyclerList;

    public final ProgressStatusBinding includedLayout;

    public final ToolbarBinding toolbar;

    /**
     * Parameters are positional; the two layouts and the TextView must follow this order.
     */
    public ListScreenBinding(
            RelativeLayout rootLayout,
            RecyclerView recyclerList,
            LinearLayout containerOne,
            ProgressStatusBinding includedLayout,
            ToolbarBinding toolbar,
            TextView titleText) {
        this.rootLayout = rootLayout;
        this.recyclerList = recyclerList;
        this.includedLayout = includedLayout;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
