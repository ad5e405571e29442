/*
 * Gives typed access to the views of the fragment_performer_detail layout, whose root is a
 * FrameLayout. inflate builds the view tree detached, optionally adds it to a parent, and then
 * hands it to bind. bind resolves each required id in a fixed order and builds the binding from
 * what it finds. The two included layouts are wrapped in their own ProgressStatusBinding and
 * PaginationProgressBinding objects. A missing id makes bind throw instead of returning a partial
 * binding, so every plain view field of a bound instance is non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.app.vedicstudents.R;

/**
 * All fields are final and are set once by the constructor, and the class keeps no other state, so
 * a binding always reflects the view tree it was built from.
 */
public final class ActivityDetailBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;

    public final NestedScrollView scrollContainer;

    public final ImageView coverImage;

    public final ImageView shareIcon;

    public final RelativeLayout bottomBar;

    /**
     * Nested binding for the view found under R.id.included_layout, created by
     * ProgressStatusBinding.bind inside bind.
     */
    public final ProgressStatusBinding includedLayout;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerList;

    public final SeekBar seekBar;

    public final ImageView playIcon;

    public final ImageView closeIcon;

    public final Button actionButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public final Button footerButton;

    /**
     * Nested binding for the view found under R.id.load_more, created by
     * PaginationProgressBinding.bind inside bind.
     */
    public final PaginationProgressBinding loadMore;

    /**
     * Normally called only from bind, with views already looked up. The constructor does no
     * lookups and no null checks, so a direct caller must supply the views the fields expect.
     */
    public ActivityDetailBinding(
            FrameLayout rootLayout,
            NestedScrollView scrollContainer,
            CardView cardImage,
            LinearLayout layoutImage,
            ImageView coverImage,
            ImageView shareIcon,
            ImageView imageView,
            RelativeLayout bottomBar,
            ProgressStatusBinding includedLayout,
            ProgressBar progressBar,
            RecyclerView recyclerList,
            SeekBar seekBar,
            ImageView playIcon,
            ImageView closeIcon,
            TextView imageText,
            Button actionButton,
            TextView titleText,
            TextView subtitleText,
            TextView descriptionText,
            Button footerButton,
            PaginationProgressBinding loadMore) {
        this.rootLayout = rootLayout;
        this.scrollContainer = scrollContainer;
        this.coverImage = coverImage;
        this.shareIcon = shareIcon;
        this.bottomBar = bottomBar;
        this.includedLayout = includedLayout;
        this.progressBar = progressBar;
        this.recyclerList = recyclerList;
        this.seekBar = seekBar;
        this.playIcon = playIcon;
        this.closeIcon = closeIcon;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerButton = footerButton;
        this.loadMore = loadMore;
    }

    @Override
    public View getRoot() {
        // Returns the FrameLayout that bind received as rootView, which is the top of the inflated
        // layout.
        return rootLayout;
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root's layout_ attributes are
        // not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true. inflate then returns the
        // layout's own root rather than the parent, which bind needs in order to cast it to
        // FrameLayout. Passing parent still lets the inflater build matching layout params.
        View root = inflater.inflate(R.layout.fragment_performer_detail, parent, false);
        // A true attachToParent requires a non-null parent, because otherwise addView is called on
        // null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores its id in id before searching. A break out of this labeled block
        // therefore leaves id naming the first view that was not found, and the lookups after it
        // are skipped.
        missingId: {
            id = R.id.scroll_container;
            NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            id = R.id.card_image;
            CardView cardImage = ViewBindings.findChildViewById(rootView, id);
            if (cardImage == null) {
                break missingId;
            }

            id = R.id.layout_image;
            LinearLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
            if (layoutImage == null) {
                break missingId;
            }

            id = R.id.cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.share_icon;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.bottom_bar;
            RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.included_layout;
            // Looked up as a plain View because the whole subtree is handed to
            // ProgressStatusBinding.bind on the next line, which resolves its children.
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            ProgressStatusBinding binding_includedLayout = ProgressStatusBinding.bind(includedLayout);

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_list;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.seek_bar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.play_icon;
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = R.id.close_icon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.image_text;
            TextView imageText = ViewBindings.findChildViewById(rootView, id);
            if (imageText == null) {
                break missingId;
            }

            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.footer_button;
            Button footerButton = ViewBindings.findChildViewById(rootView, id);
            if (footerButton == null) {
                break missingId;
            }

            id = R.id.load_more;
            View loadMore = ViewBindings.findChildViewById(rootView, id);
            if (loadMore == null) {
                break missingId;
            }
            // Same pattern as included_layout: the load_more subtree is wrapped by
            // PaginationProgressBinding.bind rather than stored as a raw view.
            PaginationProgressBinding binding_loadMore = PaginationProgressBinding.bind(loadMore);

            // The cast assumes the layout's root is a FrameLayout, and any other root type throws
            // ClassCastException here.
            return new ActivityDetailBinding((FrameLayout) rootView, scrollContainer, cardImage,
                layoutImage, coverImage, shareIcon, imageView, bottomBar, binding_includedLayout,
                progressBar, recyclerList, seekBar, playIcon, closeIcon, imageText, actionButton,
                titleText, subtitleText, descriptionText, footerButton, binding_loadMore);
        }
        // Reached only through a break. getResourceName turns the recorded id into its full
        // resource name, so a missing share_icon gives a message ending in id/share_icon.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown before any binding object exists, so a layout lacking a required view never
        // yields a half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
