/*
 * Opens an album's song list from the search results screen. It passes the album's name, category
 * id and own id in a bundle to the search-to-song-list navigation action.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.app.vedicstudents.R;
import com.app.vedicstudents.model.PopularAlbumDetailsDataClass;

import java.util.Objects;

public final class SearchAlbumClickListener implements View.OnClickListener {
    public final PopularAlbumDetailsDataClass element;
    public final SearchResultsAdapter adapter;

    public SearchAlbumClickListener(PopularAlbumDetailsDataClass popularAlbumDetailsDataClass, SearchResultsAdapter albumSearchAdapter) {
        this.element = popularAlbumDetailsDataClass;
        this.adapter = albumSearchAdapter;
    }

    @Override
    public void onClick(View it) {
        // Any missing field throws NullPointerException before navigation, and the ids are unboxed
        // to int.
        String categoryName = Objects.requireNonNull(this.element.getName());
        int categoryId = Objects.requireNonNull(this.element.getCategoryId());
        int subCategoryId = Objects.requireNonNull(this.element.getId());
        // The adapter's view is cast to View and used to find the controller, so it must sit
        // inside a navigation host.
        NavController controller = Navigation.findNavController((View) this.adapter.getView());
        Bundle bundle = new Bundle();
        bundle.putString("category_name", categoryName);
        bundle.putInt("category_id", categoryId);
        bundle.putInt("sub_category_id", subCategoryId);
        controller.navigate(R.id.action_navigation_search_to_navigation_songlist, bundle, null);
    }
}
