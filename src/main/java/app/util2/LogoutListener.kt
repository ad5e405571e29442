/*
 * Dialog button handler that logs the user out, but only with a network connection; offline, it
 * shows a toast and changes nothing. It stops current playback, cancels the player notification,
 * unmutes the controller and clears player state through AppUtils. Then it signs out of the
 * provider named by login_type, clears the login preferences and starts LoginActivity on a fresh
 * task. The context must be an Activity when login_type is google, because it is cast for the
 * completion listener.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.preference.PreferenceManager
import android.widget.Toast
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.LoginActivity
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task

class LogoutListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, i: Int) {
        val isConnected = AppUtils.isNetworkConnected(context)
        if (isConnected) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // Playback is restored and stopped only if something is playing; the lines below
            // touch the controller and music service only when they exist.
            if (BaseActivity.playbackController != null && BaseActivity.playbackController!!.isPlaying) {
                BaseActivity.restorePlayback()
                val mediaPlayer = BaseActivity.playbackController!!.mediaPlayer
                mediaPlayer?.stop()
            }
            // The same notification 1012 is cancelled again inside clearPlayerState; each
            // null-checked call here does nothing while the service is absent.
            BaseActivity.musicService?.notificationHelper?.notificationManager?.cancel(1012)
            BaseActivity.playbackController?.setMuted(false)
            AppUtils.clearPlayerState(context)
            // An empty or unknown login_type matches no branch, so no provider sign-out runs. The
            // google sign-out finishes asynchronously and its result is ignored.
            when (preferences.getString("login_type", "")!!) {
                "google" -> {
                    val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build()
                    val mGoogleSignInClient = GoogleSignIn.getClient(context, signInOptions)
                    mGoogleSignInClient.signOut()
                        .addOnCompleteListener(
                            context as Activity
                        ) { task: Task<Void?>? -> }
                }
                "facebook" -> LoginManager.getInstance().logOut()
                "amazon" -> AuthorizationManager.signOut(
                    context.applicationContext,
                    AmazonLogoutCallback()
                )
            }
            // Preferences are cleared right after each sign-out is requested, without waiting for
            // any of them to complete.
            AppUtils.clearLoginPrefs(context)
            val launchIntent = Intent(context, LoginActivity::class.java)
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // CLEAR_TASK together with NEW_TASK removes the existing back stack, so back cannot
            // return to the logged-in screens.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(launchIntent)
        } else {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }
}
