/*
 * On a tap, reads the sub-category at the stored position and navigates from the adapter's root
 * view to the song list, passing its name and id.
 */
package app.home.adapter

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import com.app.vedicstudents.R

/**
 * Opens the song list of one home sub-category section. The section has no category id, so the
 * list reads its title and sub-category from the plain "categoryName" and "subcategoryId" keys.
 */
class SongListClickListener2(private val adapter: HomeAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val subCategory = adapter.subCategories[position]
        val bundle = Bundle()
        // These keys differ from the category_name and sub_category_id that
        // HomeCategoryClickListener sends to the same destination.
        bundle.putString("categoryName", subCategory.name)
        bundle.putInt("subcategoryId", subCategory.id)
        Navigation.findNavController(adapter.rootView).navigate(R.id.navigation_songlist, bundle)
    }
}
