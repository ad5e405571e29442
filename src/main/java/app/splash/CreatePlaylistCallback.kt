/*
 * Handles the server reply to a create-playlist request from CreatePlaylistActivity, hiding the
 * indicator first on every path. On a true status there are two routes. If directAddToPlaylist is
 * set, the audio named by the intent's "audio_id" extra is added to the new playlist through
 * AddAudioToPlaylistTask. Otherwise AddSongsPlaylistFragment replaces the activity layout for the
 * new playlist. A false status shows a snackbar, and an HTTP 401 shows a dialog.
 */
package app.splash

import android.os.Bundle
import android.util.Log
import android.view.View
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.CreatePlaylistActivity
import com.app.vedicstudents.fragments.AddSongsPlaylistFragment
import com.app.vedicstudents.model.CreatePlaylistResponse
import kotlinx.android.synthetic.main.activity_create_playlist.*
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreatePlaylistCallback(val activity: CreatePlaylistActivity) : Callback<CreatePlaylistResponse> {

    override fun onResponse(call: Call<CreatePlaylistResponse>, response: Response<CreatePlaylistResponse>) {
        activity.create_playlist_indicator_layout.visibility = View.GONE
        if (response.isSuccessful){
            val createPlaylistResponse : CreatePlaylistResponse = response.body()!!
            if (createPlaylistResponse.status!!){
                val playlist = createPlaylistResponse.data
                // In direct mode without an "audio_id" extra, the playlist is created but no
                // further step runs.
                if (activity.directAddToPlaylist) {
                    if (activity.intent.hasExtra("audio_id")) {
                        // The playlist id and the extra are asserted non-null here, while the
                        // fragment path puts possibly null values into the bundle.
                        AddAudioToPlaylistTask(playlist?.id!!, activity.intent.getStringExtra("audio_id")!!, activity)
                            .execute()
                    }
                } else {
                    val playlistFragment = AddSongsPlaylistFragment()
                    val bundle = Bundle()
                    // The fragment reads its input from these keys: "playlist_id", "playlistName"
                    // and "isFromActivity", which is always true from this path.
                    bundle.putString("playlist_id", playlist?.id)
                    bundle.putString("playlistName", playlist?.name)
                    bundle.putBoolean("isFromActivity", true)
                    playlistFragment.arguments = bundle
                    val fragmentTransaction =
                        activity.supportFragmentManager.beginTransaction()
                    // The fragment replaces the container's content, and no back-stack entry is
                    // added before commit.
                    fragmentTransaction.replace(R.id.create_playlist_activity_layout, playlistFragment)
                    fragmentTransaction.commit()
                }
            } else {
                AppUtils.showSnackBar(activity.applicationContext,
                    activity.findViewById<View>(R.id.create_playlist_activity_layout),
                    createPlaylistResponse.msg
                )
            }
        } else if (response.raw().code == 401) {
            // For HTTP 401 the error body is parsed as JSON and its "msg" field is shown in a
            // dialog. Other error codes show nothing.
            val responseString = response.errorBody()!!.string()
            val jsonObject = JSONObject(responseString)
            val msg : String = jsonObject.getString("msg").toString()
            AppUtils.showErrorDialog(msg, activity)
        }
    }

    override fun onFailure(call: Call<CreatePlaylistResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ")
        // Unlike the login callbacks, a transport failure shows the throwable's message in a
        // snackbar.
        activity.create_playlist_indicator_layout.visibility = View.GONE
        AppUtils.showSnackBar(activity.applicationContext, activity.findViewById<View>(R.id.create_playlist_activity_layout), t.message)
    }

}
