/*
 * Shows a short "could not play this audio" toast with the appContext of the
 * MediaPlayerHolder.QuarterAudioTask it holds. Toast.makeText needs a thread with a Looper.
 */
package app.playback;

import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackErrorToastC implements Runnable {
    public final MediaPlayerHolder.QuarterAudioTask owner;

    public PlaybackErrorToastC(MediaPlayerHolder.QuarterAudioTask quarterAudioTask) {
        this.owner = quarterAudioTask;
    }

    @Override
    public final void run() {
        MediaPlayerHolder.QuarterAudioTask quarterAudioTask = this.owner;
        Intrinsics.checkNotNullParameter(quarterAudioTask, "this$0");
        Toast.makeText(quarterAudioTask.appContext, "could not play this audio", Toast.LENGTH_SHORT).show();
    }
}
