/*
 * Publishes a different Android version on AppDriver's server, starts BaseActivity, finds the
 * update prompt by its message text, taps its positive button and checks the view intent it
 * starts. The previous version is put back in finally, so later tests see the server as before
 * even if an assertion fails.
 */
package app.splash

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testutil.AppDriver

/** The version check BaseActivity makes at its start. */
@RunWith(RobolectricTestRunner::class)
class VersionCheckTest {

    @get:Rule
    val host = AppDriver.Host()

    @Test
    fun anotherPublishedVersionPromptsForTheUpdateWhichOpensTheStore() {
        // Returns the version published before, which finally restores.
        val published = AppDriver.server.publishAndroidVersion("140000")
        try {
            val base = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            var prompt: AlertDialog? = null
            AppDriver.waitUntil(what = "the update prompt") {
                // All shown dialogs are searched and matched by message text, since other dialogs
                // may be open at the same time.
                prompt = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull {
                    it.isShowing && AppDriver.visibleTexts(it.window!!.decorView).contains(base.getString(R.string.update_message))
                }
                prompt != null
            }
            prompt!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            var store: Intent? = null
            // nextStartedActivity removes each intent as it reads it, so every poll looks at the
            // next started activity.
            AppDriver.waitUntil(what = "the store") { shadowOf(base).nextStartedActivity?.also { store = it } != null }
            assertEquals(Intent.ACTION_VIEW, store!!.action)
            // The store address must end with this app's package name.
            assertEquals("https://play.google.com/store/apps/details?id=" + base.packageName, store!!.dataString)
        } finally {
            AppDriver.server.publishAndroidVersion(published)
        }
    }
}
