/*
 * When run, starts a coroutine in GlobalScope on the default dispatcher, and the coroutine runs a
 * PreviewAudioProgressJob for the captured dialog and context.
 */
package app.preview;

import android.content.Context;

import com.app.vedicstudents.dialogFragment.PreviewAudioDialog;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class LaunchRunnable implements Runnable {
    public final PreviewAudioDialog dialog;
    public final Context context;

    public LaunchRunnable(PreviewAudioDialog previewAudioDialog, Context context) {
        this.dialog = previewAudioDialog;
        // The context is captured at construction and passed unchanged to the job.
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PreviewAudioDialog previewAudioDialog = this.dialog;
        // GlobalScope ties the coroutine to no lifecycle, so it runs until update returns or
        // throws, whatever happens to the dialog. The lambda then returns Unit.
        Context context = this.context;
        // Launches the progress job in a coroutine.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                (scope, continuation) -> { new PreviewAudioProgressJob(previewAudioDialog, context).update(scope); return Unit.INSTANCE; });
    }
}
