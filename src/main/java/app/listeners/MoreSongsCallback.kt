/*
 * Handles a paged song list response for a song list fragment. Success with a true status filters
 * the songs and appends them to the fragment's adapter. It then uses pageIndex and totalPages to
 * either add a loading row or set isLastPage. A false status shows the server message in a
 * floating snackbar and in the message view, and a 401 shows the body's "msg" in an error dialog.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.MoreSongFragment
import com.app.vedicstudents.model.FeaturedAudioListResponse
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MoreSongsCallback(private val fragment: MoreSongFragment,
                        private val messageView:TextView,): Callback<FeaturedAudioListResponse> {

    override fun onResponse(
        call: Call<FeaturedAudioListResponse>,
        response: Response<FeaturedAudioListResponse>
    ) {
        // The indicator is hidden before branching, and only while the fragment is visible, since
        // requireView throws when the fragment has no view.
        if (fragment.isVisible)  fragment.requireView().findViewById<View>(R.id.songlist_indicator_view).visibility = View.GONE
        when{
            response.isSuccessful->{
                val resp = response.body()!!
                if (resp.status!!) {
                    messageView.visibility = View.GONE
                    // A null audio list skips both the filter and the empty-list message.
                    val result =resp.data?.audioList?.let {
                        AppUtils.filterSongs(
                            fragment.requireContext(),
                            it
                        )
                    }
                    result?.let{songs->
                        if(songs.isEmpty()){
                            // Shown when filtering leaves no songs, instead of adding rows.
                            messageView.text = resp.msg
                            messageView.visibility = View.VISIBLE
                        } else fragment.adapter.addSongs(songs)
                    }

                    val totalPages = resp.data!!.totalPages
                    val totalItems = resp.data!!.totalItems
                    if (totalItems != null) {
                        // pageIndex is treated as zero-based: pageIndex 1 with totalPages 3 gives
                        // 2 < 3, adding a loading row; pageIndex 2 gives 3 < 3, marking the last
                        // page. A null totalItems skips both and leaves isLastPage unchanged.
                        if (fragment.pageIndex + 1 < totalPages!!) {
                            fragment.adapter.addLoadingItem()
                        } else {
                            fragment.isLastPage = true
                        }
                    }
                } else {
                    val context = fragment.requireContext()
                    val anchor = fragment.rootView.findViewById<View>(R.id.songlist_activity_layout)
                    val msg = resp.msg
                    // Without the anchor layout, only the message view shows the text.
                    if (anchor != null) {
                        // Hide the default snackbar text and show the floating toast layout instead
                        val snackbar = Snackbar.make(anchor, "", Snackbar.LENGTH_SHORT)
                        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
                        val snackbarText = snackbarLayout.findViewById<View>(com.app.vedicstudents.R.id.snackbar_text) as TextView
                        snackbarText.visibility = View.INVISIBLE
                        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val toastView = inflater.inflate(R.layout.snackbar_toast_floating, null)
                        val toastText = toastView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                        toastText.text = msg
                        toastText.setTextColor(Color.WHITE)
                        snackbarLayout.setPadding(0, 0, 0, 0)
                        // Index 0 puts the custom view ahead of the hidden default text.
                        snackbarLayout.addView(toastView, 0)
                        snackbar.show()
                    }
                    messageView.text = resp.msg
                    messageView.visibility = View.VISIBLE
                }
            }
            // Other unsuccessful codes show nothing; only a 401 parses the error body as JSON for
            // its "msg" field.
            response.raw().code == 401 ->{
                val jsObj = JSONObject(response.errorBody()!!.string())
                val msg = jsObj.getString("msg").toString()
                AppUtils.showErrorDialog(msg,fragment.context)
            }
        }
    }

    override fun onFailure(call: Call<FeaturedAudioListResponse>, t: Throwable) {
        // Failure logs the message and hides the indicator, leaving the message view unchanged.
        Log.e("TAG", "onFailure: ${t.message}")
        if(fragment.isVisible)  fragment.requireView().findViewById<View>(R.id.songlist_indicator_view).visibility = View.GONE
    }

}
