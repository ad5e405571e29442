/*
 * Delivers a push message to MyFirebaseMessagingService as a raw receive intent and checks the
 * notification it posts and the unread count it stores in default shared preferences. It then
 * follows the notification's content intent through the splash to home, where the badge shows and
 * the bell opens the inbox and resets the count. One test walks the whole path because each step
 * uses state the previous one left: the signed-in preferences, the count, and the recorded started
 * intents.
 */
package com.app.vedicstudents

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.AppDriver

/** A push message through MyFirebaseMessagingService, its notification, and the notification inbox. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @get:Rule
    val host = AppDriver.Host()

    @Test
    fun aPushPostsTheNotificationThatOpensTheSplashAndTheInboxShowsTheServersNotifications() {
        val app = RuntimeEnvironment.getApplication()
        AppDriver.signIn("push-reader@example.org", "Mira Das")
        // The action and extras take the shape of a message to the global topic, with the title
        // and body as plain extras.
        val push = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("from", "/topics/global").putExtra("title", "Live class").putExtra("body", "Starts at 6 pm.")
        // startCommand runs the service's onStartCommand with the push; the checks right after it
        // assume the notification is posted during this call.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, push).create().startCommand(0, 1)

        // The message is expected to be posted under notification id 0.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(0)
        assertEquals("Live class", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Starts at 6 pm.", posted.extras.getString(Notification.EXTRA_TEXT))
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // One message raises the stored unread count from 0 to 1.
        assertEquals(1, prefs.getInt("notification_count", 0))

        // tapping it opens the splash, which takes a signed-in user straight to the app
        val open = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, open.component!!.className)
        shadowOf(app).clearNextStartedActivities()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, open).setup().get()
        var next: Intent? = null
        // The poll keeps the first started intent it sees, so the intent handed on is saved for
        // the next step.
        AppDriver.waitUntil(what = "the splash to open the app") { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(BaseActivity::class.java.name, next!!.component!!.className)

        // home shows the unread badge; its bell opens the inbox, filled from the server (one of its times has no
        // fraction of a second)
        val base = Robolectric.buildActivity(BaseActivity::class.java, next).setup().get()
        // The badge shows because the stored count is non-zero.
        AppDriver.waitUntil(what = "the unread badge") { base.findViewById<View>(R.id.notification_badge)?.visibility == View.VISIBLE }
        base.findViewById<View>(R.id.toolbar_back).performClick()
        AppDriver.waitUntil(what = "the inbox") {
            AppDriver.visibleTexts(base.window.decorView).containsAll(listOf("New lessons are added every week.", "Isha Upanishad is now available."))
        }
        // Opening the inbox resets the count to 0; the default of -1 makes a missing key fail
        // instead of passing.
        assertEquals(0, prefs.getInt("notification_count", -1))
    }
}
