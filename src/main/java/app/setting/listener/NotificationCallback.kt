/*
 * Reconciles the push-notification setting with the server after a settings request. pushEnabled
 * is the value passed in at construction. On a successful status, if the server's
 * isPushNotification differs from it, the server value is stored under "push_notification" and the
 * switch is set to match. The progress overlay is hidden in every outcome, and a 401 shows the
 * server "msg" in a dialog.
 */
package app.setting.listener

import android.content.SharedPreferences
import android.util.Log
import android.view.View
import app.PreferenceHelper
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.model.SettingResponse
import com.app.vedicstudents.ui.setting.NotificationFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationCallback(
        private val fragment: NotificationFragment,
        private val pushEnabled: Boolean,
        private val preferences: SharedPreferences) : Callback<SettingResponse> {
    override fun onFailure(call: Call<SettingResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ")
        if (fragment.isAdded) {
            fragment.requireView().findViewById<View>(R.id.fragment_notification_indicator_layout).visibility = View.GONE
        }
    }

    override fun onResponse(call: Call<SettingResponse>, response: Response<SettingResponse>) {
        if (fragment.isAdded) {
            fragment.requireView().findViewById<View>(R.id.fragment_notification_indicator_layout).visibility = View.GONE
        }
        if (response.isSuccessful) {
            val settingResponse = response.body()
            if (settingResponse!!.status!!) {
                val data = settingResponse.data
                // An unchanged value writes nothing; for example, a callback built with true that
                // receives true leaves both the prefs and the switch untouched.
                if (data != null && pushEnabled != data.isPushNotification) {
                    PreferenceHelper.putValue(preferences,
                            "push_notification",
                            data?.isPushNotification)
                    fragment.requireView().findViewById<SwitchMaterial>(R.id.switch_notification).isChecked = data?.isPushNotification!!
                }
            }
        } else if (response.code() == 401) {
            val message = JSONObject(response.errorBody()!!.string()).getString("msg").toString()
            AppUtils.showErrorDialog(message, fragment.context)
        }
    }

}
