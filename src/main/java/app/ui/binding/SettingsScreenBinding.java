package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * View holder for the settings screen, with a submit button, a radio option and a message.
 */
public final class SettingsScreenBinding implements i.d0.a {
    public final RelativeLayout rootLayout;

    public final Button btnSubmit;

    public final AppCompatRadioButton radioOption;

    public final ProgressStatusBinding includedLayout;

    public final ToolbarBinding toolbar;

    public final TextView tvMessage;

    /**
     * Three RelativeLayouts appear in this list, and swapping them compiles silently.
     */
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
        // Fields keep the references exactly as passed.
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

}
