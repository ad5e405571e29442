/*
 * Builds the bundle from the row itself. The title is read from the holder's text view at tap
 * time, and the id is the stored position plus one.
 */
package app.home.adapter

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import com.app.vedicstudents.R

/**
 * Opens the trending list of one period. Rows hold daily, weekly and monthly at positions 0, 1
 * and 2, and the list screen takes them as category ids 1, 2 and 3 under the row's title.
 */
class TrendingClickListener(
    private val adapter: HomeAdapter,
    private val position: Int,
    private val holder: HomeAdapter.HomeViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        // Reads the text the row currently shows, so the list screen's title follows whatever the
        // row displays.
        bundle.putString("category_name", holder.binding.txtCategoryName.text.toString())
        // The position is fixed when the listener is made, so it must match the row's slot when
        // the click arrives. For example, position 0 sends 1.
        bundle.putInt("category_id", position + 1)
        Navigation.findNavController(adapter.rootView).navigate(R.id.trendingListFragment, bundle)
    }
}
