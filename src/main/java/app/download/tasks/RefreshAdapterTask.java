/*
 * Runs on the main thread after an image has been saved. It looks up the stored row for the song's
 * id through the song DAO and appends it to the fragment's downloads adapter. It then shows or
 * hides the fragment's error text and sync button depending on whether the adapter holds any
 * items.
 */
package app.download.tasks;

import android.view.View;

import com.app.vedicstudents.model.Song;
import com.app.vedicstudents.roomDB.AppDb;
import com.app.vedicstudents.ui.downloads.DownlaodsFragment;

import app.adapter.DownloadsAdapter;
import app.db.SongDao2;
import app.db.SongEntity;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshAdapterTask implements Runnable {
    public final AppDb db;
    public final Song song;
    public final DownlaodsFragment fragment;

    public RefreshAdapterTask(AppDb db, Song song, DownlaodsFragment fragment) {
        this.db = db;
        this.song = song;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        AppDb appDb = this.db;
        Song song = this.song;
        DownlaodsFragment fragment = this.fragment;
        int defaultValue = DownlaodsFragment.DEFAULT_VALUE;

        Intrinsics.checkNotNullParameter(appDb, "$db");
        Intrinsics.checkNotNullParameter(song, "$playlistModel");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String id = song.getId();
        // A song with a null id fails here with a NullPointerException before the database is
        // queried.
        Intrinsics.checkNotNull(id);
        SongEntity newSongObject =
                ((SongDao2) appDb.getSongDao()).getSongByAudioId(id);
        DownloadsAdapter adapter2 = fragment.adapter;
        // The fragment's adapter is a late-initialised property, so running this task before it is
        // set throws UninitializedPropertyAccessException.
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter2.addSong(newSongObject);
        DownloadsAdapter adapter3 = fragment.adapter;
        if (adapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        // Any item at all hides the empty-state views; with zero items the error text and sync
        // button become visible again.
        if (adapter3.getItemCount() > 0) {
            fragment.getErrorText().setVisibility(View.GONE);
            fragment.getSyncNow().setVisibility(View.GONE);
        }else{
            fragment.getErrorText().setVisibility(View.VISIBLE);
            fragment.getSyncNow().setVisibility(View.VISIBLE);
        }
    }
}
