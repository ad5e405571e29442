/*
 * Click handler for an album row in the search list. It reads the album's name, category id and
 * own id, and navigates from the more-album screen to the song list with those three values in a
 * bundle.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.app.vedicstudents.R;
import com.app.vedicstudents.model.PopularAlbumDetailsDataClass;

import java.util.Objects;

public final class AlbumClickListener implements View.OnClickListener {
    public final PopularAlbumDetailsDataClass playlistModel;
    public final SearchAdapter owner;

    public AlbumClickListener(PopularAlbumDetailsDataClass popularAlbumDetailsDataClass, SearchAdapter searchAdapter) {
        this.playlistModel = popularAlbumDetailsDataClass;
        this.owner = searchAdapter;
    }

    @Override
    public void onClick(View it) {
        // Each requireNonNull throws NullPointerException before any navigation if the model lacks
        // that field, and the two ids are unboxed to int.
        String categoryName = Objects.requireNonNull(this.playlistModel.getName());
        int categoryId = Objects.requireNonNull(this.playlistModel.getCategoryId());
        int subCategoryId = Objects.requireNonNull(this.playlistModel.getId());
        // The controller is found from the adapter's container view, so that view must sit inside
        // a navigation host or findNavController throws.
        NavController controller = Navigation.findNavController(this.owner.getContainer1());
        Bundle bundle = new Bundle();
        bundle.putString("category_name", categoryName);
        bundle.putInt("category_id", categoryId);
        bundle.putInt("sub_category_id", subCategoryId);
        controller.navigate(R.id.action_navigation_more_album_to_navigation_songlist, bundle, null);
    }
}
