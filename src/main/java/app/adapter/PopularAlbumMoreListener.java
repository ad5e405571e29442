/*
 * Turns on the popular-album adapter's loading flag when load-more is tapped. It rebinds only the
 * last album row, at size - 1, so that row can show the loading state; the albums list must be
 * non-null.
 */
package app.adapter;

import android.view.View;

import com.app.vedicstudents.model.PopularAlbum;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PopularAlbumMoreListener implements View.OnClickListener {
    public final PopularAlbumAdapter adapter;

    public PopularAlbumMoreListener(PopularAlbumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        PopularAlbumAdapter albumAdapter = adapter;
        Intrinsics.checkNotNullParameter(albumAdapter, "this$0");
        albumAdapter.loadingVisible = true;
        List<PopularAlbum> list = albumAdapter.albums;
        Intrinsics.checkNotNull(list);
        albumAdapter.notifyItemChanged(list.size() - 1);
    }
}
