package app.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.app.vedicstudents.roomDB.AppDb;

import java.io.File;
import java.util.ArrayList;

import app.db.SongDao;
import app.db.SongEntity;
import app.download.DownloadCounter;
import app.util2.AppUtils;
import common.Helpers;

/**
 * Undoes a failed download by decrementing the counter, deleting the database row and cached file,
 * and resetting the row's state.
 */
public final class DownloadFailureCallback implements p.a.a.e.b {
    public final Context context;
    public final SongAdapter adapter;
    public final AppDb db;
    public final String audioId;
    public final File file;
    public final int position;

    public DownloadFailureCallback(Context context, SongAdapter adapter, AppDb db, String audioId, File file, int position) {
        this.context = context;
        this.adapter = adapter;
        this.db = db;
        this.audioId = audioId;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void c(Object obj) {
        Context context = this.context;
        SongAdapter songAdapter = this.adapter;
        AppDb db = this.db;
        String audioId = this.audioId;
        File file = this.file;
        int itemPosition = this.position;
        Throwable error = (Throwable) obj;
        r.u.c.j_2.e(context, "$context");
        r.u.c.j_2.e(songAdapter, "this$0");
        r.u.c.j_2.e(db, "$db");
        r.u.c.j_2.e(audioId, "$audio_id");
        r.u.c.j_2.e(file, "$file");
        // The count can drop below zero if failures outnumber starts, which is why the test is <=
        // 0 and not == 0.
        int remaining = DownloadCounter.count - 1;
        DownloadCounter.count = remaining;
        if (remaining <= 0) {
            AppUtils appUtils = AppUtils.INSTANCE;
            // Back navigation is re-enabled only once no downloads remain active.
            AppUtils.sendBackPressBroadcast(context, true);
            Helpers.logErrorAndSetFlag(DownloadCounter.count, "===ondownloadAudio : no of down: ", songAdapter.tag, context, false);
        }
        Toast.makeText(context, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        String tag = songAdapter.tag;
        Log.e(tag, "saveAudioImageToDatabase:Download Failed :" + error.getLocalizedMessage());
        SongDao songDao = (SongDao) db.getSongDao();
        // The row is deleted so the failed song is not listed as downloaded.
        songDao.deleteSong(audioId);
        AppUtils appUtils = AppUtils.INSTANCE;
        // The cache file name is the audio id followed by "cache.mp3", for example "42cache.mp3".
        AppUtils.deleteFile(context, audioId + "cache.mp3", file);
        ArrayList<SongEntity> songs = songAdapter.songs;
        r.u.c.j_2.c(songs);
        // The position is captured when the download starts; if the list has changed since then,
        // the wrong row or an out-of-range index is used.
        songs.get(itemPosition).isDownloading = Boolean.FALSE;
        ArrayList<SongEntity> songs2 = songAdapter.songs;
        r.u.c.j_2.c(songs2);
        songs2.get(itemPosition).downloadProgress = 0;
        songAdapter.refreshItem(itemPosition);
    }
}
