/*
 * RxJava error consumer for an audio download that undoes the download's effects: it decrements
 * the shared DownloadCounter, shows and logs the error, deletes the song's row and cached file,
 * and restores the UI. The counter is the same static one that AudioDownloadTask decrements, so a
 * failed song ends its chain here instead of there. Progress bar and button may be null and are
 * then skipped.
 */
package app.util2;

import android.view.View;
import android.content.Context;
import android.util.Log;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;
import io.reactivex.rxjava3.functions.Consumer;

import com.app.vedicstudents.roomDB.AppDb;

import java.io.File;

import app.db.SongDao2;
import app.download.DownloadCounter;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadFailureCleanup implements Consumer<Object> {
    public final String audio_id;
    public final Button button;
    public final Context context;
    public final AppDb db;
    public final File file;
    public final ProgressBar progressBar;

    public DownloadFailureCleanup(Context context, AppDb db, String str, File file, ProgressBar progressBar, Button button) {
        this.context = context;
        this.db = db;
        this.audio_id = str;
        this.file = file;
        this.progressBar = progressBar;
        this.button = button;
    }

    @Override
    public final void accept(Object throwable) {
        final Context context = this.context;
        final AppDb db = this.db;
        final String str = this.audio_id;
        final File file = this.file;
        final ProgressBar progressBar = this.progressBar;
        final Button button = this.button;
        // The consumer is typed on Object, so anything other than a Throwable fails this cast with
        // a ClassCastException.
        final Throwable th = (Throwable) throwable;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(db, "$db");
        Intrinsics.checkNotNullParameter(str, "$audio_id");
        Intrinsics.checkNotNullParameter(file, "$file");
        // No downloads left running
        if (--DownloadCounter.count <= 0) {
            AppUtils.sendBackPressBroadcast(context, true);
            app.util.AppUtils.logErrorAndSetFlag(DownloadCounter.count, "===ondownloadAudio : no of down: ", AppUtils.logTag, context, false);
        }
        // getLocalizedMessage may be null for some throwables, in which case the toast and log
        // carry no text.
        Toast.makeText(context, th.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        Log.e(AppUtils.logTag, Intrinsics.stringPlus("saveAudioImageToDatabase:Download Failed :", th.getLocalizedMessage()));
        ((SongDao2) db.getSongDao()).deleteSong(str);
        // The cached file name is the id with the cache.mp3 suffix, and the captured File is
        // passed along with it.
        AppUtils.INSTANCE.deleteFile(context, Intrinsics.stringPlus(str, "cache.mp3"), file);
        // Hides the progress bar and shows the button again, the reverse of what the progress
        // updater does during the download.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
    }
}
