/*
 * Holds typed references to a layout whose root is a RelativeLayout, with a recycler view, a title
 * text, and included pagination, toolbar and progress status bindings. getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RelativeTextBinding implements ViewBinding {
    public final PaginationProgressBinding headerBinding;
    public final ProgressStatusBinding includedBinding;
    public final ToolbarBinding includedLayout;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootView;
    public final TextView titleText;

    /**
     * Arguments are matched by position and, unlike the two similar relative bindings, this
     * constructor takes no second RelativeLayout; the recycler view comes last.
     */
    public RelativeTextBinding(RelativeLayout relativeLayout, PaginationProgressBinding paginationProgressBinding, ToolbarBinding toolbarBinding, TextView textView, ProgressStatusBinding progressStatusBinding, RecyclerView recyclerView) {
        this.rootView = relativeLayout;
        this.headerBinding = paginationProgressBinding;
        this.includedLayout = toolbarBinding;
        this.titleText = textView;
        this.includedBinding = progressStatusBinding;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
