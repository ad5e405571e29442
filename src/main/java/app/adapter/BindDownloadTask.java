package app.adapter;

import android.view.View;
import android.widget.Toast;

import com.app.vedicstudents.model.Song;

import app.download.DownloadCounter;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import support.outline.OutlineSupport;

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

        if (!($audioId != null && Intrinsics.areEqual($audioId, $currentSong.getId()))) {
            OutlineSupport.logErrorWithCode(DownloadCounter.count, "===onBindViewHolder: no of down: ", this$0.logTag);
            DownloadCounter.count++;
            AppUtils appUtils = AppUtils.INSTANCE;
            AppUtils.sendFreezeScreenBroadcast(this$0.context, true);

            $holder.progressBar.setVisibility(View.VISIBLE);
            $holder.downloadButton.setVisibility(View.GONE);

            AppUtils.saveSongToDb(this$0.context, $currentSong);

            AppUtils.cacheSongImage(this$0.context, $currentSong);

            if (!(($currentSong.getFull_audio() == null) || Intrinsics.areEqual($currentSong.getFull_audio(), ""))) {
                AppUtils.downloadAudio(this$0.context, $holder.progressBar, $holder.pauseButton, $holder.downloadButton, String.valueOf($currentSong.getId()), String.valueOf(
                        $currentSong.getFull_audio()), true, false, false, $currentSong);
            } else if (!(($currentSong.getHalf_audio() == null) || Intrinsics.areEqual($currentSong.getHalf_audio(), ""))) {
                AppUtils.downloadAudio(this$0.context, $holder.progressBar, $holder.pauseButton, $holder.downloadButton, String.valueOf($currentSong.getId()), String.valueOf(
                        $currentSong.getHalf_audio()), false, true, false, $currentSong);
            } else {
                AppUtils.downloadAudio(this$0.context, $holder.progressBar, $holder.pauseButton, $holder.downloadButton, String.valueOf($currentSong.getId()), String.valueOf(
                        $currentSong.getQuarterly_audio()), false, false, true, $currentSong);
            }
        } else {
            Toast.makeText(this$0.context, "Already Downloaded", 0).show();
        }
    }

    public BindDownloadTask(String songId, Song song, SongOptionsController songOptionsController, SongOptionsController.OptionHolder optionHolder) {
        this.songId = songId;
        this.song = song;
        this.adapter = songOptionsController;
        this.holder = optionHolder;
    }
}
