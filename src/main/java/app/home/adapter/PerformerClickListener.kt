/*
 * On a tap, reads the performer at the stored position and navigates from the adapter's root view
 * with a fixed action id. That action must be valid from the current destination, or navigate
 * throws.
 */
package app.home.adapter

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import com.app.vedicstudents.R

/**
 * Opens the video folders of a performer shown in the video category of the home screen, with the
 * performer's name and id as category name and id.
 */
class PerformerClickListener(private val adapter: HomeSectionAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val performer = adapter.categories[position]
        val bundle = Bundle()
        bundle.putString("category_name", performer.peformer_name)
        bundle.putInt("category_id", performer.performer_id)
        Navigation.findNavController(adapter.rootView).navigate(R.id.action_navigation_home_to_navigation_video_folder, bundle)
    }
}
