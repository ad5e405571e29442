package app.adapter;

import android.view.View;

import com.app.vedicstudents.model.Song;

import java.util.List;

import app.listener.PlaybackCallback;

/**
 * Expands the playlist and notifies the playback callback, if one is set.
 */
public final class PlaylistMoreListener implements View.OnClickListener {
    public final PlaylistAdapter adapter;

    public PlaylistMoreListener(PlaylistAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        PlaylistAdapter playlistAdapter = adapter;
        r.u.c.j_2.e(playlistAdapter, "this$0");
        playlistAdapter.isExpanded = true;
        List<Song> list = playlistAdapter.songs;
        r.u.c.j_2.c(list);
        // Rebinds only the last row; an empty list gives -1.
        playlistAdapter.notifyItemChanged(list.size() - 1);
        PlaybackCallback callback = playlistAdapter.playbackCallback;
        if (callback != null) {
            callback.onShowMore();
        }
    }
}
