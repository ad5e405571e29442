/*
 * Holds typed references to a screen whose root is a RelativeLayout: ten cards, a cover image, a
 * list layout, a progress-status include, a toolbar binding and two text views. The class has no
 * inflate or bind method, so instances exist only through the constructor. Whatever code builds
 * them decides which views fill each field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class HomeScreenBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootLayout;

    public final CardView cardOne;

    public final CardView cardTwo;

    public final CardView cardThree;

    public final CardView cardFour;

    public final CardView cardFive;

    public final CardView cardSix;

    public final CardView cardSeven;

    public final CardView cardEight;

    public final CardView cardNine;

    public final CardView cardTen;

    public final ImageView ivCover;

    public final LinearLayout layoutList;

    public final ProgressStatusBinding includedLayout;

    public final ToolbarBinding toolbar;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Copies arguments into fields with no lookups or checks. The caller must pass real views for
     * every stored field, because nothing here validates them.
     */
    public HomeScreenBinding(
            RelativeLayout rootLayout,
            CardView cardOne,
            CardView cardTwo,
            CardView cardThree,
            CardView cardFour,
            CardView cardFive,
            CardView cardSix,
            CardView cardSeven,
            CardView cardEight,
            CardView cardNine,
            CardView cardTen,
            CardView cardEleven,
            ImageView ivCover,
            LinearLayout layoutList,
            RelativeLayout containerOne,
            RelativeLayout containerTwo,
            ProgressStatusBinding includedLayout,
            LinearLayout containerThree,
            ToolbarBinding toolbar,
            TextView titleText,
            TextView descriptionText,
            TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.cardFive = cardFive;
        this.cardSix = cardSix;
        this.cardSeven = cardSeven;
        this.cardEight = cardEight;
        this.cardNine = cardNine;
        this.cardTen = cardTen;
        this.ivCover = ivCover;
        this.layoutList = layoutList;
        this.includedLayout = includedLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        // Returns the RelativeLayout passed in as rootLayout.
        return rootLayout;
    }

}
