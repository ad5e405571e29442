/*
 * Receives the result of a Facebook login for LoginActivity. On success it sends a Graph API me
 * request with the new access token and passes the profile reply to LoginActivityCallback. A
 * cancel is only logged, and an error shows the exception message in a custom floating snackbar.
 */
package app.splash

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.LoginActivity
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.google.android.material.snackbar.Snackbar

class FacebookLoginListener(val activity: LoginActivity) : FacebookCallback<LoginResult> {
    override fun onSuccess(loginResult: LoginResult) {
        Log.e(activity.logTag, "success")
        // Ask the Graph API for the profile fields of the signed-in user
        val request = GraphRequest.newMeRequest(loginResult.accessToken, LoginActivityCallback(activity))
        val parameters = Bundle()
        // Only these four fields are requested, so LoginActivityCallback gets no other profile data.
        parameters.putString("fields", "first_name,last_name,email,id")
        request.parameters = parameters
        // executeAsync returns at once and the profile arrives later in LoginActivityCallback, so
        // nothing after this line can use it.
        request.executeAsync()
    }

    override fun onCancel() {
        Log.e(activity.logTag, "Cancelled")
    }

    override fun onError(error: FacebookException) {
        Log.e(activity.logTag, "Error: $error")
        // If the login layout is not found, the error is only logged and the user sees nothing.
        val parentLayout: View? = activity.findViewById(R.id.login_activity_layout)
        val message: String? = error.message
        if (parentLayout != null) {
            // The default snackbar text is hidden and the inflated view carries the message; a
            // null message leaves that text empty.
            val snackbar = Snackbar.make(parentLayout, "", Snackbar.LENGTH_SHORT)
            val snackbarLayout: Snackbar.SnackbarLayout =
                snackbar.view as Snackbar.SnackbarLayout
            val textView =
                snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
            textView.visibility = View.INVISIBLE
            val mInflater =
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val snackView: View = mInflater.inflate(R.layout.snackbar_toast_floating, null)
            val tvMessage =
                snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
            tvMessage.text = message
            tvMessage.setTextColor(Color.WHITE)
            snackbarLayout.setPadding(0, 0, 0, 0)
            snackbarLayout.addView(snackView, 0)
            snackbar.show()
        }
    }
}
