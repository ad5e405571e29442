/*
 * Handles the reply to one page request for popular albums on behalf of PopularAlbumFragment. The
 * loading indicator is hidden on a failed call and on any reply while the fragment is attached. On
 * success the albums are appended to the fragment's adapter, and the page count decides whether a
 * loading row follows or the fragment is marked as on its last page. The server message appears
 * when the status is true but the list is empty, or when the status is false. A 401 reply instead
 * shows an error dialog built from the error body.
 */
package app.listeners

import android.util.Log
import android.view.View
import android.widget.TextView
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.PopularAlbumFragment
import com.app.vedicstudents.model.PopularAlbum
import com.app.vedicstudents.model.PopularAlbumResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PopularAlbumResponseCallback(
    private val fragment: PopularAlbumFragment,
    private val messageView: TextView
) : retrofit2.Callback<PopularAlbumResponse> {

    override fun onFailure(call: Call<PopularAlbumResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ")
        // The indicator is hidden only while the fragment is added.
        if (fragment.isAdded) fragment.view!!.findViewById<View>(R.id.fragment_see_more_popular_album_indicator_layout).visibility = View.GONE
    }

    override fun onResponse(call: Call<PopularAlbumResponse>, response: Response<PopularAlbumResponse>) {
        // A fragment no longer attached to an activity gets no UI changes at all, including the
        // 401 dialog.
        if(fragment.activity!=null) {
            if (fragment.isAdded) fragment.view!!.findViewById<View>(R.id.fragment_see_more_popular_album_indicator_layout).visibility =
                View.GONE
            messageView.visibility = View.GONE
            if (response.isSuccessful) {
                val popularAlbumResponse = response.body()!!
                val data = popularAlbumResponse.data
                messageView.visibility = View.GONE
                if (data != null) {
                    // Albums are appended to what the adapter already holds, not swapped in for
                    // it.
                    fragment.adapter?.addAlbums(data as List<PopularAlbum>)
                }
                val totalPages = popularAlbumResponse.total_pages!!
                val totalCount = popularAlbumResponse.total_count
                val currentPage = fragment.currentPage + 1
                // Paging is decided only when total_count is present, though total_pages is
                // asserted non-null above regardless.
                if (totalCount != null) {
                    // With total_pages 3 and currentPage 1, 3 > 2, so a blank PopularAlbum is
                    // added as the loading row with loadingVisible set; with currentPage 2 the
                    // fragment is marked as on its last page.
                    if (totalPages > fragment.currentPage + 1) {
                        fragment.adapter?.let { adapter ->
                            adapter.loadingVisible = true
                            val popularAlbum = PopularAlbum()
                            adapter.addAlbum(popularAlbum)
                        }
                    } else {
                        fragment.isLastPage = true
                    }
                }
                if (popularAlbumResponse.status!!) {
                    // A true status with an empty list shows the server message as a snackbar and
                    // in messageView, while a null list shows nothing.
                    if (data != null && data.isEmpty()) {
                        AppUtils.showSnackBar(
                            fragment.requireContext(),
                            fragment.rootView.findViewById(R.id.fragment_see_more_popular_album),
                            popularAlbumResponse.msg
                        )
                        messageView.text = popularAlbumResponse.msg
                        messageView.visibility = View.VISIBLE
                    }
                } else {
                    // A false status puts the fixed failure string in the snackbar but the server
                    // message in messageView.
                    AppUtils.showSnackBar(
                        fragment.requireContext(),
                        fragment.rootView.findViewById(R.id.fragment_see_more_popular_album),
                        fragment.getString(R.string.failed_categories)
                    )
                    messageView.text = popularAlbumResponse.msg
                    messageView.visibility = View.VISIBLE
                }
            }else if(response.code()==401)
            {
                // The 401 error body is parsed as JSON and its msg field goes to the error dialog;
                // other failing codes show nothing.
                val errorBody=response.errorBody()!!.string()
                val jsonObject: JSONObject = JSONObject(errorBody)
                val token=jsonObject.getString("msg").toString()
                AppUtils.showErrorDialog(token,fragment.context)
            }
        }
    }
}
