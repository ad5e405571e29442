/*
 * Binds the fragment_step_3 layout, rooted at a RelativeLayout, to fields for two buttons, an
 * image card, a text input, two images, a form container, a progress include, a toolbar and two
 * labels. inflate creates the tree and calls bind, which resolves each required id in order and
 * throws naming the first missing one. bind supplies null for includedLayout, so that nested
 * binding field is null on every instance bind creates. includedProgress, by contrast, is built
 * with FrameProgressBinding.bind.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.app.vedicstudents.R;

public final class EditScreenBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootLayout;

    /**
     * btnPrimary holds btn_close, and btnSecondary on the next field holds btn_next.
     */
    public final Button btnPrimary;

    public final Button btnSecondary;

    /**
     * Holds cv_album_image.
     */
    public final CardView cardForm;

    /**
     * Holds the et_audio_title input.
     */
    public final EditText etInput;

    /**
     * ivLeft holds iv_add_image, and ivRight holds iv_image.
     */
    public final ImageView ivLeft;

    public final ImageView ivRight;

    /**
     * Holds layout_vedas.
     */
    public final RelativeLayout containerForm;

    /**
     * Always null when created by bind, so callers must check it before use.
     */
    public final ProgressStatusBinding includedLayout;

    /**
     * Nested binding for step3_progress_indicator_layout.
     */
    public final FrameProgressBinding includedProgress;

    public final ToolbarBinding toolbar;

    /**
     * tvLabel holds tv_audio_genre, and tvHint holds tv_performer_name.
     */
    public final TextView tvLabel;

    public final TextView tvHint;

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
        this.rootLayout = rootLayout;
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.cardForm = cardForm;
        this.etInput = etInput;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.containerForm = containerForm;
        this.includedLayout = includedLayout;
        this.includedProgress = includedProgress;
        this.toolbar = toolbar;
        this.tvLabel = tvLabel;
        this.tvHint = tvHint;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static EditScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind casts. A true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_step_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditScreenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step records its id before searching, so a break leaves id set to the first missing
        // view and skips the remaining lookups.
        missingId: {
            id = R.id.btn_close;
            Button btnPrimary = ViewBindings.findChildViewById(rootView, id);
            if (btnPrimary == null) {
                break missingId;
            }

            id = R.id.btn_next;
            Button btnSecondary = ViewBindings.findChildViewById(rootView, id);
            if (btnSecondary == null) {
                break missingId;
            }

            id = R.id.cv_album_image;
            CardView cardForm = ViewBindings.findChildViewById(rootView, id);
            if (cardForm == null) {
                break missingId;
            }

            id = R.id.et_audio_title;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.iv_add_image;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.layout_vedas;
            RelativeLayout containerForm = ViewBindings.findChildViewById(rootView, id);
            if (containerForm == null) {
                break missingId;
            }

            id = R.id.step3_progress_indicator_layout;
            // The include's root is taken as a plain View and wrapped by
            // FrameProgressBinding.bind.
            View includedProgress = ViewBindings.findChildViewById(rootView, id);
            if (includedProgress == null) {
                break missingId;
            }
            FrameProgressBinding binding_includedProgress = FrameProgressBinding.bind(includedProgress);

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.tv_audio_genre;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tv_performer_name;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            // The four nulls fill containerOne, scrollContainer, containerThree and
            // includedLayout. Only includedLayout is stored, so it is the one field left null.
            return new EditScreenBinding((RelativeLayout) rootView, btnPrimary, btnSecondary,
                cardForm, etInput, ivLeft, ivRight, containerForm, null, null, null, null,
                binding_includedProgress, binding_toolbar, tvLabel, tvHint);
        }
        // Reached only by a break from the block above; the message ends with the resource name of
        // the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
