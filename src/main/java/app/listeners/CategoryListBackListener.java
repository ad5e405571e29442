/*
 * Click handler that takes the user back from the category list screen by popping one destination
 * off the navigation back stack of the fragment it was built with.
 */
package app.listeners;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.app.vedicstudents.fragments.CategoryListTempleFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryListBackListener implements View.OnClickListener {
    public final CategoryListTempleFragment fragment;

    public CategoryListBackListener(CategoryListTempleFragment categoryListTempleFragment) {
        this.fragment = categoryListTempleFragment;
    }

    @Override
    public final void onClick(View view) {
        CategoryListTempleFragment categoryListTempleFragment = this.fragment;
        int i = CategoryListTempleFragment.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(categoryListTempleFragment, "this$0");
        Intrinsics.checkParameterIsNotNull(categoryListTempleFragment, "$this$findNavController");
        // The controller comes from the NavHostFragment that contains this fragment, and the
        // lookup throws IllegalStateException if the fragment is not hosted by navigation.
        NavController findNavController = NavHostFragment.findNavController(categoryListTempleFragment);
        Intrinsics.checkExpressionValueIsNotNull(findNavController, "NavHostFragment.findNavController(this)");
        findNavController.navigateUp();
    }
}
