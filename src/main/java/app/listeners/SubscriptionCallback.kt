/*
 * Handles an audio detail response for the payment fragment. A true status appends the returned
 * song to the fragment's search music adapter and notifies the new last position. Otherwise, while
 * the fragment is added and visible, a floating snackbar shows the no-internet string. A 401 shows
 * the server's "msg" in an error dialog, and failures are only logged.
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
import com.app.vedicstudents.model.AudioDetailResponse
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubscriptionCallback(private val fragment: PaymentFragment) : Callback<AudioDetailResponse> {
    override fun onResponse(
        call: Call<AudioDetailResponse>,
        response: Response<AudioDetailResponse>
    ) {
        when {
            response.isSuccessful -> {
                val resp = response.body()!!
                when {
                    // Status is checked first, so the snackbar branch runs only for a false
                    // status.
                    resp.status!! -> {
                            val song = resp.data
                            with(fragment.searchMusicAdapter) {
                                songs?.add(song!!)
                                // Insertion is reported at size - 1, the index the song just took:
                                // with 4 songs before, the new one sits at index 4.
                                notifyItemInserted(songs!!.size - 1)
                            }
                    }
                    // This guard keeps requireContext and rootView from being used once the
                    // fragment is detached or hidden.
                    fragment.isAdded && fragment.isVisible->{
                        val context = fragment.requireContext()
                        // Hide the default snackbar text and show the floating toast layout instead
                        val snackbar = Snackbar.make(fragment.rootView.findViewById(R.id.payment_fragment_layout),
                            "", Snackbar.LENGTH_SHORT)
                        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
                        val snackbarText = snackbarLayout.findViewById<View>(com.app.vedicstudents.R.id.snackbar_text) as TextView
                        snackbarText.visibility = View.INVISIBLE
                        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val toastView = inflater.inflate(R.layout.snackbar_toast_floating, null)
                        val toastText = toastView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                        // The message is the no-internet string, not the response's own text.
                        toastText.text = context.getString(R.string.no_internet)
                        toastText.setTextColor(Color.WHITE)
                        snackbarLayout.setPadding(0, 0, 0, 0)
                        snackbarLayout.addView(toastView, 0)
                        snackbar.show()
                    }
                }
            }
            response.raw().code == 401 ->{
                val jsObj = JSONObject(response.errorBody()!!.string())
                val msg = jsObj.getString("msg").toString()
                AppUtils.showErrorDialog(msg,fragment.requireContext())
            }
        }
    }

    /**
     * Failure only logs; no view is touched.
     */
    override fun onFailure(call: Call<AudioDetailResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ${t.message}")
    }
}
