/*
 * Adds a song to a playlist on the server from a background thread. When the device has a
 * connection, it builds a Retrofit call with the stored access token and two playlist identifiers.
 * It then enqueues that call with an AddToPlaylistCallback2, which updates the song row when the
 * reply arrives. Without a connection it posts a toast to the main looper instead. The background
 * method returns an empty string that onPostExecute ignores, so every visible result comes from
 * the callback or that toast.
 */
package app.adapter

import android.content.Context
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import android.widget.Toast

import app.network.ApiService
import app.network.ApiClient
import app.util2.AppUtils

import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.AddSongsPlaylistFragment
import com.app.vedicstudents.model.AddAudioToPlaylistResponse
import com.app.vedicstudents.model.Song

import retrofit2.Call

class AddSongTask(
    private val playlistId: String?,
    private val holder: SongListAdapter3.SongViewHolder,
    private val song: Song,
    private val adapter: SongListAdapter3,
    private val position: Int,
    val context: Context,

) : AsyncTask<String, Void, String>() {

    override fun doInBackground(vararg params: String?): String {
        // If no "access_token" key is stored, the empty default is sent to the API as the token.
        val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        //get content from internet
        val connected = AppUtils.isNetworkConnected(context)
        if (connected) {
            val api: ApiService = ApiClient.createApiService()
            val call: Call<AddAudioToPlaylistResponse> =
                api.addAudioToPlaylist(preferences.getString("access_token", "") as String, AddSongsPlaylistFragment.playList_id, playlistId!!)!!
            // enqueue runs the request on Retrofit's own thread, so doInBackground returns before
            // the reply comes. The task is handed over so the callback can reach its context.
            call.enqueue(AddToPlaylistCallback2(holder, song, adapter, position,this@AddSongTask))
        } else {
            // Toasts can only be shown from the main thread
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            }
        }
        // The empty string is never used for anything.
        return ""
    }

    override fun onPostExecute(c : String?) {
        super.onPostExecute(c)
    }

    override fun onPreExecute() {
        super.onPreExecute()
        Log.d("Kotlin", "On PreExecute Method")
    }

}
