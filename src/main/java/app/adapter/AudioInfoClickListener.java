/*
 * Handles a tap on a playlist-detail row's info control. It looks up the audio item at the
 * holder's current position in the adapter's list. It then opens a SongOptionsDialog for that item
 * on the adapter's activity, with a PlayOptionActionHandler that wraps the same adapter.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.vedicstudents.model.Audio;

import java.util.List;

import app.listeners.SongOptionsDialog;

import kotlin.jvm.internal.Intrinsics;

public final class AudioInfoClickListener implements View.OnClickListener {
    public final PlayListDetailAdapter adapter;
    public final PlayListDetailAdapter.SongViewHolder holder;

    public AudioInfoClickListener(PlayListDetailAdapter audioAdapter, PlayListDetailAdapter.SongViewHolder audioViewHolder) {
        this.adapter = audioAdapter;
        this.holder = audioViewHolder;
    }

    @Override
    public final void onClick(View view) {
        PlayListDetailAdapter audioAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(audioAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        // A row that is being removed has no position to show.
        if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // The dialog needs a non-null activity, so an adapter without one fails here.
        Activity activity = audioAdapter.getActivity();
        Intrinsics.checkNotNull(activity);
        // The position is read at click time rather than captured at bind time, so it still
        // matches the row after items move. A null list leaves audio null, and the check below
        // then throws.
        List<Audio> list = audioAdapter.getAudios();
        Audio audio;
        if (list == null) {
            audio = null;
        } else {
            audio = list.get(viewHolder.getAdapterPosition());
        }
        Intrinsics.checkNotNull(audio);
        SongOptionsDialog audioInfoDialog = new SongOptionsDialog(activity, audio, new PlayOptionActionHandler(audioAdapter));
        // The dialog is shown with the adapter's fragment manager under SongOptionsDialog.TAG.
        audioInfoDialog.show(audioAdapter.getFragmentMangr(), SongOptionsDialog.Companion.getTAG());
    }
}
