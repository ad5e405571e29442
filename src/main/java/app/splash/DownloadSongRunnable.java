/*
 * Begins downloading one song for the player screen unless songId already equals that song's id,
 * in which case it only shows a toast. Otherwise it counts the download, broadcasts a screen
 * freeze, swaps the static download button for the progress bar, saves the song and caches its
 * image through AppUtils, and passes one audio value to AppUtils.downloadAudio along with the
 * shared static views.
 */
package app.splash;

import android.view.View;
import android.widget.Toast;

import app.download.DownloadCounter;
import app.util2.AppUtils;
import com.app.vedicstudents.activity.BaseActivity;
import com.app.vedicstudents.model.Song;
import kotlin.jvm.internal.Intrinsics;

/*
 * Starts downloading the current song unless it is already downloaded.
 */
public final class DownloadSongRunnable implements Runnable {

    /**
     * Id of a song that is already downloaded; null means none, so the download goes ahead.
     */
    public final String songId;
    public final Song currentSong;
    public final BaseActivity activity;

    public DownloadSongRunnable(String songId, Song currentSong, BaseActivity activity) {
        this.songId = songId;
        this.currentSong = currentSong;
        this.activity = activity;
    }

    @Override
    public final void run() {
        String savedId = this.songId;
        Song currentSong = this.currentSong;
        BaseActivity this$0 = this.activity;
        BaseActivity.Companion companion = BaseActivity.Companion;
        Intrinsics.checkNotNullParameter(currentSong, "$currentSong");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (savedId != null && Intrinsics.areEqual(savedId, currentSong.getId())) {
            Toast.makeText(this$0, "Already Downloaded", Toast.LENGTH_SHORT).show();
            return;
        }
        String str = this$0.getLogTag();
        AppUtils companion2 = AppUtils.INSTANCE;
        // The count is logged before it is incremented, so the first download logs 0 and leaves
        // the shared counter at 1.
        app.util.AppUtils.logErrorWithCode(DownloadCounter.count, "===onBindViewHolder: no of down: ", str);
        DownloadCounter.count++;
        AppUtils.sendFreezeScreenBroadcast(this$0, true);
        // Both views are static fields that may be null; each is checked on its own, so a missing
        // one is skipped without stopping the download.
        if (BaseActivity.downloadButton != null) {
            BaseActivity.downloadButton.setVisibility(View.GONE);
        }

        if (BaseActivity.downloadProgressBar != null) {
            BaseActivity.downloadProgressBar.setVisibility(View.VISIBLE);
        }
        AppUtils.saveSongToDb(this$0, currentSong);
        AppUtils.cacheSongImage(this$0, currentSong);
        // The source is picked in the order full, half, quarterly: a null or empty full_audio
        // falls through to half_audio, e.g. full_audio "" with half_audio set gives the flags
        // false, true, false; the three booleans mark which branch was taken.
        if (currentSong.getFull_audio() != null && !Intrinsics.areEqual(currentSong.getFull_audio(), "")) {
            AppUtils.downloadAudio(this$0, BaseActivity.downloadProgressBar, BaseActivity.playButton,
                    BaseActivity.downloadButton, String.valueOf(currentSong.getId()),
                    String.valueOf(currentSong.getFull_audio()), true, false, false, currentSong);
        } else if (currentSong.getHalf_audio() != null && !Intrinsics.areEqual(currentSong.getHalf_audio(), "")) {
            AppUtils.downloadAudio(this$0, BaseActivity.downloadProgressBar, BaseActivity.playButton,
                    BaseActivity.downloadButton, String.valueOf(currentSong.getId()),
                    String.valueOf(currentSong.getHalf_audio()), false, true, false, currentSong);
        } else {
            // This last branch uses the quarterly value without checking it for null or empty.
            AppUtils.downloadAudio(this$0, BaseActivity.downloadProgressBar, BaseActivity.playButton,
                    BaseActivity.downloadButton, String.valueOf(currentSong.getId()),
                    String.valueOf(currentSong.getQuarterly_audio()), false, false, true, currentSong);
        }
    }
}
