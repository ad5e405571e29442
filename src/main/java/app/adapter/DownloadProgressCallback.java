package app.adapter;

import android.util.Log;

import java.util.ArrayList;

import app.db.SongEntity;

/**
 * Stores download progress on a row and rebinds that row.
 */
public final class DownloadProgressCallback implements p.a.a.e.b {
    public final SongAdapter adapter;
    public final int position;

    public DownloadProgressCallback(SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void c(Object obj) {
        SongAdapter songAdapter = adapter;
        int itemPosition = position;
        Integer progress = (Integer) obj;
        r.u.c.j_2.e(songAdapter, "this$0");
        ArrayList<SongEntity> songs = songAdapter.songs;
        r.u.c.j_2.c(songs);
        // The row is flagged as downloading on every update, so the first progress event is enough
        // to set it.
        songs.get(itemPosition).isDownloading = Boolean.TRUE;
        ArrayList<SongEntity> songs2 = songAdapter.songs;
        r.u.c.j_2.c(songs2);
        songs2.get(itemPosition).downloadProgress = progress;
        // Rebinds for every progress event; the count of events depends on the downloader.
        songAdapter.refreshItem(itemPosition);
        String tag = songAdapter.tag;
        Log.e(tag, "saveAudioImageToDatabase:Downloading :" + progress);
    }
}
