/*
 * Reorders the fragment's song list in place, then hands every entry to the adapter and hides the
 * empty-state views. It sorts twice, first with TitleComparator and then with
 * DownloadedFirstComparator. Because Kotlin's sortWith on a mutable list is stable, entries that
 * the second comparator ranks equal keep the order the first sort gave them.
 */
package app.download.tasks;

import android.view.View;

import com.app.vedicstudents.ui.downloads.DownlaodsFragment;

import java.util.List;

import app.adapter.DownloadsAdapter;
import app.db.SongEntity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SortSongsTask implements Runnable {
    public final DownlaodsFragment fragment;

    public SortSongsTask(DownlaodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DownlaodsFragment fragment = this.fragment;

        // Lists of zero or one element are left untouched, since there is nothing to reorder.
        if (fragment.songList.size() > 1) {
            CollectionsKt.sortWith(fragment.songList, new TitleComparator<>());
        }

        List<SongEntity> sortedItems = fragment.songList;
        if (sortedItems == null) {
            Intrinsics.throwUninitializedPropertyAccessException("songList");
            throw null;
        }
        if (sortedItems.size() > 1) {
            CollectionsKt.sortWith(sortedItems, new DownloadedFirstComparator<>());
        }

        DownloadsAdapter adapter2 = fragment.adapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        List<SongEntity> moveResults = fragment.songList;
        if (moveResults == null) {
            Intrinsics.throwUninitializedPropertyAccessException("songList");
            throw null;
        }

        Intrinsics.checkNotNullParameter(moveResults, "moveResults");
        // Songs are added in the list's current sorted order, with one addSong call each.
        for (SongEntity songEntity : moveResults) {
            adapter2.addSong(songEntity);
        }

        // The empty-state views are hidden even when the list was empty.
        fragment.getErrorText().setVisibility(View.GONE);
        fragment.getSyncNow().setVisibility(View.GONE);
    }
}
