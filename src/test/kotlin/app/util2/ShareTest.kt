/*
 * Drives the app under Robolectric to check three things: a playing song's share text and its QR
 * dialog both carry a link that the splash screen routes back to that same song, and a featured
 * list's QR code encodes the list's id and name. The helpers sign in through AppDriver and find
 * views by their exact text in the window's view tree. They poll with AppDriver.waitUntil because
 * screens fill from asynchronous server replies. playNasadiyaSuktam builds on onHome, and both
 * song tests end in splashOpensNasadiyaSuktam, which reads the static pending-song fields of
 * SplashActivity and BaseActivity between steps.
 */
package app.util2

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.SplashActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testutil.AppDriver

/**
 * Share links and QR codes: the link of the playing song, built through the dynamic-links stand-in and
 * handed to the share chooser, and the QR dialogs of the song and of a featured list; the splash opens
 * the song's links to that song.
 */
@RunWith(RobolectricTestRunner::class)
class ShareTest {

    /**
     * Kotlin needs the annotation on the getter so JUnit finds a public rule member; the rule
     * wraps every test below.
     */
    @get:Rule
    val host = AppDriver.Host()

    /** Signs [email] in and returns the home screen's view of [text], once it shows. */
    private fun onHome(email: String, text: String): View {
        // Sign-in comes before the activity is built so home is built for a signed-in user.
        AppDriver.signIn(email)
        val base = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // Depth-first search that returns the first TextView whose text equals the target exactly;
        // it returns null when no view matches.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Home lists fill only after server replies, so the search is polled rather than run once.
        AppDriver.waitUntil(what = "$text on the home screen") { find(base.window.decorView) != null }
        // Searches again because the wait only confirms a match exists and does not keep the view
        // it found.
        return find(base.window.decorView)!!
    }

    /** Plays "Nasadiya Suktam" by tapping its row on the home screen. */
    private fun playNasadiyaSuktam(email: String): BaseActivity {
        var row = onHome(email, "Nasadiya Suktam")
        // Climbs from the title to the nearest ancestor with a click listener, which is the row.
        // If no ancestor has one, the cast fails once it reaches the window root, whose parent is
        // not a View.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // Playback starts asynchronously; the static controller's currentItem turns non-null once
        // the song is loaded.
        AppDriver.waitUntil(what = "the song to play") { BaseActivity.playbackController?.currentItem != null }
        // The row's context is the activity that inflated it, so callers can look up that screen's
        // views.
        return row.context as BaseActivity
    }

    /** Opens [link] at the splash screen, as a tap on it does, and checks that it reaches "Nasadiya Suktam". */
    private fun splashOpensNasadiyaSuktam(link: String) {
        // Robolectric records started activities for the whole app, so earlier starts such as the
        // sign-in's are dropped; the next recorded start is then the splash's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        var next: Intent? = null
        // The splash resolves the link asynchronously; the poll keeps the first intent it starts.
        AppDriver.waitUntil(what = "the splash screen to open the link") {
            next = shadowOf(splash).nextStartedActivity
            next != null
        }
        // The handed-on intent asks home to play, and the static pending fields name the song and
        // the link's type value.
        assertTrue(next!!.getBooleanExtra("startPlaying", false))
        assertTrue(SplashActivity.pendingArtist.contains("Nasadiya Suktam"))
        assertEquals("full_audio", SplashActivity.pendingTitle)
        // the home screen takes up the pending song
        Robolectric.buildActivity(BaseActivity::class.java, next).setup()
        // startPlaying is a static flag that home clears once it takes up the pending song, so
        // waiting for false proves the handoff happened.
        AppDriver.waitUntil(what = "the home screen to take up the song") { !SplashActivity.startPlaying }
    }

    /** The text of the QR code that [dialog] shows, once it shows one; checks that the dialog also shows it as text. */
    private fun qrCodeIn(dialog: Dialog): String {
        // The QR bitmap is generated after the dialog shows, so the code waits until the image
        // holds a BitmapDrawable.
        val image = dialog.findViewById<ImageView>(R.id.idIVQrcode)
        AppDriver.waitUntil(what = "the QR code") { image.drawable is BitmapDrawable }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // getPixels fills one ARGB int per pixel, row by row; a stride equal to the width packs
        // rows with no gaps.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // RGBLuminanceSource turns the pixels to luminance and HybridBinarizer thresholds them.
        // QRCodeReader throws if it finds no code, which fails the test.
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        // The decoded text is the assertion message, so a failure shows what the code held; the
        // dialog must also print the same text.
        assertTrue(code, AppDriver.visibleTexts(dialog.window!!.decorView).contains(code))
        return code
    }

    @Test
    fun sharingASongGivesTheLinkThatTheSplashOpens() {
        val base = playNasadiyaSuktam("sharer@example.org")

        // The share button starts a chooser, which is read from the activity's record of started
        // intents.
        base.findViewById<View>(R.id.share_lay).performClick()
        var chooser: Intent? = null
        AppDriver.waitUntil(what = "the share chooser") {
            chooser = shadowOf(base).nextStartedActivity
            chooser != null
        }
        // A chooser wraps the real send intent under EXTRA_INTENT.
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The link is taken as the line right after the "Share Audio from:" line. If that label
        // were missing, indexOf gives -1 and the first line would be taken instead.
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!.lines()
        val link = text[text.indexOf("Share Audio from:") + 1]
        // The link must sit under the dynamic-link domain, with the deep link carried in its link
        // parameter.
        assertTrue(link, link.startsWith("https://links.chant-app.example/?link="))

        splashOpensNasadiyaSuktam(link)
    }

    @Test
    fun theSongsQrDialogShowsTheCodeOfALinkThatTheSplashOpens() {
        val base = playNasadiyaSuktam("qr-viewer@example.org")

        // On the player bar this button opens the song's QR dialog.
        base.findViewById<View>(R.id.img_play_song).performClick()

        // The latest dialog is the one the tap just showed; its decoded code must open the same
        // song at the splash.
        splashOpensNasadiyaSuktam(qrCodeIn(ShadowDialog.getLatestDialog()))
    }

    @Test
    fun aFeaturedListsQrDialogDescribesTheListAndCodesItsLink() {
        // the featured list's card in the home screen's carousel: its image takes the tap
        val caption = onHome("qr-list-viewer@example.org", "Morning Chants")
        (caption.parent as View).findViewById<View>(R.id.imageView).performClick()
        // Tapping the card's image navigates to the featured list's detail page; the wait ends
        // when that destination is current.
        AppDriver.waitUntil(what = "the featured list") {
            BaseActivity.navController.currentDestination?.id == R.id.featuredListDetailsFragment
        }

        (caption.context as BaseActivity).findViewById<View>(R.id.ivPerformerImage).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val code = qrCodeIn(dialog)

        val description = "Scan this QR Code to Listen to Morning Chants on Sample App:"
        assertTrue(AppDriver.visibleTexts(dialog.window!!.decorView).contains(description))
        // The sd parameter carries the description; getQueryParameter decodes it, so it must equal
        // the shown text exactly.
        assertEquals(description, Uri.parse(code).getQueryParameter("sd"))
        // The link parameter holds the encoded deep link, which is parsed again to read the list's
        // id and name.
        val deepLink = Uri.parse(Uri.parse(code).getQueryParameter("link"))
        assertEquals("1", deepLink.getQueryParameter("feature_id"))
        assertEquals("Morning Chants", deepLink.getQueryParameter("feature_name"))
    }
}
