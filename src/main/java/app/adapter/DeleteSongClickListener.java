/*
 * Asks the user to confirm removing a song from a playlist detail list. A tap builds a yes/no
 * dialog on the adapter's activity. "Yes" hands the row position to DeleteAudioClickListener,
 * while "no" uses a handler that does nothing, so the dialog only closes.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.vedicstudents.R;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteSongClickListener implements View.OnClickListener {
    public final PlayListDetailAdapter adapter;
    public final PlayListDetailAdapter.SongViewHolder holder;

    public DeleteSongClickListener(PlayListDetailAdapter adapter, PlayListDetailAdapter.SongViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PlayListDetailAdapter audioAdapter = adapter;
        PlayListDetailAdapter.SongViewHolder songHolder = holder;
        Intrinsics.checkNotNullParameter(audioAdapter, "this$0");
        Intrinsics.checkNotNullParameter(songHolder, "$holder");
        // The position is read when the user taps, not when the row was bound, so it reflects rows
        // that have moved since. It is then fixed into the yes-handler.
        int position = songHolder.getAdapterPosition();
        Activity activity = audioAdapter.getActivity();
        Intrinsics.checkNotNull(activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.app_name));
        builder.setMessage(activity.getString(R.string.delete_song_warning));
        builder.setPositiveButton(activity.getString(R.string.yes), new DeleteAudioClickListener(audioAdapter, position));
        builder.setNegativeButton(activity.getString(R.string.no), NoOpDialogClickListener2.INSTANCE);
        Dialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "alertDialog.create()");
        // Touches outside the dialog do not dismiss it, so the user has to answer through one of
        // its buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
