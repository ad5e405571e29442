/*
 * Asks the server for the bookmark saved for one audio item and slot, and applies it to the player
 * once the reply arrives. The call returns as soon as the request is queued, and all later work
 * happens in the Retrofit callbacks. On a successful reply with a true status, the comma-separated
 * slot times become a map, the holder seeks to the bookmark, and the listener gets the same data.
 * When offline, nothing is sent and the holder is left untouched.
 */
package app.playback

import android.preference.PreferenceManager
import android.widget.Toast
import app.network.ApiClient
import app.util2.AppUtils
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.CreateBookmarkResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object BookmarkApiCall {

    suspend fun callGetBookmarkApi(
        holder: MediaPlayerHolder,
        audioId: String,
        slotId: String
    ) {

        val preferences = PreferenceManager.getDefaultSharedPreferences(holder.context)
        val token = preferences.getString("access_token", "")

        val isNetworkConnected =
            AppUtils.isNetworkConnected(holder.context)

        if (isNetworkConnected) {

            val apiService = ApiClient.createApiService()
            // The `!!` throws if the service hands back a null call, before anything is queued.
            val call = apiService.getBookmark(token, audioId, slotId)!!

            // Retrofit on Android runs these callbacks on the main thread, which is why they can
            // show a Toast directly.
            call.enqueue(object : Callback<CreateBookmarkResponse> {
                override fun onFailure(call: Call<CreateBookmarkResponse>, t: Throwable) {
                    android.util.Log.e("TAG", "onFailure: ${t.message}")
                    Toast.makeText(holder.context, t.message.toString(), Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(
                    call: Call<CreateBookmarkResponse>,
                    response: Response<CreateBookmarkResponse>
                ) {
                    // Non-2xx replies are dropped without logging or user feedback.
                    if (response.isSuccessful) {
                        val createBookmarkResponse = response.body()!!
                        // The title refresh runs before the status check, so it happens on any 2xx
                        // reply. It throws if `BaseActivity.playbackController` is null.
                        holder.bookmarkListener?.loadTitle(
                            BaseActivity.playbackController!!.getBookmark()
                        ) {
                            android.util.Log.e(
                                holder.tag,
                                "===initMediaPlayer: remove all bookmark success "
                            )
                        }

                        android.util.Log.e(
                            holder.tag,
                            "====call bookmark api: response " + createBookmarkResponse.data
                        )
                        if (createBookmarkResponse.status == true) {
                            val dataResponse = createBookmarkResponse.data
                            // If the split yields "120" and "45", the map becomes {120="120",
                            // 45="45"}. Repeated times collapse into one key, and a piece that is
                            // not an integer throws NumberFormatException out of `onResponse`.
                            val getBookmarkSlots =
                                AppUtils.splitCommaSeparated(dataResponse!!.bookmark_slot_time!!)
                            val map = HashMap<Int, String>()
                            for (i in getBookmarkSlots.indices) {
                                map[getBookmarkSlots[i].toInt()] = getBookmarkSlots[i]
                            }
                            dataResponse.bookmark_slot_time_list = map
                            // The seek comes before the listener call. Here the listener must be
                            // non-null, unlike the safe call above.
                            holder.seekToBookmark(dataResponse)
                            holder.bookmarkListener!!.deleteBookmark(dataResponse)
                        }
                    }
                }
            })

        }

    }
}
