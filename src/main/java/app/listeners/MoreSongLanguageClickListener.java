/*
 * Opens the language selection destination from the song list through the fragment's
 * NavController. It passes arguments that mark the request as the multi-language category.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.R;
import com.app.vedicstudents.fragments.MoreSongFragment;

public final class MoreSongLanguageClickListener implements View.OnClickListener {
    public final MoreSongFragment fragment;

    public MoreSongLanguageClickListener(MoreSongFragment moreSongFragment) {
        this.fragment = moreSongFragment;
    }

    @Override
    public final void onClick(View v) {
        NavController controller = NavHostFragment.findNavController(this.fragment);
        Bundle bundle = new Bundle();
        // The key names must match what the target reads. Both numeric ids are sent as 0, not as a
        // chosen category or temple.
        bundle.putString("category", "multiple_language");
        bundle.putInt("category_id", 0);
        bundle.putInt("templeId", 0);
        controller.navigate(R.id.action_navigation_songlist_to_navigation_language_selection, bundle, null);
    }
}
