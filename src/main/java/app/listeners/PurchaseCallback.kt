/*
 * Handles the response that supplies the payment secret for a PaymentFragment. On a true status,
 * the response data is stored as the fragment's paymentIntentClientSecret, and only after that is
 * the fragment attached as click listener to both pay buttons, so the buttons do nothing until a
 * secret has arrived. A confirmation snackbar follows, and a false status shows the server's msg
 * instead. Both snackbars appear only while the fragment is added and visible. An HTTP 401 opens
 * an error dialog, and a transport failure is only logged.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.PaymentFragment
import com.app.vedicstudents.model.AudioPaymentResponse
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PurchaseCallback(private val fragment: PaymentFragment) : Callback<AudioPaymentResponse> {

    override fun onResponse(
        call: Call<AudioPaymentResponse>,
        response: Response<AudioPaymentResponse>,
    ) {
        if (response.isSuccessful) {
            val mainResponse = response.body()!!
            val status=mainResponse.status!!
            if(status){
               // The secret is stored as the string form of data, before either button is wired.
               fragment.paymentIntentClientSecret= mainResponse.data.toString()
                // Both buttons share the fragment as their single listener, which must tell them
                // apart by view.
                fragment.payButton.setOnClickListener(fragment)
                fragment.googlePayButton.setOnClickListener(fragment)
                // requireContext throws when the fragment is detached, so the isAdded/isVisible
                // check must come first; the buttons are still wired even when no snackbar is
                // shown.
                if (fragment.isAdded && fragment.isVisible) {
                    val activity = fragment.requireContext()
                    // The snackbar is anchored to payment_fragment_layout inside rootView;
                    // findViewById can return null, hence the null check.
                    val coordinatorLayout = fragment.rootView.findViewById<View>(R.id.payment_fragment_layout)
                    if (coordinatorLayout != null) {
                        val snackbar = Snackbar.make(coordinatorLayout, "", Snackbar.LENGTH_SHORT)
                        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
                        val textView = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
                        textView.visibility = View.INVISIBLE
                        val mInflater =
                            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                        val snackView = mInflater!!.inflate(R.layout.snackbar_toast_floating, null)
                        val textViewTop = snackView.findViewById<TextView>(R.id.snackbar_toast_text)
                        textViewTop.text = "Secret Key Get successfully"
                        textViewTop.setTextColor(Color.WHITE)
                        snackbarLayout.setPadding(0, 0, 0, 0)
                        snackbarLayout.addView(snackView, 0)
                        snackbar.show()
                    }


                }
            }else{
                // The same guard as the success branch applies; on a false status the buttons stay
                // unwired.
                if (fragment.isAdded && fragment.isVisible) {
                    val activity = fragment.requireContext()
                    val coordinatorLayout = fragment.rootView.findViewById<View>(R.id.payment_fragment_layout)
                    val msg= mainResponse.msg
                    if (coordinatorLayout != null) {
                        val snackbar = Snackbar.make(coordinatorLayout, "", Snackbar.LENGTH_SHORT)
                        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
                        val textView = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
                        textView.visibility = View.INVISIBLE
                        val mInflater =
                            activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
                        val snackView = mInflater!!.inflate(R.layout.snackbar_toast_floating, null)
                        val textViewTop = snackView.findViewById<TextView>(R.id.snackbar_toast_text)
                        textViewTop.text =msg
                        textViewTop.setTextColor(Color.WHITE)
                        snackbarLayout.setPadding(0, 0, 0, 0)
                        snackbarLayout.addView(snackView, 0)
                        snackbar.show()
                    }
                }
            }
        }else{
            // The 401 error body must be JSON with a "msg" field; any other failing code is
            // ignored. requireContext throws here if the fragment has detached.
            if (response.raw().code == 401) {
                val errorString = response.errorBody()!!.string()
                val jsonObject = JSONObject(errorString)
                val msg = jsonObject.getString("msg").toString()
                AppUtils.showErrorDialog(msg,fragment.requireContext())
            }
        }
    }

    /**
     * The buttons are not wired on failure, so payment cannot start until another request
     * succeeds.
     */
    override fun onFailure(call: Call<AudioPaymentResponse>, e: Throwable) {
        Log.e(PaymentFragment::class.java.simpleName, "onFailure: ")
    }

}
