/*
 * Receives progress values from an audio download and writes them into the matching row of the
 * downloads list. It marks that row as in progress and refreshes only that row.
 */
package app.adapter;

import android.util.Log;

import java.util.ArrayList;

import app.db.SongEntity;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgressCallback implements Consumer<Integer> {
    public final DownloadsAdapter adapter;
    public final int position;

    public DownloadProgressCallback(DownloadsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void accept(Integer obj) {
        DownloadsAdapter songAdapter = adapter;
        int itemPosition = position;
        Integer progress = (Integer) obj;
        Intrinsics.checkNotNullParameter(songAdapter, "this$0");
        ArrayList<SongEntity> songs = songAdapter.songEntityList;
        Intrinsics.checkNotNull(songs);
        // Each update sets the started flag and the latest value on the entity at the captured
        // position. DownloadFailureCallback later resets both fields to false and 0.
        songs.get(itemPosition).isDownloadProgressStart = Boolean.TRUE;
        ArrayList<SongEntity> songs2 = songAdapter.songEntityList;
        Intrinsics.checkNotNull(songs2);
        songs2.get(itemPosition).downloadProgress = progress;
        songAdapter.updateVisibleProgress(itemPosition);
        String tag = songAdapter.logTag;
        Log.e(tag, "saveAudioImageToDatabase:Downloading :" + progress);
    }
}
