/*
 * Handles the language list request for a LanguageSelectingFragment and drives the same
 * languageRecyclerView that GenreCallback fills, so whichever response arrives last decides the
 * adapter on screen. Both callbacks hide language_indicator_layout while the fragment is visible.
 * A successful body with status true stores the list, builds a LanguageAdapter into
 * recentlyPlayedAdapter and makes the fragment its clickListener. Status false, or a network
 * failure, shows a Snackbar whose text is replaced by an inflated floating toast. HTTP error codes
 * are not reported.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.adapter.LanguageAdapter
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.LanguageSelectingFragment
import com.app.vedicstudents.model.LanguageDataClass
import com.app.vedicstudents.model.LanguageResponse
import com.google.android.material.snackbar.Snackbar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This callback is used to get response and failure only for
 * api call
 */
class LanguageCallback (
    private val fragment: LanguageSelectingFragment
) : Callback<LanguageResponse> {
    /**
     * Unlike GenreCallback, a transport failure is shown to the user here, with the Throwable's
     * own message as the toast text.
     */
    override fun onFailure(call: Call<LanguageResponse>, t: Throwable) {
        val TAG ="TAG"
        Log.d(TAG, "onFailure: ")

        if (fragment.isVisible) {
            fragment.requireView().findViewById<View>(R.id.language_indicator_layout).visibility =
                View.GONE
            // requireContext and rootView are only reached inside the isVisible check, where the
            // fragment is attached and has its view.
            val ctx = fragment.requireContext()
            val layout = fragment.rootView.findViewById<View>(R.id.language_activity_layout)
            val msg = t.message

            if (layout != null) {
                val snackbar = Snackbar.make(layout, "", Snackbar.LENGTH_SHORT)
                // The Snackbar's view is cast to SnackbarLayout so its built-in text can be hidden
                // and the custom view inserted at index 0.
                val layoutY = snackbar.view as Snackbar.SnackbarLayout
                val snackbarText =
                    layoutY.findViewById<TextView>(R.id.snackbar_text)
                snackbarText.visibility = View.INVISIBLE
                val mInflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val snackView: View = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                // Configure the view
                val t = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                t.setText(msg)
                t.setTextColor(Color.WHITE)
                // Add the view to the Snackbar's layout
                layoutY.setPadding(0, 0, 0, 0)
                layoutY.addView(snackView, 0)
                snackbar.show()
            }
        }
    }

    override fun onResponse(call: Call<LanguageResponse>, response: Response<LanguageResponse>) {
        if (fragment.isVisible) {
            fragment.requireView().findViewById<View>(R.id.language_indicator_layout).visibility =
                View.GONE
        }
        // Success is handled only while the fragment is visible; a successful response that
        // arrives after the fragment is hidden changes nothing but the indicator.
        if (response.isSuccessful && fragment.isVisible) {
            val languageResponse = response.body()
            // A missing body or a null status throws NullPointerException here.
            val data = languageResponse!!.data
            val status = languageResponse.status
            if (status!!) {
                // The cast is unchecked and does not copy, so the fragment keeps the very list the
                // response holds.
                fragment.languageList = data as List<LanguageDataClass>
                // The third adapter argument is passed as null.
                fragment.recentlyPlayedAdapter = LanguageAdapter(fragment.requireContext(), fragment.languageList, null)
                fragment.recentlyPlayedAdapter.clickListener = fragment
                fragment.languageRecyclerView.adapter = fragment.recentlyPlayedAdapter
            } else {

                val ctx = fragment.requireContext()
                // The explicit nullable type keeps the null check below meaningful; without the
                // layout, no message is shown.
                val layout: View? = fragment.rootView.findViewById(R.id.language_activity_layout)
                val toastText = fragment.getString(R.string.failed_language)
                if (layout != null) {
                    val snackbar = Snackbar.make(layout, "", Snackbar.LENGTH_SHORT)
                    val layoutY: Snackbar.SnackbarLayout = snackbar.view as Snackbar.SnackbarLayout
                    val snackbarText = layoutY.findViewById<TextView>(R.id.snackbar_text)
                    snackbarText.visibility = View.INVISIBLE
                    val mInflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val snackView: View = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                    // Configure the view

                    val t = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView

                    t.setText(toastText)
                    t.setTextColor(Color.WHITE)
                    // Add the view to the Snackbar's layout
                    layoutY.setPadding(0, 0, 0, 0)
                    layoutY.addView(snackView, 0)
                    snackbar.show()

                }
            }
        }
    }
}
