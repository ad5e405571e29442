package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * View holder for an edit screen: a form card, an input field, two buttons and an included
 * toolbar.
 */
public final class EditScreenBinding implements i.d0.a {
    public final RelativeLayout rootLayout;

    public final Button btnPrimary;

    public final Button btnSecondary;

    public final CardView cardForm;

    public final EditText etInput;

    public final ImageView ivLeft;

    public final ImageView ivRight;

    public final RelativeLayout containerForm;

    public final ProgressStatusBinding includedLayout;

    public final ToolbarBinding toolbar;

    public final TextView tvLabel;

    public final TextView tvHint;

    /**
     * Parameters are positional; both Buttons and both ImageViews rely on the caller's order.
     */
    public EditScreenBinding(
            RelativeLayout rootLayout,
            Button btnPrimary,
            Button btnSecondary,
            CardView cardForm,
            EditText etInput,
            ImageView ivLeft,
            ImageView ivRight,
            RelativeLayout containerForm,
            LinearLayout containerOne,
            ScrollView scrollContainer,
            RelativeLayout containerThree,
            ProgressStatusBinding includedLayout,
            FrameProgressBinding includedProgress,
            ToolbarBinding toolbar,
            TextView tvLabel,
            TextView tvHint) {
        // Stored as passed, with no null checks.
        this.rootLayout = rootLayout;
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.cardForm = cardForm;
        this.etInput = etInput;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.containerForm = containerForm;
        this.includedLayout = includedLayout;
        this.toolbar = toolbar;
        this.tvLabel = tvLabel;
        this.tvHint = tvHint;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

}
