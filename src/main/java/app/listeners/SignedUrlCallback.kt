/*
 * Handles the signed URL request made from the performer detail screen. Both callbacks clear the
 * fragment's isRequestingUrl flag, and every branch hands either a URL or null to onResult. A URL
 * is passed only when the response succeeds and its status is true. Failures are shown as a toast
 * or, for HTTP 401, as an error dialog built from the server's message, and other error codes give
 * null silently.
 */
package app.listeners

import android.util.Log
import android.widget.Toast
import app.util2.AppUtils
import com.app.vedicstudents.fragments.PerformerDetailFragment
import com.app.vedicstudents.model.SignedUrlResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection

class SignedUrlCallback(
    private val fragment: PerformerDetailFragment,
    private val onResult: (String?) -> Unit,
) : Callback<SignedUrlResponse> {


    override fun onFailure(call: Call<SignedUrlResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: " )
        onResult(null)
        fragment.isRequestingUrl = false
        // The result is already delivered at this point, so a detached fragment with no activity
        // just skips the toast.
        val activity = fragment.activity ?: return
        Toast
            .makeText(activity, t.message.toString(), Toast.LENGTH_SHORT)
            .show()
    }

    override fun onResponse(
        call: Call<SignedUrlResponse>,
        response: Response<SignedUrlResponse>,
    ) {
        Log.e(fragment.logTag, "onResponse :getSignedURLNew: ${response.body()}")
        fragment.isRequestingUrl = false

        if (response.isSuccessful) {
            with(response.body()!!) {
                // A successful HTTP response can still carry a false status, which gives null plus
                // a generic toast.
                if (status!!) {
                    // A null signedUrl tells the caller no URL is coming.
                    onResult(signedUrl)
                } else {
                    onResult(null)
                    fragment.activity?.let { Toast.makeText(it,"Error Loading Audio", Toast.LENGTH_SHORT).show() }
                }
            }
        } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            onResult(null)

            // The 401 body is parsed as JSON with a "msg" field; a body that is not JSON or lacks
            // that key makes JSONObject throw after onResult has already received null.
            val errorResponse = response.errorBody()!!
            val errorMessage = JSONObject(errorResponse.string())
                .getString("msg").toString()
            AppUtils.showErrorDialog(
                errorMessage,
                fragment.activity
            )
        } else {
            // Any other HTTP error code yields null with no message shown.
            onResult(null)
        }
    }
}
