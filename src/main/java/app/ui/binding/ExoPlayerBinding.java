package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.vedicstudents.utils.exoplayer.ExoPlayerRecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the player screen with a RelativeLayout root. The LinearLayout and the second
 * RelativeLayout passed to the constructor are not kept in any field, so only the views listed
 * below are reachable.
 */
public final class ExoPlayerBinding implements ViewBinding {
    public final ProgressStatusBinding includedBinding;
    public final ToolbarBinding includedLayout;
    public final PaginationProgressBinding paginationProgressLayout;
    public final ExoPlayerRecyclerView playerRecyclerView;
    public final RelativeLayout rootView;
    public final TextView titleText;

    /**
     * The argument order here differs from the field order; callers must pass views positionally
     * exactly as declared.
     */
    public ExoPlayerBinding(RelativeLayout relativeLayout, PaginationProgressBinding paginationProgressBinding, ExoPlayerRecyclerView exoPlayerRecyclerView, LinearLayout linearLayout, ToolbarBinding toolbarBinding, TextView textView, ProgressStatusBinding progressStatusBinding, RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.paginationProgressLayout = paginationProgressBinding;
        this.playerRecyclerView = exoPlayerRecyclerView;
        this.includedLayout = toolbarBinding;
        this.titleText = textView;
        this.includedBinding = progressStatusBinding;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
