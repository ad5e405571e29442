/*
 * Holds typed references to a layout whose root is a ConstraintLayout. It exposes a recycler view,
 * a content layout, a title text, and included progress status and toolbar bindings, and getRoot
 * returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ConstraintTextBinding2 implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final ProgressStatusBinding includedBinding;
    public final ToolbarBinding includedLayout;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;
    public final TextView titleText;

    /**
     * Unlike ConstraintListBinding, this constructor takes the progress status binding third and
     * the content layout fourth. Callers must keep this order because values are matched by
     * position.
     */
    public ConstraintTextBinding2(ConstraintLayout constraintLayout, RecyclerView recyclerView, ProgressStatusBinding progressStatusBinding, ConstraintLayout constraintLayout2, ToolbarBinding toolbarBinding, TextView textView) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView;
        this.includedBinding = progressStatusBinding;
        this.contentLayout = constraintLayout2;
        this.includedLayout = toolbarBinding;
        this.titleText = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
