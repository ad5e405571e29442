package app.listeners;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.fragments.ManageTempleFragment;

/**
 * Click handler that returns from the manage temple screen by popping the navigation back stack.
 */
public final class ManageTempleNavListener implements View.OnClickListener {
    public final ManageTempleFragment fragment;

    public ManageTempleNavListener(ManageTempleFragment manageTempleFragment) {
        this.fragment = manageTempleFragment;
    }

    @Override
    public final void onClick(View view) {
        ManageTempleFragment manageTempleFragment = this.fragment;
        int n = ManageTempleFragment.classInit;
        r.u.c.j_2.e(manageTempleFragment, "this$0");
        r.u.c.j_2.f(manageTempleFragment, "$this$findNavController");
        NavController navController = NavHostFragment.findNavController(manageTempleFragment);
        r.u.c.j_2.b(navController, "NavHostFragment.findNavController(this)");
        navController.k();
    }
}
