/*
 * Starts the download of a recently played audio from its list row, unless the row's downloaded id
 * already matches that audio. Otherwise it bumps the shared download counter, sends the
 * freeze-screen broadcast, and swaps the row's download button for a progress bar. It then stores
 * the song record and image, and passes the chosen audio URL and the row's views to
 * AppUtils.downloadAudio.
 */
package app.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.download.DownloadCounter;
import app.util2.AppUtils;

import com.app.vedicstudents.model.RecentPlay;

import java.util.Objects;

public final class DownloadRunnable implements Runnable {
    public final String downloadedId;
    public final RecentPlay recentPlay;
    public final RecentPlayAdapter adapter;
    public final RecentPlayAdapter.RecentPlayViewHolder holder;

    public DownloadRunnable(String downloadedId, RecentPlay recentPlay, RecentPlayAdapter recentPlayAdapter, RecentPlayAdapter.RecentPlayViewHolder recentPlayViewHolder) {
        this.downloadedId = downloadedId;
        this.recentPlay = recentPlay;
        this.adapter = recentPlayAdapter;
        this.holder = recentPlayViewHolder;
    }

    @Override
    public void run() {
        // A null downloadedId always falls through to a new download.
        if (this.downloadedId != null && Objects.equals(this.downloadedId, this.recentPlay.getAudio().getId())) {
            Toast.makeText(this.adapter.getContext(), "Already Downloaded", Toast.LENGTH_SHORT).show();
        } else {
            // Static counter of started downloads; the log line below prints the value that
            // includes this one.
            DownloadCounter.count++;
            // The freeze broadcast goes out with true before any view changes or download calls.
            AppUtils.sendFreezeScreenBroadcast(this.adapter.getContext(), true);
            Log.e(this.adapter.getTag(), "===onBindViewHolder: no of down: " + DownloadCounter.count);
            // The row shows progress in place of the download button while the download runs.
            // downloadAudio receives both views plus the downloaded button so it can update them.
            this.holder.getProgressBar().setVisibility(View.VISIBLE);
            this.holder.getDownloadButton().setVisibility(View.GONE);
            // The song record and its image are saved before the audio file itself is requested.
            AppUtils.saveSongToDb(this.adapter.getContext(), this.recentPlay.getAudio());
            AppUtils.cacheSongImage(this.adapter.getContext(), this.recentPlay.getAudio());
            // Download the best quality that is available: full, then half, then quarterly
            if (this.recentPlay.getAudio().getFull_audio() != null && !Objects.equals(this.recentPlay.getAudio().getFull_audio(), "")) {
                // The three booleans mark which quality was picked: full here, half in the next
                // branch, quarterly last.
                AppUtils.downloadAudio(this.adapter.getContext(), this.holder.getProgressBar(), this.holder.getDownloadedButton(), this.holder.getDownloadButton(),
                        String.valueOf(this.recentPlay.getAudio().getId()),
                        String.valueOf(this.recentPlay.getAudio().getFull_audio()), true, false, false, this.recentPlay.getAudio());
            } else if (this.recentPlay.getAudio().getHalf_audio() != null && !Objects.equals(this.recentPlay.getAudio().getHalf_audio(), "")) {
                AppUtils.downloadAudio(this.adapter.getContext(), this.holder.getProgressBar(), this.holder.getDownloadedButton(), this.holder.getDownloadButton(),
                        String.valueOf(this.recentPlay.getAudio().getId()),
                        String.valueOf(this.recentPlay.getAudio().getHalf_audio()), false, true, false, this.recentPlay.getAudio());
            } else {
                // Reached when both the full and half URLs are null or empty.
                AppUtils.downloadAudio(this.adapter.getContext(), this.holder.getProgressBar(), this.holder.getDownloadedButton(), this.holder.getDownloadButton(),
                        String.valueOf(this.recentPlay.getAudio().getId()),
                        String.valueOf(this.recentPlay.getAudio().getQuarterly_audio()), false, false, true, this.recentPlay.getAudio());
            }
        }
    }
}
