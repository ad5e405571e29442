/*
 * Passes only the language code to the language data screen. The nav controller is found from the
 * adapter's fragment layout, which must sit inside a navigation host or findNavController throws.
 */
package app.home.adapter

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import com.app.vedicstudents.R
import com.app.vedicstudents.model.homenewdata.Language

/**
 * Opens the audio of one language from the language grid of the home screen.
 */
class LanguageClickListener(private val item: Language, private val adapter: LanguageAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putString("language_code", item.language_code)
        Navigation.findNavController(adapter.fragmentLayout).navigate(R.id.languageDataFragment, bundle)
    }
}
