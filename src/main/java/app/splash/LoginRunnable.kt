/*
 * Sends a login request for LoginActivity with the given names, email and account, the activity's
 * pendingState and the device time zone ID, and passes the reply to AmazonLoginCallback. With no
 * network it shows the no_internet text in a custom floating snackbar instead. In both cases it
 * then shows a toast with the name and email and logs the profile.
 */
package app.splash

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.network.ApiClient
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.model.LoginResponse
import com.google.android.material.snackbar.Snackbar
import java.util.Calendar
import java.util.TimeZone
import retrofit2.Call

class LoginRunnable(
    private val activity: LoginActivity,
    private val firstName: String,
    private val lastName: String,
    private val email: String?,
    private val account: String?,
    private val name: String,
    private val profile: String)
    : Runnable {

    override fun run() {
        if (activity.isNetworkAvailable) {
            val tz: TimeZone = Calendar.getInstance().getTimeZone()

            // The loading indicator is shown before the call is queued, and nothing here hides it
            // again.
            activity.findViewById<View>(R.id.indicator_layout).visibility = View.VISIBLE

            val noState = activity.pendingState
            val imageSmall = "A"
            // The ID is a zone name such as "Asia/Kolkata", taken from the default Calendar, so it
            // follows the device setting.
            val timezone = tz.id

            val apiService2 = ApiClient.createApiService()
            // A null from amazonLogin throws here; enqueue makes run return before any reply
            // comes.
            val call: Call<LoginResponse> = apiService2.amazonLogin(firstName, lastName, email, account, noState, imageSmall, timezone)!!
            val loginCallback = AmazonLoginCallback(activity)

            call.enqueue(loginCallback)
        } else {
            val parentLayout: View? = activity.findViewById(R.id.login_activity_layout)
            val snackbar = Snackbar.make(parentLayout!!, "", Snackbar.LENGTH_SHORT)
            val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
            val textView: TextView = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
            textView.visibility = View.INVISIBLE

            val mInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val snackView: View = mInflater.inflate(R.layout.snackbar_toast_floating, null)
            val tvMessage: TextView = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
            tvMessage.text = activity.getString(R.string.no_internet)
            tvMessage.setTextColor(Color.WHITE)

            snackbarLayout.setPadding(0, 0, 0, 0)
            snackbarLayout.addView(snackView, 0)
            snackbar.show()
        }

        // This toast and the log run after either branch, whether or not a request was sent.
        Toast.makeText(activity.getApplicationContext(),
            "Amazon Success:" + name + "email:" + email,
            Toast.LENGTH_SHORT)
            .show()
        Log.d(LoginActivity::class.java.getSimpleName(), "Profile Response: $profile")
    }

}
