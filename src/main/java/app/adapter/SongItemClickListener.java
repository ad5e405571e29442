/*
 * Starts an audio download from a row of the downloads list. With a network connection it swaps
 * the row's button for a progress bar, raises the shared download counter, and calls the adapter's
 * downloadAudio with the best available audio source. Without a connection the tap does nothing.
 */
package app.adapter;

import android.view.View;

import app.db.SongEntity;
import app.download.DownloadCounter;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SongItemClickListener implements View.OnClickListener {
    public final DownloadsAdapter adapter;
    public final DownloadsAdapter.DownloadsViewHolder holder;
    public final SongEntity songEntity;

    public SongItemClickListener(DownloadsAdapter adapter, DownloadsAdapter.DownloadsViewHolder holder, SongEntity songEntity) {
        this.adapter = adapter;
        this.holder = holder;
        this.songEntity = songEntity;
    }

    @Override
    public final void onClick(View view) {
        DownloadsAdapter adapter = this.adapter;
        DownloadsAdapter.DownloadsViewHolder holder2 = this.holder;
        SongEntity songEntity = this.songEntity;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder2, "$holder");
        Intrinsics.checkNotNullParameter(songEntity, "$songEntity");
        AppUtils appUtils = AppUtils.INSTANCE;
        if (AppUtils.isNetworkConnected(adapter.getContext())) {
            holder2.getProgressBar().setVisibility(View.VISIBLE);
            holder2.getDownloadButton().setVisibility(View.GONE);
            // Each started download adds one to DownloadCounter.count, and DownloadFailureCallback
            // subtracts one when a download fails.
            int count = DownloadCounter.count + 1;
            DownloadCounter.count = count;
            AppUtils.sendBackPressBroadcast(adapter.getContext(), false);
            app.util.AppUtils.logErrorWithCode(count, "===onBindViewHolder: no of down: ", adapter.logTag);
            // Sources are tried in the order full, half, quarterly, and exactly one of the three
            // boolean flags is true to mark the choice. For a song with an empty fullAudio and a
            // halfAudio of "h.mp3", the half branch runs with flags false, true, false.
            if (songEntity.fullAudio != null && !Intrinsics.areEqual(songEntity.fullAudio, "")) {
                adapter.downloadAudio(adapter.getContext(), songEntity.audioId.toString(), songEntity.fullAudio.toString(), true, false, false, songEntity, holder2.getAdapterPosition());
            } else if (songEntity.halfAudio == null || Intrinsics.areEqual(songEntity.halfAudio, "")) {
                // quarterlyAudio gets no emptiness check, so it must be non-null whenever both
                // other sources are missing, or toString throws.
                adapter.downloadAudio(adapter.getContext(), songEntity.audioId.toString(), songEntity.quarterlyAudio.toString(), false, false, true, songEntity, holder2.getAdapterPosition());
            } else {
                adapter.downloadAudio(adapter.getContext(), songEntity.audioId.toString(), songEntity.halfAudio.toString(), false, true, false, songEntity, holder2.getAdapterPosition());
            }
        }
    }
}
