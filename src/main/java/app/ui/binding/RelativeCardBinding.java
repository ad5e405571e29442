package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a card item with a RelativeLayout root. Both CardView arguments are accepted but not
 * stored, so only the image and the text view stay reachable.
 */
public final class RelativeCardBinding implements ViewBinding {
    public final ImageView imageView;
    public final RelativeLayout rootView;
    public final TextView textView;

    public RelativeCardBinding(RelativeLayout relativeLayout, CardView cardView, CardView cardView2, ImageView imageView, TextView textView) {
        this.rootView = relativeLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
