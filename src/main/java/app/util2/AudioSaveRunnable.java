/*
 * When run as an RxJava Action, checks the required captured values for null, logs that the
 * download finished, and schedules an AudioDownloadTask built from all twelve captured values to
 * run one second later. The constructor only stores its arguments. The two Buttons share a type,
 * and so do the booleans, so swapping them in either call would still compile.
 */
package app.util2;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ProgressBar;

import com.app.vedicstudents.roomDB.AppDb;

import java.io.File;

import javax.crypto.SecretKey;

import io.reactivex.rxjava3.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public  final class AudioSaveRunnable implements Action {
    public final AppDb db;
    public final String audioId;
    public final Context context;
    public final File file;
    public final SecretKey secretKey;
    public final Object playlistModel;
    public final boolean enabled;
    public final ProgressBar progressBar;
    public final Button playButton;
    public final Button shareButton;
    public final boolean showImage;
    public final boolean showPlaylist;

    @Override
    public final void run() {
        // secretKey, progressBar and both buttons are not checked and may reach the task as null.
        // A null among the checked values throws before the log or the scheduling.
        Intrinsics.checkNotNullParameter(audioId, "$audio_id");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(file, "$file");
        Intrinsics.checkNotNullParameter(playlistModel, "$playlistModel");
        Intrinsics.checkNotNullParameter(db, "$db");
        Log.e(AppUtils.logTag, "saveAudioImageToDatabase: Download Complete");
        // The no-argument Handler uses the calling thread's Looper, so run needs a Looper thread
        // such as the main one.
        Handler handler = new Handler();
        Runnable task = new AudioDownloadTask(audioId, context, file, secretKey, playlistModel, enabled, db,
                progressBar, playButton, shareButton, showImage, showPlaylist);
        // The task runs about one second later on that thread, after run has already returned.
        handler.postDelayed(task, 1000L);
    }

    public AudioSaveRunnable(String audioId, Context context, File file, SecretKey secretKey, Object playlistModel, boolean enabled, AppDb db, ProgressBar progressBar, Button playButton, Button shareButton, boolean showImage, boolean showPlaylist) {
        this.audioId = audioId;
        this.context = context;
        this.file = file;
        this.secretKey = secretKey;
        this.playlistModel = playlistModel;
        this.enabled = enabled;
        this.db = db;
        this.progressBar = progressBar;
        this.playButton = playButton;
        this.shareButton = shareButton;
        this.showImage = showImage;
        this.showPlaylist = showPlaylist;
    }
}
