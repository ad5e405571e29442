/*
 * Holds typed references to the views of the fragment_sub_category_list_temple layout, whose root
 * is a ConstraintLayout. inflate builds that layout and hands it to bind. bind looks up each
 * required child by ID and wraps the two included layouts in their own bindings. It either returns
 * a complete binding or throws with the name of the first ID it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.app.vedicstudents.R;

public final class ConstraintListBinding implements ViewBinding {
    public final ConstraintLayout contentLayout;
    public final ProgressStatusBinding includedBinding;
    public final ToolbarBinding includedLayout;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;
    public final TextView titleText;

    /**
     * Arguments are matched by position: the recycler view comes second and the content layout
     * third, and bind passes them in that order.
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

    @NonNull
    public static ConstraintListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached, and the root is then added by hand when asked.
        // A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_sub_category_list_temple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup sets id before it searches. When a lookup fails and breaks out of the block,
        // id still names the view that was missing.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.included_binding;
            View includedBinding = ViewBindings.findChildViewById(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }
            // The included view is not kept as a plain view; it is wrapped in its own
            // ProgressStatusBinding built from that view.
            ProgressStatusBinding binding_includedBinding = ProgressStatusBinding.bind(includedBinding);

            id = R.id.included_layout;
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            // The toolbar include is handled the same way and wrapped in a ToolbarBinding.
            ToolbarBinding binding_includedLayout = ToolbarBinding.bind(includedLayout);

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout with a root of another type throws
            // ClassCastException here.
            return new ConstraintListBinding((ConstraintLayout) rootView, recyclerView,
                contentLayout, binding_includedBinding, binding_includedLayout, titleText);
        }
        // Example: if title_text is absent, id still holds R.id.title_text, and the message ends
        // with its full resource name, such as package:id/title_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
