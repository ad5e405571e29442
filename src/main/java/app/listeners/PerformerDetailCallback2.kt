/*
 * Applies a performer-detail response to a PerformerDetailFragment. The loading overlay is hidden
 * first on every outcome. A true status copies name, id and image into the fragment, toggles the
 * bottom bar and the payment section, refreshes audio and wires click listeners that capture the
 * response data. A false status shows the server's msg in a custom floating snackbar. An HTTP 401
 * shows the error body's "msg" in a dialog; other error codes produce no visible result.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.util2.AppUtils
import com.app.vedicstudents.fragments.PerformerDetailFragment
import com.app.vedicstudents.model.PerformerDetailResponse
import com.google.android.material.snackbar.Snackbar
import com.app.vedicstudents.R
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PerformerDetailCallback2(private val fragment: PerformerDetailFragment) : Callback<PerformerDetailResponse>{
    override fun onResponse(
        call: Call<PerformerDetailResponse>,
        response: Response<PerformerDetailResponse>
    ) {
        // The overlay is hidden before any status check so it disappears whether the call succeeds
        // or not; the visibility guard skips touching the binding while the fragment is not shown.
        if (fragment.isVisible) {
            fragment.binding.includedLayout.frameLayout.visibility = View.GONE
        }
        if (response.isSuccessful) {
            val mainResponse = response.body()!!
            val status=mainResponse.status!!
            if(status){
                fragment.performerName=mainResponse.data?.name
                // If data is null, Kotlin's nullable toString() makes performerId the text "null"
                // rather than null.
                fragment.performerId=mainResponse.data?.id.toString()
                fragment.performerImage=mainResponse.data?.image
                // Null data or a null audio list also counts as empty here, so the bottom bar is
                // hidden in those cases.
                if (!mainResponse.data?.performer_audio.isNullOrEmpty()) {
                    fragment.binding.bottomBar.visibility = View.VISIBLE
                } else {
                    fragment.binding.bottomBar.visibility = View.GONE
                }
                fragment. refreshAudio()
                // Listeners are installed again on every successful response, replacing earlier
                // ones, and each captures this response's data object.
                fragment.binding.bottomBar.setOnClickListener(
                    PerformerAudioClickListener(fragment, mainResponse.data)
                )
                fragment.binding.playIcon.setOnClickListener(PerformerActionClickListener(fragment))
                fragment. binding.closeIcon.setOnClickListener(PerformerShareClickListener(fragment))
                fragment. binding.coverImage.setOnClickListener(PerformerQrShareClickListener(fragment))
                fragment.binding.actionButton.setOnClickListener(
                    PerformerGratitudeClickListener(fragment, mainResponse.data)
                )
                fragment.binding.footerButton.setOnClickListener(
                    PerformerTelegramClickListener(
                        mainResponse.data,
                        fragment
                    )
                )
                // The payment section follows the same rule as the bottom bar: shown only when
                // payment_option is non-null and non-empty.
                if (!mainResponse.data?.payment_option.isNullOrEmpty()) {
                    fragment.setPaymentVisible(true)

                } else {
                    fragment.setPaymentVisible(false)

                }
            }else{
                // If the fragment is no longer attached to an activity, the failure message is
                // dropped silently.
                val activity = fragment.activity ?: return
                val coordinatorLayout = fragment.view
                val msg= mainResponse.msg
                if (coordinatorLayout != null) {
                    // The snackbar is built with empty text, its default text view is hidden, and
                    // a custom layout is inserted at index 0 with padding removed so that only the
                    // custom message shows.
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
            // Only 401 is handled; the error body must be JSON with a "msg" string, or
            // JSONObject/getString throws.
            if (response.raw().code == 401) {
                val errorString = response.errorBody()!!.string()
                val jsonObject = JSONObject(errorString)
                val msg = jsonObject.getString("msg").toString()
                AppUtils.showErrorDialog(msg, fragment.context)
            }
        }

    }

    /**
     * A transport failure only logs and hides the overlay; the user sees no message.
     */
    override fun onFailure(call: Call<PerformerDetailResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ")
        if (fragment.isVisible) {
            fragment.binding.includedLayout.frameLayout.visibility = View.GONE
        }
    }
}
