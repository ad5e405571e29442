/*
 * Drives the payment screen end to end under Robolectric: each test signs a user in, navigates
 * straight to the payment destination for audio 3, fills the card widget and taps pay, then
 * answers the confirmation activity that the tap starts. payForSong3 holds that whole flow and
 * returns the text of the result alert, and song3Purchased then asks the server, with the stored
 * access token, whether the song is now owned. The default time zone is replaced before each test
 * and restored after it, so the price shows in dollars while other tests keep the device zone.
 */
package com.app.vedicstudents.fragments

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import app.network.ApiClient
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.stripe.android.view.CardInputWidget
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import testutil.AppDriver
import java.util.TimeZone

/**
 * Paying for a premium song on the payment screen (which no screen links to: the test navigates there):
 * the price from the server, a card payment through the Stripe stand-in, and the transaction the app
 * reports to the server.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    /**
     * Read when the test instance is built, before setUp changes the default, so tearDown can put
     * the device zone back.
     */
    private val deviceZone = TimeZone.getDefault()

    @get:Rule
    val host = AppDriver.Host()

    @Before
    fun setUp() {
        // a device outside India: the screen asks for US dollars
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
    }

    @After
    fun tearDown() = TimeZone.setDefault(deviceZone)

    /** Signs [email] in, opens the payment screen for song 3, pays by card and answers the confirmation with [result]
     * (null: the user backs out). Returns the message of the result alert, after its Ok is tapped. */
    private fun payForSong3(email: String, result: Intent?): String {
        AppDriver.signIn(email)
        val base = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        BaseActivity.navController.navigate(R.id.paymentFragment, Bundle().apply {
            putString("audio_id", "3")
            putString("sub_category_id", "1")
            putString("audio_title", "Nasadiya Suktam")
        })
        val screen = base.window.decorView
        // Both conditions must hold before typing: the price appears once the server answers, and
        // the pay button gets its listener only once the payment is set up, so a click before that
        // would have nothing to run.
        AppDriver.waitUntil(what = "the price and the payment set up") {
            AppDriver.visibleTexts(screen).contains("$0.99") && screen.findViewById<View>(R.id.payButton).hasOnClickListeners()
        }
        // The widget's first three children are treated as the card number, expiry and CVC fields,
        // in that order.
        val card = screen.findViewById<CardInputWidget>(R.id.cardInputWidget)
        (card.getChildAt(0) as EditText).setText("4242 4242 4242 4242")
        (card.getChildAt(1) as EditText).setText("12/40")
        (card.getChildAt(2) as EditText).setText("123")
        screen.findViewById<View>(R.id.payButton).performClick()

        // The pay tap starts the confirmation for a result instead of finishing the payment
        // itself, so the test takes that pending intent and answers it as the confirming activity
        // would.
        val confirmation = shadowOf(base).nextStartedActivityForResult
        assertEquals("com.stripe.android.CONFIRM_PAYMENT", confirmation.intent.action)
        // A null result becomes RESULT_CANCELED with no data, and any other result becomes
        // RESULT_OK carrying its extras, such as status set to succeeded.
        shadowOf(base).receiveResult(confirmation.intent, if (result == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, result)
        AppDriver.waitUntil(what = "the payment result") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        val message = shadowOf(alert).message.toString()
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Tapping Ok must lead back to home before the helper returns, so the server checks that
        // follow run after the screen has finished.
        AppDriver.waitUntil(what = "the way back home") { BaseActivity.navController.currentDestination?.id == R.id.navigation_home }
        return message
    }

    /** Whether the server reports song 3 bought, as the app reads the song's details. */
    private fun song3Purchased(): Boolean {
        val token = PreferenceManager.getDefaultSharedPreferences(BaseActivity.context).getString("access_token", "")
        // Each !! makes a missing body, data or purchase flag fail the test instead of reading as
        // false.
        return ApiClient.createApiService().getAudioDetails(token, "3").execute().body()!!.data!!.is_purchased!!
    }

    @Test
    fun aPaymentTheUserLeavesUnconfirmedKeepsTheSongLocked() {
        val message = payForSong3("payer-unpaid@example.org", null)

        assertEquals("Payment failed", message)
        // Even a payment the user backs out of reaches the server, recorded as exactly one failed
        // transaction.
        assertEquals(listOf("failed"), AppDriver.server.paymentsOf("payer-unpaid@example.org", "3"))
        assertEquals(false, song3Purchased())
    }

    @Test
    fun aSucceededPaymentIsRecordedAndUnlocksTheSong() {
        val message = payForSong3("payer-paid@example.org", Intent().putExtra("status", "succeeded"))

        assertEquals("Payment succeeded", message)
        // A confirmed payment is recorded once, as succeeded, and the song's details then report
        // it as purchased.
        assertEquals(listOf("succeeded"), AppDriver.server.paymentsOf("payer-paid@example.org", "3"))
        assertEquals(true, song3Purchased())
    }
}
