/*
 * Finishes an audio upload started from Step3Fragment. Each response and each failure first
 * re-enables Next and hides progress, so the user can act again whatever happens. A true status
 * clears the input, hint and label, shows the server's msg, clears subcategory preferences and
 * pops three back-stack entries. A false status shows msg and leaves the screen in place. Error
 * codes are split three ways: 401 opens a dialog with the body's "msg", 502 shows a fixed text,
 * and any other code shows the HTTP reason phrase, each through the same custom floating snackbar.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import app.util2.AppUtils
import com.app.vedicstudents.fragments.Step3Fragment
import com.app.vedicstudents.model.temple.UploadTempleAudioResponse
import com.google.android.material.snackbar.Snackbar
import com.app.vedicstudents.R
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UploadTempleAudioCallback(private val fragment: Step3Fragment) : Callback<UploadTempleAudioResponse> {
    override fun onResponse(call: Call<UploadTempleAudioResponse>, response: Response<UploadTempleAudioResponse>) {
        // Runs before any branching, so the controls are restored even when the body is then read
        // or parsed.
        fragment.setNextEnabled(true)
        fragment.setProgressVisible(false)
        if (response.isSuccessful) {
            val mainResponse = response.body()!!
            val status=mainResponse.status!!
             if(status){
                 // The fields are emptied before navigation pops this screen.
                 fragment.binding.etInput.setText("")
                 fragment.binding.tvHint.setText("")
                 fragment.binding.tvLabel.setText("")
                 // requireContext and requireView throw if the fragment has lost its activity or
                 // view by the time the response arrives.
                 val activity = fragment.requireContext()
                 val coordinatorLayout = fragment.requireView()
                 val msg= mainResponse.msg
                 if (coordinatorLayout != null) {
                     // The snackbar is created with empty text, its built-in text view is hidden,
                     // and a custom layout with the message is inserted at index 0 with zero
                     // padding.
                     val snackbar = Snackbar.make(coordinatorLayout, "", Snackbar.LENGTH_SHORT)
                     val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
                     val textView = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
                     textView.visibility = View.INVISIBLE
                     val mInflater =
                         activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                     val snackView = mInflater!!.inflate(com.app.vedicstudents.R.layout.snackbar_toast_floating, null)
                     val textViewTop = snackView.findViewById<TextView>(com.app.vedicstudents.R.id.snackbar_toast_text)
                     textViewTop.text = msg
                     textViewTop.setTextColor(Color.WHITE)
                     snackbarLayout.setPadding(0, 0, 0, 0)
                     snackbarLayout.addView(snackView, 0)
                     snackbar.show()
                 }
                 // Subcategory preferences are cleared only after a confirmed upload, just before
                 // the three pops.
                 val activity2 = fragment.requireContext()
                 AppUtils.clearSubcategoryPrefs(activity2)
                 // leave the upload steps by popping three destinations
                 NavHostFragment.findNavController(fragment).popBackStack()
                 NavHostFragment.findNavController(fragment).popBackStack()
                 NavHostFragment.findNavController(fragment).popBackStack()
             }else{
                 // On a false status the entered text is kept and no navigation happens, so the
                 // user can correct it and retry.
                 val activity = fragment.requireContext()
                 val coordinatorLayout = fragment.requireView()
                 val msg= mainResponse.msg
                 if (coordinatorLayout != null) {
                     val snackbar = Snackbar.make(coordinatorLayout, "", Snackbar.LENGTH_SHORT)
                     val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
                     val textView = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
                     textView.visibility = View.INVISIBLE
                     val mInflater =
                         activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                     val snackView = mInflater!!.inflate(com.app.vedicstudents.R.layout.snackbar_toast_floating, null)
                     val textViewTop = snackView.findViewById<TextView>(com.app.vedicstudents.R.id.snackbar_toast_text)
                     textViewTop.text = msg
                     textViewTop.setTextColor(Color.WHITE)
                     snackbarLayout.setPadding(0, 0, 0, 0)
                     snackbarLayout.addView(snackView, 0)
                     snackbar.show()
                 }
             }
        }else{
            // The response code decides among the dialog, the fixed 502 text and the raw reason
            // phrase.
            if (response.raw().code == 401) {
                val errorString = response.errorBody()!!.string()
                val jsonObject = JSONObject(errorString)
                val msg = jsonObject.getString("msg").toString()
                AppUtils.showErrorDialog(msg, fragment.context)
            }else if(response.raw().code == 502){
                val activity = fragment.requireContext()
                val coordinatorLayout = fragment.requireView()
                // A 502 is given a fixed message instead of parsing the body.
                val msg= "Error:502 Bad Gateway"
                if (coordinatorLayout != null) {
                    val snackbar = Snackbar.make(coordinatorLayout, "", Snackbar.LENGTH_SHORT)
                    val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
                    val textView = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
                    textView.visibility = View.INVISIBLE
                    val mInflater =
                        activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                    val snackView = mInflater!!.inflate(com.app.vedicstudents.R.layout.snackbar_toast_floating, null)
                    val textViewTop = snackView.findViewById<TextView>(com.app.vedicstudents.R.id.snackbar_toast_text)
                    textViewTop.text = msg
                    textViewTop.setTextColor(Color.WHITE)
                    snackbarLayout.setPadding(0, 0, 0, 0)
                    snackbarLayout.addView(snackView, 0)
                    snackbar.show()
                }
            }
            else{
                val activity = fragment.requireContext()
                val coordinatorLayout = fragment.requireView()
                // For example, a 500 shows the server's reason phrase such as "Internal Server
                // Error"; over HTTP/2, OkHttp leaves the phrase empty.
                val msg= response.raw().message
                if (coordinatorLayout != null) {
                    val snackbar = Snackbar.make(coordinatorLayout, "", Snackbar.LENGTH_SHORT)
                    val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
                    val textView = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
                    textView.visibility = View.INVISIBLE
                    val mInflater =
                        activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                    val snackView = mInflater!!.inflate(com.app.vedicstudents.R.layout.snackbar_toast_floating, null)
                    val textViewTop = snackView.findViewById<TextView>(com.app.vedicstudents.R.id.snackbar_toast_text)
                    textViewTop.text = msg
                    textViewTop.setTextColor(Color.WHITE)
                    snackbarLayout.setPadding(0, 0, 0, 0)
                    snackbarLayout.addView(snackView, 0)
                    snackbar.show()
                }
            }
        }
    }

    /**
     * A transport failure only restores the controls; no message is shown and the fields are kept.
     */
    override fun onFailure(call: Call<UploadTempleAudioResponse>, e: Throwable) {
        fragment. setNextEnabled(true)
        fragment. setProgressVisible(false)
    }
}
