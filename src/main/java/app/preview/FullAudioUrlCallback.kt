/*
 * Handles the signed-URL reply for the full audio track. On success with a true status, it stores
 * the URL in the holder shared with the full-play listener and then enables the full-audio layout.
 * A transport failure shows an alert on the UI thread, a false status shows a toast, and a 401
 * shows the server's "msg" in an error dialog.
 */
package app.preview

import android.util.Log
import android.widget.Toast
import app.util2.AppUtils
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.dialogFragment.PreviewAudioDialog
import com.app.vedicstudents.model.SignedUrlResponse
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FullAudioUrlCallback(
    private val audioSignedUrl: Ref.ObjectRef<String>,
    private val previewDialog: PreviewAudioDialog,
) : Callback<SignedUrlResponse> {

    override fun onFailure(call: Call<SignedUrlResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: getsignedUrl:" + t.localizedMessage)
        ThreadUtils.runOnUiThread(
            Runnable {
                // If the dialog is no longer attached its context is null, and the Runnable
                // returns without building the alert.
                val context = previewDialog.context ?: return@Runnable
                val builder = androidx.appcompat.app.AlertDialog.Builder(
                    context,
                    R.style.DefaultErrorDialog
                )
                val error =
                    context
                        .getString(R.string.something_went_wrong_please_try_later)
                // The message joins the localized generic text with the throwable's own message,
                // which may be null and then prints as "null".
                builder.setTitle("Error")
                    .setMessage(error + " " + t.localizedMessage)
                    .setPositiveButton(
                        R.string.ok,
                        { dialog, _ ->
                            dialog.dismiss()
                        }).create().show()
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
                // The URL is written before the layout is enabled, so the first possible click
                // already finds a URL in the holder.
                audioSignedUrl.element =
                    responseObject.signedUrl!!
                previewDialog.binding.fullAudioLayout.isEnabled = true
            } else {
                // A false status leaves the layout disabled, so the full track cannot be played
                // from this dialog.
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
            // Only a 401 is surfaced. Its body must parse as JSON with "msg", and any other
            // failing code is ignored.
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
