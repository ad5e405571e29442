/*
 * Closes the video preview. It dismisses the preview dialog, cancels the preview timer if one
 * exists, releases the video view's player, and navigates up with the shared NavController from
 * BaseActivity.
 */
package app.preview;

import android.view.View;

import com.app.vedicstudents.activity.BaseActivity;
import com.app.vedicstudents.dialogFragment.PreviewVideoDialog;

public final class PreviewCloseClickListener implements View.OnClickListener {
    public final PreviewVideoDialog dialog;

    public PreviewCloseClickListener(PreviewVideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PreviewVideoDialog dialog = this.dialog;
        dialog.mDialog.dismiss();
        // The timer is set in onPrepared and may not exist yet.
        if (dialog.timer != null) {
            dialog.timer.cancel();
        }
        // The player is released after the dialog is dismissed, so this dialog must not use it
        // afterwards.
        dialog.bindingVideo.videoView.getPlayer().release();
        BaseActivity.Companion.getNavController()
                .navigateUp();
    }
}
