/*
 * Handles the reply to one page of a temple's audio list for TempleAudioListFragment. Each reply
 * first hides the loading frame. A successful reply on a visible fragment either appends songs and
 * updates paging, or shows a message in both a custom snackbar and titleText. A 401 error shows
 * the server's "msg" in a dialog, and a transport failure is only logged.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.TempleAudioListFragment
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.model.temple.TempleAudioListResponse
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TempleAudioListCallback(private val fragment: TempleAudioListFragment) : Callback<TempleAudioListResponse> {
    /**
     * No message is shown on failure, and neither isLastPage nor the list changes.
     */
    override fun onFailure(call: Call<TempleAudioListResponse>, t: Throwable) {
        val TAG = "TAG"
        Log.e(TAG, "onFailure: ", t)
        if (fragment.isVisible) {
            fragment.binding.includedBinding.frameLayout.visibility = View.GONE
        }
    }

    override fun onResponse(call: Call<TempleAudioListResponse>, response: Response<TempleAudioListResponse>) {
        if (fragment.isVisible) {
            fragment.binding.includedBinding.frameLayout.visibility = View.GONE
        }
        if (response.isSuccessful) {
            // Once the fragment is no longer visible, a successful reply is dropped entirely,
            // because everything below uses its binding.
            if (fragment.isVisible) {
                val templeAudioList = response.body()!!
                // Comparing with true makes a null status take the same branch as false.
                if (templeAudioList.status == true) {
                    fragment.binding.titleText.visibility = View.GONE
                    val audioList: List<Song>? = templeAudioList.data?.audioList
                    // Songs are appended rather than replacing the list, so each later page adds
                    // to what is already shown.
                    if (audioList != null && audioList.isNotEmpty()) {
                        fragment.adapter.addSongs(audioList)
                        // A null totalPages throws NullPointerException when a page has songs.
                        val totalPages = templeAudioList.data.totalPages!!.toInt()
                        // The page count is compared after adding one, without writing the value
                        // back to the fragment. With currentPage 0 and totalPages 3, 1 < 3 adds a
                        // loading item. With currentPage 2, 3 is not below 3, so isLastPage is
                        // set.
                        val currentPage = fragment.currentPage+1
                        if (currentPage < totalPages) {
                            fragment.adapter.addLoadingItem()
                        } else {
                            fragment.isLastPage = true
                        }
                    } else {
                        // An empty or missing audio list is treated as "no songs". The snackbar is
                        // built the same way as below, but with a fixed string instead of the
                        // server's message.
                        val context = fragment.requireContext()
                        val view: ConstraintLayout? = fragment.binding.contentLayout
                        val message = fragment.getString(R.string.no_song_found)
                        if (view != null) {
                            val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                            val layout = snackbar.view as Snackbar.SnackbarLayout
                            val snackbarText = layout.findViewById<View>(com.app.vedicstudents.R.id.snackbar_text) as TextView
                            snackbarText.visibility = View.INVISIBLE
                            val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                            val toastText = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                            toastText.text = message
                            toastText.setTextColor(Color.WHITE)
                            layout.setPadding(0, 0, 0, 0)
                            layout.addView(snackView, 0)
                            snackbar.show()
                        }
                        // INVISIBLE hides the list but keeps its space in the layout, and
                        // titleText shows the same text as the snackbar.
                        fragment.binding.recyclerView.visibility = View.INVISIBLE
                        fragment.binding.titleText.text = fragment.getString(R.string.no_song_found)
                        fragment.binding.titleText.visibility = View.VISIBLE
                    }
                } else {
                    // For a false or null status, the server's msg is shown in the snackbar and
                    // titleText, and the recycler view and songs already added are left as they
                    // are.
                    val context = fragment.requireContext()
                    val view: ConstraintLayout? = fragment.binding.contentLayout
                    val message = templeAudioList.msg
                    if (view != null) {
                        val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                        val layout = snackbar.view as Snackbar.SnackbarLayout
                        val snackbarText = layout.findViewById<View>(com.app.vedicstudents.R.id.snackbar_text) as TextView
                        snackbarText.visibility = View.INVISIBLE
                        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                        val toastText = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                        toastText.text = message
                        toastText.setTextColor(Color.WHITE)
                        layout.setPadding(0, 0, 0, 0)
                        layout.addView(snackView, 0)
                        snackbar.show()
                    }
                    fragment.binding.titleText.text = templeAudioList.msg
                    fragment.binding.titleText.visibility = View.VISIBLE
                }
            }
        } else {
            // Error codes other than 401 are ignored. The error body must be JSON with a "msg"
            // key, or JSONException is thrown.
            if (response.raw().code == 401) {
                val msg = JSONObject(response.errorBody()!!.string()).getString("msg").toString()
                AppUtils.showErrorDialog(msg, fragment.context)
            }
        }
    }
}
