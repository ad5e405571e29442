package app.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.app.vedicstudents.roomDB.AppDb;

import java.io.File;

/**
 * Runs when a download completes and schedules the database save one second later.
 */
public final class DownloadCompleteRunnable implements p.a.a.e.a {
    public final SongAdapter adapter;
    public final String audioId;
    public final Context context;
    public final File file;
    /**
     * Passed through unchanged to DelayedSaveTask.
     */
    public final r.u.c.u_2 yourKey;
    public final Object playlistModel;
    public final boolean downloadFlag;
    public final AppDb db;
    public final int position;
    public final boolean retryFlag;
    public final boolean notifyFlag;

    public DownloadCompleteRunnable(SongAdapter adapter, String audioId, Context context, File file, r.u.c.u_2 yourKey, Object playlistModel, boolean downloadFlag, AppDb db, int position, boolean retryFlag, boolean notifyFlag) {
        this.adapter = adapter;
        this.audioId = audioId;
        this.context = context;
        this.file = file;
        this.yourKey = yourKey;
        this.playlistModel = playlistModel;
        this.downloadFlag = downloadFlag;
        this.db = db;
        this.position = position;
        this.retryFlag = retryFlag;
        this.notifyFlag = notifyFlag;
    }

    @Override
    public final void run() {
        SongAdapter songAdapter = adapter;
        String id = audioId;
        Context context = this.context;
        File targetFile = this.file;
        r.u.c.u_2 key = yourKey;
        Object model = playlistModel;
        boolean download = downloadFlag;
        AppDb appDb = db;
        int itemPosition = position;
        boolean retry = retryFlag;
        boolean notify = notifyFlag;
        r.u.c.j_2.e(songAdapter, "this$0");
        r.u.c.j_2.e(id, "$audio_id");
        r.u.c.j_2.e(context, "$context");
        r.u.c.j_2.e(targetFile, "$file");
        r.u.c.j_2.e(key, "$yourKey");
        r.u.c.j_2.e(model, "$playlistModel");
        r.u.c.j_2.e(appDb, "$db");
        Log.e(songAdapter.tag, "saveAudioImageToDatabase: Download Complete");
        // Handler() binds to the calling thread's looper, so this must run on a looper thread. The
        // 1000 ms delay runs the save after completion returns.
        new Handler().postDelayed(new DelayedSaveTask(id, context, targetFile, key, model, download, appDb, songAdapter, itemPosition, retry, notify), 1000L);
    }
}
