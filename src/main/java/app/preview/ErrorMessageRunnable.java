/*
 * Shows a short toast holding the message of a throwable that was captured at construction, in the
 * preview dialog's context.
 */
package app.preview;

import android.widget.Toast;

import com.app.vedicstudents.dialogFragment.PreviewAudioDialog;

public final class ErrorMessageRunnable implements Runnable {
    public final PreviewAudioDialog dialog;
    public final Throwable throwable;

    public ErrorMessageRunnable(PreviewAudioDialog previewAudioDialog, Throwable th) {
        this.dialog = previewAudioDialog;
        this.throwable = th;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // String.valueOf turns a null message into the text "null", so a throwable without a
        // message still produces a toast.
        Toast.makeText(this.dialog.requireContext(), String.valueOf(this.throwable.getMessage()), Toast.LENGTH_SHORT).show();
    }
}
