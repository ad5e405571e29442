/*
 * Sends the audio-played request for one audio id when the device has a network connection,
 * attaching the stored access token only if the user is logged in. The call is queued in the
 * background, and AudioPlayedCallback handles the result using this scope.
 */
package app.playback

import android.preference.PreferenceManager
import android.util.Log
import app.network.ApiClient
import app.network.ApiService
import app.util2.AppUtils
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.callAudioPlayed(holder: MediaPlayerHolder, audioId: String) {
    val pref = PreferenceManager.getDefaultSharedPreferences(holder.context)
    var accessToken: String? = null
    // When the user is not logged in, accessToken stays null and the request is sent with no
    // token.
    if (pref.getBoolean("logged_in", false)) {
        accessToken = pref.getString("access_token", "")
    }
    // When there is no connection, nothing is sent and the callback never runs.
    if (AppUtils.isNetworkConnected(holder.context)) {
        val apiService: ApiService = ApiClient.createApiService()
        Log.e(holder.tag, "====callAudioPlayed: accessToken " + if (accessToken.isNullOrEmpty()) "missing" else "present")
        val call = apiService.markAudioPlayed(accessToken, audioId)
        // enqueue returns at once, so this function finishes before the response arrives.
        call!!.enqueue(AudioPlayedCallback(
                holder,
                this
        ))
    }
}
