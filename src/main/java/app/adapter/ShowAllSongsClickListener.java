/*
 * Sets the song adapter's load-more flag and rebinds the last song row, for example row 9 of a
 * ten-song list.
 */
package app.adapter;

import android.view.View;

import com.app.vedicstudents.model.Song;

import java.util.List;
import java.util.Objects;

public final class ShowAllSongsClickListener implements View.OnClickListener {
    public final SongAdapter adapter;

    public ShowAllSongsClickListener(SongAdapter songAdapter) {
        this.adapter = songAdapter;
    }

    @Override
    public void onClick(View it) {
        this.adapter.setLoadMoreVisible(true);
        // A null song list throws before any rebind.
        List<Song> songs = Objects.requireNonNull(this.adapter.getSongs());
        this.adapter.notifyItemChanged(songs.size() - 1);
    }
}
