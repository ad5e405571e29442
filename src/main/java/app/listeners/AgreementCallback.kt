/*
 * Handles the Retrofit reply that supplies agreement text for Step1Fragment. Each response first
 * hides the fragment's progress overlay and lets the window take touches again. A successful reply
 * with a true status renders the returned text as HTML in tvMessage, and a false status shows the
 * no_internet string in a custom floating snackbar. A 401 reads the error body's "msg" into
 * AppUtils' error dialog, while other error codes change nothing beyond the overlay. A failed call
 * logs the throwable and resets the overlay and touch flag without telling the user.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.Step1Fragment
import com.app.vedicstudents.model.AgreementResponse
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AgreementCallback(val fragment: Step1Fragment, val snackbarView: View) : Callback<AgreementResponse> {
    override fun onResponse(call: Call<AgreementResponse?>, response: Response<AgreementResponse?>) {
        // requireActivity throws once the fragment is detached, so the overlay and touch flag are
        // reset only while it is added.
        if (fragment.isAdded) {
            fragment.binding.includedLayout.frameLayout.visibility = View.GONE
            // While FLAG_NOT_TOUCHABLE is set the window ignores all touches, so leaving it on
            // would freeze the screen.
            fragment.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
        if (response.isSuccessful()) {
            // A 2xx reply with no body, or a body whose status is null, throws a
            // NullPointerException here.
            val agreementResponse = response.body()!!
            if (agreementResponse.status!!) {
                val agreementData = agreementResponse.data
                fragment.binding.tvMessage.text = agreementData?.text
                // API 24 and later take the two-argument fromHtml with legacy mode; older releases
                // only have the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fragment.binding.tvMessage.text = Html.fromHtml(agreementData?.text, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    fragment.binding.tvMessage.text = Html.fromHtml(agreementData?.text)
                }
            } else {
                showSnackbar(
                    fragment.requireContext(),
                    snackbarView.findViewById(R.id.step_1_fragment_layout),
                    R.string.no_internet
                )
            }
        } else if (response.raw().code == 401) {
            // The error body can be read only once; a missing "msg" key makes getString throw
            // JSONException.
            val jsonObject = JSONObject(response.errorBody()!!.string())
            val message = jsonObject.getString("msg").toString()
            AppUtils.showErrorDialog(
                message,
                fragment.context
            )
        }
    }

    override fun onFailure(call: Call<AgreementResponse?>, t: Throwable) {
        Log.e("TAG", "onFailure: ", t)
        if (fragment.isAdded && fragment.isVisible) {
            fragment.binding.includedLayout.frameLayout.visibility = View.GONE
        }
        fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    // Shows the string resource in a floating snackbar attached to the given view.
    private fun showSnackbar(context: Context, view: View, messageId: Int) {
        val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
        val snackbarLayout: FrameLayout = snackbar.view as Snackbar.SnackbarLayout
        val snackbarText = snackbarLayout.findViewById<View>(com.app.vedicstudents.R.id.snackbar_text) as TextView
        snackbarText.visibility = View.INVISIBLE
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val snackView: View = mInflater.inflate(R.layout.snackbar_toast_floating, null)
        val toastText = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
        toastText.text = context.getString(messageId)
        toastText.setTextColor(Color.WHITE)
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.addView(snackView, 0)
        snackbar.show()
    }
}
