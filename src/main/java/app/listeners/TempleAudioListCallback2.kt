/*
 * Loads a TempleAudioListFragment's audio list one page at a time, sharing paging state with that
 * fragment: currentPage, isLoading, isLastPage and a trailing loading row in its adapter. Each
 * response removes the loading row and clears isLoading. A successful body with status true
 * appends its songs and then either adds a new loading row or marks the last page. A transport
 * failure hides the included frameLayout and steps currentPage back so that the same page is asked
 * for again. Status false shows a no_internet Snackbar, and an HTTP 401 opens an error dialog.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.util2.AppUtils
import com.app.vedicstudents.fragments.TempleAudioListFragment
import com.app.vedicstudents.model.temple.TempleAudioListResponse
import com.google.android.material.snackbar.Snackbar
import com.app.vedicstudents.R
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TempleAudioListCallback2
constructor( private val fragment: TempleAudioListFragment) : Callback<TempleAudioListResponse>{
    override fun onFailure(call: Call<TempleAudioListResponse>, t: Throwable) {
        val TAG = "TAG"
        Log.d(TAG, "onFailure: ")
        fragment.binding.includedBinding.frameLayout.visibility = View.GONE
        // The loading row stays for the next response to remove; the same page is requested again.
        fragment.currentPage--
        fragment.isLoading = false
    }

    override fun onResponse(call: Call<TempleAudioListResponse>, response: Response<TempleAudioListResponse>) {
        val adapter = fragment.adapter

        // The loading row is removed before anything else is checked, so a row left by an earlier
        // failure is cleared by whatever response comes next.
        adapter.removeLoadingItem()
        // Clearing isLoading on every response, even when an error code is returned, lets the
        // fragment ask for another page.
        fragment.isLoading = false
        if (response.isSuccessful) {
            // While the fragment is hidden, neither the songs nor the paging flags are updated,
            // although the loading row is already gone.
            if (fragment.isVisible) {
                val responseBody = response.body()
                val status = responseBody!!.status
                if (status == true) {
                    val data = responseBody.data
                    val songList = data?.audioList
                    if (songList != null) {
                        adapter.addSongs(songList)
                    }


                    // totalPages is force-unwrapped, so a status-true body without data or
                    // totalPages throws NullPointerException.
                    val totalPages: Int = data?.totalPages!!
                    // With totalPages 3, a currentPage of 1 gives 2 < 3, so another loading row is
                    // added; a currentPage of 2 gives 3, which is not below 3, so isLastPage is
                    // set.
                    if (fragment.currentPage+ 1 < totalPages) {
                        adapter.addLoadingItem()
                    } else {
                        fragment.isLastPage = true
                    }
                }
                else {
                    val context = fragment.requireContext()
                    val snackbar = Snackbar.make(fragment.binding.contentLayout, "", Snackbar.LENGTH_SHORT)
                    val snackbarLayout: Snackbar.SnackbarLayout = snackbar.view as Snackbar.SnackbarLayout
                    val snackbarText: TextView = snackbarLayout.findViewById(R.id.snackbar_text)
                    snackbarText.visibility = View.INVISIBLE
                    val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val snackView: View = mInflater.inflate(com.app.vedicstudents.R.layout.snackbar_toast_floating, null)
                    // Configure the view
                    var t: TextView = snackView.findViewById<View>(
                    com.app.vedicstudents.R.id.snackbar_toast_text
                ) as TextView
                    // A status of false is shown with the no_internet text.
                    t.setText(context.getString(com.app.vedicstudents.R.string.no_internet))
                    t.setTextColor(Color.WHITE)


                    // Add the view to the Snackbar's layout

                    snackbarLayout.setPadding(0, 0, 0, 0)
                    snackbarLayout.addView(snackView, 0)
                    snackbar.show()
                }
            }
        } else {
            // Only code 401 shows a dialog. The error body must be JSON with a string
            // "msg", or JSONObject throws.
            if (response.code() == 401) {
                val string = response.errorBody()!!.string()
                val string_msg = JSONObject(string).getString("msg").toString()
                AppUtils.showErrorDialog(string_msg, fragment.context)
            }
        }
    }
}
