/*
 * Binds a view tree rooted at a RelativeLayout to fields for a form with about, lesson and
 * rendition audio rows, an upload-type radio group, a checkbox, a toolbar and seven text views.
 * There is no inflate method, so callers inflate the layout themselves and pass its root to bind.
 * bind resolves 29 ids in a fixed order, wraps the toolbar subtree in a ToolbarBinding, and throws
 * on the first id it cannot find. Field names are generic, so the comments on each field record
 * which id feeds it.
 */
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
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.app.vedicstudents.R;

/**
 * Immutable holder: every field is final and is assigned only in the constructor.
 */
public final class DetailScreenBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootLayout;

    /**
     * Holds the view with id about.
     */
    public final LinearLayout layoutOne;

    /**
     * Holds the btn_next button.
     */
    public final Button btnAction;

    /**
     * Holds the cb_temple_only checkbox.
     */
    public final AppCompatCheckBox checkBox;

    /**
     * ivOne, ivTwo and ivThree hold the ivAboutAudioCancel, ivLessonAudioCancel and
     * ivRenditionAudioCancel views, in that order.
     */
    public final ImageView ivOne;

    public final ImageView ivTwo;

    public final ImageView ivThree;

    /**
     * ivFour, ivFive and ivSix hold the ivUploadAboutAudio, ivUploadLessonAudio and
     * ivUploadRenditionAudio views, in that order.
     */
    public final AppCompatImageView ivFour;

    public final AppCompatImageView ivFive;

    public final AppCompatImageView ivSix;

    /**
     * Holds the view with id lesson.
     */
    public final LinearLayout layoutTwo;

    /**
     * Holds ll_upload_type.
     */
    public final LinearLayout layoutThree;

    /**
     * Holds ll_select_temple.
     */
    public final LinearLayout layoutFour;

    /**
     * Holds ll_subcategory.
     */
    public final LinearLayout layoutFive;

    /**
     * Holds rg_upload_type.
     */
    public final RadioGroup radioGroup;

    /**
     * radioOne holds radioPrivateUpload and radioTwo holds radioPublicUpload. Each is looked up on
     * its own from the root, so bind does not check that either sits inside radioGroup.
     */
    public final AppCompatRadioButton radioOne;

    public final AppCompatRadioButton radioTwo;

    /**
     * Holds the view with id rendition.
     */
    public final LinearLayout layoutSix;

    /**
     * containerOne, containerTwo and containerThree hold rl_about_file, rl_lesson_file and
     * rl_rendition_file, in that order.
     */
    public final RelativeLayout containerOne;

    public final RelativeLayout containerTwo;

    public final RelativeLayout containerThree;

    /**
     * Holds rl_step_2_form.
     */
    public final RelativeLayout containerFour;

    /**
     * Nested binding built by ToolbarBinding.bind from the view under R.id.toolbar.
     */
    public final ToolbarBinding toolbar;

    /**
     * tvOne to tvSeven hold, in order, tv_about_name, tv_audio_language, tv_category,
     * tv_lesson_name, tv_rendition_name, tv_SelectTemple and tv_subcategory.
     */
    public final TextView tvOne;

    public final TextView tvTwo;

    public final TextView tvThree;

    public final TextView tvFour;

    public final TextView tvFive;

    public final TextView tvSix;

    public final TextView tvSeven;

    /**
     * Assigns fields straight from the arguments with no checks. The mapping from ids to fields is
     * decided entirely by the argument order in bind.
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
        this.radioGroup = radioGroup;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.layoutSix = layoutSix;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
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
        // Returns the RelativeLayout that was passed to bind.
        return rootLayout;
    }

    @NonNull
    public static DetailScreenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The order of lookups sets which id is reported when several are missing: only the first
        // one reached ends up in the exception.
        missingId: {
            id = R.id.about;
            LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
            if (layoutOne == null) {
                break missingId;
            }

            id = R.id.btn_next;
            Button btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.cb_temple_only;
            AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.ivAboutAudioCancel;
            ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
            if (ivOne == null) {
                break missingId;
            }

            id = R.id.ivLessonAudioCancel;
            ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
            if (ivTwo == null) {
                break missingId;
            }

            id = R.id.ivRenditionAudioCancel;
            ImageView ivThree = ViewBindings.findChildViewById(rootView, id);
            if (ivThree == null) {
                break missingId;
            }

            id = R.id.ivUploadAboutAudio;
            AppCompatImageView ivFour = ViewBindings.findChildViewById(rootView, id);
            if (ivFour == null) {
                break missingId;
            }

            id = R.id.ivUploadLessonAudio;
            AppCompatImageView ivFive = ViewBindings.findChildViewById(rootView, id);
            if (ivFive == null) {
                break missingId;
            }

            id = R.id.ivUploadRenditionAudio;
            AppCompatImageView ivSix = ViewBindings.findChildViewById(rootView, id);
            if (ivSix == null) {
                break missingId;
            }

            id = R.id.lesson;
            LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }

            id = R.id.ll_upload_type;
            LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
            if (layoutThree == null) {
                break missingId;
            }

            id = R.id.ll_select_temple;
            LinearLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
            if (layoutFour == null) {
                break missingId;
            }

            id = R.id.ll_subcategory;
            LinearLayout layoutFive = ViewBindings.findChildViewById(rootView, id);
            if (layoutFive == null) {
                break missingId;
            }

            id = R.id.rg_upload_type;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.radioPrivateUpload;
            AppCompatRadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
            if (radioOne == null) {
                break missingId;
            }

            id = R.id.radioPublicUpload;
            AppCompatRadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
            if (radioTwo == null) {
                break missingId;
            }

            id = R.id.rendition;
            LinearLayout layoutSix = ViewBindings.findChildViewById(rootView, id);
            if (layoutSix == null) {
                break missingId;
            }

            id = R.id.rl_about_file;
            RelativeLayout containerOne = ViewBindings.findChildViewById(rootView, id);
            if (containerOne == null) {
                break missingId;
            }

            id = R.id.rl_lesson_file;
            RelativeLayout containerTwo = ViewBindings.findChildViewById(rootView, id);
            if (containerTwo == null) {
                break missingId;
            }

            id = R.id.rl_rendition_file;
            RelativeLayout containerThree = ViewBindings.findChildViewById(rootView, id);
            if (containerThree == null) {
                break missingId;
            }

            id = R.id.rl_step_2_form;
            RelativeLayout containerFour = ViewBindings.findChildViewById(rootView, id);
            if (containerFour == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // A missing toolbar id is reported here. A toolbar that exists but lacks one of its
            // own views instead makes ToolbarBinding.bind throw, with that inner id in the
            // message.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.tv_about_name;
            TextView tvOne = ViewBindings.findChildViewById(rootView, id);
            if (tvOne == null) {
                break missingId;
            }

            id = R.id.tv_audio_language;
            TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvTwo == null) {
                break missingId;
            }

            id = R.id.tv_category;
            TextView tvThree = ViewBindings.findChildViewById(rootView, id);
            if (tvThree == null) {
                break missingId;
            }

            id = R.id.tv_lesson_name;
            TextView tvFour = ViewBindings.findChildViewById(rootView, id);
            if (tvFour == null) {
                break missingId;
            }

            id = R.id.tv_rendition_name;
            TextView tvFive = ViewBindings.findChildViewById(rootView, id);
            if (tvFive == null) {
                break missingId;
            }

            id = R.id.tv_SelectTemple;
            TextView tvSix = ViewBindings.findChildViewById(rootView, id);
            if (tvSix == null) {
                break missingId;
            }

            id = R.id.tv_subcategory;
            TextView tvSeven = ViewBindings.findChildViewById(rootView, id);
            if (tvSeven == null) {
                break missingId;
            }

            // Casting rootView assumes a RelativeLayout root. The argument in the scrollContainer
            // slot is null when the binding is built here.
            return new DetailScreenBinding((RelativeLayout) rootView, layoutOne, btnAction, checkBox,
                ivOne, ivTwo, ivThree, ivFour, ivFive, ivSix, layoutTwo, layoutThree, layoutFour,
                layoutFive, radioGroup, radioOne, radioTwo, layoutSix, containerOne, containerTwo,
                containerThree, null, containerFour, binding_toolbar, tvOne, tvTwo, tvThree, tvFour,
                tvFive, tvSix, tvSeven);
        }
        // Builds the message from the id left by the failed step; for example, a missing
        // tv_category ends the message in id/tv_category.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
