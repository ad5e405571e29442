/*
 * Watches Resource values from an androidx Observer source. For an error result it shows the
 * throwable's message as a short toast; statuses 0, 1 and null leave the screen unchanged.
 */
package app.preview;

import android.content.Context;
import android.widget.Toast;

import com.app.vedicstudents.dialogFragment.PreviewAudioDialog;

import androidx.lifecycle.Observer;
import app.resource.Resource;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorStateObserver implements Observer {
    public final PreviewAudioDialog dialog;

    public ErrorStateObserver(PreviewAudioDialog previewAudioDialog) {
        this.dialog = previewAudioDialog;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PreviewAudioDialog previewAudioDialog = this.dialog;
        // The cast assumes every observed value is a Resource; a value of any other type throws
        // ClassCastException.
        Resource resultWrapper = (Resource) obj;
        Integer status = resultWrapper.status;
        // Only a result with status -1 shows its error message.
        if ((status == null || status.intValue() != 0) && (status == null || status.intValue() != 1) && status != null
                && status.intValue() == -1) {
            Context requireContext = previewAudioDialog.requireContext();
            Throwable error = resultWrapper.error;
            // An error result must carry a throwable; a null error throws here, before any toast
            // is built.
            Intrinsics.checkNotNull(error);
            Toast.makeText(requireContext, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
