/*
 * Holds typed references to a layout whose root is a LinearLayout, with an image view and a
 * recycler view, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LinearRecyclerBinding implements ViewBinding {
    public final ImageView imageView;
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;

    /**
     * Arguments are matched by position: the root comes first, then the image view, then the
     * recycler view.
     */
    public LinearRecyclerBinding(LinearLayout linearLayout, ImageView imageView, RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
