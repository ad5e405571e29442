/*
 * Finishes a logout once the server confirms it. On a successful status it stops audio that is
 * playing, cancels notification 1012, unmutes and clears player state, and signs out of the
 * provider recorded under "login_type". It then clears the login preferences and restarts
 * BaseActivity as a fresh task. A false status shows a toast, a 401 shows the server "msg" in a
 * dialog, and a network failure shows the throwable's message.
 */
package app.setting.listener

import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.widget.Toast
import app.util2.AppUtils
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.AudioPlayedResponse
import com.app.vedicstudents.ui.setting.SettingFragment
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LogoutCallback(
        private val fragment: SettingFragment,
        private val preferences: SharedPreferences) : Callback<AudioPlayedResponse> {

    override fun onFailure(call: Call<AudioPlayedResponse>, t: Throwable) {
        if (fragment.isAdded) {
            fragment.binding.progressLayout.root.visibility = View.GONE
        }
        Log.e("TAG", "onFailure: ")
        // context is null once the fragment is detached, and then no toast is shown.
        fragment.context?.let { Toast.makeText(it, t.message.toString(), Toast.LENGTH_SHORT).show() }
    }

    override fun onResponse(call: Call<AudioPlayedResponse>, response: Response<AudioPlayedResponse>) {
        if (fragment.isAdded) {
            fragment.binding.progressLayout.root.visibility = View.GONE
        }
        if (response.isSuccessful) {
            val audioPlayedResponse = response.body()
            if (audioPlayedResponse!!.status!!) {
                // restorePlayback runs before the player is stopped; playback that is not
                // currently playing is neither restored nor stopped.
                if (BaseActivity.playbackController != null && BaseActivity.playbackController!!.isPlaying) {
                    BaseActivity.restorePlayback()
                    val mediaPlayer = BaseActivity.playbackController!!.mediaPlayer
                    mediaPlayer?.stop()
                }
                // Each link down to the notification manager is checked, so a missing service or
                // helper skips the cancel.
                if (BaseActivity.musicService != null && BaseActivity.musicService!!.notificationHelper != null && BaseActivity.musicService!!.notificationHelper!!.notificationManager != null) {
                    BaseActivity.musicService!!.notificationHelper!!.notificationManager!!.cancel(1012)
                }
                BaseActivity.playbackController?.setMuted(false)
                AppUtils.clearPlayerState(fragment.requireContext())
                // Only "google", "amazon" and "facebook" trigger a provider sign-out; any other
                // value, or an absent key, goes straight to clearing prefs.
                when (preferences.getString("login_type", "") as String) {
                    "google" -> {
                        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestEmail()
                                .build()
                        val mGoogleSignInClient = GoogleSignIn.getClient(fragment.requireActivity(), gso)
                        // Google sign-out completes asynchronously in GoogleSignOutListener and
                        // may finish after the activity restart below.
                        mGoogleSignInClient.signOut()
                                .addOnCompleteListener(fragment.requireActivity(), GoogleSignOutListener(mGoogleSignInClient))
                    }
                    "amazon" -> AuthorizationManager.signOut(fragment.requireContext().applicationContext, AmazonLogoutListener())
                    "facebook" -> LoginManager.getInstance().logOut()
                }
                // Login prefs are cleared without waiting for the provider sign-out to complete.
                AppUtils.clearLoginPrefs(fragment.requireContext())
                val decideIntent = Intent(fragment.context, BaseActivity::class.java)
                decideIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // CLEAR_TASK together with NEW_TASK removes the current back stack, so Back cannot
                // return to signed-in screens.
                decideIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                fragment.startActivity(decideIntent)
            } else {
                // The appended status is always false on this branch.
                Toast.makeText(fragment.requireContext(), "" + "Logout Failed" + audioPlayedResponse.status, Toast.LENGTH_SHORT).show()
            }
        } else if (response.code() == 401) {
            val message = JSONObject(response.errorBody()!!.string()).getString("msg").toString()
            AppUtils.showErrorDialog(message, fragment.context)
        }
    }
}
