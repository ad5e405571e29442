/*
 * Runs one add-audio-to-playlist request. doInBackground checks connectivity, reads the stored
 * access token and enqueues the Retrofit call with an AddAudioCallback holding this task, so the
 * callback reaches the activity through context. Without a connection it only shows a no-internet
 * toast and sends nothing.
 */
package app.splash

import android.app.Activity
import android.os.AsyncTask
import android.preference.PreferenceManager
import android.util.Log
import android.widget.Toast
import app.network.ApiClient
import app.util2.AppUtils
import com.app.vedicstudents.R

class AddAudioToPlaylistTask(private val playlistId: String, private val audioId: String, val context: Activity) : AsyncTask<String?, Void?, String?>() {
    override fun onPreExecute() {
        super.onPreExecute()
        Log.d("Kotlin", "On PreExecute Method")
    }

    override fun doInBackground(vararg params: String?): String {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val isConnected =
            AppUtils.isNetworkConnected(context)
        if (isConnected) {
            val apiService =
                ApiClient.createApiService()
            val accessToken = prefs.getString("access_token", "") as String
            val call = apiService.addAudioToPlaylist(
                accessToken,
                playlistId,
                audioId
            )
            // enqueue is asynchronous, so doInBackground returns before the server answers, and
            // the outcome reaches only AddAudioCallback, never onPostExecute.
            call!!.enqueue(
                AddAudioCallback(
                    this
                )
            )
        } else {
            // This runs on the background thread, so the Toast is posted to the UI thread.
            context.runOnUiThread {
                Toast.makeText(
                    context,
                    context.getString(R.string.no_internet),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // The empty string carries no result; onPostExecute only calls super.
        return ""
    }

    override fun onPostExecute(response: String?) {
        super.onPostExecute(response)
    }
}
