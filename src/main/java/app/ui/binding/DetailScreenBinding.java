package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;

/**
 * View holder for the detail screen, with checkbox, radio group, images and text views.
 */
public final class DetailScreenBinding implements i.d0.a {
    public final RelativeLayout rootLayout;

    public final LinearLayout layoutOne;

    public final Button btnAction;

    public final AppCompatCheckBox checkBox;

    public final ImageView ivOne;

    public final ImageView ivTwo;

    public final ImageView ivThree;

    public final AppCompatImageView ivFour;

    public final AppCompatImageView ivFive;

    public final AppCompatImageView ivSix;

    public final LinearLayout layoutTwo;

    public final LinearLayout layoutThree;

    public final LinearLayout layoutFour;

    public final LinearLayout layoutFive;

    public final RadioGroup radioGroup;

    public final AppCompatRadioButton radioOne;

    public final AppCompatRadioButton radioTwo;

    public final LinearLayout layoutSix;

    public final RelativeLayout containerOne;

    public final RelativeLayout containerTwo;

    public final RelativeLayout containerThree;

    public final RelativeLayout containerFour;

    public final ToolbarBinding toolbar;

    public final TextView tvOne;

    public final TextView tvTwo;

    public final TextView tvThree;

    public final TextView tvFour;

    public final TextView tvFive;

    public final TextView tvSix;

    public final TextView tvSeven;

    /**
     * This is a 31-argument positional list with long runs of the same type: three ImageViews,
     * three AppCompatImageViews, four LinearLayouts, four RelativeLayouts and seven TextViews. Any
     * shift within a run compiles and binds the wrong view.
     */
    public DetailScreenBinding(
            RelativeLayout rootLayout,
            LinearLayout layoutOne,
            Button btnAction,
            AppCompatCheckBox checkBox,
            ImageView ivOne,
            ImageView ivTwo,
            ImageView ivThree,
            AppCompatImageView ivFour,
            AppCompatImageView ivFive,
            AppCompatImageView ivSix,
            LinearLayout layoutTwo,
            LinearLayout layoutThree,
            LinearLayout layoutFour,
            LinearLayout layoutFive,
            RadioGroup radioGroup,
            AppCompatRadioButton radioOne,
            AppCompatRadioButton radioTwo,
            LinearLayout layoutSix,
            RelativeLayout containerOne,
            RelativeLayout containerTwo,
            RelativeLayout containerThree,
            NestedScrollView scrollContainer,
            RelativeLayout containerFour,
            ToolbarBinding toolbar,
            TextView tvOne,
            TextView tvTwo,
            TextView tvThree,
            TextView tvFour,
            TextView tvFive,
            TextView tvSix,
            TextView tvSeven) {
        // Each field is assigned from the parameter of the same name, with no null checks.
        this.rootLayout = rootLayout;
        this.layoutOne = layoutOne;
        this.btnAction = btnAction;
        this.checkBox = checkBox;
        this.ivOne = ivOne;
        this.ivTwo = ivTwo;
        this.ivThree = ivThree;
        this.ivFour = ivFour;
        this.ivFive = ivFive;
        this.ivSix = ivSix;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        // radioGroup and its two buttons are separate references; this class does not check that
        // the buttons belong to the group.
        this.radioGroup = radioGroup;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.layoutSix = layoutSix;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        // containerFour is the parameter after the scroll container, not the one right after
        // containerThree.
        this.containerThree = containerThree;
        this.containerFour = containerFour;
        this.toolbar = toolbar;
        this.tvOne = tvOne;
        this.tvTwo = tvTwo;
        this.tvThree = tvThree;
        this.tvFour = tvFour;
        this.tvFive = tvFive;
        this.tvSix = tvSix;
        this.tvSeven = tvSeven;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
