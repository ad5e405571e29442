/*
 * Sends a bookmark-creation request for one content item and slot time. When the server confirms
 * it and the playback controller holds no bookmark yet, the returned bookmark is handed to the
 * controller. run reads the stored access token, checks connectivity and enqueues the call.
 * CreateBookmarkCallback receives the result and rebuilds the bookmark's slot list before seeking.
 * Nothing is sent while offline, and a failed call is logged and shown as a toast.
 */
package app.splash

import android.preference.PreferenceManager
import android.util.Log
import android.widget.Toast
import app.network.ApiClient
import app.util2.AppUtils
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.CreateBookmarkResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap

class CreateBookmarkJob(
    val contentId: String,
    val slotTime: String,
    val contentType: String
) {
    fun run() {

        val context = BaseActivity.context
        // When no token is stored this is an empty string, and the call is still made with it.
        val token = PreferenceManager.getDefaultSharedPreferences(context).getString("access_token", "") as String

        // When offline, run returns without a request, so no callback ever fires.
        if (AppUtils.isNetworkConnected(BaseActivity.context)) {
            val call =
                ApiClient.createApiService().createBookmark(token, slotTime, contentId, contentType)!!
            call.enqueue(CreateBookmarkCallback())
        }

    }

    companion object {
        class CreateBookmarkCallback : Callback<CreateBookmarkResponse> {
            override fun onResponse(call: Call<CreateBookmarkResponse>, response: Response<CreateBookmarkResponse>) {

                // A response with no parsed body, such as a non-2xx reply, ends here without any
                // message.
                val data = response.body() ?: return

                if (data.status == true) {

                    // An existing bookmark on the controller wins, so a confirmed bookmark is only
                    // applied when none is loaded.
                    if (BaseActivity.playbackController!!.getBookmark() == null) {

                        val bookmark = data.data

                        val tempList: HashMap<Int, String> = HashMap<Int, String>()
                        // Each comma-separated slot becomes an entry keyed by its integer value,
                        // so "30,90" yields {30="30", 90="90"}. A repeated slot collapses to one
                        // entry, and a non-numeric part throws NumberFormatException.
                        for (item in AppUtils.splitCommaSeparated(bookmark!!.bookmark_slot_time!!)) {
                            tempList[Integer.parseInt(item)] = item
                        }
                        if (bookmark.bookmark_slot_time_list != null) {
                            bookmark.bookmark_slot_time_list!!.clear()
                        }
                        bookmark.bookmark_slot_time_list = tempList
                        BaseActivity.playbackController!!.seekToBookmark(bookmark)

                    }


                }

            }

            override fun onFailure(call: Call<CreateBookmarkResponse>, t: Throwable) {
                Log.e("TAG", "===onFailure, create bookmark: ${t.message}")

                Toast.makeText(BaseActivity.context, t.message.toString(), Toast.LENGTH_SHORT).show()

            }
        }
    }
}
