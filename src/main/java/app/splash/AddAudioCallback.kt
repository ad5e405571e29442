/*
 * Handles the Retrofit result of adding an audio item to a playlist, using the task's activity for
 * dialogs and toasts. HTTP errors end in a dialog for 401 or a toast otherwise, and successful
 * bodies are routed by their status flag to PlaylistAddedRunnable or SearchResponseToastRunnable
 * through ThreadUtils.runOnUiThread.
 */
package app.splash

import android.util.Log
import android.widget.Toast
import app.util2.AppUtils
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.model.AddAudioToPlaylistResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddAudioCallback(private val task: AddAudioToPlaylistTask) :
    Callback<AddAudioToPlaylistResponse> {
    override fun onResponse(
        call: Call<AddAudioToPlaylistResponse>,
        response: Response<AddAudioToPlaylistResponse>
    ) {
        if (!response.isSuccessful) {
            if (response.raw().code==401){              //unauthorized: show the server's message
                // The error body is parsed as JSON and its msg field is read; a body that is not
                // JSON makes JSONObject throw.
                val o = JSONObject(response.errorBody()!!.string())
                AppUtils.showErrorDialog(o.getString("msg").toString(),task.context)

            }else {
                Toast.makeText(task.context, task.context.getString(R.string.failed_add_song), Toast.LENGTH_SHORT).show()
            }

            return
        }

        val data = response.body()!!

        // The !! operators throw if the body or its status flag is null.
        if (data.status!!) {
            ThreadUtils.runOnUiThread(PlaylistAddedRunnable(task))
        } else {
            ThreadUtils.runOnUiThread(SearchResponseToastRunnable(task, data))
        }
    }

    override fun onFailure(
        call: Call<AddAudioToPlaylistResponse>,
        t: Throwable
    ) {
        Log.d("TAG", "onFailure: "+t.printStackTrace())

        Toast.makeText(task.context, task.context.getString(R.string.failed_add_song), Toast.LENGTH_SHORT).show()
    }
}
