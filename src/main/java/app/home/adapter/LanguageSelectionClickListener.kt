/*
 * Navigates with no arguments from the adapter's fragment layout, whose view tree must lead to a
 * NavController, or the call throws.
 */
package app.home.adapter

import android.view.View
import androidx.navigation.Navigation
import com.app.vedicstudents.R

/**
 * Opens the list of all languages from the language section of the home screen.
 */
class LanguageSelectionClickListener(private val adapter: HomeSectionAdapter3) : View.OnClickListener {
    override fun onClick(v: View?) {
        Navigation.findNavController(adapter.fragmentLayout).navigate(R.id.languageListNewFragment)
    }
}
