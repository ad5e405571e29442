/*
 * Handles the server reply to a playlist delete request for PlayListDetailAdapter. On success it
 * refreshes the playlist through owner.dragListner while owner.audios still has items, and
 * otherwise pops the navigation back stack. A 401 reply shows the server's "msg" text in an error
 * dialog. Other error codes show a toast, and a transport failure is only logged.
 */
package app.adapter

import android.util.Log
import android.widget.Toast
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.DeletePlaylistResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlaylistDeleteCallback(private val owner: PlayListDetailAdapter) :
    Callback<DeletePlaylistResponse> {
    override fun onResponse(
        call: Call<DeletePlaylistResponse>,
        response: Response<DeletePlaylistResponse>
    ) {
        if (response.isSuccessful) {
            if (owner.audios!!.size > 0) {
                owner.dragListner.refreshPlaylist()
            } else {
                BaseActivity.navController.popBackStack()
            }
        } else {
            if (response.code() == 401) {
                // The error body is read once as a string; a body that is not JSON or lacks "msg"
                // throws JSONException here.
                val jObjError = JSONObject(response.errorBody()!!.string())
                val msg = jObjError.getString("msg").toString()
                AppUtils.showErrorDialog(msg, owner.activity)
            } else {
                Toast.makeText(
                    owner.activity,
                    owner.activity!!.getString(R.string.failed_delete_song),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onFailure(call: Call<DeletePlaylistResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: " + t.message)
    }
}
