/*
 * Holds typed references to a layout whose root is a RelativeLayout, with an included toolbar
 * binding and a recycler view, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RelativeItemBinding implements ViewBinding {
    public final ToolbarBinding includedLayout;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootView;

    /**
     * Arguments are matched by position: the text view comes third and the recycler view last.
     */
    public RelativeItemBinding(RelativeLayout relativeLayout, ToolbarBinding toolbarBinding, TextView textView, RecyclerView recyclerView) {
        this.rootView = relativeLayout;
        this.includedLayout = toolbarBinding;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
