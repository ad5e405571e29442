/*
 * Handles one page of the user's playlists for AddToPlaylistScreenActivity's paged list. A
 * successful response first clears the loading state and removes the trailing load-more item. It
 * then appends the page's playlists and, if more pages remain, adds a new placeholder item and
 * turns showMore back on; otherwise it marks the last page. A false status shows failed_genre in a
 * floating snackbar, and a 401 shows the server's msg in a dialog. A failure steps currentPage
 * back and clears the loading flag.
 */
package app.splash

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.AddToPlaylistScreenActivity
import com.app.vedicstudents.model.CreatePlaylistDataClass
import com.app.vedicstudents.model.UserPlayListResponse
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserPlaylistCallback(private val activity: AddToPlaylistScreenActivity) : Callback<UserPlayListResponse> {

    override fun onResponse(call: Call<UserPlayListResponse>, response: Response<UserPlayListResponse>) {
        if (response.isSuccessful) {
            val adapter = activity.Libadapter

            // The showMore reset, placeholder removal and isLoadingMore reset all happen before
            // the body is checked, so they apply to a false status too.
            adapter.showMore = false
            // Drop the trailing load-more placeholder
            val lastPosition = adapter.playlists!!.size - 1
            if (adapter.playlists!![lastPosition] != null) {
                adapter.playlists!!.removeAt(lastPosition)
                adapter.notifyItemRemoved(lastPosition)
            }
            activity.isLoadingMore = false

            val res = response.body()

            if (res!!.status!!) {
                // A page with zero playlists adds nothing and leaves isLastPage unchanged.
                if (res.data?.playList?.size!! > 0) {
                    adapter.addItems(res.data.playList)

                    // Example: with totalPages 3 and currentPage 1, 3 > 2 holds and a placeholder
                    // is added; with currentPage 2, 3 > 3 fails and isLastPage is set.
                    if (res.data.totalPages!! > activity.currentPage + 1) {
                        adapter.showMore = true
                        // The empty CreatePlaylistDataClass becomes the new trailing item, which
                        // the next successful response removes.
                        adapter.addItem(CreatePlaylistDataClass())
                    } else {
                        activity.isLastPage = true
                    }
                }
            } else {
                val parentLayout: View? = activity.findViewById(R.id.add_to_playlist_activity_layout)
                val message: String? = activity.getString(R.string.failed_genre)

                if (parentLayout != null) {
                    val snackbar = Snackbar.make(parentLayout, "", Snackbar.LENGTH_SHORT)
                    val snackbarLayout: Snackbar.SnackbarLayout = snackbar.view as Snackbar.SnackbarLayout
                    val textView = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView

                    textView.visibility = View.INVISIBLE

                    val mInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val snackView: View = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                    val tvMessage = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                    tvMessage.text = message
                    tvMessage.setTextColor(Color.WHITE)

                    snackbarLayout.setPadding(0, 0, 0, 0)
                    snackbarLayout.addView(snackView, 0)

                    snackbar.show()
                }
            }
        } else if (response.code() == 401) {
            val o = JSONObject(response.errorBody()!!.string())
            val msg = o.getString("msg").toString()
            AppUtils.showErrorDialog(msg, activity)
        }
    }

    override fun onFailure(call: Call<UserPlayListResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ", t)
        // The load-more placeholder stays for the next response to remove; the same page is
        // requested again on the next scroll.
        activity.currentPage--
        activity.isLoadingMore = false
        val parentLayout: View? = activity.findViewById(R.id.add_to_playlist_activity_layout)
        if (parentLayout != null) {
            Snackbar.make(parentLayout, activity.getString(R.string.failed_genre), Snackbar.LENGTH_SHORT).show()
        }
    }
}
