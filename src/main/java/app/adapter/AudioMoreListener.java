/*
 * Handles the load-more tap on a playlist detail list. It turns on the adapter's load-more flag
 * and refreshes only the final row so that row can show the new state.
 */
package app.adapter;

import android.view.View;

import com.app.vedicstudents.model.Audio;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AudioMoreListener implements View.OnClickListener {
    public final PlayListDetailAdapter adapter;

    public AudioMoreListener(PlayListDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        PlayListDetailAdapter audioAdapter = adapter;
        Intrinsics.checkNotNullParameter(audioAdapter, "this$0");
        audioAdapter.setShowLoadMore(true);
        List<Audio> audioList = audioAdapter.getAudios();
        Intrinsics.checkNotNull(audioList);
        // Only the last row is rebound, at index size - 1: with five audios that is row 4.
        // getAudios() must return non-null or the check above throws.
        audioAdapter.notifyItemChanged(audioList.size() - 1);
    }
}
