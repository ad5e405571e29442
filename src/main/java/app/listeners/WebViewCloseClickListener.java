/*
 * Closes the web view screen in one of two ways, chosen by how it was opened. When the fragment's
 * fromActivity flag is true, it removes itself through the activity's fragment manager; otherwise
 * it navigates up in the navigation graph.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.fragments.WebViewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewCloseClickListener implements View.OnClickListener {
    public final WebViewFragment fragment;

    public WebViewCloseClickListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
                        WebViewFragment this$0 = this.fragment;
                        int defaultValue = WebViewFragment.DEFAULT_VALUE;
                        Intrinsics.checkNotNullParameter(this$0, "this$0");

                        Boolean fromActivity = this$0.getFromActivity();
                        // fromActivity must be set, because a null value makes this check throw
                        // before anything is closed.
                        Intrinsics.checkNotNull((Object) fromActivity);
                        if (fromActivity.booleanValue()) {
                            // The activity's support fragment manager is used, so the fragment
                            // must have been added there for remove to take effect.
                            FragmentManager childFragmentManager = this$0.requireActivity().getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = childFragmentManager == null ? null : childFragmentManager.beginTransaction();
                            fragmentTransaction.remove(this$0);
                            // commit schedules the removal for a later main-thread pass, and the
                            // return keeps the navigation path from running as well.
                            fragmentTransaction.commit();
                            return;
                        }
                        Intrinsics.checkParameterIsNotNull(this$0, "$this$findNavController");
                        // Reached only when fromActivity is false, and throws if the fragment is
                        // not inside a nav host.
                        NavController navController = NavHostFragment.findNavController(this$0);
                        Intrinsics.checkExpressionValueIsNotNull(navController, "NavHostFragment.findNavController(this)");
                        navController.navigateUp();

    }
}
