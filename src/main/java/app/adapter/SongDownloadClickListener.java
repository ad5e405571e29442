package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.app.vedicstudents.R;
import com.app.vedicstudents.model.Song;

import app.util2.AppUtils;

/**
 * Adds a song to a playlist when it is not already added and the device is online.
 */
public final class SongDownloadClickListener implements View.OnClickListener {
    public final Song song;
    public final PlaylistAdapter adapter;
    public final PlaylistAdapter.ViewHolder holder;

    public SongDownloadClickListener(Song song, PlaylistAdapter adapter, PlaylistAdapter.ViewHolder holder) {
        this.song = song;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Song song = this.song;
        PlaylistAdapter playlistAdapter = this.adapter;
        PlaylistAdapter.ViewHolder holder = this.holder;
        r.u.c.j_2.e(song, "$playlistModel");
        r.u.c.j_2.e(playlistAdapter, "this$0");
        r.u.c.j_2.e(holder, "$holder");
        Boolean isAdded = song.isAdded();
        r.u.c.j_2.c(isAdded);
        // A song that is already added ignores the click, which keeps duplicate adds from being
        // sent.
        if (!isAdded) {
            AppUtils appUtils = AppUtils.INSTANCE;
            if (AppUtils.isNetworkConnected(playlistAdapter.context)) {
                String id = song.getId();
                // The holder position is taken now so the task can update the same row when it
                // finishes.
                new AddSongToPlaylistTask(id, holder, song, playlistAdapter, holder.getAdapterPosition(), playlistAdapter.context).execute(new String[0]);
            } else {
                Context context = playlistAdapter.context;
                Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
