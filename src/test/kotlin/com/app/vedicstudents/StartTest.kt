/*
 * Starts SplashActivity with launcher and link intents and follows the intent it hands on into
 * BaseActivity. The tests check that home fills from the server, that song, performer and video
 * links reach their screens, and that the bottom bar switches tabs. splashTo clears the app-wide
 * record of started activities, polls for the splash's start, and returns that intent, which each
 * test passes on when building BaseActivity. The nav controller is read from a static on
 * BaseActivity.
 */
package com.app.vedicstudents

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.activity.PlayVideoActivity
import com.app.vedicstudents.activity.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.AppDriver
import java.time.Duration

/**
 * The start: the launcher intent through SplashActivity to BaseActivity's home screen, a deep link to a
 * song, and the bottom bar.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Kotlin puts the annotation on the getter so JUnit sees a public rule.
     */
    @get:Rule
    val host = AppDriver.Host()

    /** Starts SplashActivity with [intent] and returns the intent it hands on once the splash work is done. */
    private fun splashTo(intent: Intent): Intent {
        // started screens are recorded for the whole app: a sign-in's own start of the app is not the splash's
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        // setup runs create, start and resume, so the splash begins its work at once.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        var next: Intent? = null
        AppDriver.waitUntil(what = "the splash screen to open the next screen") {
            next = shadowOf(splash).nextStartedActivity
            next != null
        }
        // Every path the splash takes here leads to BaseActivity; the returned intent carries the
        // extras home acts on.
        assertEquals(BaseActivity::class.java.name, next!!.component!!.className)
        return next!!
    }

    /**
     * Passes only once every text in texts is visible at the same time.
     */
    private fun homeShowing(activity: Activity, vararg texts: String) {
        AppDriver.waitUntil(what = "home to show ${texts.toList()}") {
            AppDriver.visibleTexts(activity.window.decorView).containsAll(texts.toList())
        }
    }

    @Test
    fun launcherIntentReachesHomeFilledFromTheServer() {
        // This matches the intent the system launcher sends.
        val next = splashTo(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val base = Robolectric.buildActivity(BaseActivity::class.java, next).setup().get()

        // a featured list, a category and a performer of the server's catalogue
        homeShowing(base, "Morning Chants", "Vedas", "Vidushi Meera Iyer")
        // A plain start lands on the home tab.
        assertEquals(R.id.navigation_home, BaseActivity.navController.currentDestination!!.id)
    }

    @Test
    fun deepLinkToASongReachesHomeWithThatSongPending() {
        val deepLink = "https://chant-app.example/audio.html?audio_id=3&type=full_audio"
        // Uri.encode escapes the deep link's & and =, so audio_id and type stay inside the outer
        // link parameter instead of becoming its own parameters.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://share-link.example/?link=" + Uri.encode(deepLink)))

        val next = splashTo(link)

        // For a song link the splash asks home to play, and the static pending fields name the
        // song and its type.
        assertTrue(next.getBooleanExtra("startPlaying", false))
        assertTrue(SplashActivity.pendingArtist.contains("Nasadiya Suktam"))
        assertEquals("full_audio", SplashActivity.pendingTitle)
        val base = Robolectric.buildActivity(BaseActivity::class.java, next).setup().get()
        homeShowing(base, "Morning Chants")
    }

    /** A link as the app's QR codes and shares build it: the deep link [deepLink] under the link domain. */
    private fun link(deepLink: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/?link=" + Uri.encode(deepLink)))

    @Test
    fun aPerformerLinkOpensThePerformerOnceAndNotAgainOnALaterResume() {
        // The performer name in the link is already percent-encoded, and Uri.encode escapes it
        // once more inside the outer link.
        val link = link("https://app.example/?performer_id=1&performer_name=Acharya%20Ramanuja%20Sharma&performer_image=x")
        // the app claims the link's host
        assertEquals(SplashActivity::class.java.name,
            RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // The controller is kept so the test can pause and resume the same activity later.
        val base = Robolectric.buildActivity(BaseActivity::class.java, splashTo(link)).setup()
        AppDriver.waitUntil(what = "the performer page") {
            BaseActivity.navController.currentDestination?.id == R.id.performerDetailFragment
        }

        // The user leaves the performer page for home before the activity resumes again.
        base.get().findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_home
        // The resume runs onResume a second time with the same starting intent; the test checks
        // the link is not acted on again.
        base.pause().resume()
        // Advancing the main looper's clock by 2 s lets any delayed navigation run before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.navigation_home, BaseActivity.navController.currentDestination!!.id)
    }

    @Test
    fun aVideoLinkOpensTheVideoInThePlayer() {
        AppDriver.signIn("video-link@example.org")
        val base = Robolectric.buildActivity(BaseActivity::class.java, splashTo(link("https://app.example/?video_id=1"))).setup().get()

        var play: Intent? = null
        AppDriver.waitUntil(what = "the player") {
            // Drains the started-activity record until it reaches the player, skipping other
            // starts such as the sign-in's; the skipped intents are consumed and gone.
            play = generateSequence { shadowOf(base).nextStartedActivity }.firstOrNull { it.component?.className == PlayVideoActivity::class.java.name }
            play != null
        }
        // video 1, which the video host serves as 100001
        assertTrue(play!!.getStringExtra("videoUrl")!!.contains("/100001"))
    }

    @Test
    fun bottomBarSwitchesTabsAndDownloadsAsksALoggedOutUserToSignIn() {
        // No sign-in happens here, so the user is logged out for the downloads step.
        val base = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val bar = base.findViewById<BottomNavigationView>(R.id.nav_view)
        for (tab in listOf(R.id.navigation_search, R.id.navigation_startplaylist, R.id.navigation_setting,
                R.id.navigation_home)) {
            // Selecting a tab navigates to the destination with the same id, which the wait
            // checks.
            bar.selectedItemId = tab
            AppDriver.waitUntil(what = "tab ${base.resources.getResourceEntryName(tab)}") {
                BaseActivity.navController.currentDestination?.id == tab
            }
        }

        // For a logged-out user the downloads tab starts the sign-in screen and does not navigate.
        bar.selectedItemId = R.id.navigation_download
        AppDriver.waitUntil(what = "the sign-in screen") {
            shadowOf(base).nextStartedActivity?.component?.className == LoginActivity::class.java.name
        }
        // The destination stays on home, the last tab selected before downloads.
        assertEquals(R.id.navigation_home, BaseActivity.navController.currentDestination!!.id)
    }
}
