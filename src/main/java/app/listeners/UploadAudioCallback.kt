/*
 * Handles the server's reply to an audio upload from Step3Fragment. Every outcome first calls
 * setNextEnabled(true) and setProgressVisible(false). A successful reply with a true status clears
 * the form fields and shows the message in a floating snackbar. It then clears the stored
 * subcategory preferences and navigates up three times, while a false status only shows the
 * message. HTTP errors split three ways: 401 shows the error body's "msg" in a dialog, 502 shows
 * fixed text, and any other code shows the reason phrase.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.app.vedicstudents.fragments.Step3Fragment
import com.app.vedicstudents.model.UploadAudioResponse
import com.google.android.material.snackbar.Snackbar
import com.app.vedicstudents.R
import app.util2.AppUtils
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UploadAudioCallback(private val fragment: Step3Fragment) : Callback<UploadAudioResponse> {
    override fun onResponse(call: Call<UploadAudioResponse?>, response: Response<UploadAudioResponse?>) {
        fragment.setNextEnabled(true)
        fragment.setProgressVisible(false)
        if (response.isSuccessful) {
            // The body is forced non-null on any 2xx reply, and status then picks between the
            // success path and showing the server's message.
            val uploadAudioResponse = response.body()!!
            val status = uploadAudioResponse.status
            if (status) {
                // Input, hint and label are cleared only on success; a false status leaves them,
                // so the entry can be sent again.
                fragment.binding.etInput.setText("")
                fragment.binding.tvHint.setText("")
                fragment.binding.tvLabel.setText("")

                // show the message in a snackbar with the custom floating layout
                val context = fragment.requireContext()
                // requireContext and requireView throw IllegalStateException if the reply arrives
                // after the fragment is detached or its view is destroyed.
                val view = fragment.requireView()
                val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                val snackbarLayout: FrameLayout = snackbar.view as Snackbar.SnackbarLayout
                val textView = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
                // Every branch builds the snackbar the same way: the built-in text is hidden, and
                // the floating layout holding the message becomes the first child of the
                // zero-padded snackbar layout.
                textView.visibility = View.INVISIBLE
                val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val snackView = mInflater.inflate(com.app.vedicstudents.R.layout.snackbar_toast_floating, null)
                val toastText =
                    snackView.findViewById<View>(com.app.vedicstudents.R.id.snackbar_toast_text) as TextView
                toastText.text = uploadAudioResponse.msg
                toastText.setTextColor(Color.WHITE)
                snackbarLayout.setPadding(0, 0, 0, 0)
                snackbarLayout.addView(snackView, 0)
                snackbar.show()

                // Preferences are cleared and the snackbar is shown before navigating, while the
                // fragment still has its context and view.
                AppUtils.clearSubcategoryPrefs(fragment.requireContext())

                // navigate back three screens
                fragment.findNavController().navigateUp()
                fragment.findNavController().navigateUp()
                fragment.findNavController().navigateUp()

            } else {
                val context = fragment.requireContext()
                val view = fragment.requireView()
                val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                val snackbarLayout: FrameLayout = snackbar.view as Snackbar.SnackbarLayout
                val textView = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
                textView.visibility = View.INVISIBLE
                val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val snackView = mInflater.inflate(com.app.vedicstudents.R.layout.snackbar_toast_floating, null)
                val toastText =
                    snackView.findViewById<View>(com.app.vedicstudents.R.id.snackbar_toast_text) as TextView
                toastText.text = uploadAudioResponse.msg
                toastText.setTextColor(Color.WHITE)
                snackbarLayout.setPadding(0, 0, 0, 0)
                snackbarLayout.addView(snackView, 0)
                snackbar.show()
            }
        } else {
            if (response.code() == 401) {
                val errorResponse = response.errorBody()!!.string()
                // The error body must be JSON with a string "msg"; otherwise parsing throws before
                // any dialog appears.
                val errorMessage = JSONObject(errorResponse).getString("msg").toString()
                AppUtils.showErrorDialog(errorMessage, fragment.context)
            } else if (response.code() == 502) {
                val context = fragment.requireContext()
                val view = fragment.requireView()
                val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                val snackbarLayout: FrameLayout = snackbar.view as Snackbar.SnackbarLayout
                val textView = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
                textView.visibility = View.INVISIBLE
                val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val snackView = mInflater.inflate(com.app.vedicstudents.R.layout.snackbar_toast_floating, null)
                val toastText =
                    snackView.findViewById<View>(com.app.vedicstudents.R.id.snackbar_toast_text) as TextView
                // A 502 gets fixed text rather than anything taken from the response.
                toastText.text = "Error:502 Bad Gateway"
                toastText.setTextColor(Color.WHITE)
                snackbarLayout.setPadding(0, 0, 0, 0)
                snackbarLayout.addView(snackView, 0)
                snackbar.show()
            } else {
                val context = fragment.requireContext()
                val view = fragment.requireView()
                // Any other code shows the HTTP reason phrase, which can be empty and then leaves
                // a blank snackbar.
                val message = response.message()
                val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                val snackbarLayout: FrameLayout = snackbar.view as Snackbar.SnackbarLayout
                val textView = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
                textView.visibility = View.INVISIBLE
                val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val snackView = mInflater.inflate(com.app.vedicstudents.R.layout.snackbar_toast_floating, null)
                val toastText =
                    snackView.findViewById<View>(com.app.vedicstudents.R.id.snackbar_toast_text) as TextView
                toastText.text = message
                toastText.setTextColor(Color.WHITE)
                snackbarLayout.setPadding(0, 0, 0, 0)
                snackbarLayout.addView(snackView, 0)
                snackbar.show()
            }
        }
    }

    /**
     * Retrofit calls this on network errors or failed conversion; only the controls are restored,
     * and no message is shown.
     */
    override fun onFailure(call: Call<UploadAudioResponse?>, t: Throwable) {
        fragment.setNextEnabled(true)
        fragment.setProgressVisible(false)
    }
}
