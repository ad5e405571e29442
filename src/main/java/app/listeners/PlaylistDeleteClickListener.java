package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.app.vedicstudents.fragments.PlaylistDetailFragment;
import com.wang.avi.R;

/**
 * Asks the user to confirm before deleting the playlist.
 */
public final class PlaylistDeleteClickListener implements View.OnClickListener {

    public final PlaylistDetailFragment fragment;

    public PlaylistDeleteClickListener(PlaylistDetailFragment playlistDetailFragment) {
        this.fragment = playlistDetailFragment;
    }

    @Override
    public final void onClick(View v) {
        PlaylistDetailFragment fragment = this.fragment;
        i.b.c.h_2.a builder = new i.b.c.h_2.a(fragment.requireActivity());
        builder.a.d = fragment.getString(R.string.app_name);
        builder.a.f = fragment.getString(com.app.vedicstudents.R.string.delete_playlist_warning);
        // Only "Yes" deletes; "No" just closes the dialog.
        builder.d(fragment.getString(com.app.vedicstudents.R.string.yes), new DeletePlaylistListener(fragment));
        builder.b(fragment.getString(com.app.vedicstudents.R.string.no), PlaylistDeleteCancelListener.INSTANCE);
        Dialog alertDialog = builder.a();
        // Outside touches are ignored so that a choice must be made.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
