/*
 * Click handler that goes back from the popular album screen: it sets the activity's next
 * transition animation, then pops one destination from the fragment's navigation back stack.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.R;
import com.app.vedicstudents.fragments.PopularAlbumFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PopularAlbumBackListener implements View.OnClickListener {
    public final PopularAlbumFragment fragment;

    public PopularAlbumBackListener(PopularAlbumFragment popularAlbumFragment) {
        this.fragment = popularAlbumFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment popularAlbumFragment = this.fragment;
        Intrinsics.checkNotNullParameter(popularAlbumFragment, "this$0");
        // getActivity returns null when the fragment is detached; in that case the transition
        // override is skipped but navigation still runs.
        Activity lifecycleActivity = popularAlbumFragment.getActivity();
        if (lifecycleActivity != null) {
            // Uses play_panel_close_background as the enter animation and no exit animation (0),
            // and is set before navigateUp so that it applies to the transition navigateUp
            // triggers.
            lifecycleActivity.overridePendingTransition(R.anim.play_panel_close_background, 0);
        }
        Intrinsics.checkParameterIsNotNull(popularAlbumFragment, "$this$findNavController");
        NavController findNavController = NavHostFragment.findNavController(popularAlbumFragment);
        Intrinsics.checkExpressionValueIsNotNull(findNavController, "NavHostFragment.findNavController(this)");
        findNavController.navigateUp();
    }
}
