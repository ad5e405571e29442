/*
 * Reports the result of a Retrofit request that adds audio to a playlist, using the owner task's
 * context for messages. A 200 response hands work to the UI thread: AddPlaylistSuccessRunnable
 * when the body's status is true, ShowMessageAndFinish with the body when it is false. A 401 shows
 * the server's error message in a dialog. Any other code, or a failed call, shows a short failure
 * toast.
 */
package app.adapter

import android.util.Log
import android.widget.Toast
import app.splash.AddAudioToPlaylistTask
import app.util2.AppUtils
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.model.AddAudioToPlaylistResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddToPlaylistCallback(val owner: AddAudioToPlaylistTask) : Callback<AddAudioToPlaylistResponse> {
    override fun onFailure(call: Call<AddAudioToPlaylistResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ", t)
        Toast.makeText(owner.context, owner.context.getString(R.string.failed_add_song), Toast.LENGTH_SHORT).show()
    }

    override fun onResponse(call: Call<AddAudioToPlaylistResponse>, response: Response<AddAudioToPlaylistResponse>) {
        if (response.code() == 200){
            // A 200 response with a null body or a null status throws here rather than falling
            // through to a toast.
            if (response.body()!!.status!!){
                ThreadUtils.runOnUiThread(
                        AddPlaylistSuccessRunnable(
                                owner
                        )
                )
            } else {
                ThreadUtils.runOnUiThread(
                        ShowMessageAndFinish(
                                owner,
                                response.body()!!
                        )
                )
            }

        } else if (response.code() == 401){
            // The error body must be JSON with a "msg" key, or JSONException is thrown. Because
            // string() reads the body, it can be read only once.
            val errorObject = JSONObject(response.errorBody()!!.string()).getString("msg").toString()
            AppUtils.showErrorDialog(errorObject,owner.context)
        } else {
            Toast.makeText(owner.context, owner.context.getString(R.string.failed_add_song), Toast.LENGTH_SHORT).show()
        }
    }
}
