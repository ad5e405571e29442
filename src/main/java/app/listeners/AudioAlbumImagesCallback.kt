/*
 * Handles the Retrofit reply for one page of album images in a SubCategoryImageFragment, updating
 * the fragment's adapter and paging flags. Every reply first drops the adapter's last item and
 * clears isLoading. A successful page appends its images and then either adds a load-more footer
 * or marks the last page. A 401 shows the server's message in a dialog. Network failures instead
 * roll back currentPage.
 */
package app.listeners

import android.util.Log
import app.util2.AppUtils
import com.app.vedicstudents.fragments.SubCategoryImageFragment
import com.app.vedicstudents.model.AudioAlbumImagesResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class AudioAlbumImagesCallback(private val fragment: SubCategoryImageFragment) : Callback<AudioAlbumImagesResponse> {
    override fun onResponse(
        call: Call<AudioAlbumImagesResponse>,
        response: Response<AudioAlbumImagesResponse>
    ) {
        val chooseImagesAdapter = fragment.chooseImagesAdapter
        // The last item is removed before success is checked, so an error other than 401 also
        // removes it and shows nothing.
        chooseImagesAdapter.removeLastImage()
        fragment.isLoading = false
        if (response.isSuccessful) {
            val audioAlbumImagesResponse = response.body()
            val imagesData = audioAlbumImagesResponse!!.data
            val status = audioAlbumImagesResponse.status!!
            if (status) {
                val imageList = imagesData!!.imageList
                val chooseImagesAdapter = fragment.chooseImagesAdapter
                chooseImagesAdapter.addImages(imageList!!)
                val totalPages = imagesData.totalPages
                if (null != imagesData.totalItems && totalPages != null) {
                    // With totalPages 3, currentPage 1 gives 3 > 2, so a footer is added;
                    // currentPage 2 gives 3 > 3, which is false, so the last page is marked.
                    if (totalPages > fragment.currentPage + 1) {
                        val chooseImagesAdapter = fragment.chooseImagesAdapter
                        chooseImagesAdapter.addLoadMoreItem()
                    } else {
                        fragment.isLastPage = true
                    }
                }
            } else {
                // the page was not delivered; the server's msg is shown
                fragment.view?.let { AppUtils.showSnackBar(it.context, it, audioAlbumImagesResponse.msg) }
            }
        } else if (response.code() == 401) {
            val jObjError = JSONObject(response.errorBody()!!.string())
            val msg: String = jObjError.getString("msg").toString()
            AppUtils.showErrorDialog(msg, fragment.context)
        }
    }

    override fun onFailure(call: Call<AudioAlbumImagesResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: $t")
        // The footer stays for the next response to remove; the same page is requested again.
        fragment.currentPage--
        fragment.isLoading = false
    }

}
