/*
 * On a tap, reads the sub-category at the stored position and navigates from the adapter's root
 * view. It passes the sub-category's name, category id and sub-category id.
 */
package app.home.adapter

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import com.app.vedicstudents.R

/**
 * Opens the song list of a sub-category shown in a home category section.
 */
class HomeCategoryClickListener(private val adapter: HomeSectionAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Looked up when the click happens, so the stored position must still be valid in
        // categories.
        val subCategory = adapter.categories[position]
        val bundle = Bundle()
        bundle.putString("category_name", subCategory.name)
        bundle.putInt("category_id", subCategory.category_id)
        bundle.putInt("sub_category_id", subCategory.sub_category_id)
        Navigation.findNavController(adapter.rootView).navigate(R.id.navigation_songlist, bundle)
    }
}
