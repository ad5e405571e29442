/*
 * Uploads the song-completion certificates stored on the device to the server, but only when the
 * device is online and the user is logged in. invoke reads every certificate row from the
 * completed-song DAO and turns each into an Audioarr. It wraps the list in a
 * MultipleSongCertificateObject, serializes it with Gson into a JSON request body, and enqueues
 * the call with the stored access token. CertificateCallback handles the reply and posts its
 * toasts on the main dispatcher of the scope it was given. The local certificate table is cleared
 * only after a successful response whose status is true.
 */
package app.splash

import android.util.Log
import android.widget.Toast
import app.network.ApiClient
import app.util2.AppUtils
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.AudioPlayedResponse
import com.app.vedicstudents.model.Audioarr
import com.app.vedicstudents.model.MultipleSongCertificateObject
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResumeCoroutine(private val activity: BaseActivity) {

    /**
     * The scope is not used here; it is only passed on to the callback. When the device is offline
     * or the user is logged out, nothing is read and no request is made.
     */
    operator fun invoke(scope: CoroutineScope)  {
        if (AppUtils.isNetworkConnected(BaseActivity.context)) {

            val prefs = activity.prefs

            if (prefs.getBoolean("logged_in", false)) {
                val audioList  = ArrayList<Audioarr>()
                activity.db.getCompletedSongDao().getCertificates()
                    .forEach {
                        // Each boolean becomes 1 or 0. Audioarr takes them in the order id, half,
                        // quarterly, full.
                        val isQuarterlyCompleted = if (it.isQuarterlyCompleted)   1 else 0
                        val isHalfCompleted      = if (it.isHalflyCompleted)    1 else 0
                        val isFullCompleted      = if (it.isFullyCompleted)    1 else 0
                        // audioId must parse as an Int. Otherwise toInt() throws and nothing is
                        // sent.
                        audioList.add(Audioarr(it.audioId!!.toInt(), isHalfCompleted, isQuarterlyCompleted, isFullCompleted))
                    }

                // With no stored certificates no request is sent, so the callback never runs and
                // nothing is deleted.
                if (audioList.isNotEmpty()) {
                    val jsonObject    = MultipleSongCertificateObject(audioList)
                    val bodyAsString = Gson().toJson(jsonObject)
                    val requestBody  = bodyAsString.toRequestBody("application/json; charset=utf-8".toMediaType())
                    // The !! makes a null Call throw before enqueue, so no callback is registered
                    // in that case.
                    ApiClient.createApiService().markMultiAudioComplete(activity.prefs.getString("access_token", "") as String, requestBody)!!.enqueue(
                        CertificateCallback(activity, scope )
                    )
                }
            }
        }
    }

    class CertificateCallback(private val activity: BaseActivity,private val scope:CoroutineScope ) : Callback<AudioPlayedResponse> {
        override fun onFailure(call: Call<AudioPlayedResponse>, t: Throwable) {
            Log.e("TAG", "===onFailure: ")
            scope.launch(Dispatchers.Main) {
                Toast.makeText(BaseActivity.context, "onResponse", Toast.LENGTH_SHORT).show()
            }
        }

        override fun onResponse(call: Call<AudioPlayedResponse>, response: Response<AudioPlayedResponse>) {
            if (response.isSuccessful) {
                val data = response.body()!!
                Log.e(activity.logTag, "===onResponse: status-  " + data.status)
                // A null status throws here. A false status leaves the rows in place, so a later
                // invoke sends them again.
                if (data.status!!) {
                    scope.launch(Dispatchers.Main) {
                        Toast.makeText(BaseActivity.context, "===onResponse status " + data.status, Toast.LENGTH_SHORT).show()
                    }
                    // This runs right after the toast is scheduled, not after it is shown, because
                    // launch returns at once.
                    activity.db.getCompletedSongDao().deleteAllCertificates()
                } else {
                    scope.launch(Dispatchers.Main) {
                        Toast.makeText(BaseActivity.context, "===onResponse status " + data.status, Toast.LENGTH_SHORT).show()
                    }
                }
            } else if (response.code() == 401) {

                // The error body must be a JSON object with a "msg" string, or JSONObject or
                // getString throws.
                val jObjError = JSONObject(response.errorBody()!!.string())
                val errorMsg = jObjError.getString("msg").toString()

                AppUtils.showErrorDialog(errorMsg, BaseActivity.context)
            }
        }
    }
}
