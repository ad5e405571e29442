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

public final class RelativeRecyclerBinding implements ViewBinding {
    public final PaginationProgressBinding headerBinding;
    public final ProgressStatusBinding includedBinding;
    public final ToolbarBinding includedLayout;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootView;
    public final TextView titleText;

    /**
     * Unlike RelativeListBinding, this constructor takes the second RelativeLayout third and the
     * recycler view fourth. Callers must follow this order because values are matched by position.
     */
    public RelativeRecyclerBinding(RelativeLayout relativeLayout, PaginationProgressBinding paginationProgressBinding, RelativeLayout relativeLayout2, RecyclerView recyclerView, ToolbarBinding toolbarBinding, TextView textView, ProgressStatusBinding progressStatusBinding) {
        this.rootView = relativeLayout;
        this.headerBinding = paginationProgressBinding;
        this.recyclerView = recyclerView;
        this.includedLayout = toolbarBinding;
        this.titleText = textView;
        this.includedBinding = progressStatusBinding;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
