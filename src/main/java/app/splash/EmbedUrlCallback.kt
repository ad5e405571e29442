/*
 * Retrofit answers the embed request through this callback, tied to the dialog that sent it. An
 * accepted request closes the dialog. Any server msg is shown as a toast, and a network failure
 * shows the error text.
 */
package app.splash

import android.app.Dialog
import android.util.Log
import android.widget.Toast
import com.app.vedicstudents.model.IFrameRequestResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answers the embed (iframe) request of the player's embed dialog: the server's message is shown, and
 * the dialog closes once the request is accepted.
 */
class EmbedUrlCallback(private val dialog: Dialog) : Callback<IFrameRequestResponse> {

    override fun onResponse(call: Call<IFrameRequestResponse>, response: Response<IFrameRequestResponse>) {
        val body = response.body()
        // The dialog closes only for an HTTP success whose status is true; otherwise it stays open
        // for another try.
        if (response.isSuccessful && body?.status == true) {
            dialog.dismiss()
        }
        // Shown whether or not the request was accepted. HTTP error replies have no body here, so
        // they show no toast.
        body?.msg?.let { Toast.makeText(dialog.context, it, Toast.LENGTH_SHORT).show() }
    }

    override fun onFailure(call: Call<IFrameRequestResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ${t.message}")
        // A throwable without a message shows the text "null".
        Toast.makeText(dialog.context, t.message.toString(), Toast.LENGTH_SHORT).show()
    }
}
