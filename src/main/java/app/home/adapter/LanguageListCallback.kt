/*
 * Retrofit callback for the language-list request of LanguageListNewFragment. On any reply it
 * hides the fragment's progress bar, then either fills the fragment's recycler list with an
 * app.splash LanguageAdapter or shows an error. Every UI update is guarded by fragment.isVisible,
 * so replies that arrive while the fragment is not visible change nothing. Errors go through
 * showSnackbar, which hides the snackbar's own text and shows an inflated floating layout instead.
 */
package app.home.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.splash.LanguageAdapter
import com.app.vedicstudents.adapter.homepagenew.LanguageListNewFragment
import com.app.vedicstudents.model.languagelist.LanguageListModel
import com.google.android.material.snackbar.Snackbar
import com.app.vedicstudents.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LanguageListCallback(private val fragment: LanguageListNewFragment) : Callback<LanguageListModel> {

    override fun onFailure(call: Call<LanguageListModel>, t: Throwable) {
        Log.d("TAG", "onFailure: ")
        // Failure covers transport problems such as an unreachable server. t.message can be null,
        // which leaves the shown text empty.
        if (fragment.isVisible) {
            fragment.binding.includedLayout.progressBar.visibility = View.GONE
            showSnackbar(
                fragment.requireContext(), fragment.binding.rootLayout, t.message
            )
        }

    }

    override fun onResponse(
        call: Call<LanguageListModel>, response: Response<LanguageListModel>
    ) {
        // The progress bar is hidden for successful and unsuccessful HTTP codes alike. An
        // unsuccessful code shows nothing else.
        if (fragment.isVisible) {
            fragment.binding.includedLayout.progressBar.visibility = View.GONE
        }
        if (response.isSuccessful && fragment.isVisible) {
            // On a successful HTTP reply the body is asserted non-null before it is read.
            val languages = response.body()!!
            val languageList = languages.data.languageList
            // A false status in the body counts as a failure even when the HTTP call succeeded,
            // and the failed_language string is shown.
            if (languages.status) {

                val languageAdapter = LanguageAdapter(languageList, fragment)
                fragment.binding.recyclerList.adapter = languageAdapter
            } else {
                showSnackbar(
                    fragment.requireContext(),
                    fragment.binding.rootLayout,
                    fragment.getString(com.app.vedicstudents.R.string.failed_language)
                )

            }
        }
    }

    // Shows the message in the floating toast layout instead of the default snackbar text
    private fun showSnackbar(context: Context, rootLayout: View?, message: String?) {
        // When the root is null, nothing is shown at all.
        if (rootLayout != null) {
            val snackbar = Snackbar.make(rootLayout, "", Snackbar.LENGTH_SHORT)
            val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
            // This R is the imported app R; the app resources below spell out the same
            // com.app.vedicstudents.R path.
            val defaultText = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
            // The default text is made invisible rather than removed. The custom view is then
            // added at index 0 of the cleared-padding snackbar layout.
            defaultText.visibility = View.INVISIBLE
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with a null parent, so the view gets its layout parameters only when
            // addView places it in the snackbar layout.
            val toastView = inflater.inflate(com.app.vedicstudents.R.layout.snackbar_toast_floating, null)
            val toastText =
                toastView.findViewById<View>(com.app.vedicstudents.R.id.snackbar_toast_text) as TextView
            toastText.text = message
            toastText.setTextColor(Color.WHITE)
            snackbarLayout.setPadding(0, 0, 0, 0)
            snackbarLayout.addView(toastView, 0)
            snackbar.show()
        }
    }

}
