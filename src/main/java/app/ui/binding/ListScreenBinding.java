/*
 * Binds a list screen with a RelativeLayout root to its recycler view, a progress-status include
 * and a toolbar. There is no inflate method: callers pass an inflated root to bind. bind resolves
 * four ids in order, wraps the two includes in their own bindings, and throws naming the first id
 * it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.app.vedicstudents.R;

public final class ListScreenBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootLayout;

    /**
     * Holds the rc_songs_list view.
     */
    public final RecyclerView recyclerList;

    /**
     * Nested binding for songlist_indicator_view.
     */
    public final ProgressStatusBinding includedLayout;

    /**
     * Nested binding for the toolbar subtree.
     */
    public final ToolbarBinding toolbar;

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

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups stop at the first missing id, so tv_error_text is checked only after both
        // includes have been bound.
        missingId: {
            id = R.id.rc_songs_list;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.songlist_indicator_view;
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            // Wrapping happens before the toolbar lookup, so an inner failure in
            // ProgressStatusBinding.bind would surface before a missing toolbar is reported.
            ProgressStatusBinding binding_includedLayout = ProgressStatusBinding.bind(includedLayout);

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.tv_error_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Passes null for containerOne. The root cast requires a RelativeLayout.
            return new ListScreenBinding((RelativeLayout) rootView, recyclerList, null,
                binding_includedLayout, binding_toolbar, titleText);
        }
        // The message names the resource for the id that failed, for example one ending in
        // id/rc_songs_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
