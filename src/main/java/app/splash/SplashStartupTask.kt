/*
 * Decides where the splash screen goes. For a user not marked logged in, logged_in is written
 * explicitly as false and session_start as true. A logged-in user launched with a pushnotification
 * extra goes straight to the home screen. Every other launch asks Firebase Dynamic Links for a
 * link in the launch intent and passes the result to the splash link or failure listener.
 */
package app.splash

import app.PreferenceHelper
import com.app.vedicstudents.activity.SplashActivity
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

class SplashStartupTask(private val activity: SplashActivity) : Runnable {

    override fun run() {
        val prefs = PreferenceHelper.defaultPrefs(activity)
        val launched = PreferenceHelper.getPreference(
            prefs,
            "logged_in",
            false
        )

        if (!launched) {
            PreferenceHelper.putValue(
                prefs,
                "logged_in",
                false
            )
            PreferenceHelper.putValue(
                prefs,
                "session_start",
                true
            )
        }

        if (launched && activity.intent.hasExtra(
                "pushnotification"
            )
        ) {
            SplashActivity.openHomeScreen(
                activity,
                false,
                false
            )
        } else {
            // The listeners are registered with the activity, so Play Services tasks drop them
            // when that activity stops.
            FirebaseDynamicLinks.getInstance().getDynamicLink(activity.intent)
                .addOnSuccessListener(activity, SplashLinkListener(activity))
                .addOnFailureListener(activity, SplashFailureListener(activity))
        }
    }
}
