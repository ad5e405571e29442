/*
 * Handles a click on the song list screen by delegating to the fragment's navigateBack, so leaving
 * the screen is decided there.
 */
package app.listeners;

import android.view.View;

import com.app.vedicstudents.fragments.SongListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SongListRetryClickListener implements View.OnClickListener {
    public final SongListFragment fragment;

    public SongListRetryClickListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
                        SongListFragment this$0 = this.fragment;
                        int zero = SongListFragment.ZERO;
                        Intrinsics.checkNotNullParameter(this$0, "this$0");
                        // The clicked view is unused, and each click calls navigateBack once.
                        this$0.navigateBack();

    }
}
