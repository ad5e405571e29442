/*
 * Click handler that closes the temple management screen by navigating up through the fragment's
 * navigation controller, with no transition override.
 */
package app.listeners;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.fragments.ManageTempleFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ManageTempleNavListener implements View.OnClickListener {
    public final ManageTempleFragment fragment;

    public ManageTempleNavListener(ManageTempleFragment manageTempleFragment) {
        this.fragment = manageTempleFragment;
    }

    @Override
    public final void onClick(View view) {
        ManageTempleFragment manageTempleFragment = this.fragment;
        int n = ManageTempleFragment.classInit;
        Intrinsics.checkNotNullParameter(manageTempleFragment, "this$0");
        Intrinsics.checkNotNullParameter(manageTempleFragment, "$this$findNavController");
        // The controller is looked up from the fragment's host on each click and is not cached;
        // this throws if the fragment is not in a navigation host.
        NavController navController = NavHostFragment.findNavController(manageTempleFragment);
        Intrinsics.checkNotNullExpressionValue(navController, "NavHostFragment.findNavController(this)");
        // navigateUp returns false when there is no destination to go up to; that result is
        // ignored here.
        navController.navigateUp();
    }
}
