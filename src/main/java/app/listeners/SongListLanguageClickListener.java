/*
 * Opens the language selection screen from the song list and passes it a fixed category bundle.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.app.vedicstudents.R;
import com.app.vedicstudents.fragments.SongListFragment;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SongListLanguageClickListener implements View.OnClickListener {
    public final SongListFragment songListFragment;

    public SongListLanguageClickListener(SongListFragment songListFragment) {
        this.songListFragment = songListFragment;
    }

    @Override
    public final void onClick(View view) {
                        SongListFragment this$0 = songListFragment;
                        int zero = SongListFragment.ZERO;
                        Intrinsics.checkNotNullParameter(this$0, "this$0");
                        // The NavController is found from the songlist_activity_layout view inside
                        // the fragment's root view, so that view must sit inside a navigation
                        // host.
                        NavController navController = Navigation.findNavController(this$0.getRootView().findViewById(R.id.songlist_activity_layout));
                        // Arguments are category "multiple_language" and category_id 0. templeId 0
                        // is added next, so the destination receives three entries.
                        Bundle bundle = AppUtils.bundleOfStringAndInt("category", "multiple_language", "category_id", 0);
                        bundle.putInt("templeId", 0);
                        // Uses the action defined from the song list destination, and
                        // NavController throws IllegalArgumentException if the current destination
                        // does not have that action.
                        navController.navigate(R.id.action_navigation_songlist_to_navigation_language_selection, bundle, null);

    }
}
