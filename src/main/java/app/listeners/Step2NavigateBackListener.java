package app.listeners;

import android.net.Uri;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.fragments.Step2Fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that sends the user back from the Step 2 screen through the fragment's navigation
 * controller.
 */
public final class Step2NavigateBackListener implements View.OnClickListener {
    public final Step2Fragment fragment;

    @Override
    public final void onClick(View view) {
        Step2Fragment fragment = this.fragment;
        Uri renditionUri = Step2Fragment.renditionUri;
        // This fails at once if the fragment is null, before any navigation is tried.
        Intrinsics.e(fragment, "this$0");
        Intrinsics.f(fragment, "$this$findNavController");
        // This throws when the fragment is not hosted inside a navigation host.
        NavController controller = NavHostFragment.findNavController(fragment);
        Intrinsics.b(controller, "NavHostFragment.findNavController(this)");
        controller.k();
    }

   public Step2NavigateBackListener(Step2Fragment fragment) {
        this.fragment = fragment;
    }
}
