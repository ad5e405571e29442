/*
 * Runs when an audio download completes. It logs the completion and then, one second later on a
 * Handler, starts DelayedSaveTask with every value captured at construction: the id, context,
 * file, key, model, three flags, database, adapter and row position. The class does no other work.
 */
package app.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.app.vedicstudents.roomDB.AppDb;

import java.io.File;

import javax.crypto.SecretKey;

import io.reactivex.rxjava3.functions.Action;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serves as an RxJava Action completion callback. Its fields are fixed at construction and passed
 * unchanged into the delayed task.
 */
public final class DownloadCompleteRunnable implements Action {
    public final DownloadsAdapter adapter;
    public final String audioId;
    public final Context context;
    public final File file;
    public final SecretKey yourKey;
    public final Object playlistModel;
    public final boolean downloadFlag;
    public final AppDb db;
    public final int position;
    public final boolean retryFlag;
    public final boolean notifyFlag;

    public DownloadCompleteRunnable(DownloadsAdapter adapter, String audioId, Context context, File file, SecretKey yourKey, Object playlistModel, boolean downloadFlag, AppDb db, int position, boolean retryFlag, boolean notifyFlag) {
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
        DownloadsAdapter songAdapter = adapter;
        String id = audioId;
        Context context = this.context;
        File targetFile = this.file;
        SecretKey key = yourKey;
        Object model = playlistModel;
        boolean download = downloadFlag;
        AppDb appDb = db;
        int itemPosition = position;
        boolean retry = retryFlag;
        boolean notify = notifyFlag;
        // If the adapter, id, context, file, key, model or database is null, these checks throw
        // before any logging or scheduling happens. The boolean and int fields need no check.
        Intrinsics.checkNotNullParameter(songAdapter, "this$0");
        Intrinsics.checkNotNullParameter(id, "$audio_id");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(targetFile, "$file");
        Intrinsics.checkNotNullParameter(key, "$yourKey");
        Intrinsics.checkNotNullParameter(model, "$playlistModel");
        Intrinsics.checkNotNullParameter(appDb, "$db");
        Log.e(songAdapter.logTag, "saveAudioImageToDatabase: Download Complete");
        // A no-argument Handler binds to the calling thread's Looper, so this callback must run on
        // a thread that has one, such as the main thread, or construction throws. The save starts
        // about 1000 ms after completion is reported.
        new Handler().postDelayed(new DelayedSaveTask(id, context, targetFile, key, model, download, appDb, songAdapter, itemPosition, retry, notify), 1000L);
    }
}
