/*
 * Adds a song from the list when its download control is tapped. Songs already marked as added are
 * ignored. Otherwise, with a network connection an AddSongTask starts with the song id, holder,
 * row position and context, and without one a short no-internet toast appears.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.app.vedicstudents.R;
import com.app.vedicstudents.model.Song;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SongDownloadClickListener implements View.OnClickListener {
    public final Song song;
    public final SongListAdapter3 adapter;
    public final SongListAdapter3.SongViewHolder holder;

    public SongDownloadClickListener(Song song, SongListAdapter3 adapter, SongListAdapter3.SongViewHolder holder) {
        this.song = song;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Song song = this.song;
        SongListAdapter3 playlistAdapter = this.adapter;
        SongListAdapter3.SongViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(song, "$playlistModel");
        Intrinsics.checkNotNullParameter(playlistAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // isAdded must be non-null; a null value throws here rather than counting as false.
        Boolean isAdded = song.isAdded();
        Intrinsics.checkNotNull(isAdded);
        if (!isAdded) {
            AppUtils appUtils = AppUtils.INSTANCE;
            if (AppUtils.isNetworkConnected(playlistAdapter.getContext())) {
                String id = song.getId();
                // The adapter position is read at tap time, so the task targets the row where the
                // song sits now. The empty argument array passes nothing, because every input goes
                // through the constructor.
                new AddSongTask(id, holder, song, playlistAdapter, holder.getAdapterPosition(), playlistAdapter.getContext()).execute(new String[0]);
            } else {
                Context context = playlistAdapter.getContext();
                Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
