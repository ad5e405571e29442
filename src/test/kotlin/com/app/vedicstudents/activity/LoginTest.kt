package com.app.vedicstudents.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import com.amazon.identity.auth.device.workflow.WorkflowActivity
import com.app.vedicstudents.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testutil.AppDriver

/**
 * Sign-in and log out: Google sign-in through the login screen against the backend stand-in, log out
 * from the settings screen, and the Facebook and Amazon paths as far as their results take them.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    @get:Rule
    val host = AppDriver.Host()

    private fun openLogin() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /** Taps [button] on the login screen and answers the sign-in screen it starts with [data]. */
    private fun answer(login: LoginActivity, button: Int, resultCode: Int, data: Intent) {
        login.findViewById<View>(button).performClick()
        val request = shadowOf(login).nextStartedActivityForResult.intent
        shadowOf(login).nextStartedActivity
        shadowOf(login).receiveResult(request, resultCode, data)
    }

    @Test
    fun googleSignInSavesTheTokenTheServerIssuedAndLogOutFromSettingsClearsIt() {
        val email = "j2-google@example.com"
        val login = AppDriver.signIn(email, "Ravi Kumar")

        // the server made the account, and the one token it holds for it is the one the app saved
        assertEquals(setOf(prefs.getString("access_token", null)), AppDriver.server.tokensOf(email))
        assertEquals("google", prefs.getString("login_type", null))
        assertEquals("Ravi", prefs.getString("first_name", null))
        assertEquals(BaseActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // the login screen closes, so Back from the app doesn't return to it
        assertTrue(login.isFinishing)

        val base = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        AppDriver.logOutFromSettings(base)

        AppDriver.waitUntil(what = "the log out") { !prefs.getBoolean("logged_in", true) }
        assertEquals("", prefs.getString("access_token", null))
        assertEquals("", prefs.getString("login_type", null))
        assertTrue(AppDriver.server.tokensOf(email).isEmpty())
        val restart = shadowOf(base).nextStartedActivity
        assertEquals(BaseActivity::class.java.name, restart.component!!.className)
        // the app starts again in a new task, so Back can't return to the signed-in screens
        val newTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(newTask, restart.flags and newTask)
    }

    @Test
    fun anEmptyGoogleResultLeavesTheUserSignedOutOnTheLoginScreen() {
        val login = openLogin()
        answer(login, R.id.btn_signup_google, Activity.RESULT_CANCELED, Intent())
        AppDriver.waitUntil { true }

        assertFalse(prefs.getBoolean("logged_in", false))
        assertFalse(login.isFinishing)
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun facebookSignInSavesAFacebookSession() {
        val email = "j2-facebook@example.com"
        answer(openLogin(), R.id.btn_signup_facebook, Activity.RESULT_OK, Intent().putExtra("access_token", "fb-token")
            .putExtra("id", "fb-2001").putExtra("first_name", "Asha").putExtra("last_name", "Rao").putExtra("email", email))

        AppDriver.waitUntil(what = "the Facebook sign-in") { prefs.getBoolean("logged_in", false) }
        assertEquals(setOf(prefs.getString("access_token", null)), AppDriver.server.tokensOf(email))
        assertEquals("facebook", prefs.getString("login_type", null))
    }

    @Test
    fun aRefusedFacebookResultShowsItsMessageAndLeavesTheUserSignedOut() {
        val login = openLogin()
        answer(login, R.id.btn_signup_facebook, Activity.RESULT_OK, Intent().putExtra("error_message", "Login refused"))

        AppDriver.waitUntil(what = "the refusal message") {
            AppDriver.visibleTexts(login.window.decorView).contains("Login refused")
        }
        assertFalse(prefs.getBoolean("logged_in", false))
    }

    @Test
    fun aFacebookProfileWithoutEmailOrIdGetsTheServersRefusal() {
        val login = openLogin()
        answer(login, R.id.btn_signup_facebook, Activity.RESULT_OK, Intent().putExtra("access_token", "fb-token").putExtra("first_name", "Asha"))

        AppDriver.waitUntil(what = "the server's refusal") {
            AppDriver.visibleTexts(login.window.decorView).contains("Email or facebook id is required")
        }
        assertFalse(prefs.getBoolean("logged_in", false))
    }

    @Test
    fun amazonSignInEndsAtTheApiKeyRefusalAndAResponseItDidNotAskForSignsNoOneIn() {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = screen.get()
        login.findViewById<View>(R.id.btn_signup_amazon).performClick()
        AppDriver.waitUntil(what = "the Amazon listener's error") {
            ShadowLog.getLogsForTag("TAG").any { it.msg == "onError: Authorization cancelled" }
        }
        // the key is refused, so the sign-in page is never opened
        assertNull(shadowOf(login).nextStartedActivity)

        // a sign-in response sent to the app from outside, then the login screen resumes
        Robolectric.buildActivity(WorkflowActivity::class.java, Intent(Intent.ACTION_VIEW,
            Uri.parse("amzn://com.app.vedicstudents?access_token=Atza%7C9&user_id=amzn1.account.E&name=Eve%20Doe&email=eve@example.com"))).setup()
        screen.pause().resume()
        val settled = System.currentTimeMillis() + 2_000
        AppDriver.waitUntil(what = "the requests to settle") { System.currentTimeMillis() > settled }
        assertFalse(prefs.getBoolean("logged_in", false))
        assertTrue(AppDriver.server.tokensOf("eve@example.com").isEmpty())
    }
}
