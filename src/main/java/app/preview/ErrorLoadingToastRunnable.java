/*
 * Shows a fixed short "Error Loading Audio" toast in the preview dialog's context each time it
 * runs.
 */
package app.preview;

import android.widget.Toast;

import com.app.vedicstudents.dialogFragment.PreviewAudioDialog;

public final class ErrorLoadingToastRunnable implements Runnable {
    public final PreviewAudioDialog dialog;

    public ErrorLoadingToastRunnable(PreviewAudioDialog previewAudioDialog) {
        this.dialog = previewAudioDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // requireContext throws if the dialog has no attached context when this runs.
        Toast.makeText(this.dialog.requireContext(), "Error Loading Audio", Toast.LENGTH_SHORT).show();
    }
}
