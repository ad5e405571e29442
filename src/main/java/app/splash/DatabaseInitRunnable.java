/*
 * Sets the activity's appDb field from AppDb.Companion.getInstance, then resumes playback through
 * BaseActivity.Companion when the shared static playbackController exists and reports that it is
 * playing.
 */
package app.splash;

import app.playback.Playback;
import com.app.vedicstudents.activity.BaseActivity;
import com.app.vedicstudents.roomDB.AppDb;
import kotlin.jvm.internal.Intrinsics;

/*
 * Opens the database and resumes playback if a song is playing.
 */
public final class DatabaseInitRunnable implements Runnable {

    public final BaseActivity activity;

    public DatabaseInitRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseActivity this$0 = this.activity;
        BaseActivity.Companion companion = BaseActivity.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AppDb instance = AppDb.Companion.getInstance(this$0);
        this$0.appDb = instance;
        Playback playbackController = BaseActivity.playbackController;
        // When no controller has been created, or it exists but is not playing, run() only assigns
        // appDb and leaves playback alone.
        if (playbackController != null) {
            Intrinsics.checkNotNull(playbackController);
            if (playbackController.isPlaying()) {
                BaseActivity.Companion.resumePlayback();
            }
        }
    }
}
