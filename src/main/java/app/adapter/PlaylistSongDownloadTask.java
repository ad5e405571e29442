/*
 * Runs the download of one song shown in a SongAdapter2 row. When the given id is absent or
 * differs from the song's id, it counts the download, broadcasts a screen-freeze request, logs the
 * new count and swaps the row's download button for its progress bar. It then stores the song and
 * its image and starts the file download. Otherwise it only shows an "Already Downloaded" toast.
 */
package app.adapter;

import android.view.View;
import android.util.Log;
import android.widget.Toast;

import com.app.vedicstudents.model.Song;

import app.download.DownloadCounter;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistSongDownloadTask implements Runnable {
    public final SongAdapter2 adapter;
    public final SongAdapter2.SongViewHolder holder;
    public final Song playlistModel;
    /**
     * Id compared with the song's own id; when it is null the download proceeds.
     */
    public final String songId;

    public PlaylistSongDownloadTask(String songId, Song song, SongAdapter2 songAdapter2, SongAdapter2.SongViewHolder songViewHolder) {
        this.songId = songId;
        this.playlistModel = song;
        this.adapter = songAdapter2;
        this.holder = songViewHolder;
    }

    @Override
    public final void run() {
        String songId = this.songId;
        Song song = this.playlistModel;
        SongAdapter2 songAdapter2 = this.adapter;
        SongAdapter2.SongViewHolder songViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(song, "$playlistModel");
        Intrinsics.checkNotNullParameter(songAdapter2, "this$0");
        Intrinsics.checkNotNullParameter(songViewHolder, "$holder");
        if (songId == null || !Intrinsics.areEqual(songId, song.getId())) {
            DownloadCounter.count++;
            AppUtils.sendFreezeScreenBroadcast(songAdapter2.getContext(), true);
            String tag = songAdapter2.getLogTag();
            // The logged count already includes this download.
            Log.e(tag, "===onBindViewHolder: no of down: " + DownloadCounter.count);
            songViewHolder.getProgressBar().setVisibility(View.VISIBLE);
            songViewHolder.getDownloadButton().setVisibility(View.GONE);
            // The song is saved and its image cached before the audio download starts.
            AppUtils.saveSongToDb(songAdapter2.getContext(), song);
            AppUtils.cacheSongImage(songAdapter2.getContext(), song);
            // Prefer the full audio, then the half, then the quarterly one
            if (song.getFull_audio() == null || Intrinsics.areEqual(song.getFull_audio(), "")) {
                if (song.getHalf_audio() != null && !Intrinsics.areEqual(song.getHalf_audio(), "")) {
                    AppUtils.downloadAudio(songAdapter2.getContext(), songViewHolder.getProgressBar(), songViewHolder.getDownloadedButton(), songViewHolder.getDownloadButton(), String.valueOf(song.getId()), String.valueOf(song.getHalf_audio()), false, true, false, song);
                    // The return skips the quarterly call below.
                    return;
                }
                AppUtils.downloadAudio(songAdapter2.getContext(), songViewHolder.getProgressBar(), songViewHolder.getDownloadedButton(), songViewHolder.getDownloadButton(), String.valueOf(song.getId()), String.valueOf(song.getQuarterly_audio()), false, false, true, song);
            } else {
                // The full file is used whenever the full value is non-null and non-empty.
                AppUtils.downloadAudio(songAdapter2.getContext(), songViewHolder.getProgressBar(), songViewHolder.getDownloadedButton(), songViewHolder.getDownloadButton(), String.valueOf(song.getId()), String.valueOf(song.getFull_audio()), true, false, false, song);
            }
        } else {
            Toast.makeText(songAdapter2.getContext(), "Already Downloaded", Toast.LENGTH_SHORT).show();
        }
    }
}
