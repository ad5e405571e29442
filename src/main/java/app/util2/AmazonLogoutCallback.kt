/*
 * Listener for an Amazon sign-out request that only logs the outcome: a plain line on success, or
 * the error's localized message on failure.
 */
package app.util2

import android.util.Log
import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.Listener

class AmazonLogoutCallback : Listener<Void?, AuthError?> {
    override fun onSuccess(response: Void?) {
        Log.e("TAG", "Amazon logout onSuccess: ")
    }

    override fun onError(authError: AuthError?) {
        Log.e("TAG", "Amazon logout Error: ${authError!!.localizedMessage}")
    }
}
