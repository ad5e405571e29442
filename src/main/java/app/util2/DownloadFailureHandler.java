/*
 * RxJava error consumer for an image download that shows the error as a toast, logs it, removes
 * the downloaded file and deletes the song's row. Unlike the audio cleanup, it does not touch
 * DownloadCounter or any views. Every captured value is checked for null before use.
 */
package app.util2;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;
import io.reactivex.rxjava3.functions.Consumer;

import com.app.vedicstudents.model.Song;
import com.app.vedicstudents.roomDB.AppDb;

import java.io.File;

import app.db.SongDao2;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadFailureHandler implements Consumer<Object> {
    public final Context context;
    public final File file;
    public final AppDb db;
    public final String filename;
    public final Song playlistModel;

    public DownloadFailureHandler(Context context, String str, File file, AppDb db, Song playlistModel) {
        this.context = context;
        this.filename = str;
        this.file = file;
        this.db = db;
        this.playlistModel = playlistModel;
    }

    @Override
    public final void accept(Object throwable) {
        final Context context = this.context;
        final String str = this.filename;
        final File file = this.file;
        final AppDb db = this.db;
        final Song song = this.playlistModel;
        final Throwable th = (Throwable) throwable;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(str, "$filenm");
        Intrinsics.checkNotNullParameter(file, "$file");
        Intrinsics.checkNotNullParameter(db, "$db");
        Intrinsics.checkNotNullParameter(song, "$playlistModel");
        Toast.makeText(context, th.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        Log.e("TAG", Intrinsics.stringPlus("saveAudioImageToDatabase:Download Failed :", th.getLocalizedMessage()));
        // These repeated checks make the same null tests as above, so they never fail once
        // execution reaches them.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "filename");
        Intrinsics.checkNotNullParameter(file, "file");
        // The file is deleted only if it exists, so a download that never created it passes
        // without error.
        if (file.exists()) {
            file.delete();
        }
        SongDao2 songDaoImpl = (SongDao2) db.getSongDao();
        // The row is found by the song's own id, not by filename; filename is only checked for
        // null here, and a null id throws at checkNotNull.
        String id = song.getId();
        Intrinsics.checkNotNull(id);
        songDaoImpl.deleteSong(id);
    }
}
