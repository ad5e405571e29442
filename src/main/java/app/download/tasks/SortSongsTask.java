package app.download.tasks;

import android.view.View;

import com.app.vedicstudents.ui.downloads.DownlaodsFragment;

import java.util.List;

import app.adapter.DownloadsAdapter;
import app.db.SongEntity;

import r.u.c.j_2;

public final class SortSongsTask implements Runnable {
    public final DownlaodsFragment fragment;

    public SortSongsTask(DownlaodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DownlaodsFragment fragment = this.fragment;

        if (fragment.songList.size() > 1) {
            p.a.a.h.a.k2(fragment.songList, new FirstSongComparator<>());
        }

        List<SongEntity> sortedItems = fragment.songList;
        if (sortedItems == null) {
            j_2.l("songList");
            throw null;
        }
        if (sortedItems.size() > 1) {
            p.a.a.h.a.k2(sortedItems, new SecondSongComparator<>());
        }

        DownloadsAdapter adapter2 = fragment.adapter;
        if (adapter2 == null) {
            j_2.l("adapter");
            throw null;
        }
        List<SongEntity> moveResults = fragment.songList;
        if (moveResults == null) {
            j_2.l("songList");
            throw null;
        }

        j_2.e(moveResults, "moveResults");
        for (SongEntity songEntity : moveResults) {
            adapter2.addSong(songEntity);
        }

        fragment.getErrorText().setVisibility(View.GONE);
        fragment.getSyncNow().setVisibility(View.GONE);
    }
}
