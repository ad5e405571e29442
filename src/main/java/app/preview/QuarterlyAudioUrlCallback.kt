/*
 * Mirrors the full-track callback for the quarterly track. It writes the signed URL into the
 * holder read by the quarter-play listener and enables the quarterly layout. Failures are reported
 * as toasts, and a 401 is reported through the server's "msg" in an error dialog.
 */
package app.preview

import android.util.Log
import android.widget.Toast
import app.util2.AppUtils
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.app.vedicstudents.dialogFragment.PreviewAudioDialog
import com.app.vedicstudents.model.SignedUrlResponse
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuarterlyAudioUrlCallback(
    private val quarterUrl: Ref.ObjectRef<String>,
    private val previewDialog: PreviewAudioDialog,
) : Callback<SignedUrlResponse> {

    override fun onFailure(call: Call<SignedUrlResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: getsignedUrl:" + t.localizedMessage)
        // Unlike the full-track callback, this uses `requireContext`, which throws
        // `IllegalStateException` if the dialog has already detached when the Runnable runs.
        ThreadUtils.runOnUiThread(
            Runnable {
                Toast.makeText(
                    previewDialog.requireContext(),
                    "Something went wrong please try later." + t.localizedMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }
        )

    }

    override fun onResponse(
        call: Call<SignedUrlResponse>,
        response: Response<SignedUrlResponse>,
    ) {
        Log.e("TAG", "onResponse: getsignedUrl" + response.body())
        if (response.isSuccessful) {
            val responseObject = response.body()!!
            if (responseObject.status!!) {
                // The holder is filled before the layout is enabled, so an enabled layout always
                // has a URL to hand its listener.
                quarterUrl.element =
                    responseObject.signedUrl!!
                previewDialog.binding.quarterlyAudioLayout.isEnabled = true
            } else {
                // With a false status the layout stays disabled and the holder keeps its empty
                // string.
                ThreadUtils.runOnUiThread(
                    Runnable {
                        Toast.makeText(
                            previewDialog.requireContext(),
                            "Error while loading data",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                )
            }
        } else {
            // Only a 401 reaches the user. The error body must be JSON containing "msg", or
            // `getString` throws.
            if (response.code() == 401) {
                val errorBody = response.errorBody()!!.string()
                val jsonObj = JSONObject(errorBody)
                val msg = jsonObj.getString("msg").toString()
                AppUtils.showErrorDialog(
                    msg, previewDialog.context
                )
            }
        }
    }

}
