/*
 * Binds the dialog_preview_audio layout, rooted at a RelativeLayout, to fields for its two audio
 * players, its share and contribute buttons and two status layouts. inflate builds the tree and
 * passes it to bind, which checks 26 ids in order and throws on the first one missing. Many views
 * are reachable through two fields, because the bind call passes the same object into two
 * constructor slots. A generic field such as iconOne and a descriptive one such as closeImage can
 * therefore point at one widget, and a change made through either affects both. bind also sets
 * three container fields to null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.app.vedicstudents.R;

public final class ActivityHomeBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootLayout;

    /**
     * Holds the contribute_button view, the same object that contributeButton holds.
     */
    public final Button positiveButton;

    /**
     * Holds the preview_share_button view, the same object that previewShareButton holds.
     */
    public final Button negativeButton;

    public final TextView titleText;

    /**
     * Nested binding for the included_header view, built by ProgressStatusBinding.bind.
     */
    public final ProgressStatusBinding includedHeader;

    /**
     * The close_image view, also held by closeImage.
     */
    public final ImageView iconOne;

    /**
     * The cover_image view, also held by coverImage.
     */
    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconFour;

    /**
     * The share_preview_image view, also held by sharePreviewImage.
     */
    public final ImageView iconFive;

    /**
     * bind passes null for containerOne, containerTwo and containerThree. Code reading these three
     * fields on a bound instance must therefore expect null.
     */
    public final RelativeLayout containerOne;

    public final RelativeLayout containerTwo;

    /**
     * The full_progress_bar view, shared with fullProgressBar.
     */
    public final ProgressBar progressOne;

    /**
     * The quarter_progress_bar view, shared with quarterProgressBar.
     */
    public final ProgressBar progressTwo;

    public final RelativeLayout containerThree;

    /**
     * The seek_bar_rendition view, shared with seekBarRendition.
     */
    public final SeekBar seekOne;

    /**
     * The seek_bar_lesson view, shared with seekBarLesson.
     */
    public final SeekBar seekTwo;

    /**
     * The tv_rendition_text view, shared with tvRenditionText.
     */
    public final TextView labelOne;

    public final TextView labelTwo;

    /**
     * The tv_lesson_text view, shared with tvLessonText.
     */
    public final TextView labelThree;

    public final TextView labelFour;

    public final LinearLayout contentLayout;

    public final ImageView closeImage;

    public final ImageView coverImage;

    /**
     * Receives the view found under performer_text.
     */
    public final TextView performerText;

    public final TextView descriptionText;

    public final LinearLayout fullAudioLayout;

    public final ImageView imgPlayRendition;

    public final ProgressBar fullProgressBar;

    public final TextView tvRenditionText;

    public final SeekBar seekBarRendition;

    public final LinearLayout quarterlyAudioLayout;

    public final ImageView imgPlayLesson;

    public final ProgressBar quarterProgressBar;

    public final TextView tvLessonText;

    public final SeekBar seekBarLesson;

    public final ImageView sharePreviewImage;

    public final Button previewShareButton;

    public final Button whatsAppShareButton;

    public final Button contributeButton;

    /**
     * Nested binding for loading_layout. It is a separate object from includedHeader even though
     * both use ProgressStatusBinding.
     */
    public final ProgressStatusBinding loadingLayout;

    /**
     * Stores each argument as given, with no lookups or null checks. It does not notice when two
     * parameters receive the same view, and bind relies on that to create the aliased field pairs.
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
            TextView labelFour,
            LinearLayout contentLayout,
            ImageView closeImage,
            ImageView coverImage,
            TextView performerText,
            TextView descriptionText,
            LinearLayout fullAudioLayout,
            ImageView imgPlayRendition,
            ProgressBar fullProgressBar,
            TextView tvRenditionText,
            SeekBar seekBarRendition,
            LinearLayout quarterlyAudioLayout,
            ImageView imgPlayLesson,
            ProgressBar quarterProgressBar,
            TextView tvLessonText,
            SeekBar seekBarLesson,
            ImageView sharePreviewImage,
            Button previewShareButton,
            Button whatsAppShareButton,
            Button contributeButton,
            ProgressStatusBinding loadingLayout) {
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
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.contentLayout = contentLayout;
        this.closeImage = closeImage;
        this.coverImage = coverImage;
        this.performerText = performerText;
        this.descriptionText = descriptionText;
        this.fullAudioLayout = fullAudioLayout;
        this.imgPlayRendition = imgPlayRendition;
        this.fullProgressBar = fullProgressBar;
        this.tvRenditionText = tvRenditionText;
        this.seekBarRendition = seekBarRendition;
        this.quarterlyAudioLayout = quarterlyAudioLayout;
        this.imgPlayLesson = imgPlayLesson;
        this.quarterProgressBar = quarterProgressBar;
        this.tvLessonText = tvLessonText;
        this.seekBarLesson = seekBarLesson;
        this.sharePreviewImage = sharePreviewImage;
        this.previewShareButton = previewShareButton;
        this.whatsAppShareButton = whatsAppShareButton;
        this.contributeButton = contributeButton;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public View getRoot() {
        // Returns the RelativeLayout root that bind received.
        return rootLayout;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that inflates detached, with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is kept false so inflate returns the dialog's own root for bind to cast.
        // Attaching, when requested, is done explicitly on the next lines.
        View root = inflater.inflate(R.layout.dialog_preview_audio, parent, false);
        // Needs a non-null parent whenever attachToParent is true, otherwise addView is called on
        // null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in a fixed order. The first null breaks out with id still holding that
        // view's id, so only the earliest missing view is reported.
        missingId: {
            id = R.id.contribute_button;
            // The contribute_button view is kept under the local name positiveButton. Local names
            // in this block follow the generic field names rather than the ids.
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = R.id.preview_share_button;
            Button negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.included_header;
            // Kept as a plain View because the included subtree is wrapped whole by
            // ProgressStatusBinding.bind just below.
            View includedHeader = ViewBindings.findChildViewById(rootView, id);
            if (includedHeader == null) {
                break missingId;
            }
            ProgressStatusBinding binding_includedHeader = ProgressStatusBinding.bind(includedHeader);

            id = R.id.close_image;
            ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = R.id.cover_image;
            ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = R.id.icon_three;
            ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = R.id.icon_four;
            ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
            if (iconFour == null) {
                break missingId;
            }

            id = R.id.share_preview_image;
            ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
            if (iconFive == null) {
                break missingId;
            }

            id = R.id.full_progress_bar;
            ProgressBar progressOne = ViewBindings.findChildViewById(rootView, id);
            if (progressOne == null) {
                break missingId;
            }

            id = R.id.quarter_progress_bar;
            ProgressBar progressTwo = ViewBindings.findChildViewById(rootView, id);
            if (progressTwo == null) {
                break missingId;
            }

            id = R.id.seek_bar_rendition;
            SeekBar seekOne = ViewBindings.findChildViewById(rootView, id);
            if (seekOne == null) {
                break missingId;
            }

            id = R.id.seek_bar_lesson;
            SeekBar seekTwo = ViewBindings.findChildViewById(rootView, id);
            if (seekTwo == null) {
                break missingId;
            }

            id = R.id.tv_rendition_text;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.label_two;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.tv_lesson_text;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.performer_text;
            TextView titleThree = ViewBindings.findChildViewById(rootView, id);
            if (titleThree == null) {
                break missingId;
            }

            id = R.id.label_four;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.full_audio_layout;
            LinearLayout fullAudioLayout = ViewBindings.findChildViewById(rootView, id);
            if (fullAudioLayout == null) {
                break missingId;
            }

            id = R.id.img_play_rendition;
            ImageView imgPlayRendition = ViewBindings.findChildViewById(rootView, id);
            if (imgPlayRendition == null) {
                break missingId;
            }

            id = R.id.quarterly_audio_layout;
            LinearLayout quarterlyAudioLayout = ViewBindings.findChildViewById(rootView, id);
            if (quarterlyAudioLayout == null) {
                break missingId;
            }

            id = R.id.img_play_lesson;
            ImageView imgPlayLesson = ViewBindings.findChildViewById(rootView, id);
            if (imgPlayLesson == null) {
                break missingId;
            }

            id = R.id.whats_app_share_button;
            Button whatsAppShareButton = ViewBindings.findChildViewById(rootView, id);
            if (whatsAppShareButton == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            View loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            ProgressStatusBinding binding_loadingLayout = ProgressStatusBinding.bind(loadingLayout);

            // Argument order decides the aliasing. For example, iconOne is passed both in its own
            // slot and as closeImage, and progressOne both as progressOne and as fullProgressBar.
            // Many slots share a type, so reordering here silently changes which field holds which
            // view without any compile error.
            return new ActivityHomeBinding((RelativeLayout) rootView, positiveButton, negativeButton,
                titleText, binding_includedHeader, iconOne, iconTwo, iconThree, iconFour, iconFive,
                null, null, progressOne, progressTwo, null, seekOne, seekTwo, labelOne, labelTwo,
                labelThree, titleThree, labelFour, contentLayout, iconOne, iconTwo, titleThree,
                descriptionText, fullAudioLayout, imgPlayRendition, progressOne, labelOne, seekOne,
                quarterlyAudioLayout, imgPlayLesson, progressTwo, labelThree, seekTwo, iconFive,
                negativeButton, whatsAppShareButton, positiveButton, binding_loadingLayout);
        }
        // Converts the last attempted id to its resource name, so a missing label_two yields a
        // message ending in id/label_two.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
