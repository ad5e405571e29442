/*
 * Navigates with no arguments, using the nav controller found from the adapter's fragment layout,
 * which must sit inside a navigation host.
 */
package app.home.adapter

import android.view.View
import androidx.navigation.Navigation
import com.app.vedicstudents.R

/**
 * Opens the full list of recently added audio from its home section.
 */
class RecentlyUploadedClickListener(private val adapter: HomeSectionAdapter3) : View.OnClickListener {
    override fun onClick(v: View?) {
        Navigation.findNavController(adapter.fragmentLayout).navigate(R.id.navigation_recently_uploaded_audio)
    }
}
