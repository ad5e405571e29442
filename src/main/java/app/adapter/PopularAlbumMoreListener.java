package app.adapter;

import android.view.View;

import com.app.vedicstudents.model.PopularAlbum;

import java.util.List;

/**
 * Expands the album list when "more" is tapped.
 */
public final class PopularAlbumMoreListener implements View.OnClickListener {
    public final PopularAlbumAdapter adapter;

    public PopularAlbumMoreListener(PopularAlbumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        PopularAlbumAdapter albumAdapter = adapter;
        r.u.c.j_2.e(albumAdapter, "this$0");
        albumAdapter.isExpanded = true;
        List<PopularAlbum> list = albumAdapter.albums;
        r.u.c.j_2.c(list);
        // Only the last row is rebound, so it can swap the "more" control for its expanded form;
        // an empty list gives -1.
        albumAdapter.notifyItemChanged(list.size() - 1);
    }
}
