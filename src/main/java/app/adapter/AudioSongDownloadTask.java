package app.adapter;

import android.widget.Toast;

import com.app.vedicstudents.model.Audio;

import app.download.DownloadCounter;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts downloading one audio item unless its id matches audioId, updating the row's progress and
 * download buttons.
 */
public final class AudioSongDownloadTask implements Runnable {
    public final Audio audio;
    public final String audioId;
    public final AudioAdapter adapter;
    public final AudioAdapter.AudioViewHolder holder;

    public AudioSongDownloadTask(String audioId, Audio audioSong, AudioAdapter audioAdapter, AudioAdapter.AudioViewHolder audioViewHolder) {
        this.audioId = audioId;
        this.audio = audioSong;
        this.adapter = audioAdapter;
        this.holder = audioViewHolder;
    }

    @Override
    public final void run() {
        String audioId = this.audioId;
        Audio audioSong = this.audio;
        AudioAdapter audioAdapter = this.adapter;
        AudioAdapter.AudioViewHolder audioViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(audioSong, "$audioSong");
        Intrinsics.checkNotNullParameter(audioAdapter, "this$0");
        Intrinsics.checkNotNullParameter(audioViewHolder, "$holder");
        // A null audioId always downloads; a matching id only shows the already-downloaded toast.
        if (audioId == null || !Intrinsics.areEqual(audioId, audioSong.getAudio().getId())) {
            // The counter goes up before any work starts. The freeze broadcast with true is sent
            // alongside it.
            DownloadCounter.count++;
            AppUtils.sendFreezeScreenBroadcast(audioAdapter.activity, true);
            audioViewHolder.songProgressBar.setVisibility(0);
            audioViewHolder.downloadButton.setVisibility(8);
            // The audio is saved and its image cached before the audio download is started.
            AppUtils.saveSongToDb(audioAdapter.activity, audioSong.getAudio());
            AppUtils.cacheSongImage(audioAdapter.activity, audioSong.getAudio());
            // Prefer the full audio, then the half, then the quarterly one
            if (audioSong.getAudio().getFull_audio() == null || Intrinsics.areEqual(audioSong.getAudio().getFull_audio(), "")) {
                // An empty string counts the same as null, so a blank half audio falls back to the
                // quarterly one.
                if (audioSong.getAudio().getHalf_audio() != null && !Intrinsics.areEqual(audioSong.getAudio().getHalf_audio(), "")) {
                    AppUtils.downloadAudio(audioAdapter.activity, audioViewHolder.songProgressBar, audioViewHolder.downloadedButton, audioViewHolder.downloadButton, String.valueOf(audioSong.getAudio().getId()), String.valueOf(audioSong.getAudio().getHalf_audio()), false, true, false, audioSong.getAudio());
                    return;
                }
                // The quarterly URL is not checked, so a null is passed as the text "null".
                AppUtils.downloadAudio(audioAdapter.activity, audioViewHolder.songProgressBar, audioViewHolder.downloadedButton, audioViewHolder.downloadButton, String.valueOf(audioSong.getAudio().getId()), String.valueOf(audioSong.getAudio().getQuarterly_audio()), false, false, true, audioSong.getAudio());
            } else {
                AppUtils.downloadAudio(audioAdapter.activity, audioViewHolder.songProgressBar, audioViewHolder.downloadedButton, audioViewHolder.downloadButton, String.valueOf(audioSong.getAudio().getId()), String.valueOf(audioSong.getAudio().getFull_audio()), true, false, false, audioSong.getAudio());
            }
        } else {
            Toast.makeText(audioAdapter.activity, "Already Downloaded", 0).show();
        }
    }
}
