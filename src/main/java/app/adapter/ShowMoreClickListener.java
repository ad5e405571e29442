/*
 * Sets the playlists adapter's public showMore field and rebinds the last playlist row so it is
 * drawn with the new flag.
 */
package app.adapter;

import android.view.View;

import com.app.vedicstudents.model.CreatePlaylistDataClass;

import java.util.List;
import java.util.Objects;

public final class ShowMoreClickListener implements View.OnClickListener {
    public final PlaylistsAdapter adapter;

    public ShowMoreClickListener(PlaylistsAdapter playlistsAdapter) {
        this.adapter = playlistsAdapter;
    }

    @Override
    public void onClick(View it) {
        this.adapter.showMore = true;
        List<CreatePlaylistDataClass> playlists = Objects.requireNonNull(this.adapter.playlists);
        // With 4 playlists this rebinds row 3; a null list throws first.
        this.adapter.notifyItemChanged(playlists.size() - 1);
    }
}
