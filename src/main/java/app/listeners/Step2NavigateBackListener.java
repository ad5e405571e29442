/*
 * Back button handler for the step 2 screen that asks the fragment's NavController to navigate up
 * one level. Unlike the gallery and sub-category handlers, it sets no closing animation on the
 * activity.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.fragments.Step2Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class Step2NavigateBackListener implements View.OnClickListener {
    public final Step2Fragment fragment;

    @Override
    public final void onClick(View view) {
        Step2Fragment fragment = this.fragment;
        Uri renditionUri = Step2Fragment.Companion.getRenditionUri();
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(fragment, "$this$findNavController");
        // findNavController throws IllegalStateException when the fragment is not hosted by a
        // NavHostFragment.
        NavController controller = NavHostFragment.findNavController(fragment);
        Intrinsics.checkNotNullExpressionValue(controller, "NavHostFragment.findNavController(this)");
        controller.navigateUp();
    }

   public Step2NavigateBackListener(Step2Fragment fragment) {
        this.fragment = fragment;
    }
}
