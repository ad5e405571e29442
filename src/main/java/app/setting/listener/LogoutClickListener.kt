/*
 * Handles a click on the logout dialog. When online, it shows the settings screen's progress
 * overlay and enqueues a logout request with the stored access token, leaving the reply to
 * LogoutCallback. When offline, it only shows a no-internet toast.
 */
package app.setting.listener

import android.content.DialogInterface
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.Toast
import app.network.ApiClient
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.ui.setting.SettingFragment

class LogoutClickListener(private val fragment: SettingFragment) : DialogInterface.OnClickListener {
    /**
     * Runs for any button of the dialog it is attached to, because the button index i is never
     * checked. A missing token is sent as an empty string.
     */
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())
        val accessToken = preferences.getString("access_token", "") as String
        Log.e("TAG", "===logout currentSongID: ${BaseActivity.currentSongTitle}")
        if (AppUtils.isNetworkConnected(fragment.requireContext())) {
            if (fragment.isAdded){
                fragment.binding.progressLayout.root.visibility = View.VISIBLE
            }
            ApiClient.createApiService().logout(accessToken)!!.enqueue(LogoutCallback(fragment, preferences))
        } else {
            Toast.makeText(fragment.requireContext(), R.string.no_internet, Toast.LENGTH_SHORT)
                    .show()
        }
    }

}
