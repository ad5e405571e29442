/*
 * Taps a locked song on home, which navigates to PreviewAudioDialog, then plays the dialog's
 * sample and checks that it stops at a quarter of the track. setUp makes every ShadowMediaPlayer
 * report an eight-minute track, so the quarter boundary is 120 000 ms. The test reaches the dialog
 * through the nav host's child fragment manager and reads its binding and quarterPlayer, advancing
 * the main looper's clock to just before the boundary.
 */
package com.app.vedicstudents.dialogFragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import testutil.AppDriver
import java.time.Duration

/** A locked song tapped on home opens the preview, whose sample stops at a quarter of the track. */
@RunWith(RobolectricTestRunner::class)
class PreviewAudioTest {

    @get:Rule
    val host = AppDriver.Host()

    @Before
    fun setUp() {
        // The device's audio: the server's tracks stand for eight-minute recordings.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(TRACK_MS, 100) }
    }

    /**
     * Depth-first search that skips non-VISIBLE subtrees and returns the first TextView with
     * exactly this text.
     */
    private fun findText(v: View, text: String): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun lockedSongOpensThePreviewAndItsSampleStopsAtAQuarter() {
        AppDriver.signIn("preview-listener@example.org")
        val base = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        var row: View? = null
        AppDriver.waitUntil(what = "home to show the locked song") {
            row = findText(base.window.decorView, "Isha Upanishad Part 2")
            row != null
        }
        // Climbs to the direct child of the RecyclerView, the item root, which takes the tap.
        while (row!!.parent !is RecyclerView) row = row!!.parent as View
        row!!.performClick()

        // The tap navigates at once, with no wait needed.
        assertEquals(R.id.previewAudioDialog, BaseActivity.navController.currentDestination!!.id)
        // The dialog is added by the navigation component, so it lives in the nav host fragment's
        // child fragment manager.
        val host = base.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        var found: PreviewAudioDialog? = null
        AppDriver.waitUntil(what = "the preview dialog") {
            found = host.childFragmentManager.fragments.filterIsInstance<PreviewAudioDialog>().singleOrNull()
            found != null
        }
        val preview = found!!
        AppDriver.waitUntil(what = "the preview of the song") { preview.binding.titleText.text.toString() == "Isha Upanishad Part 2" }
        // The sample button is enabled only once the sample has prepared.
        AppDriver.waitUntil(what = "the sample to be ready") { preview.binding.quarterlyAudioLayout.isEnabled }
        // Opening the preview must not start the main player.
        assertTrue(BaseActivity.playbackController?.isPlaying != true)

        preview.binding.quarterlyAudioLayout.performClick()
        AppDriver.waitUntil(what = "the sample to play") { preview.quarterPlayer?.isPlaying == true }
        // For the 480 000 ms track the seek bar's max is 480 000 / 4 = 120 000 ms.
        AppDriver.waitUntil(what = "the sample's seek bar to end at a quarter") { preview.binding.seekBarLesson.max == TRACK_MS / 4 }

        // Advances the clock to 115 000 ms, 5 s before the quarter, where the sample must still be
        // playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TRACK_MS / 4L - 5_000))
        assertTrue(preview.quarterPlayer!!.isPlaying)
        // The sample's player is released and set to null when it reaches the quarter.
        AppDriver.waitUntil(what = "the sample to stop at a quarter") { preview.quarterPlayer == null }
        AppDriver.waitUntil(what = "the sample's button to offer play again") {
            preview.binding.tvLessonText.text.toString() == base.getString(R.string.sample_follow)
        }
    }

    companion object {
        /**
         * 8 × 60 000 = 480 000 ms; the quarter is 120 000 ms.
         */
        const val TRACK_MS = 8 * 60_000
    }
}
