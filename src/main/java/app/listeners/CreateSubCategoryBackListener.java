/*
 * Click handler that leaves the create-sub-category screen by popping one destination off the
 * navigation back stack of the fragment it holds.
 */
package app.listeners;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.fragments.CreateSubCategoryFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CreateSubCategoryBackListener implements View.OnClickListener {
    public final CreateSubCategoryFragment fragment;

    public CreateSubCategoryBackListener(CreateSubCategoryFragment createSubCategoryFragment) {
        this.fragment = createSubCategoryFragment;
    }

    @Override
    public final void onClick(View view) {
        CreateSubCategoryFragment createSubCategoryFragment = this.fragment;
        int i = CreateSubCategoryFragment.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(createSubCategoryFragment, "this$0");
        Intrinsics.checkParameterIsNotNull(createSubCategoryFragment, "$this$findNavController");
        // The NavController is found through the enclosing NavHostFragment, and the lookup throws
        // IllegalStateException when the fragment is outside a navigation host.
        NavController findNavController = NavHostFragment.findNavController(createSubCategoryFragment);
        Intrinsics.checkExpressionValueIsNotNull(findNavController, "NavHostFragment.findNavController(this)");
        findNavController.navigateUp();
    }
}
