/*
 * Runs the download of one audio item shown in a playlist-detail row. When the given id is absent
 * or differs from the item's id, it counts the download, broadcasts a screen-freeze request and
 * swaps the row's download button for its progress bar. It then stores the item and its image
 * locally and starts the file download. Otherwise it only shows an "Already Downloaded" toast.
 */
package app.adapter;

import android.view.View;
import android.widget.Toast;

import com.app.vedicstudents.model.Audio;

import app.download.DownloadCounter;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AudioSongDownloadTask implements Runnable {
    public final Audio audio;
    /**
     * Id compared with the item's own id; when it is null the download always proceeds.
     */
    public final String audioId;
    public final PlayListDetailAdapter adapter;
    public final PlayListDetailAdapter.SongViewHolder holder;

    public AudioSongDownloadTask(String audioId, Audio audioSong, PlayListDetailAdapter audioAdapter, PlayListDetailAdapter.SongViewHolder audioViewHolder) {
        this.audioId = audioId;
        this.audio = audioSong;
        this.adapter = audioAdapter;
        this.holder = audioViewHolder;
    }

    @Override
    public final void run() {
        String audioId = this.audioId;
        Audio audioSong = this.audio;
        PlayListDetailAdapter audioAdapter = this.adapter;
        PlayListDetailAdapter.SongViewHolder audioViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(audioSong, "$audioSong");
        Intrinsics.checkNotNullParameter(audioAdapter, "this$0");
        Intrinsics.checkNotNullParameter(audioViewHolder, "$holder");
        if (audioId == null || !Intrinsics.areEqual(audioId, audioSong.getAudio().getId())) {
            // The shared counter goes up before any other work, so it counts every download that
            // is started.
            DownloadCounter.count++;
            AppUtils.sendFreezeScreenBroadcast(audioAdapter.getActivity(), true);
            // The progress bar replaces the download button, and both views are handed to
            // downloadAudio below.
            audioViewHolder.getSongProgressBar().setVisibility(View.VISIBLE);
            audioViewHolder.getDownloadButton().setVisibility(View.GONE);
            AppUtils.saveSongToDb(audioAdapter.getActivity(), audioSong.getAudio());
            AppUtils.cacheSongImage(audioAdapter.getActivity(), audioSong.getAudio());
            // Prefer the full audio, then the half, then the quarterly one
            if (audioSong.getAudio().getFull_audio() == null || Intrinsics.areEqual(audioSong.getAudio().getFull_audio(), "")) {
                if (audioSong.getAudio().getHalf_audio() != null && !Intrinsics.areEqual(audioSong.getAudio().getHalf_audio(), "")) {
                    AppUtils.downloadAudio(audioAdapter.getActivity(), audioViewHolder.getSongProgressBar(), audioViewHolder.getDownloadedButton(), audioViewHolder.getDownloadButton(), String.valueOf(audioSong.getAudio().getId()), String.valueOf(audioSong.getAudio().getHalf_audio()), false, true, false, audioSong.getAudio());
                    // The return keeps the quarterly call below from also running.
                    return;
                }
                // Reached when both the full and half values are null or empty.
                AppUtils.downloadAudio(audioAdapter.getActivity(), audioViewHolder.getSongProgressBar(), audioViewHolder.getDownloadedButton(), audioViewHolder.getDownloadButton(), String.valueOf(audioSong.getAudio().getId()), String.valueOf(audioSong.getAudio().getQuarterly_audio()), false, false, true, audioSong.getAudio());
            } else {
                AppUtils.downloadAudio(audioAdapter.getActivity(), audioViewHolder.getSongProgressBar(), audioViewHolder.getDownloadedButton(), audioViewHolder.getDownloadButton(), String.valueOf(audioSong.getAudio().getId()), String.valueOf(audioSong.getAudio().getFull_audio()), true, false, false, audioSong.getAudio());
            }
        } else {
            Toast.makeText(audioAdapter.getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
        }
    }
}
