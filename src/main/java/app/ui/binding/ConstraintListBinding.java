package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ConstraintLayout list screen. contentLayout is a nested ConstraintLayout, separate
 * from rootView, and both are kept as fields.
 */
public final class ConstraintListBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final ProgressStatusBinding includedBinding;
    public final ToolbarBinding includedLayout;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;
    public final TextView titleText;

    /**
     * All six arguments are stored; the two ConstraintLayout parameters are told apart only by
     * position, the first being the root.
     */
    public ConstraintListBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, ConstraintLayout constraintLayout2, ProgressStatusBinding progressStatusBinding, ToolbarBinding toolbarBinding, TextView textView) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView;
        this.contentLayout = constraintLayout2;
        this.includedBinding = progressStatusBinding;
        this.includedLayout = toolbarBinding;
        this.titleText = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
