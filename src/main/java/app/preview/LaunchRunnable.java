package app.preview;

import android.content.Context;

import com.app.vedicstudents.dialogFragment.PreviewAudioDialog;

import s.a.k0;
import s.a.x0;

/**
 * Starts PreviewAudioProgressJob for the dialog with the given context. The dialog and context are
 * captured when the runnable is built, not when it runs.
 */
public final class LaunchRunnable implements Runnable {
    public final PreviewAudioDialog dialog;
    public final Context context;

    public LaunchRunnable(PreviewAudioDialog previewAudioDialog, Context context) {
        this.dialog = previewAudioDialog;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PreviewAudioDialog previewAudioDialog = this.dialog;
        Context context = this.context;
        // Launches the progress job in a coroutine.
        p.a.a.h.a.z1(x0.a, k0.a, null, new PreviewAudioProgressJob(previewAudioDialog, context, null), 2, null);
    }
}
