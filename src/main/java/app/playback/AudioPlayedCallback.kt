/*
 * Reports the outcome of an asynchronous audio-played request made with Retrofit. On a successful
 * HTTP response it logs the server message and then shows a short snackbar over the app's sliding
 * panel, using a custom inflated view. On failure it shows a toast with the error message. The
 * holder supplies the context and log tag, and the caller's coroutine scope runs the UI work.
 */
package app.playback

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.AudioPlayedResponse
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AudioPlayedCallback(
        private val holder: MediaPlayerHolder,
        private val coroutineScope: CoroutineScope
) : Callback<AudioPlayedResponse> {

    /**
     * Only a successful (2xx) response leads to a snackbar; any other status is logged and nothing
     * is shown to the user.
     */
    override fun onResponse(call: Call<AudioPlayedResponse>, response: Response<AudioPlayedResponse>) {
        Log.e(holder.tag, "====callAudioPlayed: onResponse " + response.isSuccessful)
        if (response.isSuccessful) {
            val audioPlayedResponse = response.body()!!
            Log.e(holder.tag, "====callAudioPlayed: response " + audioPlayedResponse.msg)

            // Inflating views and showing the snackbar touch the UI, so this work is launched on
            // the main dispatcher of the scope the caller passed in.
            coroutineScope.launch(Dispatchers.Main) {
                val context = holder.context
                val slidingPanel = BaseActivity.slidingPanel
                // Snackbar.make needs a view to anchor to, so when BaseActivity holds no sliding
                // panel the message is skipped.
                if (slidingPanel != null) {
                    // Snackbar with its default text hidden and a custom floating toast view added
                    val snackbar = Snackbar.make(slidingPanel, "", Snackbar.LENGTH_SHORT)
                    val layout: FrameLayout = snackbar.view as Snackbar.SnackbarLayout
                    val textView = layout.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    // Setting the default text to INVISIBLE hides it but keeps its layout space.
                    textView.visibility = View.INVISIBLE
                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // The toast view is inflated with no parent and later inserted at index 0, so
                    // it is drawn below the snackbar's existing children.
                    val snackView = inflater.inflate(R.layout.snackbar_toast_floating, null)
                    val toastText = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                    toastText.text = "Audio Played Api"
                    toastText.setTextColor(Color.WHITE)
                    // Clearing the padding lets the custom view reach the snackbar's edges.
                    layout.setPadding(0, 0, 0, 0)
                    layout.addView(snackView, 0)
                    snackbar.show()
                }
            }
        }
    }

    /**
     * This path runs for transport errors or exceptions and, unlike onResponse, does not switch to
     * a coroutine before showing the toast.
     */
    override fun onFailure(call: Call<AudioPlayedResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ")
        Toast.makeText(holder.context, t.message.toString(), Toast.LENGTH_SHORT).show()
    }
}
