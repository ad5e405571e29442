package app.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import com.app.vedicstudents.R;
import com.app.vedicstudents.fragments.SubCategoryListFragment1;
import com.app.vedicstudents.model.SubcategoryData;

import common.Helpers;

/**
 * Opens the song list for a sub-category, using the category id held by the adapter.
 */
public final class SubcategoryClickListener implements View.OnClickListener {
    public final SubcategoryData subcategory;
    public final SubcategoryAdapter adapter;

    public SubcategoryClickListener(SubcategoryData subcategory, SubcategoryAdapter adapter) {
        this.subcategory = subcategory;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        SubcategoryData subCategory2 = subcategory;
        SubcategoryAdapter subcategoryAdapter = adapter;
        r.u.c.j_2.e(subCategory2, "$playlistModel");
        r.u.c.j_2.e(subcategoryAdapter, "this$0");
        String value1 = subCategory2.getName();
        r.u.c.j_2.c(value1);
        // The category comes from the adapter, not the item, so every row shares it.
        int value2 = subcategoryAdapter.categoryId;
        Integer value3 = subCategory2.getId();
        r.u.c.j_2.c(value3);
        r.u.c.j_2.e(value1, "categoryName");
        r.u.c.j_2.e(value1, "categoryName");
        // The static root view is null when the fragment is not showing; the click is then
        // ignored.
        View view2 = SubCategoryListFragment1.rootView;
        if (view2 != null) {
            NavController navController = i.t.e.d(view2);
            Bundle bundle = Helpers.createBundle("category_name", value1, "category_id", value2);
            bundle.putInt("sub_category_id", value3);
            navController.g(R.id.action_navigation_sub_category_to_navigation_songlist, bundle, null);
        }
    }
}
