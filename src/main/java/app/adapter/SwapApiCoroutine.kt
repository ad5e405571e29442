/*
 * Sends a playlist reorder request to the server and, on success, rebuilds the player queue from
 * the adapter's list. callSwapApi is an extension on PlayListDetailAdapter and reads its activity,
 * playlist_id, audios and tag. It checks connectivity, posts a JSON body with the stored access
 * token, and handles the reply asynchronously through Retrofit's enqueue callback. The queue is
 * built from audios as they stand when the response arrives.
 */
package app.adapter

import android.preference.PreferenceManager
import android.util.Log
import android.widget.Toast
import app.network.ApiClient
import app.util2.AppUtils as AppUtils2
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.AudioPlayedResponse
import com.app.vedicstudents.model.Song
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * playlist_id and songId must be numeric strings, because toInt throws otherwise. For example,
 * "15", "204" and position 3 produce {"playlist_id":15,"audio_id":204,"swapPosition":3}.
 */
fun PlayListDetailAdapter.callSwapApi(songId: String, swapPosition: Int) {
    // Get the default SharedPreferences instance
    val sharedPreferences = activity!!.let { PreferenceManager.getDefaultSharedPreferences(it) }
    // Check for internet connectivity
    if (AppUtils2.isNetworkConnected(activity)) {
        // Create the request parameters
        val params = mapOf(
            "playlist_id" to playlist_id.toInt(),
            "audio_id" to songId.toInt(),
            "swapPosition" to swapPosition
        )
        val requestBody = JSONObject(params).toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val apiService = ApiClient.createApiService()

        // Retrieve the access token from SharedPreferences
        val accessToken = sharedPreferences.getString("access_token", "")!!

        // Call the Swap API with the access token and parameters
        apiService.swapPlaylistAudio(
            accessToken, requestBody
        ).enqueue(object : Callback<AudioPlayedResponse> {
            override fun onResponse(
                call: Call<AudioPlayedResponse>, response: Response<AudioPlayedResponse>
            ) {
                if (response.isSuccessful) {
                    val playedResponse = response.body()
                    // A false status is only logged; the body and its status must be non-null.
                    if (playedResponse!!.status!!) {

                        // The queue is touched only while the playback controller reports it is
                        // prepared.
                        if (BaseActivity.playbackController!!.isPrepared) {
                            val away =
                                BaseActivity.playbackController!!.currentItem
                            val pController = BaseActivity.playbackController!!.queue

                            // Copies the songs in the adapter's current order.
                            val songs: MutableList<Song> = ArrayList()
                            for (audio in audios!!) {
                                songs.add(audio.audio!!)
                            }
                            // This is an order-insensitive membership check, so a player queue
                            // built from other songs is left alone. For example, a queue of
                            // [A,B,C] and a playlist of [B,A,C] match.
                            if (pController.size == songs.size && pController.containsAll(songs) && songs.containsAll(
                                    pController
                                )
                            ) {
                                // Hands the current item and the reordered list to
                                // BaseActivity.playSong.
                                BaseActivity.playSong(away!!, songs)
                            }

                        }
                    } else {
                        Log.e(tag, "onResponse: status-  ${playedResponse.status}")
                    }
                } else {
                    // Only a 401 is surfaced, showing the server's msg field in a dialog; other
                    // error codes are ignored.
                    if (response.code() == 401) {
                        val jsonObjError =
                            JSONObject(response.errorBody()!!.string())
                        val message =
                            jsonObjError.getString("msg").toString()
                        AppUtils2.showErrorDialog(
                            message,
                            activity
                        )
                    }
                }
            }

            // A transport failure logs the throwable and shows a short toast.
            override fun onFailure(call: Call<AudioPlayedResponse>, t: Throwable) {
                Log.e("TAG", "onFailure: ", t)
                Toast.makeText(activity, "onResponse", Toast.LENGTH_SHORT).show()
            }
        })
    } else {
        // Show a toast indicating no internet connection
        Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
    }
}
