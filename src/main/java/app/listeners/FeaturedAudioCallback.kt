/*
 * Receives one page of featured audio for FeaturedListDetailsFragment. It hides the progress
 * overlay, filters the songs through AppUtils.filterSongs and appends what remains to the
 * fragment's adapter. It then either adds a loading item or sets lastPageReached, comparing
 * currentPage with totalPages. A false status shows the server message in a floating snackbar and
 * in errorView. Of the HTTP errors only 401 is handled, by showing the body's "msg" in a dialog,
 * and a transport failure only logs and hides the overlay.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.app.vedicstudents.fragments.FeaturedListDetailsFragment
import com.app.vedicstudents.model.Song
import com.google.android.material.snackbar.Snackbar
import com.app.vedicstudents.R
import app.util2.AppUtils
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.app.vedicstudents.model.FeaturedAudioListResponse

class FeaturedAudioCallback(
    private val fragment: FeaturedListDetailsFragment,
    private val errorView: TextView
) : Callback<FeaturedAudioListResponse> {

    override fun onResponse(
        call: Call<FeaturedAudioListResponse?>,
        response: Response<FeaturedAudioListResponse?>
    ) {
        // The reply can arrive after the fragment is detached, so the binding is touched only
        // while isAdded.
        if (fragment.isAdded) fragment.binding.progressBinding.frameLayout.visibility =
            View.GONE

        if (response.isSuccessful) {
            val list = response.body()
            if (list!!.status!!) {
                errorView.visibility = View.GONE
                val songList = list.data?.audioList
                // requireActivity would throw once detached, so a detached fragment or a null
                // audioList yields null, and nothing is added or shown.
                val filteredList: List<Song>? =
                    if (fragment.isAdded && songList != null) {
                        AppUtils.filterSongs(fragment.requireActivity(), songList)
                    } else {
                        null
                    }

                if (filteredList != null) {
                    if (filteredList.isEmpty()) {
                        errorView.text = list.msg
                        errorView.visibility = View.VISIBLE
                    } else {
                        fragment.adapter.addSongs(filteredList)
                    }
                }

                // Check if there are more pages
                val totalPages = list.data!!.totalPages
                // When totalItems is null, neither the loading item nor lastPageReached is set.
                if (list.data!!.totalItems != null) {
                    // For totalPages 3, currentPage 1 gives 2 < 3 and adds a loading item;
                    // currentPage 2 gives 3 < 3, which is false, so the last page is marked.
                    if (fragment.currentPage + 1 < totalPages!!) {
                        fragment.adapter.addLoadingItem()
                    } else {
                        fragment.lastPageReached = true
                    }
                }
            } else {
                // show the message in a snackbar with the custom floating layout
                val context = fragment.activity ?: return
                // Returning when the activity or view is gone also skips the errorView update
                // below.
                val view = fragment.view ?: return
                val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                val snackbarLayout: FrameLayout = snackbar.view as Snackbar.SnackbarLayout
                val textView = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
                // The built-in snackbar text is hidden, and the inflated floating layout is
                // inserted as the first child with the padding removed.
                textView.visibility = View.INVISIBLE
                val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val snackView = mInflater.inflate(com.app.vedicstudents.R.layout.snackbar_toast_floating, null)
                val toastText =
                    snackView.findViewById<View>(com.app.vedicstudents.R.id.snackbar_toast_text) as TextView
                toastText.text = list.msg
                toastText.setTextColor(Color.WHITE)
                snackbarLayout.setPadding(0, 0, 0, 0)
                snackbarLayout.addView(snackView, 0)
                snackbar.show()

                errorView.text = list.msg
                errorView.visibility = View.VISIBLE
            }
        } else {
            if (response.code() == 401) {
                // The error body must be JSON with a string "msg"; otherwise JSONObject or
                // getString throws.
                val errorResponse = response.errorBody()!!.string()
                val errorMessage = JSONObject(errorResponse).getString("msg").toString()
                AppUtils.showErrorDialog(errorMessage, fragment.context)
            }
        }
    }

    override fun onFailure(call: Call<FeaturedAudioListResponse?>, t: Throwable) {
        Log.e("TAG", "onFailure: ")
        if (fragment.isAdded) fragment.binding.progressBinding.frameLayout.visibility =
            View.GONE
    }
}
