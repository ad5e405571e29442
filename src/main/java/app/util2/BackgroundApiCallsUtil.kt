/*
 * Sends playback-related requests to the backend without blocking callers: how far an audio was
 * played, adding a track to the recent list, a download, and the play count that opens the rating
 * prompt. Each entry point checks connectivity first and enqueues a Retrofit call, so results
 * arrive only in its callbacks. All but the play-count fetch read the access token from default
 * shared preferences. A 401 reply to add-to-recent or download shows the server's msg text in a
 * dialog over BaseActivity.context, and add-to-recent also halts playback then.
 */
package app.util2

import android.annotation.SuppressLint
import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import android.widget.Toast
import app.network.ApiClient
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.AddAudioPercentageResponse
import com.app.vedicstudents.model.AddSongtoRecentResponse
import com.app.vedicstudents.model.DownloadMusicResponse
import com.app.vedicstudents.model.NumberOfAudioPlayCountResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint("StaticFieldLeak")
object BackgroundApiCallsUtil {
    /**
     * Tag for most log lines here; downloadMusic logs under a literal tag instead.
     */
    private val TAG = BackgroundApiCallsUtil::class.java.simpleName
    /**
     * Launched in GlobalScope on Dispatchers.IO, so the connectivity check and preference reads
     * run off the caller's thread. When offline, the report is dropped with no message, and the
     * caller is never told the outcome.
     */
    fun addAudioPercentageApi(context: Context, currentPlayerPosition: Int, totalDuration: Int, audio_id: String) {
        GlobalScope.launch(Dispatchers.IO) {

            if (AppUtils.isNetworkConnected(context)) {
                val apiService = ApiClient.createApiService()
                val unitPrefs = PreferenceManager.getDefaultSharedPreferences(context)
                // A missing token or user id is sent as an empty string, and nothing here stops
                // the request.
                val accessToken = unitPrefs.getString("access_token", "") as String
                val currentUserId = unitPrefs.getString("user_id", "") as String
                apiService.updateAudioTiming(accessToken, currentPlayerPosition, totalDuration, currentUserId, audio_id)
                        .enqueue(object : Callback<AddAudioPercentageResponse?> {
                        override fun onResponse(call: Call<AddAudioPercentageResponse?>, response: Response<AddAudioPercentageResponse?>) {
                            Log.e(TAG, "===onResponse, audio percentage: ${response.body()}")
                        }
                        override fun onFailure(call: Call<AddAudioPercentageResponse?>, t: Throwable) {
                            Log.e(TAG, "===onFailure, audio percentage api: ${t.localizedMessage}")
                            Toast.makeText(context, t.message.toString(), Toast.LENGTH_SHORT).show()
                        }
                    })
            }

        }
    }

    /**
     * Does nothing for logged-out users or when offline at the first check. The second check below
     * can fail only if the connection drops between the two, which is the one path to the
     * no-internet toast.
     */
    fun addSongToRecent(context: Context, audio_id: String) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val accessToken = preferences.getString("access_token", "") as String
        if (AppUtils.isNetworkConnected(context)) {
            val isUserLogin = preferences.getBoolean("logged_in", false)
            if (isUserLogin) {
                if (AppUtils.isNetworkConnected(context)) {
                    val apiService = ApiClient.createApiService()
                    val call = apiService.addSongToRecent(accessToken, audio_id)
                    call!!.enqueue(object : Callback<AddSongtoRecentResponse?> {
                        override fun onResponse(call: Call<AddSongtoRecentResponse?>, response: Response<AddSongtoRecentResponse?>) {
                            // Only a 401 is acted on; other non-2xx replies are ignored.
                            if (response.isSuccessful()) {
                                Log.e(TAG, "onresponse callAddtoRecent: ")
                            } else {
                                // Session rejected: stop playback, clear the notification and show the server message
                                if (response.raw().code == 401) {
                                    // Playback is stopped only if a controller exists and is
                                    // playing; the lines after it skip the controller and
                                    // service when either is null.
                                    if (BaseActivity.playbackController != null && BaseActivity.playbackController!!.isPlaying) {
                                        BaseActivity.restorePlayback()
                                        if (BaseActivity.playbackController!!.mediaPlayer != null)
                                            BaseActivity.playbackController!!.mediaPlayer!!.stop()
                                    }
                                    BaseActivity.musicService?.notificationHelper?.notificationManager?.cancel(1012)
                                    BaseActivity.playbackController?.setMuted(false)
                                    // The error body is read once and must be JSON with a msg key,
                                    // otherwise JSONObject or getString throws inside the
                                    // callback.
                                    val errorResponse = JSONObject(response.errorBody()!!.string())
                                    // The dialog is shown on BaseActivity.context, not on the
                                    // context passed in.
                                    AppUtils.showErrorDialog(errorResponse.getString("msg").toString(),BaseActivity.context)
                                }
                            }
                        }

                        override fun onFailure(call: Call<AddSongtoRecentResponse?>, t: Throwable) {
                            Log.e(TAG, " callAddtoRecent  onFailure: ")
                        }
                    })
                } else {
                    Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    fun downloadMusic(context: Context, audio_id: String) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val accessToken = preferences.getString("access_token", "") as String
        val expireTime = (System.currentTimeMillis() + (60 * 60 * 1000)).toString()
        if (AppUtils.isNetworkConnected(context)) {
            val apiService = ApiClient.createApiService()
            apiService.downloadMusic(accessToken, audio_id)!!.enqueue(object : Callback<DownloadMusicResponse> {
                override fun onResponse(call: Call<DownloadMusicResponse>, response: Response<DownloadMusicResponse>) {
                    if (response.isSuccessful()) {
                        // The success toast needs both a body and a true status. A false status
                        // shows nothing, and a null body or status makes the !! throw.
                        if (response.body()?.status!!) {
                            Toast.makeText(context, "Audio downloaded successfully!", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // Same 401 handling as addSongToRecent, but without touching playback;
                        // other error codes are ignored.
                        if (response.raw().code == 401) {
                            val errorString = response.errorBody()!!.string()
                            val errorJson = JSONObject(errorString)
                            val msg = errorJson.getString("msg").toString()
                            AppUtils.showErrorDialog(msg ,BaseActivity.context)
                        }
                    }
                }

                override fun onFailure(call: Call<DownloadMusicResponse>, t: Throwable) {
                    Log.e("TAG", "onFailure: ${t.localizedMessage}")
                    // Unlike addSongToRecent, a failure here shows the throwable's message to the
                    // user.
                    Toast.makeText(context, t.message.toString(), Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reads how many plays open the in-app rating prompt; the callback gets the reply body, or
     * null when the request fails or is not sent.
     */
    fun getNumberOfAudioPlayCount(context: Context, callback: (NumberOfAudioPlayCountResponse?) -> Unit) {
        // When offline, the callback gets null synchronously, before this method returns, so
        // callers must expect it on either path.
        if (!AppUtils.isNetworkConnected(context)) {
            callback(null)
            return
        }
        // Unlike the other calls, this request carries no access token.
        ApiClient.createApiService().getNumberOfAudioPlay().enqueue(object : Callback<NumberOfAudioPlayCountResponse> {
            override fun onResponse(call: Call<NumberOfAudioPlayCountResponse>, response: Response<NumberOfAudioPlayCountResponse>) {
                // A non-2xx reply gives null just like a failed request, so the caller cannot tell
                // them apart.
                callback(if (response.isSuccessful) response.body() else null)
            }

            override fun onFailure(call: Call<NumberOfAudioPlayCountResponse>, t: Throwable) {
                Log.e(TAG, "===onFailure, number of audio play: ${t.localizedMessage}")
                callback(null)
            }
        })
    }
}
