/*
 * Receives the Amazon user profile fetched after authorization and passes the login on to
 * LoginActivity. A failure posts a long, centered toast asking the user to log in again. A success
 * reads name, email and user_id from userInfo and posts LoginRunnable on the UI thread.
 */
package app.splash

import android.view.Gravity
import android.widget.Toast
import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.Listener
import com.amazon.identity.auth.device.api.authorization.User
import com.app.vedicstudents.activity.LoginActivity

class UserProfileCallback(val activity: LoginActivity) : Listener<User, AuthError> {

    override fun onError(error: AuthError?) {
        activity.runOnUiThread {
            val toast = Toast.makeText(
                activity.applicationContext,
                "Error retrieving profile information.\nPlease log in again",
                Toast.LENGTH_LONG
            )
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    override fun onSuccess(user: User) {
        val name = user.userInfo["name"]
        val email = user.userInfo["email"]
        val userId = user.userInfo["user_id"]

        // The first name is the text before the first space, so "First Last" gives "First". A name
        // without spaces stays whole, and a missing name is asserted non-null.
        val firstName = name!!.split(" ")[0]
        activity.runOnUiThread(LoginRunnable(activity,firstName, " ", email, userId, name, ""))
    }
}
