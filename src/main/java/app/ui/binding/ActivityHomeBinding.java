package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * View holder for the home activity layout, with a RelativeLayout root.
 */
public final class ActivityHomeBinding implements i.d0.a {
    public final RelativeLayout rootLayout;

    public final Button positiveButton;

    public final Button negativeButton;

    public final TextView titleText;

    public final ProgressStatusBinding includedHeader;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconFour;

    public final ImageView iconFive;

    public final RelativeLayout containerOne;

    public final RelativeLayout containerTwo;

    public final ProgressBar progressOne;

    public final ProgressBar progressTwo;

    public final RelativeLayout containerThree;

    public final SeekBar seekOne;

    public final SeekBar seekTwo;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    public final TextView labelFour;

    /**
     * This is a long positional list with many repeated types, so swapping two ImageViews,
     * SeekBars or TextViews compiles silently and binds the wrong view.
     */
    public ActivityHomeBinding(
            RelativeLayout rootLayout,
            Button positiveButton,
            Button negativeButton,
            TextView titleText,
            ProgressStatusBinding includedHeader,
            ImageView iconOne,
            ImageView iconTwo,
            ImageView iconThree,
            ImageView iconFour,
            ImageView iconFive,
            RelativeLayout containerOne,
            RelativeLayout containerTwo,
            ProgressBar progressOne,
            ProgressBar progressTwo,
            RelativeLayout containerThree,
            SeekBar seekOne,
            SeekBar seekTwo,
            TextView labelOne,
            TextView labelTwo,
            TextView labelThree,
            TextView titleThree,
            TextView labelFour) {
        // Each field keeps the reference exactly as passed, with no null check.
        this.rootLayout = rootLayout;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.titleText = titleText;
        this.includedHeader = includedHeader;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.progressOne = progressOne;
        this.progressTwo = progressTwo;
        this.containerThree = containerThree;
        this.seekOne = seekOne;
        this.seekTwo = seekTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        // labelFour takes the last parameter, not titleThree, which comes just before it.
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
