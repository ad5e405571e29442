package app.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import com.app.vedicstudents.R;
import com.app.vedicstudents.model.PopularAlbum;

import common.Helpers;

/**
 * Opens the song list for one popular album, passing the album's category id and its own id as the
 * sub-category.
 */
public final class PopularAlbumClickListener implements View.OnClickListener {
    public final PopularAlbum popularAlbum;
    public final PopularAlbumAdapter adapter;

    public PopularAlbumClickListener(PopularAlbum popularAlbum, PopularAlbumAdapter adapter) {
        this.popularAlbum = popularAlbum;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        PopularAlbum playlistModel = popularAlbum;
        PopularAlbumAdapter albumAdapter = adapter;
        r.u.c.j_2.e(albumAdapter, "this$0");
        // Name, category id and id must all be non-null; each check throws before any navigation
        // is attempted.
        String value1 = playlistModel.getName();
        r.u.c.j_2.c(value1);
        Integer value2 = playlistModel.getCategory_id();
        r.u.c.j_2.c(value2);
        Integer value3 = playlistModel.getId();
        r.u.c.j_2.c(value3);
        r.u.c.j_2.e(value1, "categoryName");
        r.u.c.j_2.e(value1, "categoryName");
        // The controller is looked up from the adapter's root view, so that view must still be
        // attached to a navigation host.
        NavController navController = i.t.e.d((View) albumAdapter.rootView);
        Bundle bundle = Helpers.createBundle("category_name", value1, "category_id", value2);
        bundle.putInt("sub_category_id", value3);
        navController.g(R.id.action_navigation_see_more_popular_album_to_navigation_songlist, bundle, null);
    }
}
