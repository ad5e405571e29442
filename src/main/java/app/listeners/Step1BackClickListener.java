/*
 * Handles the back control on the first step screen by moving up one level in the navigation
 * graph.
 */
package app.listeners;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.fragments.Step1Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class Step1BackClickListener implements View.OnClickListener {
    public final Step1Fragment fragment;

    public Step1BackClickListener(Step1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
                        Step1Fragment this$0 = this.fragment;
                        int noFlags = Step1Fragment.NO_FLAGS;
                        Intrinsics.checkNotNullParameter(this$0, "this$0");
                        Intrinsics.checkParameterIsNotNull(this$0, "$this$findNavController");
                        // Finds the controller of the nav host that contains this fragment, and
                        // throws IllegalStateException if the fragment is not in one.
                        NavController navController = NavHostFragment.findNavController(this$0);
                        Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");
                        // The boolean returned by navigateUp is ignored, so nothing else happens
                        // when there is no destination to go up to.
                        navController.navigateUp();
    }
}
