/*
 * Shows a short "could not play this audio" toast with the appContext of its
 * MediaPlayerHolder.HalfAudioTask. Toast.makeText requires a thread that has a Looper.
 */
package app.playback;

import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackErrorToastB implements Runnable {
    public final MediaPlayerHolder.HalfAudioTask owner;

    public PlaybackErrorToastB(MediaPlayerHolder.HalfAudioTask halfAudioTask) {
        this.owner = halfAudioTask;
    }

    @Override
    public final void run() {
        MediaPlayerHolder.HalfAudioTask halfAudioTask = this.owner;
        Intrinsics.checkNotNullParameter(halfAudioTask, "this$0");
        Toast.makeText(halfAudioTask.appContext, "could not play this audio", Toast.LENGTH_SHORT).show();
    }
}
