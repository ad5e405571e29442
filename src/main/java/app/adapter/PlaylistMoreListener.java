/*
 * Handles the load-more tap on a song list. It sets the adapter's load-more flag, rebinds the last
 * row, and then asks the adapter's playback callback to show more.
 */
package app.adapter;

import android.view.View;

import com.app.vedicstudents.model.Song;

import java.util.List;

import app.callback.PlaybackCallback;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistMoreListener implements View.OnClickListener {
    public final SongListAdapter3 adapter;

    public PlaylistMoreListener(SongListAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        SongListAdapter3 playlistAdapter = adapter;
        Intrinsics.checkNotNullParameter(playlistAdapter, "this$0");
        playlistAdapter.setShowLoadMore(true);
        List<Song> list = playlistAdapter.getSongs();
        Intrinsics.checkNotNull(list);
        // The last row is rebound before the callback runs. getSongs() must be non-null, but a
        // missing callback only skips the final step.
        playlistAdapter.notifyItemChanged(list.size() - 1);
        PlaybackCallback callback = playlistAdapter.getErrorListener();
        if (callback != null) {
            callback.onShowMore();
        }
    }
}
