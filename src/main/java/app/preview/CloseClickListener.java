/*
 * Closes the preview dialog on a click. It dismisses the dialog first and then asks the activity's
 * shared navigation controller to navigate up.
 */
package app.preview;

import android.view.View;

import com.app.vedicstudents.activity.BaseActivity;
import com.app.vedicstudents.dialogFragment.PreviewAudioDialog;

public final class CloseClickListener implements View.OnClickListener {
    public final PreviewAudioDialog dialog;

    public CloseClickListener(PreviewAudioDialog previewAudioDialog) {
        this.dialog = previewAudioDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // getDialog() must return a dialog here, or the dismiss call throws before navigation
        // runs.
        this.dialog.getDialog().dismiss();
        BaseActivity.Companion.getNavController().navigateUp();
    }
}
