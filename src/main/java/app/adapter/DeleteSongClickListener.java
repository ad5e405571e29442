package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.wang.avi.R;

/**
 * Asks for confirmation before a song is deleted; the dialog can be dismissed only through its
 * buttons.
 */
public final class DeleteSongClickListener implements View.OnClickListener {
    public final AudioAdapter adapter;
    public final AudioAdapter.SongViewHolder holder;

    public DeleteSongClickListener(AudioAdapter adapter, AudioAdapter.SongViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AudioAdapter audioAdapter = adapter;
        AudioAdapter.SongViewHolder songHolder = holder;
        r.u.c.j_2.e(audioAdapter, "this$0");
        r.u.c.j_2.e(songHolder, "$holder");
        // The position is read when the dialog opens, not when "yes" is pressed, so the delete
        // acts on the row that was tapped.
        int position = songHolder.getAdapterPosition();
        Activity activity = audioAdapter.activity;
        r.u.c.j_2.c(activity);
        i.b.c.h_2.a builder = new i.b.c.h_2.a(activity);
        builder.a.d = audioAdapter.activity.getString(R.string.app_name);
        builder.a.f = audioAdapter.activity.getString(com.app.vedicstudents.R.string.delete_song_warning);
        builder.d(audioAdapter.activity.getString(com.app.vedicstudents.R.string.yes), new DeleteSongListener(audioAdapter, position));
        builder.b(audioAdapter.activity.getString(com.app.vedicstudents.R.string.no), NoOpDialogClickListener2.INSTANCE);
        Dialog dialog = builder.a();
        r.u.c.j_2.d(dialog, "alertDialog.create()");
        // Stops a stray tap outside the dialog from dismissing it silently.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
