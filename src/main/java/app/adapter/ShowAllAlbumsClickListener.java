/*
 * Turns on the search adapter's footer and asks it to rebind the last album row so the change
 * appears.
 */
package app.adapter;

import android.view.View;

import com.app.vedicstudents.model.PopularAlbumDetailsDataClass;

import java.util.List;
import java.util.Objects;

public final class ShowAllAlbumsClickListener implements View.OnClickListener {
    public final SearchAdapter adapter;

    public ShowAllAlbumsClickListener(SearchAdapter searchAdapter) {
        this.adapter = searchAdapter;
    }

    @Override
    public void onClick(View it) {
        this.adapter.setShowFooter(true);
        List<PopularAlbumDetailsDataClass> albums = Objects.requireNonNull(this.adapter.getAlbums());
        // For three albums this refreshes position 2. The list must be non-null or requireNonNull
        // throws.
        this.adapter.notifyItemChanged(albums.size() - 1);
    }
}
