/*
 * Retrofit callback for one page of the user's uploaded songs, appending it to fragment.adapter.
 * Paging relies on the static UploadedMediaFragment.currentPage, which it reads, and isLastPage,
 * which it sets. When there is nothing to show (an empty page, a false status, or an error other
 * than 401) it swaps the media list for the create-new-playlist view.
 */
package app.ui.uploadedmedia

import android.util.Log
import android.view.View
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.model.UploadedSongResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UploadCallback(private val fragment: UploadedMediaFragment) : Callback<UploadedSongResponse> {

    override fun onFailure(call: Call<UploadedSongResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ")
        // Failure changes the views only while the fragment is visible and attached, and then
        // always shows the empty state.
        if (fragment.isVisible && fragment.isAdded) {
            fragment.requireView().findViewById<View>(R.id.uploaded_media_indicator_view).visibility = View.GONE
            fragment.requireView().findViewById<View>(R.id.include_create_new_playlist).visibility = View.VISIBLE
            fragment.requireView().findViewById<View>(R.id.include_medialist).visibility = View.GONE

        }
    }

    override fun onResponse(call: Call<UploadedSongResponse>, response: Response<UploadedSongResponse>) {
        // Unlike onFailure, this checks only isVisible; the later view changes use fragment.view?.
        // and are skipped when there is no view.
        if (fragment.isVisible) {
            fragment.requireView().findViewById<View>(R.id.uploaded_media_indicator_view).visibility = View.GONE
        }

        if (response.isSuccessful) {
            val songResponse = response.body()
            if (songResponse!!.status!!) {
                val songs = songResponse.data
                if (songs?.size!! > 0) {
                    fragment.adapter.addSongs(songs)
                    val pageSize = songResponse.pageSize
                    val totalCount = songResponse.totalCount
                    // loadedCount assumes every earlier page was full: with pageSize 10 and
                    // currentPage 1 it is 20, so totalCount 25 sets loadMoreVisible and appends an
                    // empty Song() row, while totalCount 20 marks the last page. A null totalCount
                    // does neither.
                    val loadedCount = pageSize!! * (UploadedMediaFragment.currentPage + 1)
                    if (totalCount != null) {
                        if (totalCount > loadedCount) {
                            fragment.adapter.loadMoreVisible = true
                            fragment.adapter.addSong(Song())
                        } else {
                            UploadedMediaFragment.isLastPage = true
                        }
                    }
                } else {
                    // An empty page shows the empty state even when earlier pages are already in
                    // the adapter.
                    fragment.view?.findViewById<View>(R.id.include_create_new_playlist)?.visibility = View.VISIBLE
                    fragment.view?.findViewById<View>(R.id.include_medialist)?.visibility = View.GONE

                }
            } else {
                fragment.view?.findViewById<View>(R.id.include_create_new_playlist)?.visibility = View.VISIBLE
                fragment.view?.findViewById<View>(R.id.include_medialist)?.visibility = View.GONE
            }
        } else {
            if (response.code() == 401) {
                val json = JSONObject(response.errorBody()!!.string())
                val msg = json.getString("msg")
                AppUtils.showErrorDialog(msg.toString(), fragment.context)
            } else {
                fragment.view?.findViewById<View>(R.id.include_create_new_playlist)?.visibility = View.VISIBLE
                fragment.view?.findViewById<View>(R.id.include_medialist)?.visibility = View.GONE
            }
        }
    }
}
