/*
 * Starts a download for one song row unless it is already marked as downloaded. It bumps the
 * shared download counter, freezes the screen through a broadcast, swaps the row's icon for a
 * progress bar, saves the song and its image, then hands the best available audio tier to
 * AppUtils.downloadAudio. When the stored id matches the song's id, it only shows a toast.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import com.app.vedicstudents.model.Song;

import app.download.DownloadCounter;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class BindDownloadTask implements Runnable {
    public final String songId;
    public final Song song;
    public final SongOptionsController adapter;
    public final SongOptionsController.OptionHolder holder;

    @Override
    public final void run() {
        String $audioId = this.songId;
        Song $currentSong = this.song;
        SongOptionsController this$0 = this.adapter;
        SongOptionsController.OptionHolder $holder = this.holder;

        // Only a non-null songId that equals getId() skips the download; a null songId always
        // starts one.
        if (!($audioId != null && Intrinsics.areEqual($audioId, $currentSong.getId()))) {
            app.util.AppUtils.logErrorWithCode(DownloadCounter.count, "===onBindViewHolder: no of down: ", this$0.getTag());
            // This is the same static counter that DelayedSaveTask decrements when a download
            // chain ends, so every start here adds one pending finish.
            DownloadCounter.count++;
            AppUtils appUtils = AppUtils.INSTANCE;
            AppUtils.sendFreezeScreenBroadcast(this$0.getContext(), true);

            // The progress bar is shown and the icon hidden before the work starts; downloadAudio
            // receives these views plus the downloaded icon.
            $holder.getProgressBar().setVisibility(View.VISIBLE);
            $holder.getIcon().setVisibility(View.GONE);

            AppUtils.saveSongToDb(this$0.getContext(), $currentSong);

            AppUtils.cacheSongImage(this$0.getContext(), $currentSong);

            // Picks one tier: full audio if non-empty, else half, else quarterly, with the three
            // booleans marking which one it is. For example, full "" and half set gives (false,
            // true, false).
            if (!(($currentSong.getFull_audio() == null) || Intrinsics.areEqual($currentSong.getFull_audio(), ""))) {
                AppUtils.downloadAudio(this$0.getContext(), $holder.getProgressBar(), $holder.getDownloadedIcon(), $holder.getIcon(), String.valueOf($currentSong.getId()), String.valueOf(
                        $currentSong.getFull_audio()), true, false, false, $currentSong);
            } else if (!(($currentSong.getHalf_audio() == null) || Intrinsics.areEqual($currentSong.getHalf_audio(), ""))) {
                AppUtils.downloadAudio(this$0.getContext(), $holder.getProgressBar(), $holder.getDownloadedIcon(), $holder.getIcon(), String.valueOf($currentSong.getId()), String.valueOf(
                        $currentSong.getHalf_audio()), false, true, false, $currentSong);
            } else {
                // The quarterly URL isn't checked, so a null one becomes the text "null" through
                // String.valueOf.
                AppUtils.downloadAudio(this$0.getContext(), $holder.getProgressBar(), $holder.getDownloadedIcon(), $holder.getIcon(), String.valueOf($currentSong.getId()), String.valueOf(
                        $currentSong.getQuarterly_audio()), false, false, true, $currentSong);
            }
        } else {
            Toast.makeText(this$0.getContext(), "Already Downloaded", Toast.LENGTH_SHORT).show();
        }
    }

    public BindDownloadTask(String songId, Song song, SongOptionsController songOptionsController, SongOptionsController.OptionHolder optionHolder) {
        this.songId = songId;
        this.song = song;
        this.adapter = songOptionsController;
        this.holder = optionHolder;
    }
}
