/*
 * Handles one page of album images for ImagesFragment's endless list. Each reply first removes the
 * adapter's trailing row and clears isLoading. A successful reply with a true status then appends
 * the page's images, and it either adds a load-more row or marks the last page by comparing
 * totalPages with the fragment's currentPage. A false status shows the failed_genre string in a
 * custom snackbar, and a 401 reply shows the error body's msg in a dialog.
 */
package app.listeners

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.ImagesFragment
import com.app.vedicstudents.model.AudioAlbumImagesResponse
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.SnackbarLayout
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AlbumImagesCallback(private val fragment: ImagesFragment) : Callback<AudioAlbumImagesResponse> {
    override fun onResponse(call: Call<AudioAlbumImagesResponse>, response: Response<AudioAlbumImagesResponse>) {
        val adapter = fragment.imageAdapter!!
        // This runs before the status is checked, so the row added after the previous page goes
        // away on every reply, failed ones included.
        run { adapter.removeLastImage() }
        fragment.isLoading = false
        if (response.isSuccessful) {
            val responseModel = response.body()!!
            val data = responseModel.data
            if (responseModel.status!!) {
                val imageList = data!!.imageList
                adapter.addImages(imageList!!)
                val totalPages = data.totalPages
                // If either count is null, neither branch runs: no load-more row is added and
                // isLastPage keeps its value.
                if (data.totalItems != null && totalPages != null) {
                    // currentPage counts from zero here. With totalPages 3, page 1 gives 3 > 2 and
                    // adds a load-more row, while page 2 gives 3 > 3, which is false, and sets
                    // isLastPage.
                    if (totalPages > fragment.currentPage + 1) {
                        adapter.addLoadMoreItem()
                    } else {
                        fragment.isLastPage = true
                    }
                }
            } else {
                val context = fragment.requireActivity()
                val view = fragment.rootView!!.findViewById<View>(R.id.images_fragment_layout)
                val text = fragment.getString(R.string.failed_genre)
                if (view != null) {
                    // The default text is hidden and the inflated floating view is put first in
                    // the layout, with padding cleared and the text in opaque white.
                    val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                    val layout = snackbar.view as SnackbarLayout
                    val textView = layout.findViewById<TextView>(R.id.snackbar_text)
                    textView.visibility = View.INVISIBLE
                    val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                    val tv = snackView.findViewById<TextView>(R.id.snackbar_toast_text)
                    tv.text = text
                    tv.setTextColor(-0x1)
                    layout.setPadding(0, 0, 0, 0)
                    layout.addView(snackView, 0)
                    snackbar.show()
                }
            }
        } else {
            // Only 401 is handled, and the error body must be JSON with a msg field. Any other
            // failing code shows nothing.
            if (response.code() == 401) {
                val jsonObject = JSONObject(response.errorBody()!!.string())
                val errorString = jsonObject.getString("msg").toString()
                AppUtils.showErrorDialog(errorString, fragment.context)
            }
        }
    }

    /**
     * Logged; the load-more row stays for the next response to remove, and isLoading is cleared
     * with the page stepped back, so the next scroll requests the same page again.
     */
    override fun onFailure(call: Call<AudioAlbumImagesResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ", t)
        fragment.currentPage--
        fragment.isLoading = false
    }
}
