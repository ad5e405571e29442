package app.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.vedicstudents.model.Audio;

import java.util.List;

import app.dialog.AudioInfoDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the info dialog for the audio item in the clicked row.
 */
public final class AudioInfoClickListener implements View.OnClickListener {
    public final AudioAdapter adapter;
    public final AudioAdapter.AudioViewHolder holder;

    public AudioInfoClickListener(AudioAdapter audioAdapter, AudioAdapter.AudioViewHolder audioViewHolder) {
        this.adapter = audioAdapter;
        this.holder = audioViewHolder;
    }

    @Override
    public final void onClick(View view) {
        AudioAdapter audioAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(audioAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        Activity activity = audioAdapter.activity;
        Intrinsics.checkNotNull(activity);
        List<Audio> list = audioAdapter.audios;
        Audio audio;
        if (list == null) {
            audio = null;
        } else {
            // The current adapter position is used, not the position at bind time, so the dialog
            // shows the item now in this row.
            audio = list.get(viewHolder.getAdapterPosition());
        }
        // A null audio list gives a null item here, and this check then throws.
        Intrinsics.checkNotNull(audio);
        AudioInfoDialog audioInfoDialog = new AudioInfoDialog(activity, audio, new PlayOptionActionHandler(audioAdapter));
        // The dialog is shown with the adapter's fragment manager under AudioInfoDialog.TAG.
        audioInfoDialog.show(audioAdapter.fragmentManager, AudioInfoDialog.TAG);
    }
}
