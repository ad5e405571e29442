package app.adapter;

import android.view.View;

import com.app.vedicstudents.model.Audio;

import java.util.List;

/**
 * Expands the audio list when "more" is tapped.
 */
public final class AudioMoreListener implements View.OnClickListener {
    public final AudioAdapter adapter;

    public AudioMoreListener(AudioAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        AudioAdapter audioAdapter = adapter;
        r.u.c.j_2.e(audioAdapter, "this$0");
        audioAdapter.isExpanded = true;
        List<Audio> audioList = audioAdapter.audioList;
        r.u.c.j_2.c(audioList);
        // Rebinds only the last row; a null list throws, and an empty one gives -1.
        audioAdapter.notifyItemChanged(audioList.size() - 1);
    }
}
