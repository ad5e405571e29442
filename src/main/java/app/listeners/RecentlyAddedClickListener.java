/*
 * Click handler that passes the back action on to the recently added audio fragment's own
 * navigateBack method.
 */
package app.listeners;

import android.view.View;

import com.app.vedicstudents.fragments.RecentlyAddedAudioFragment;
import kotlin.jvm.internal.Intrinsics;

public final class RecentlyAddedClickListener implements View.OnClickListener {
    public final RecentlyAddedAudioFragment fragment;

    public RecentlyAddedClickListener(RecentlyAddedAudioFragment recentlyAddedAudioFragment) {
        this.fragment = recentlyAddedAudioFragment;
    }

    @Override
    public final void onClick(View view) {
        RecentlyAddedAudioFragment recentlyAddedAudioFragment = this.fragment;
        int i = RecentlyAddedAudioFragment.FIRST_PAGE;
        // A listener built with a null fragment fails this check before navigateBack runs.
        Intrinsics.checkNotNullParameter(recentlyAddedAudioFragment, "this$0");
        recentlyAddedAudioFragment.navigateBack();
    }
}
