/*
 * Handles the server's reply to an add-to-playlist request and shows the result on one song row. A
 * successful reply with a true status switches the row's add button to a check icon, marks the
 * Song as added and asks the adapter to rebind that position. A false status toasts the server's
 * message. A 401 opens a dialog with the "msg" field parsed from the error body. Other HTTP errors
 * and transport failures show a generic failure toast. Every message uses the context of the
 * AddSongTask that enqueued the call.
 */
package app.adapter

import android.util.Log
import android.widget.Toast

import app.util2.AppUtils

import com.app.vedicstudents.R
import com.app.vedicstudents.model.AddAudioToPlaylistResponse
import com.app.vedicstudents.model.Song

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddToPlaylistCallback2(private val holder: SongListAdapter3.SongViewHolder, private val song: Song, private val adapter: SongListAdapter3, private val position: Int, private val task: AddSongTask) : Callback<AddAudioToPlaylistResponse> {

    override fun onResponse(call: Call<AddAudioToPlaylistResponse>, response: Response<AddAudioToPlaylistResponse>) {

        if (response.isSuccessful) {
            val compatibleResponse = response.body()
            // The body and its status flag are both forced non-null, so an empty body or a missing
            // status throws here.
            if (compatibleResponse!!.status!!) {
                holder.addButton.setImageResource(R.drawable.ic_check_24)
                // The added state is stored on the Song model as well as drawn on the icon, so it
                // stays on the model when the view is recycled.
                song.isAdded = true
                adapter.notifyItemChanged(position)

            } else {
                Toast.makeText(task.context, compatibleResponse.msg, Toast.LENGTH_SHORT).show()
            }
        } else {
            if (response.raw().code == 401) {
                val errorJsonString = response.errorBody()!!.string()
                // The error body can be read as a string only once. The JSON must contain a "msg"
                // key, or getString throws a JSONException.
                val errorMessage = JSONObject(errorJsonString).getString("msg").toString()
                AppUtils.showErrorDialog(errorMessage, task.context)
            } else {
                Toast.makeText(task.context, task.context.getString(R.string.failed_add_song), Toast.LENGTH_SHORT).show()
            }

        }
    }

    override fun onFailure(call: Call<AddAudioToPlaylistResponse>, t: Throwable) {
        val TAG = "TAG"
        Log.d(TAG, "onFailure: ")
        Toast.makeText(task.context, task.context.getString(R.string.failed_add_song), Toast.LENGTH_SHORT).show()
    }
}
