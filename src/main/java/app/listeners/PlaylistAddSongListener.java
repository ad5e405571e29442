/*
 * Click handler that opens the add-song screen for the current playlist. It passes the playlist's
 * id and name in a Bundle through the activity's shared navigation controller.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.app.vedicstudents.R;
import com.app.vedicstudents.activity.BaseActivity;
import com.app.vedicstudents.fragments.PlaylistDetailFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistAddSongListener implements View.OnClickListener {
    public final PlaylistDetailFragment fragment;

    public PlaylistAddSongListener(PlaylistDetailFragment playlistDetailFragment) {
        this.fragment = playlistDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        PlaylistDetailFragment playlistDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(playlistDetailFragment, "this$0");
        Bundle bundle = new Bundle();
        String string = playlistDetailFragment.playlistId;
        // Both fields must be set before the click; a null id or name throws an uninitialized
        // property exception and no navigation happens.
        if (string == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playlist_id");
            throw null;
        }
        bundle.putString("playlist_id", string);
        String string2 = playlistDetailFragment.playlistName;
        if (string2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playlist_name");
            throw null;
        }
        // The keys are written exactly as playlist_id and playlistName, in two different styles;
        // renaming either changes what a reader of this Bundle has to look up.
        bundle.putString("playlistName", string2);
        // Uses the controller held by BaseActivity.Companion, not the fragment's own; null options
        // means the destination's default navigation options apply.
        BaseActivity.Companion.getNavController().navigate(R.id.addSongPlaylistFragment, bundle, null);
    }
}
