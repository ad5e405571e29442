/*
 * Opens the song list for a popular album when its row is tapped. It reads the album's name,
 * category id and id, packs them into a navigation Bundle, and navigates from the adapter's host
 * view along the popular-album-to-song-list action.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.app.vedicstudents.R;
import com.app.vedicstudents.model.PopularAlbum;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(albumAdapter, "this$0");
        // All three values must be non-null; a missing name, category id or id throws before any
        // navigation.
        String value1 = playlistModel.getName();
        Intrinsics.checkNotNull(value1);
        Integer value2 = playlistModel.getCategory_id();
        Intrinsics.checkNotNull(value2);
        Integer value3 = playlistModel.getId();
        Intrinsics.checkNotNull(value3);
        Intrinsics.checkNotNullParameter(value1, "categoryName");
        Intrinsics.checkNotNullParameter(value1, "categoryName");
        // The adapter's host is cast to View to locate its NavController, so it must be a view
        // inside a navigation host.
        NavController navController = Navigation.findNavController((View) albumAdapter.getHost());
        // The helper fills "category_name" and "category_id", and the next line adds the album's
        // own id as "sub_category_id".
        Bundle bundle = app.util.AppUtils.bundleOfStringAndInt("category_name", value1, "category_id", value2);
        bundle.putInt("sub_category_id", value3);
        navController.navigate(R.id.action_navigation_see_more_popular_album_to_navigation_songlist, bundle, null);
    }
}
