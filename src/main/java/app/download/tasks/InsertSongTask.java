package app.download.tasks;

import android.content.Context;

import com.app.vedicstudents.model.GetDownloadListDataClass;
import com.app.vedicstudents.ui.downloads.DownlaodsFragment;

import app.util2.AppUtils;

import r.u.c.j_2;
import r.u.c.r_2;

public final class InsertSongTask implements Runnable {
    public final String songId;
    public final GetDownloadListDataClass items;
    public final r_2 isInsertNewSong;
    public final DownlaodsFragment fragment;

    public InsertSongTask(String songId, GetDownloadListDataClass items, r_2 isInsertNewSong, DownlaodsFragment fragment) {
        this.songId = songId;
        this.items = items;
        this.isInsertNewSong = isInsertNewSong;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        String str = this.songId;
        GetDownloadListDataClass getDownloadListDataClass = this.items;
        r_2 isInsertNewSong = this.isInsertNewSong;
        DownlaodsFragment fragment = this.fragment;
        j_2.e(getDownloadListDataClass, "$items");
        j_2.e(isInsertNewSong, "$IS_INSERT_NEW_SONG");
        j_2.e(fragment, "this$0");

        if (!str.equals(getDownloadListDataClass.getAudios().getId())) {
            isInsertNewSong.a = true;
            AppUtils appUtils = AppUtils.INSTANCE;
            Context requireContext = fragment.requireContext();
            j_2.d(requireContext, "requireContext()");
            AppUtils.saveSongToDb(requireContext, getDownloadListDataClass.getAudios());
            getDownloadListDataClass.getAudios().set_download(java.lang.Boolean.FALSE);
            Context requireContext2 = fragment.requireContext();
            j_2.d(requireContext2, "requireContext()");
            fragment.downloadImageToCache(requireContext2, getDownloadListDataClass.getAudios());
        }
    }
}
