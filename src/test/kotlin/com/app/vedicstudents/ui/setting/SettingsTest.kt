/*
 * Exercises the settings tab for signed-in users against the server AppDriver runs. settingsOf
 * signs a user in and opens the tab. tapAndWait taps a view and waits until the navigation
 * controller reaches the given screen. The tests cover a gallery picture passing through the crop
 * screen to the server, the manage-temple card, the rating card, a password change with a right
 * and then a wrong current password, and the notification switch. Server-side results are read
 * back with userField to check what the app sent.
 */
package com.app.vedicstudents.ui.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.theartofdev.edmodo.cropper.CropImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import testutil.AppDriver
import java.io.File

/** The settings tab and its screens, for a signed-in user, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @get:Rule
    val host = AppDriver.Host()

    /** Signs [email] in, starts the app's home and opens the settings tab. */
    private fun settingsOf(email: String, name: String): BaseActivity {
        // Signing in before BaseActivity starts means the home screen begins with a saved session.
        AppDriver.signIn(email, name)
        val base = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        base.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_setting
        AppDriver.waitUntil(what = "the settings tab") {
            BaseActivity.navController.currentDestination?.id == R.id.navigation_setting
        }
        return base
    }

    private fun tapAndWait(base: BaseActivity, view: Int, destination: Int) {
        base.findViewById<View>(view).performClick()
        // The destination id's resource entry name labels the wait, so a timeout message names the
        // screen that never came.
        AppDriver.waitUntil(what = base.resources.getResourceEntryName(destination)) {
            BaseActivity.navController.currentDestination?.id == destination
        }
    }

    @Test
    fun profilePictureFromTheGalleryIsUploadedSavedOnTheServerAndShownAgain() {
        val base = settingsOf("settings-profile@example.org", "Asha Verma")
        assertTrue(AppDriver.visibleTexts(base.window.decorView).contains("Asha Verma"))
        // a plain user, neither performer nor temple associate, has no manage-temple card
        assertEquals(View.GONE, base.findViewById<View>(R.id.card_setting_manage_temple).visibility)
        // The profile row leads to the edit-profile screen, where the picture is changed.
        tapAndWait(base, R.id.lay_profile, R.id.editProfileFragment)

        // The camera permission is granted before the tap on the add-picture view, which the next
        // line expects to have opened the choice dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        base.findViewById<View>(R.id.img_add_profile).performClick()
        // Choosing the gallery starts an ACTION_PICK activity for result. Robolectric records it
        // but does not run it.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.tv_gallery).performClick()
        val pick = shadowOf(base).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // A 64-byte file holding the values 0 to 63 is handed back as the picked image's file URI.
        val photo = File(base.cacheDir, "portrait.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(base).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        // the crop screen answers with the picked image
        val crop = shadowOf(base).nextStartedActivityForResult
        // Building CropImageActivity from the recorded intent runs the cropper. Its result code
        // and intent are then fed back to the edit-profile screen.
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
        shadowOf(base).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)

        val prefs = PreferenceManager.getDefaultSharedPreferences(base)
        // After the upload, the app returns to the settings tab.
        AppDriver.waitUntil(what = "the settings screen again") {
            BaseActivity.navController.currentDestination?.id == R.id.navigation_setting
        }
        // the server keeps the uploaded picture's address; the settings screen shows what it answered
        val stored = AppDriver.server.userField("settings-profile@example.org", "profile_pic")!!
        // The server must hold an address under profile/ starting with portrait_, and the
        // preferences must keep that exact address.
        assertTrue(stored, stored.contains("profile/portrait_"))
        assertEquals(stored, prefs.getString("profile_pic", ""))
    }

    @Test
    fun aPerformerOfATempleGetsTheManageTempleCard() {
        val base = settingsOf("guru@example.org", "Ramanuja Sharma")
        // For this account the manage-temple card is shown, and tapping it reaches the
        // manage-temple screen.
        tapAndWait(base, R.id.card_setting_manage_temple, R.id.manageTempleFragment2)
    }

    @Test
    fun theRatingCardTappedBeforeTheStoreAnswersLeavesTheSettingsOpen() {
        val base = settingsOf("settings-rating@example.org", "Kavya Iyer")
        // Checked at once after the click, without waiting, so this only shows that the tap itself
        // left the destination unchanged.
        base.findViewById<View>(R.id.card_app_rating).performClick()
        assertEquals(R.id.navigation_setting, BaseActivity.navController.currentDestination?.id)
    }

    /**
     * Fills the old, new and confirm fields, with the confirm field matching the new one, and
     * submits.
     */
    private fun changePassword(base: BaseActivity, old: String, new: String) {
        base.findViewById<EditText>(R.id.old_pass).setText(old)
        base.findViewById<EditText>(R.id.new_pass).setText(new)
        base.findViewById<EditText>(R.id.confirm_new_pass).setText(new)
        base.findViewById<View>(R.id.btn_done).performClick()
    }

    /**
     * Looks only at the activity window's views, so texts in dialogs and toasts never satisfy it.
     */
    private fun showing(base: BaseActivity, text: String) = AppDriver.waitUntil(what = "\"$text\"") {
        AppDriver.visibleTexts(base.window.decorView).contains(text)
    }

    @Test
    fun aWrongCurrentPasswordShowsTheServersMessageAndChangesNothing() {
        val email = "settings-password@example.org"
        val base = settingsOf(email, "Ravi Menon")
        tapAndWait(base, R.id.card_change_pass, R.id.changePasswordFragment)
        // The first change is accepted with an arbitrary current text: the success message shows
        // and the old-password field is cleared.
        changePassword(base, "anything", "first-secret")
        showing(base, base.getString(R.string.password_updated))
        assertEquals("", base.findViewById<EditText>(R.id.old_pass).text.toString())

        // A current password other than first-secret is refused. The server's message shows, the
        // field keeps its text, and the server still holds first-secret.
        changePassword(base, "not-the-secret", "second-secret")
        showing(base, "The old password is incorrect.")
        assertEquals("not-the-secret", base.findViewById<EditText>(R.id.old_pass).text.toString())
        assertEquals("first-secret", AppDriver.server.userField(email, "password"))
    }

    @Test
    fun theNotificationSwitchReachesTheServer() {
        val email = "settings-notify@example.org"
        val base = settingsOf(email, "Lata Iyer")
        val prefs = PreferenceManager.getDefaultSharedPreferences(base)
        tapAndWait(base, R.id.card_notification, R.id.notificationFragment)
        // the server's setting (on, for a new account) replaces the stored one and is sent back, which
        // hides the progress indicator again
        val switch = base.findViewById<SwitchMaterial>(R.id.switch_notification)
        val progress = base.findViewById<View>(R.id.fragment_notification_indicator_layout)
        AppDriver.waitUntil(what = "the server's setting") { switch.isChecked && progress.visibility == View.GONE }
        // The topic flag follows the server's setting, which starts on.
        assertTrue(prefs.getBoolean("is_topic_subscribe", false))

        // Switching off stores push_notification false locally and sends it to the server, which
        // keeps it as the string false. The topic flag is cleared too.
        switch.performClick()
        AppDriver.waitUntil(what = "the setting saved") { prefs.contains("push_notification") && !prefs.getBoolean("push_notification", true) }
        assertEquals("false", AppDriver.server.userField(email, "is_push_notification"))
        assertFalse(prefs.getBoolean("is_topic_subscribe", true))
    }
}
