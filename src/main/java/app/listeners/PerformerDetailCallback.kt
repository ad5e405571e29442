/*
 * Handles one page of a performer's featured audio list in PerformerDetailFragment. Every reply
 * hides the load-more spinner when the fragment is visible. A true status appends the filtered
 * songs to the adapter, or shows the server message in messageView when none remain, and then adds
 * a loading item or marks the last page. A false status shows the message in both a floating
 * snackbar and messageView, and a 401 shows it in an error dialog. Failures only hide the spinner
 * and leave currentPage and isLastPage unchanged.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.util2.AppUtils
import com.app.vedicstudents.fragments.PerformerDetailFragment
import com.app.vedicstudents.model.FeaturedAudioListResponse
import com.app.vedicstudents.model.Song
import com.google.android.material.snackbar.Snackbar
import com.app.vedicstudents.R
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class PerformerDetailCallback(private val fragment: PerformerDetailFragment, private val messageView: TextView) : Callback<FeaturedAudioListResponse> {
    override fun onResponse(call: Call<FeaturedAudioListResponse>, response: Response<FeaturedAudioListResponse>) {
        if (fragment.isVisible) {
            fragment.binding.loadMore.progressBar.visibility = View.GONE
        }
        if (response.isSuccessful) {
            val statusResponse = response.body()!!
            if (statusResponse.status!!) {
                messageView.visibility = View.GONE
                val data = statusResponse.data
                val audioList: List<Song>? = data?.audioList
                if (fragment.isAdded) {
                    // requireActivity throws when the fragment is detached, so songs are only
                    // filtered while it is added. A list that filters down to empty is treated
                    // like a missing one.
                    val list: List<Song>? = audioList?.let { AppUtils.filterSongs(fragment.requireActivity(), it) }
                    if (list != null && list.isNotEmpty()) {
                        fragment.adapter.addSongs(list)
                    } else if (list == null || list.isEmpty()) {
                        messageView.setText(statusResponse.msg)
                        messageView.setVisibility(View.VISIBLE)
                    }
                }
                // Paging runs even when the fragment is not added. Here data must be non-null, and
                // totalPages must be set whenever totalItems is, or the !! throws.
                val totalPages = statusResponse.data!!.totalPages
                if (null != statusResponse.data!!.totalItems) {
                    // With totalPages 4, currentPage 2 gives 3 < 4, so a loading item is added;
                    // currentPage 3 gives 4 < 4, which is false, so the last page is marked.
                    if (fragment.currentPage + 1 < totalPages!!.toInt()) {
                        fragment.adapter.addLoadingItem()
                    } else {
                        fragment.isLastPage = true
                    }
                }
            } else {
                val context = fragment.requireActivity()
                val view = fragment.requireView()
                val msg = statusResponse.msg
                val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                val layout = snackbar.view as Snackbar.SnackbarLayout
                val snackbarText = layout.findViewById<View>(R.id.snackbar_text) as TextView
                // the default snackbar text is hidden in favour of the floating toast layout
                snackbarText.visibility = View.INVISIBLE
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val snackView = inflater.inflate(com.app.vedicstudents.R.layout.snackbar_toast_floating, null)
                val toastText =
                    snackView.findViewById<View>(com.app.vedicstudents.R.id.snackbar_toast_text) as TextView
                toastText.text = msg
                toastText.setTextColor(Color.WHITE)
                layout.setPadding(0, 0, 0, 0)
                layout.addView(snackView, 0)
                snackbar.show()
                messageView.text = statusResponse.msg
                messageView.visibility = View.VISIBLE
            }
        } else {
            if (response.code() == 401) {
                // The 401 error body is parsed as JSON and its msg field is shown; other error
                // codes show nothing.
                val jObjError = JSONObject(response.errorBody()!!.string())
                val msg: String = jObjError.getString("msg").toString()
                AppUtils.showErrorDialog(msg, fragment.context)
            }
        }
    }

    override fun onFailure(call: Call<FeaturedAudioListResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: $t")
        if (fragment.isVisible) {
            fragment.binding.loadMore.progressBar.visibility = View.GONE
        }
    }
}
