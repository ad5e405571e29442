/*
 * Receives the outcome of an Amazon authorization request for LoginActivity. An error logs and
 * posts NoOpRunnable.instance onto the UI thread. A cancellation posts
 * AuthCancelLogRunnable.instance the same way. A success asks User.fetch for the profile, and
 * UserProfileCallback continues the login from there.
 */
package app.splash

import android.util.Log
import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.authorization.AuthCancellation
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult
import com.amazon.identity.auth.device.api.authorization.User
import com.app.vedicstudents.activity.LoginActivity

class Constants(private val activity: LoginActivity) : AuthorizeListener() {

    /**
     * Called when authorization fails.
     */
    override fun onError(authError: AuthError) {
        Log.e("TAG", "onError: Authorization cancelled")
        activity.runOnUiThread(NoOpRunnable.instance)
    }

    /**
     * Called when the user cancels sign in.
     */
    override fun onCancel(authCancellation: AuthCancellation) {
        activity.runOnUiThread(AuthCancelLogRunnable.instance)
    }

    /**
     * Called when authorization succeeds; fetches the user's profile.
     */
    override fun onSuccess(authorizeResult: AuthorizeResult) {
        // The same activity is passed on so the profile callback can post its work to it.
        User.fetch(activity, UserProfileCallback(activity))
    }
}
