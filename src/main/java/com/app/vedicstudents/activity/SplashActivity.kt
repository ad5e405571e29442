/*
 * Shows a full-screen splash, logs the app's signing key hashes and turns on Firebase Messaging
 * auto-init. After a short delay it runs SplashStartupTask with this activity. The companion
 * object holds pending strings and navigation flags at class level, shared by all code in the
 * process. openHomeScreen writes the flags from its arguments and starts BaseActivity with them as
 * extras.
 */
package com.app.vedicstudents.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.app.vedicstudents.R
import com.google.firebase.messaging.FirebaseMessaging

import androidx.appcompat.app.AppCompatActivity

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import app.splash.SplashStartupTask

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {

    val TAG = SplashActivity::class.java.simpleName
    private val viewCache = mutableMapOf<Int, View>()
    private val splashDelayMillis = 500L

    companion object {
        /**
         * These are static and start empty, and nothing in this class writes them, so they keep
         * whatever other code assigns for the rest of the process.
         */
        var pendingId = ""
        var pendingTitle = ""
        var pendingPath = ""
        var pendingAlbum = ""
        var pendingArtist = ""
        var pendingQuery = ""
        var pendingMessage = ""
        var pendingSubtitle = ""
        var pendingDescription = ""

        var openAudioList = false
        var openVideoList = false
        @JvmField var startPlaying = false

        var openFeaturedList = false


        /**
         * Starts BaseActivity with the current flags and finishes the splash. openAudioList and
         * openFeaturedList are set from this call's arguments before the intent is built. A video
         * request first broadcasts "close-activity" so any open
         * PlayVideoActivity closes.
         */
        @JvmStatic
        fun openHomeScreen(activity: SplashActivity, playingPlaying: Boolean, audioList: Boolean, featuredList: Boolean = false, videoList:Boolean =false){
            if(videoList){
                val intent = Intent("close-activity")
                intent.putExtra("closeActivity",true)
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)

                // openVideoList is written only when videoList is true, so a true set by an
                // earlier call is still sent as an extra by later calls.
                openVideoList = videoList
            }

            openAudioList = audioList

            // The static startPlaying is only ever set to true here, while the "startPlaying"
            // extra below carries this call's playingPlaying argument.
            if (playingPlaying) {
                startPlaying = true
            }

            openFeaturedList = featuredList

            val start = Intent(activity, BaseActivity::class.java)
            start.putExtra("openAudioList", openAudioList)
            start.putExtra("openFeaturedList", openFeaturedList)
            start.putExtra("startPlaying", playingPlaying)
            start.putExtra("openVideoList", openVideoList)

            // finish() only schedules the splash's destruction, so startActivity still runs on it
            // afterwards and the splash does not stay in the back stack.
            activity.finish()
            activity.startActivity(start)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, because the system throws if it is
        // called after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen insets and draw under the
        // system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        setContentView(R.layout.activity_splash)

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        // Log the key hash of each signing certificate
        try {
            // If the package lookup or the digest algorithm fails, the catches below swallow the
            // exception and startup carries on without logging.
            val info: PackageInfo = packageManager.getPackageInfo(
                "com.app.vedicstudents",
                PackageManager.GET_SIGNATURES
            )
            for (signature in info.signatures) {
                // A fresh digest for each signature keeps each hash independent, and the Base64
                // text of the SHA digest is what gets logged.
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT))
            }
        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: NoSuchAlgorithmException) {
        }


        // Auto-init lets Firebase Messaging generate its registration token on its own.
        FirebaseMessaging.getInstance().isAutoInitEnabled = true

        // After 500 ms SplashStartupTask runs on the main thread; it receives this activity.
        Handler().postDelayed(
            SplashStartupTask(this),
            splashDelayMillis
        )




    }


}
