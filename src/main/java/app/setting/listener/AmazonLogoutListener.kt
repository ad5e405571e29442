/*
 * Receives the result of the Amazon sign-out started by LogoutCallback and only logs it; neither
 * outcome changes app state.
 */
package app.setting.listener

import android.util.Log
import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.Listener

class AmazonLogoutListener : Listener<Void, AuthError> {
    override fun onError(e: AuthError?) {
        Log.e("TAG", "Amazon logout Error: " + e!!.localizedMessage)
    }

    override fun onSuccess(v: Void?) {
        Log.e("TAG", "Amazon logout onSuccess: ")
    }
}
