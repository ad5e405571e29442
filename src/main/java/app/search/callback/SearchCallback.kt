/*
 * Retrofit callback that turns a search response into the fragment's song and album lists. Each
 * response first empties both adapters and resets fragment.searchStarted. On a true status, songs
 * go through AppUtils.filterSongs and albums through a per-user access check before display, and
 * the section headers, "more" footers and empty message are set from the results. The raw server
 * lists stay in fragment.songList and fragment.albumDetailsList, and a false status is passed on
 * to SearchResponseHandler.
 */
package app.search.callback

import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.TextView
import app.PreferenceHelper
import app.util2.AppUtils
import com.app.vedicstudents.model.PopularAlbumDetailsDataClass
import com.app.vedicstudents.model.SearchResponse
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.ui.search.SearchFragment
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchCallback(private val fragment: SearchFragment, private val emptyMessage: TextView) : Callback<SearchResponse?> {

    /**
     * On failure only searchStarted is reset; the adapters keep the previous results, since
     * clearing happens only in onResponse.
     */
    override fun onFailure(call: Call<SearchResponse?>, t: Throwable) {
        Log.e("TAG", "onFailure: ")
        Log.e(fragment.TAG, "===callSearchApi: issearchCallExecuting= ${t.message} ")
        fragment.searchStarted = false
    }

    override fun onResponse(call: Call<SearchResponse?>, response: Response<SearchResponse?>) {

        // Clearing comes before any status check, so an error code or a false status still leaves
        // both lists empty.
        fragment.albumAdapter!!.clearItems()
        fragment.songAdapter!!.clear()
        fragment.searchStarted = false

        if (response.isSuccessful) {
            val searchResponse = response.body()
            if (searchResponse!!.status!!) {
                val searchData = searchResponse.data
                val music = searchData?.musics
                val popular = searchData?.popularAlabum
                Log.e(fragment.TAG, "===callSearchApi: response= ${music!!.data!!.size} ")
                fragment.songList = music.data as ArrayList<Song>
                // The adapter gets the filtered list, while fragment.songList keeps the unfiltered
                // server list.
                val it = AppUtils.filterSongs(fragment.requireContext(), fragment.songList)
                fragment.songAdapter!!.songs = it as MutableList<Song>
                fragment.songAdapter!!.notifyDataSetChanged()
                if (it.isNotEmpty()) {
                    // The header follows the filtered list, but the footer follows the server's
                    // totalCount: with totalCount 8 and 3 songs left after filtering, both show;
                    // with totalCount 4 the footer stays hidden.
                    if (music.totalCount!! <= 5) {
                        fragment.llHeaderSongs.visibility = View.VISIBLE
                        fragment.llFooterMoreSong.visibility = View.GONE
                    } else {
                        fragment.llHeaderSongs.visibility = View.VISIBLE
                        fragment.llFooterMoreSong.visibility = View.VISIBLE
                    }
                } else {
                    fragment.llHeaderSongs.visibility = View.GONE
                    fragment.llFooterMoreSong.visibility = View.GONE
                }
                fragment.albumDetailsList = popular?.data as ArrayList<PopularAlbumDetailsDataClass>
                val listFilteredAlbum: MutableList<PopularAlbumDetailsDataClass?> = ArrayList()
                val loginUserId = PreferenceHelper.getUserId(fragment.requireContext())
                for (paddc in fragment.albumDetailsList) {
                    // Albums with temple_id null or 0 are kept for everyone; otherwise
                    // temple_user_granted is split on commas and trimmed, so "12, 40" becomes
                    // ["12", "40"], and the album is kept only if that list contains the stored
                    // user id. A null grant string gives null, which fails the == true test and
                    // drops the album.
                    if (paddc.temple_id == null || paddc.temple_id == 0) {
                        listFilteredAlbum.add(paddc)
                    } else {
                        val userIdGranted = paddc.temple_user_granted?.split(",")?.map { it.trim() }
                        if (userIdGranted?.contains(loginUserId) == true) {
                            listFilteredAlbum.add(paddc)
                        }
                    }
                }

                // Albums are appended to the adapter's existing items one at a time, each followed
                // by notifyItemInserted at the new last index.
                for (paddc in listFilteredAlbum) {
                    Log.e("TAG", "===addAll: ${paddc!!.name}")
                    val albumDetailsDataClasses = fragment.albumAdapter!!.items
                    albumDetailsDataClasses?.add(paddc)
                    val listSize = fragment.albumAdapter!!.items!!.size
                    fragment.albumAdapter!!.notifyItemInserted(listSize - 1)
                }
                Log.e(
                    fragment.TAG,
                    "===onResponse popular: ${fragment.albumDetailsList.size}"
                )
                if (listFilteredAlbum.isNotEmpty()) {
                    // As with songs, the album footer depends on the server's totalCount being
                    // above 5, not on how many albums passed the filter.
                    if (popular!!.totalCount!! <= 5) {
                        fragment.llHeaderAlbum.visibility = View.VISIBLE
                        fragment.llFooterMoreAlbum.visibility = View.GONE
                    } else {
                        fragment.llHeaderAlbum.visibility = View.VISIBLE
                        fragment.llFooterMoreAlbum.visibility = View.VISIBLE
                    }
                } else {
                    fragment.llHeaderAlbum.visibility = View.GONE
                    fragment.llFooterMoreAlbum.visibility = View.GONE
                }
                // The server's msg is shown only when both filtered lists are empty.
                if (listFilteredAlbum.isEmpty() && it.isEmpty()) {
                    emptyMessage.text = searchResponse.msg
                    emptyMessage.visibility = View.VISIBLE
                } else {
                    emptyMessage.visibility = View.GONE
                }
            } else {
                // Handler() binds to the current thread's looper, so SearchResponseHandler runs on
                // this thread after 110 ms with the same response.
                Handler().postDelayed(SearchResponseHandler(fragment, response), 110)
            }
        } else {
            if (response.code() == 401) {
                val json = JSONObject(response.errorBody()!!.string())
                val msg = json.getString("msg")
                AppUtils.showErrorDialog(msg.toString(), fragment.context)
            }
        }
    }
}
