/*
 * On a tap, reads the category at the stored position and passes its name and id under the same
 * keys to either destination. The category's type picks the action.
 */
package app.home.adapter

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import com.app.vedicstudents.R

/**
 * Opens the sub-categories of one home category section; the video category opens its performers,
 * as the category tiles of the home screen do.
 */
class SectionCategoryClickListener(private val adapter: HomeAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val category = adapter.categories[position]
        val bundle = Bundle()
        bundle.putString("category_name", category.name)
        bundle.putInt("category_id", category.id)
        // Only the exact type "video" takes the performer action. Any other type, null included,
        // goes to the sub-categories.
        val action = if (category.type == "video") R.id.action_navigation_home_to_navigation_video_performer
        else R.id.action_navigation_home_to_navigation_sub_category
        Navigation.findNavController(adapter.rootView).navigate(action, bundle)
    }
}
