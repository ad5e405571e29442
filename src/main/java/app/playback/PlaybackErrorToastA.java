/*
 * Shows a short "could not play this audio" toast using the appContext of the
 * MediaPlayerHolder.FullyAudioTask it was built with. Toast.makeText needs a thread with a Looper,
 * so this must run on one.
 */
package app.playback;

import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackErrorToastA implements Runnable {
    public final MediaPlayerHolder.FullyAudioTask owner;

    public PlaybackErrorToastA(MediaPlayerHolder.FullyAudioTask fullyAudioTask) {
        this.owner = fullyAudioTask;
    }

    @Override
    public final void run() {
        MediaPlayerHolder.FullyAudioTask fullyAudioTask = this.owner;
        Intrinsics.checkNotNullParameter(fullyAudioTask, "this$0");
        Toast.makeText(fullyAudioTask.appContext, "could not play this audio", Toast.LENGTH_SHORT).show();
    }
}
