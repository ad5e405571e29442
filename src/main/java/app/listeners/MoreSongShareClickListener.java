/*
 * Shares a link to the performer shown in the song fragment. The performer id, name and image are
 * read from the fragment's fields at tap time.
 */
package app.listeners;

import android.content.Context;
import android.view.View;

import com.app.vedicstudents.fragments.MoreSongFragment;

import app.util2.AppUtils;

public final class MoreSongShareClickListener implements View.OnClickListener {

    public final MoreSongFragment fragment;

    public MoreSongShareClickListener(MoreSongFragment moreSongFragment) {
        this.fragment = moreSongFragment;
    }

    @Override
    public final void onClick(View v) {
        MoreSongFragment fragment = this.fragment;
        Context context = fragment.requireContext();
        String performerId = fragment.performerId;
        // String.valueOf turns a null name or image into the text "null", while performerId is
        // passed unchanged.
        AppUtils.sharePerformerLink(
                context,
                performerId,
                String.valueOf(fragment.performerName),
                String.valueOf(fragment.performerImage)
        );
    }
}
