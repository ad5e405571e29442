/*
 * Turns on the playlist adapter's footer flag and rebinds only the last playlist row so that row
 * can show the change.
 */
package app.adapter;

import android.view.View;

import com.app.vedicstudents.model.CreatePlaylistDataClass;

import java.util.List;
import java.util.Objects;

public final class ShowAllClickListener implements View.OnClickListener {
    public final CreatePlaylistAdapter adapter;

    public ShowAllClickListener(CreatePlaylistAdapter createPlaylistAdapter) {
        this.adapter = createPlaylistAdapter;
    }

    @Override
    public void onClick(View it) {
        this.adapter.setShowFooter(true);
        List<CreatePlaylistDataClass> playlists = Objects.requireNonNull(this.adapter.getPlaylists());
        // The position is size minus one; for example, 5 playlists gives row 4. A null list
        // throws.
        this.adapter.notifyItemChanged(playlists.size() - 1);
    }
}
