package app.adapter;

import android.view.View;

import app.db.SongEntity;
import app.download.DownloadCounter;
import app.util2.AppUtils;
import common.Helpers;

/**
 * Starts an audio download and increments the shared active-download count.
 */
public final class SongItemClickListener implements View.OnClickListener {
    public final SongAdapter adapter;
    public final SongAdapter.ViewHolder holder;
    public final SongEntity songEntity;

    public SongItemClickListener(SongAdapter adapter, SongAdapter.ViewHolder holder, SongEntity songEntity) {
        this.adapter = adapter;
        this.holder = holder;
        this.songEntity = songEntity;
    }

    @Override
    public final void onClick(View view) {
        SongAdapter adapter = this.adapter;
        SongAdapter.ViewHolder holder2 = this.holder;
        SongEntity songEntity = this.songEntity;
        r.u.c.j_2.e(adapter, "this$0");
        r.u.c.j_2.e(holder2, "$holder");
        r.u.c.j_2.e(songEntity, "$songEntity");
        AppUtils appUtils = AppUtils.INSTANCE;
        if (AppUtils.isNetworkConnected(adapter.context)) {
            holder2.progressLayout.setVisibility(View.VISIBLE);
            holder2.downloadButton.setVisibility(View.GONE);
            // The failure callback decrements this count and re-enables back navigation when it
            // reaches zero.
            int count = DownloadCounter.count + 1;
            DownloadCounter.count = count;
            AppUtils.sendBackPressBroadcast(adapter.context, false);
            Helpers.logInfo(count, "===onBindViewHolder: no of down: ", adapter.tag);
            // Source order is primary, then secondary, then fallback; a null or empty string
            // counts as absent. The three flags tell downloadAudio which source was used.
            if (songEntity.primaryUrl != null && !r.u.c.j_2.a(songEntity.primaryUrl, "")) {
                adapter.downloadAudio(adapter.context, songEntity.audioId.toString(), songEntity.primaryUrl.toString(), true, false, false, songEntity, holder2.getAdapterPosition());
            } else if (songEntity.secondaryUrl == null || r.u.c.j_2.a(songEntity.secondaryUrl, "")) {
                // The fallback URL is not null-checked here, so it must be set when both other
                // URLs are absent.
                adapter.downloadAudio(adapter.context, songEntity.audioId.toString(), songEntity.fallbackUrl.toString(), false, false, true, songEntity, holder2.getAdapterPosition());
            } else {
                adapter.downloadAudio(adapter.context, songEntity.audioId.toString(), songEntity.secondaryUrl.toString(), false, true, false, songEntity, holder2.getAdapterPosition());
            }
        }
    }
}
