/*
 * Opens a user playlist's detail screen from the library list. It gathers the playlist's id, name,
 * image and row position into a bundle and navigates from the playlist start screen to the detail
 * screen.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.app.vedicstudents.R;
import com.app.vedicstudents.model.CreatePlaylistDataClass;
import com.app.vedicstudents.ui.library.LibraryFragment;

import java.util.Objects;

public final class PlaylistClickListener implements View.OnClickListener {
    public final CreatePlaylistDataClass playList;
    public final CreatePlaylistAdapter.SongViewHolder holder;

    public PlaylistClickListener(CreatePlaylistDataClass createPlaylistDataClass, CreatePlaylistAdapter.SongViewHolder holder) {
        this.playList = createPlaylistDataClass;
        this.holder = holder;
    }

    @Override
    public void onClick(View it) {
        // Id, name and image must be non-null or requireNonNull throws before navigation. The
        // image is cast to String, so any other type throws ClassCastException.
        String playlistId = Objects.requireNonNull(this.playList.getId());
        String playlistName = Objects.requireNonNull(this.playList.getName());
        // getAdapterPosition is RecyclerView.NO_POSITION (-1) while the row is being removed, and
        // that value is passed on unchanged.
        int playlistPosition = this.holder.getAdapterPosition();
        String playlistImage = (String) Objects.requireNonNull(this.playList.getImage());
        // The controller comes from the static layout on LibraryFragment, not from the clicked
        // view.
        LinearLayout layout = LibraryFragment.fragmentLayout;
        NavController controller = Navigation.findNavController(layout);
        Bundle bundle = new Bundle();
        bundle.putString("playlist_id", playlistId);
        bundle.putString("playlist_name", playlistName);
        bundle.putInt("playlist_position", playlistPosition);
        bundle.putString("playlist_image", playlistImage);
        controller.navigate(R.id.action_navigation_startplaylist_to_navigation_playlist_detail, bundle, null);
    }
}
