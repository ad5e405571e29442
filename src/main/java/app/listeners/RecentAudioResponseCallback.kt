/*
 * Handles one page of recently uploaded audio for a RecentlyAddedAudioFragment. The indicator view
 * is shown on a transport failure and hidden on any response. A true status passes the songs
 * through AppUtils.filterSongs and appends them to the fragment's adapter, then either adds a
 * loading item or marks the last page. A false status shows a floating snackbar and the server
 * message, and an HTTP 401 shows the server's "msg" in an error dialog.
 */
package app.listeners

import android.app.Service
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.RecentlyAddedAudioFragment
import com.app.vedicstudents.model.RecentUploadedAudioResponse
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.SnackbarLayout
import app.util2.AppUtils
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecentAudioResponseCallback(private val fragment: RecentlyAddedAudioFragment) : Callback<RecentUploadedAudioResponse> {
    override fun onFailure(call: Call<RecentUploadedAudioResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ")
        // The view is touched only while the fragment is added, because requireView throws when
        // there is no view.
        if (fragment.isAdded)
            fragment.requireView().findViewById<View>(R.id.recent_uploaded_audio_indicator_view).visibility = View.VISIBLE
    }

    override fun onResponse(call: Call<RecentUploadedAudioResponse>, response: Response<RecentUploadedAudioResponse>) {
        if (fragment.isAdded) fragment.requireView().findViewById<View>(R.id.recent_uploaded_audio_indicator_view).visibility = View.GONE
        if (response.isSuccessful) {
            // Leaves before touching the adapter or the views if the fragment was removed while
            // the request ran.
            if (!fragment.isAdded) return
            val recentUploadedAudioResponse = response.body()!!
            val status = recentUploadedAudioResponse.status!!
            if (status) {
                val songInfoList = recentUploadedAudioResponse.data?.data?.let { AppUtils.filterSongs(fragment.requireActivity(), it) }
                // An absent or empty filtered list shows the response msg in tv_error_text, and
                // nothing is appended to the adapter.
                if (songInfoList == null || songInfoList.size == 0) {
                    fragment.requireView().findViewById<TextView>(R.id.tv_error_text).text = recentUploadedAudioResponse.msg
                    fragment.requireView().findViewById<TextView>(R.id.tv_error_text).visibility = View.VISIBLE
                } else fragment.adapter.addSongs(songInfoList)
                // total_page is force-unwrapped, so a response without data or total_page throws.
                // With pageIndex 0 and total_page 3, 1 < 3 adds a loading item; at pageIndex 2, 3
                // < 3 fails and isLastPage becomes true.
                val total_page = recentUploadedAudioResponse.data?.total_page
                if (fragment.pageIndex + 1 < total_page!!) fragment.adapter.addLoadingItem() else fragment.isLastPage = true
            } else {
                val activity = fragment.requireActivity()
                val view = fragment.rootView.findViewById<View>(R.id.recent_uploaded_audio_fragment_layout)
                val message: CharSequence = activity.getString(R.string.no_internet)
                // view is force-unwrapped. The snackbar uses the same custom floating layout, with
                // its default text hidden and white text in the inflated view.
                val snackbar: Snackbar = Snackbar.make(view!!, "", Snackbar.LENGTH_SHORT)
                val snackbarLayout = snackbar.view as SnackbarLayout
                val textView = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
                textView.visibility = View.INVISIBLE
                val mInflater = activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                val snackTextView = snackView.findViewById<TextView>(R.id.snackbar_toast_text)
                snackTextView.text = message
                snackTextView.setTextColor(-0x1)
                snackbarLayout.setPadding(0, 0, 0, 0)
                snackbarLayout.addView(snackView, 0)
                snackbar.show()
                // Besides the snackbar, the server's msg is also shown in tv_error_text.
                fragment.requireView().findViewById<TextView>(R.id.tv_error_text).text = recentUploadedAudioResponse.msg
                fragment.requireView().findViewById<TextView>(R.id.tv_error_text).visibility = View.VISIBLE
            }
        } else {
            // Other error codes leave only the hidden indicator. For 401, the error body must be
            // JSON with a "msg" field, or JSONObject or getString throws.
            if (response.code() == 401) {
                val responseBody = response.errorBody()!!
                val error = responseBody.string()
                val jObjError = JSONObject(error)
                val errorMessage = jObjError.getString("msg").toString()
                AppUtils.showErrorDialog(errorMessage, fragment.context)
            }
        }
    }
}
