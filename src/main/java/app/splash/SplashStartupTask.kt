package app.splash

import app.prefs.PreferenceHelper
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

        // On first run, "logged_in" is written as false explicitly and "session_start" is set.
        if (!launched) {
            PreferenceHelper.putPreference(
                prefs,
                "logged_in",
                false
            )
            PreferenceHelper.putPreference(
                prefs,
                "session_start",
                true
            )
        }

        // A logged-in launch from a push notification goes straight home. Every other launch
        // resolves a dynamic link first, with listeners scoped to the activity.
        if (launched && activity.intent.hasExtra(
                "pushnotification"
            )
        ) {
            activity.openHomeScreen(
                checkPreference = false,
                showAlbum = false
            )
        } else {
            FirebaseDynamicLinks.getInstance().getDynamicLink(activity.intent)
                .addOnSuccessListener(activity, SplashLinkListener(activity))
                .addOnFailureListener(activity, SplashFailureListener(activity))
        }
    }
}
