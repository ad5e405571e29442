/*
 * Opens the song list for a tapped subcategory. It reads the subcategory name and id plus the
 * adapter's column count and builds the navigation Bundle. It then navigates along the
 * subcategory-to-song-list action from the layout view exposed by SubCategoryListFragment1's
 * companion.
 */
package app.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.app.vedicstudents.R;
import com.app.vedicstudents.fragments.SubCategoryListFragment1;
import com.app.vedicstudents.model.SubcategoryData;

import kotlin.jvm.internal.Intrinsics;

public final class SubcategoryClickListener implements View.OnClickListener {
    public final SubcategoryData subcategory;
    public final SubCategoryAdapter adapter;

    public SubcategoryClickListener(SubcategoryData subcategory, SubCategoryAdapter adapter) {
        this.subcategory = subcategory;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        SubcategoryData subCategory2 = subcategory;
        SubCategoryAdapter subcategoryAdapter = adapter;
        Intrinsics.checkNotNullParameter(subCategory2, "$playlistModel");
        Intrinsics.checkNotNullParameter(subcategoryAdapter, "this$0");
        String value1 = subCategory2.getName();
        Intrinsics.checkNotNull(value1);
        // The adapter's column count, not a subcategory field, is the value stored under
        // "category_id" below. The subcategory's own id goes under "sub_category_id".
        int value2 = subcategoryAdapter.getColumnCount();
        Integer value3 = subCategory2.getId();
        Intrinsics.checkNotNull(value3);
        Intrinsics.checkNotNullParameter(value1, "categoryName");
        Intrinsics.checkNotNullParameter(value1, "categoryName");
        View view2 = SubCategoryListFragment1.Companion.getCategoryActivityLayout();
        // If the companion holds no layout view, no NavController can be found and the tap has no
        // effect.
        if (view2 != null) {
            NavController navController = Navigation.findNavController(view2);
            Bundle bundle = app.util.AppUtils.bundleOfStringAndInt("category_name", value1, "category_id", value2);
            bundle.putInt("sub_category_id", value3);
            navController.navigate(R.id.action_navigation_sub_category_to_navigation_songlist, bundle, null);
        }
    }
}
