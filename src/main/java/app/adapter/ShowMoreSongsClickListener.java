/*
 * Turns on the song list adapter's loader flag and rebinds its last song row so the loader state
 * can be drawn.
 */
package app.adapter;

import android.view.View;

import com.app.vedicstudents.model.Song;

import java.util.List;
import java.util.Objects;

public final class ShowMoreSongsClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;

    public ShowMoreSongsClickListener(SongListAdapter songListAdapter) {
        this.adapter = songListAdapter;
    }

    @Override
    public void onClick(View it) {
        this.adapter.setShowLoader(true);
        List<Song> songs = Objects.requireNonNull(this.adapter.getSongs());
        // For example, 20 songs rebinds row 19; a null list throws first.
        this.adapter.notifyItemChanged(songs.size() - 1);
    }
}
