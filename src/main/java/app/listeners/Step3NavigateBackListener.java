/*
 * Back button handler for the step 3 screen: it finds the fragment's NavController and navigates
 * up, with no transition override.
 */
package app.listeners;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.fragments.Step3Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class Step3NavigateBackListener implements View.OnClickListener {
    public final Step3Fragment fragment;

    @Override
    public final void onClick(View view) {
        Step3Fragment fragment = this.fragment;
        int zeroValue = Step3Fragment.zeroValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(fragment, "$this$findNavController");
        // navigateUp moves to the parent destination in the graph; the lookup throws if the
        // fragment sits outside a NavHostFragment.
        NavController controller = NavHostFragment.findNavController(fragment);
        Intrinsics.checkNotNullExpressionValue(controller, "NavHostFragment.findNavController(this)");
        controller.navigateUp();
    }

    public Step3NavigateBackListener(Step3Fragment fragment) {
        this.fragment = fragment;
    }
}
