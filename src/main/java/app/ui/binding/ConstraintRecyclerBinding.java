/*
 * Holds typed references to a layout whose root is a ConstraintLayout. It exposes an edit text, an
 * image view, a recycler view and an included toolbar binding, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRecyclerBinding implements ViewBinding {
    public final EditText editText;
    public final ImageView imageView;
    public final ToolbarBinding includedLayout;
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;

    /**
     * Arguments are matched by position, so callers must pass the seven values in the declared
     * order, with the recycler view fourth and the edit text last.
     */
    public ConstraintRecyclerBinding(ConstraintLayout constraintLayout, ImageView imageView, ProgressStatusBinding progressStatusBinding, RecyclerView recyclerView, Toolbar toolbar, ToolbarBinding toolbarBinding, EditText editText) {
        this.rootView = constraintLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.includedLayout = toolbarBinding;
        this.editText = editText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
