/*
 * Handles a failed audio download for a row in the downloads list. It lowers the shared download
 * counter, broadcasts and logs once none remain, and shows the error to the user. It then deletes
 * the song's database row and cached file and resets the row's progress fields, the same two that
 * DownloadProgressCallback sets, before refreshing that row.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.app.vedicstudents.roomDB.AppDb;

import java.io.File;
import java.util.ArrayList;

import app.db.SongDao2;
import app.db.SongEntity;
import app.download.DownloadCounter;
import app.util2.AppUtils;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadFailureCallback implements Consumer<Throwable> {
    public final Context context;
    public final DownloadsAdapter adapter;
    public final AppDb db;
    public final String audioId;
    public final File file;
    public final int position;

    public DownloadFailureCallback(Context context, DownloadsAdapter adapter, AppDb db, String audioId, File file, int position) {
        this.context = context;
        this.adapter = adapter;
        this.db = db;
        this.audioId = audioId;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void accept(Throwable obj) {
        Context context = this.context;
        DownloadsAdapter songAdapter = this.adapter;
        AppDb db = this.db;
        String audioId = this.audioId;
        File file = this.file;
        int itemPosition = this.position;
        Throwable error = (Throwable) obj;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(songAdapter, "this$0");
        Intrinsics.checkNotNullParameter(db, "$db");
        Intrinsics.checkNotNullParameter(audioId, "$audio_id");
        Intrinsics.checkNotNullParameter(file, "$file");
        // DownloadCounter.count is raised by SongItemClickListener for each started download, and
        // each failure here takes one back. With two downloads running, the count goes 2 → 1 and
        // nothing is broadcast; a second failure reaches 0 and broadcasts. The <= test also fires
        // for a count already below zero.
        int remaining = DownloadCounter.count - 1;
        DownloadCounter.count = remaining;
        if (remaining <= 0) {
            AppUtils appUtils = AppUtils.INSTANCE;
            // This path passes true, while the start path in SongItemClickListener passes false.
            AppUtils.sendBackPressBroadcast(context, true);
            app.util.AppUtils.logErrorAndSetFlag(DownloadCounter.count, "===ondownloadAudio : no of down: ", songAdapter.logTag, context, false);
        }
        Toast.makeText(context, error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        String tag = songAdapter.logTag;
        Log.e(tag, "saveAudioImageToDatabase:Download Failed :" + error.getLocalizedMessage());
        SongDao2 songDao = (SongDao2) db.getSongDao();
        // The stored row for this audio id is removed first, then the cached file named from the
        // id plus "cache.mp3".
        songDao.deleteSong(audioId);
        AppUtils appUtils = AppUtils.INSTANCE;
        AppUtils.deleteFile(context, audioId + "cache.mp3", file);
        ArrayList<SongEntity> songs = songAdapter.songEntityList;
        Intrinsics.checkNotNull(songs);
        // The position captured when the download began still indexes the list, so it must point
        // at the same song. An index past the end throws.
        songs.get(itemPosition).isDownloadProgressStart = Boolean.FALSE;
        ArrayList<SongEntity> songs2 = songAdapter.songEntityList;
        Intrinsics.checkNotNull(songs2);
        songs2.get(itemPosition).downloadProgress = 0;
        songAdapter.updateVisibleProgress(itemPosition);
    }
}
