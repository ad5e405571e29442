/*
 * Sets a SongAdapter2's loading field to true and redraws its last song row, so that row is
 * rebound with the new value.
 */
package app.adapter;

import android.view.View;

import com.app.vedicstudents.model.Song;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SongLoadMoreListener implements View.OnClickListener {
    public final SongAdapter2 adapter;

    public SongLoadMoreListener(SongAdapter2 songAdapter2) {
        this.adapter = songAdapter2;
    }

    @Override
    public final void onClick(View view) {
        SongAdapter2 songAdapter2 = this.adapter;
        Intrinsics.checkNotNullParameter(songAdapter2, "this$0");
        songAdapter2.loading = true;
        List<Song> list = songAdapter2.songs;
        Intrinsics.checkNotNull(list);
        // Example: ten songs redraw index 9; a null list has already failed the check above.
        songAdapter2.notifyItemChanged(list.size() - 1);
    }
}
