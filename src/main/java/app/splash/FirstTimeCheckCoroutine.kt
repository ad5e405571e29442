/*
 * For a logged-in user on a connected network, sends the stored access token to the is-performer
 * endpoint. The reply is handled asynchronously by PerformerCallback, which is given the same
 * preferences so it can store the result.
 */
package app.splash

import android.preference.PreferenceManager
import app.network.ApiClient
import app.PreferenceHelper
import app.util2.AppUtils
import com.app.vedicstudents.activity.BaseActivity

class FirstTimeCheckCoroutine {

    suspend fun run() {

        val activity = BaseActivity.context
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        val loggedIn = PreferenceHelper.getPreference(prefs, "logged_in", false)

        if (loggedIn) {
            // call api to check if user is performer

            val token = PreferenceHelper.getPreference(prefs, "access_token", "")
            if (AppUtils.isNetworkConnected(activity)) {
                val apiService = ApiClient.createApiService()
                val call = apiService.getIsPerformer(token)
                call!!.enqueue(PerformerCallback(prefs))
            }
        }
    }
}
