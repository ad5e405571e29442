/*
 * Binds a settings-style screen with a RelativeLayout root to a submit button, a radio option, a
 * progress-status include, a toolbar and a message text. Callers inflate the layout and pass its
 * root to bind. bind resolves five ids in order, wraps the two includes in their own bindings, and
 * throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.app.vedicstudents.R;

public final class SettingsScreenBinding implements androidx.viewbinding.ViewBinding {
    public final RelativeLayout rootLayout;

    /**
     * Holds btn_submit.
     */
    public final Button btnSubmit;

    /**
     * Holds the radio_option view.
     */
    public final AppCompatRadioButton radioOption;

    /**
     * Nested binding for indicator_layout.
     */
    public final ProgressStatusBinding includedLayout;

    public final ToolbarBinding toolbar;

    /**
     * Holds the agreement_text view.
     */
    public final TextView tvMessage;

    public SettingsScreenBinding(
            RelativeLayout rootLayout,
            Button btnSubmit,
            RelativeLayout containerOne,
            AppCompatRadioButton radioOption,
            ScrollView scrollContainer,
            ProgressStatusBinding includedLayout,
            RelativeLayout containerTwo,
            ToolbarBinding toolbar,
            TextView tvMessage) {
        this.rootLayout = rootLayout;
        this.btnSubmit = btnSubmit;
        this.radioOption = radioOption;
        this.includedLayout = includedLayout;
        this.toolbar = toolbar;
        this.tvMessage = tvMessage;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SettingsScreenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups follow a fixed order, and the first null skips all later ones.
        missingId: {
            id = R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.radio_option;
            AppCompatRadioButton radioOption = ViewBindings.findChildViewById(rootView, id);
            if (radioOption == null) {
                break missingId;
            }

            id = R.id.indicator_layout;
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout == null) {
                break missingId;
            }
            ProgressStatusBinding binding_includedLayout = ProgressStatusBinding.bind(includedLayout);

            // A present toolbar view that lacks one of its own required views makes
            // ToolbarBinding.bind throw with that inner id rather than with R.id.toolbar.
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.agreement_text;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // Requires a RelativeLayout root for the cast. The three nulls fill the unstored
            // slots.
            return new SettingsScreenBinding((RelativeLayout) rootView, btnSubmit, null, radioOption,
                null, binding_includedLayout, null, binding_toolbar, tvMessage);
        }
        // Resolves the recorded id to a resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
