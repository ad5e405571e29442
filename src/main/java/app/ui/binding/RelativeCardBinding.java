/*
 * Holds typed references to a layout whose root is a RelativeLayout, with one image view and one
 * text view. inflate builds the layout and passes it to bind. bind requires both children by ID
 * and returns a binding, or throws naming the missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.app.vedicstudents.R;

public final class RelativeCardBinding implements ViewBinding {
    public final ImageView imageView;
    public final RelativeLayout rootView;
    public final TextView textView;

    /**
     * bind passes null for both CardView arguments, so a caller cannot rely on receiving real card
     * views here.
     */
    public RelativeCardBinding(RelativeLayout relativeLayout, CardView cardView, CardView cardView2, ImageView imageView, TextView textView) {
        this.rootView = relativeLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RelativeCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached, and the root is then added by hand when asked.
        // A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.whats_app_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeCardBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup sets id before it searches. When a lookup fails and breaks out of the block,
        // id still names the view that was missing.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a layout with a root of another type throws
            // ClassCastException here.
            return new RelativeCardBinding((RelativeLayout) rootView, null, null, imageView,
                textView);
        }
        // Example: if textView is absent, id still holds R.id.textView, and the message ends with
        // its full resource name, such as package:id/textView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
