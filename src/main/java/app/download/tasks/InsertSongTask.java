/*
 * Runnable that saves one downloaded song and starts its image download, but only when the item's
 * audio id differs from the given song id. It reports that it did so by setting the shared
 * BooleanRef, which the task's creator can read after the task runs.
 */
package app.download.tasks;

import android.content.Context;

import com.app.vedicstudents.model.GetDownloadListDataClass;
import com.app.vedicstudents.ui.downloads.DownlaodsFragment;

import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class InsertSongTask implements Runnable {
    public final String songId;
    public final GetDownloadListDataClass items;
    /**
     * Mutable flag shared with whoever created the task; run only ever sets it to true and never
     * resets it to false.
     */
    public final Ref.BooleanRef isInsertNewSong;
    public final DownlaodsFragment fragment;

    public InsertSongTask(String songId, GetDownloadListDataClass items, Ref.BooleanRef isInsertNewSong, DownlaodsFragment fragment) {
        this.songId = songId;
        this.items = items;
        this.isInsertNewSong = isInsertNewSong;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        String str = this.songId;
        GetDownloadListDataClass getDownloadListDataClass = this.items;
        Ref.BooleanRef isInsertNewSong = this.isInsertNewSong;
        DownlaodsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(getDownloadListDataClass, "$items");
        Intrinsics.checkNotNullParameter(isInsertNewSong, "$IS_INSERT_NEW_SONG");
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // songId must not be null or equals throws; when it matches the item's audio id nothing is
        // saved and the flag keeps its previous value.
        if (!str.equals(getDownloadListDataClass.getAudios().getId())) {
            isInsertNewSong.element = true;
            AppUtils appUtils = AppUtils.INSTANCE;
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            AppUtils.saveSongToDb(requireContext, getDownloadListDataClass.getAudios());
            // The audio model's download flag is set to false after the song is saved and before
            // the image download is started from that same model.
            getDownloadListDataClass.getAudios().set_download(java.lang.Boolean.FALSE);
            Context requireContext2 = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            fragment.downloadImageToCache(requireContext2, getDownloadListDataClass.getAudios());
        }
    }
}
