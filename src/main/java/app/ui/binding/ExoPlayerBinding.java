/*
 * Holds typed references to the views of the activity_video_list layout, whose root is a
 * RelativeLayout. inflate builds that layout and passes it to bind. bind finds each required child
 * by ID, wraps the pagination, toolbar and progress status includes in their own bindings, and
 * returns the binding. If any ID is missing, it throws with that ID's name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.vedicstudents.utils.exoplayer.ExoPlayerRecyclerView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.app.vedicstudents.R;

public final class ExoPlayerBinding implements ViewBinding {
    public final ProgressStatusBinding includedBinding;
    public final ToolbarBinding includedLayout;
    public final PaginationProgressBinding paginationProgressLayout;
    public final ExoPlayerRecyclerView playerRecyclerView;
    public final RelativeLayout rootView;
    public final TextView titleText;

    /**
     * bind passes the same root as both the first and the last argument. The linear layout
     * argument must be supplied even though no field holds it.
     */
    public ExoPlayerBinding(RelativeLayout relativeLayout, PaginationProgressBinding paginationProgressBinding, ExoPlayerRecyclerView exoPlayerRecyclerView, LinearLayout linearLayout, ToolbarBinding toolbarBinding, TextView textView, ProgressStatusBinding progressStatusBinding, RelativeLayout relativeLayout2) {
        this.rootView = relativeLayout;
        this.paginationProgressLayout = paginationProgressBinding;
        this.playerRecyclerView = exoPlayerRecyclerView;
        this.includedLayout = toolbarBinding;
        this.titleText = textView;
        this.includedBinding = progressStatusBinding;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated unattached, and the root is then added by hand when asked.
        // A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_video_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExoPlayerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup sets id before it searches. When a lookup fails and breaks out of the block,
        // id still names the view that was missing.
        missingId: {
            id = R.id.pagination_progress_layout;
            View paginationProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (paginationProgressLayout == null) {
                break missingId;
            }
            // The pagination include is wrapped in its own PaginationProgressBinding, built from
            // that included view.
            PaginationProgressBinding binding_paginationProgressLayout = PaginationProgressBinding.bind(paginationProgressLayout);

            id = R.id.player_recycler_view;
            // findChildViewById is generic, so the result is cast to ExoPlayerRecyclerView on
            // assignment, and a view of another type with this ID throws ClassCastException.
            ExoPlayerRecyclerView playerRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (playerRecyclerView == null) {
                break missingId;
            }

            // language_activity_layout is required: if it is missing, bind throws just as it does
            // for any other lookup.
            id = R.id.language_activity_layout;
            LinearLayout languageActivityLayout = ViewBindings.findChildViewById(rootView, id);
            if (languageActivityLayout == null) {
                break missingId;
            }

            id = R.id.included_layout;
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            ToolbarBinding binding_includedLayout = ToolbarBinding.bind(includedLayout);

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.included_binding;
            View includedBinding = ViewBindings.findChildViewById(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }
            ProgressStatusBinding binding_includedBinding = ProgressStatusBinding.bind(includedBinding);

            // The root is cast to RelativeLayout for both the first and the last argument, so a
            // root of another type throws here.
            return new ExoPlayerBinding((RelativeLayout) rootView, binding_paginationProgressLayout,
                playerRecyclerView, languageActivityLayout, binding_includedLayout, titleText,
                binding_includedBinding, (RelativeLayout) rootView);
        }
        // Example: if included_binding is absent, id still holds R.id.included_binding, and the
        // message ends with its full resource name, such as package:id/included_binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
