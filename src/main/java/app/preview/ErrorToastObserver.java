package app.preview;

import android.content.Context;
import android.widget.Toast;

import com.app.vedicstudents.dialogFragment.PreviewAudioDialog;

import androidx.lifecycle.Observer;
import app.resource.Resource;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a short toast when an observed Resource carries status -1. Statuses 0, 1 and null are
 * ignored.
 */
public final class ErrorToastObserver implements Observer {
    public final PreviewAudioDialog dialog;

    public ErrorToastObserver(PreviewAudioDialog previewAudioDialog) {
        this.dialog = previewAudioDialog;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PreviewAudioDialog previewAudioDialog = this.dialog;
        Resource resultWrapper = (Resource) obj;
        Integer status = resultWrapper.status;
        // Only a result with status -1 shows its error message.
        if ((status == null || status.intValue() != 0) && (status == null || status.intValue() != 1) && status != null
                && status.intValue() == -1) {
            Context requireContext = previewAudioDialog.requireContext();
            Throwable error = resultWrapper.error;
            // With status -1 the error is required to be present; a null error throws here instead
            // of showing a toast.
            Intrinsics.checkNotNull(error);
            Toast.makeText(requireContext, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
