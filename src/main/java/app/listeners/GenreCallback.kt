/*
 * Handles the genre request's result for a LanguageSelectingFragment and fills that fragment's
 * languageRecyclerView with a NotificationAdapter over the returned genres. Both outcomes first
 * hide language_indicator_layout while the fragment is visible, so the progress indicator goes
 * away whether the call succeeds or fails. A successful body with status true replaces
 * fragment.genreList and the adapter, and the fragment becomes the adapter's listener. Status
 * false shows a Snackbar carrying the failed_genre text, and an HTTP 401 opens an error dialog
 * with the server's message.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.adapter.NotificationAdapter
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.LanguageSelectingFragment
import com.app.vedicstudents.model.GenreDataClass
import com.app.vedicstudents.model.GenreResponse
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GenreCallback(
    private val fragment: LanguageSelectingFragment) : Callback<GenreResponse>{
    override fun onFailure(call: Call<GenreResponse>, t: Throwable) {
        val TAG ="TAG"
        Log.d(TAG, "onFailure: ")

        // The isVisible check comes before requireView, which throws when the fragment has no
        // view.
        if (fragment.isVisible) {
            fragment.requireView().findViewById<View>(R.id.language_indicator_layout).visibility =
                View.GONE
        }
    }

    override fun onResponse(call: Call<GenreResponse>, response: Response<GenreResponse>) {

        if (fragment.isVisible) {
            fragment.requireView().findViewById<View>(R.id.language_indicator_layout).visibility =
                View.GONE
        }
        if (response.isSuccessful) {
            // Leaving when the fragment is detached keeps requireActivity and getString below from
            // throwing.
            if (!fragment.isAdded) return
            val genreResponse = response.body()
            // Body and status are force-unwrapped, so a successful response with an empty body or
            // a null status throws NullPointerException.
            val data = genreResponse!!.data
            val status = genreResponse.status
            if (status!!) {
                fragment.genreList = (data as List<GenreDataClass>).toList()

                fragment.chooseGenreAdapter = NotificationAdapter(fragment.requireActivity(), fragment.genreList)

                // The fragment receives the adapter's events, so it must be assignable to the
                // adapter's listener type.
                fragment.chooseGenreAdapter.listener = fragment
                fragment.languageRecyclerView.adapter = fragment.chooseGenreAdapter


            } else {

                val context = fragment.requireActivity()
                // If rootView has no language_activity_layout, findViewById returns null and the
                // user sees no message at all.
                val layoutView = fragment.rootView.findViewById<View>(R.id.language_activity_layout)
                val toastText = fragment.getString(R.string.failed_genre)
                if (layoutView != null) {
                    val snackbar = Snackbar.make(layoutView, "", Snackbar.LENGTH_SHORT)

                    // The Snackbar's own text view is hidden and the inflated view is inserted at
                    // index 0 with zero padding, so only the floating toast text shows.
                    val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
                    val snackbarText: TextView =
                        snackbarLayout.findViewById(R.id.snackbar_text)
                    snackbarText.setVisibility(View.INVISIBLE)

                    // Inflate our custom view
                    val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val snackView: View = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                    // Configure the view
                    val t = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                    t.setText(toastText)
                    t.setTextColor(Color.WHITE)

                    // Add the view to the Snackbar's layout
                    snackbarLayout.setPadding(0, 0, 0, 0)
                    snackbarLayout.addView(snackView, 0)

                    snackbar.show()
                }

            }
        } else {
            // Only code 401 shows a dialog; other codes do nothing. The error body must
            // be a JSON object with a string "msg", or JSONObject throws.
            if (response.code() == 401) {
                val string = response.errorBody()!!.string()
                val string_msg = JSONObject(string).getString("msg").toString()
                AppUtils.showErrorDialog(string_msg, fragment.context)
            }
        }
    }
}
