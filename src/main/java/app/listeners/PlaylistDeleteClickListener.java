/*
 * Asks the user to confirm deleting a playlist with a Yes/No dialog built from string resources.
 * Yes hands off to DeletePlaylistListener for the fragment. No uses a listener that does nothing,
 * so the dialog simply closes.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.vedicstudents.fragments.PlaylistDetailFragment;
import com.app.vedicstudents.R;

public final class PlaylistDeleteClickListener implements View.OnClickListener {

    public final PlaylistDetailFragment fragment;

    public PlaylistDeleteClickListener(PlaylistDetailFragment playlistDetailFragment) {
        this.fragment = playlistDetailFragment;
    }

    @Override
    public final void onClick(View v) {
        PlaylistDetailFragment fragment = this.fragment;
        // requireActivity throws IllegalStateException when the fragment is not attached, so the
        // click must arrive while it is attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
        builder.setTitle(fragment.getString(R.string.app_name));
        builder.setMessage(fragment.getString(com.app.vedicstudents.R.string.delete_playlist_warning));
        builder.setPositiveButton(fragment.getString(com.app.vedicstudents.R.string.yes), new DeletePlaylistListener(fragment));
        builder.setNegativeButton(fragment.getString(com.app.vedicstudents.R.string.no), PlaylistDeleteCancelListener.INSTANCE);
        Dialog alertDialog = builder.create();
        // Outside taps do not dismiss the dialog, so it closes only through a button or a back
        // press.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
