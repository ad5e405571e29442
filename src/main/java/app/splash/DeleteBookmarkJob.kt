/*
 * Sends a request to remove the bookmark at one slot time on a content item, using the stored
 * access token and only when the network is connected. DeleteBookmarkCallback only logs: the
 * server's message on success and the HTTP code when no body is parsed. On a failed call it also
 * shows the error as a toast. No local playback state is changed here.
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

class DeleteBookmarkJob(
    val contentId: String,
    val slotTime: String) {

    fun run() {

        val context = BaseActivity.context
        val token = PreferenceManager.getDefaultSharedPreferences(context).getString("access_token", "") as String

        if (AppUtils.isNetworkConnected(BaseActivity.context)) {
            // The argument order here is token, content id, slot time, unlike the create call,
            // which passes the slot time before the content id.
            val call =
                ApiClient.createApiService().deleteBookmark(token, contentId, slotTime)!!
            call.enqueue(DeleteBookmarkCallback())
        }

    }

    class DeleteBookmarkCallback : Callback<CreateBookmarkResponse> {

        override fun onResponse(call: Call<CreateBookmarkResponse>, response: Response<CreateBookmarkResponse>) {

            val data = response.body() ?: run { Log.e("TAG", "===onResponse, create bookmark: ${response.code()}"); return }

            Log.e("TAG", "===onResponse, create bookmark: ${data.msg}")

        }

        override fun onFailure(call: Call<CreateBookmarkResponse>, t: Throwable) {
            Log.e("TAG", "===onFailure, create bookmark: ${t.message}")

            Toast.makeText(BaseActivity.context, t.message.toString(), Toast.LENGTH_SHORT).show()

        }
    }
}
