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

import com.p.cardview.CardView;

/**
 * View holder for the detail screen layout. It keeps direct references to its views and returns
 * the FrameLayout as the root.
 */
public final class ActivityDetailBinding implements i.d0.a {
    public final FrameLayout rootLayout;

    public final NestedScrollView scrollContainer;

    public final ImageView coverImage;

    public final ImageView shareIcon;

    public final RelativeLayout bottomBar;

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
     * Parameters arrive in a fixed positional order, so every caller must pass views in exactly
     * this sequence. Views of the same type, such as the two Buttons, cannot be caught by the
     * compiler if swapped.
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
            Button footerButton) {
        // References are stored as given; nothing here checks for null.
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
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
