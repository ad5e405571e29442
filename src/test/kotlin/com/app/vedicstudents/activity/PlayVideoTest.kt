/*
 * Walks from home through a video performer's folders to VideoListActivity and checks three cases.
 * An open video plays the server's stream in PlayVideoActivity, a locked video plays in full for a
 * granted user, and a locked video otherwise opens an in-list preview that stops early. tap finds
 * text by depth-first search and clicks its nearest clickable ancestor. started drains recorded
 * starts to find a given activity. stream builds the expected media URL from the server's media
 * root.
 */
package com.app.vedicstudents.activity

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.vedicstudents.R
import com.google.android.exoplayer2.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.AppDriver

/**
 * Videos: a performer of the home screen's video category, its folders and the video list; a video open to
 * the user plays in PlayVideoActivity, a locked one opens the preview that stops at 20 % of its length.
 */
@RunWith(RobolectricTestRunner::class)
class PlayVideoTest {

    @get:Rule
    val host = AppDriver.Host()

    /** Taps the row that shows [text]: the nearest clickable view around it. */
    private fun tap(activity: Activity, text: String) {
        // Waits for the text to show before searching, because lists fill asynchronously.
        AppDriver.waitUntil(what = "\"$text\" on screen") { AppDriver.visibleTexts(activity.window.decorView).contains(text) }
        // The search skips any view that is not VISIBLE together with its whole subtree, so hidden
        // copies of the text are ignored.
        fun find(v: View): View? {
            if (v.visibility != View.VISIBLE) return null
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var v: View = find(activity.window.decorView)!!
        // Climbs to the nearest ancestor with a click listener, which is the tappable row.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /** Signs [email] in, then walks home -> [performer] of the video category -> [folders] -> [subCategory] to its video list. */
    private fun videoList(email: String, performer: String, folders: List<String>, subCategory: String): VideoListActivity {
        // Sign-in comes first so the screens below are built for that account.
        AppDriver.signIn(email)
        val base = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        AppDriver.waitUntil(what = "home") { AppDriver.visibleTexts(base.window.decorView).contains("Vedas") }
        tap(base, performer)
        folders.forEach { tap(base, it) }
        // After the folders the screen must be on the sub-video destination; the sub-category is
        // tapped there.
        assertEquals(R.id.subVideoFragment, BaseActivity.navController.currentDestination!!.id)
        tap(base, subCategory)
        // The list screen is started as a separate activity, found among the recorded starts and
        // built from its intent.
        val list = started(base, VideoListActivity::class.java)!!
        return Robolectric.buildActivity(VideoListActivity::class.java, list).setup().get()
    }

    /** The next activity started of class [cls] (the sign-in's own start of BaseActivity comes first), or null. */
    private fun started(activity: Activity, cls: Class<*>): Intent? =
        generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }

    /**
     * For example, stream(100001) is the media root followed by videos/100001.wav.
     */
    private fun stream(videoId: Int) = AppDriver.server.mediaUrl() + "videos/$videoId.wav"

    @Test
    fun anOpenVideoPlaysTheServersStreamInPlayVideoActivity() {
        val list = videoList("video.viewer@example.org", "Acharya Ramanuja Sharma", listOf("Lessons", "Ganapati"),
            "Ganapati Atharvashirsha Lessons")
        // a public-account video: its stream comes from the video host's config
        AppDriver.waitUntil(what = "the video host's stream") {
            // The list first loads from the catalogue, and the video's URL is replaced once the
            // video host's config arrives, so the check polls for it.
            list.videoList.firstOrNull()?.video_url == stream(100001)
        }
        tap(list, "Ganapati Atharvashirsha, lesson 1")

        val play = started(list, PlayVideoActivity::class.java)!!
        val player = Robolectric.buildActivity(PlayVideoActivity::class.java, play).setup().get().player
        assertEquals(stream(100001), player.currentMediaItem!!.playbackProperties!!.uri.toString())
        // The player starts playing as soon as it is ready.
        assertTrue(player.playWhenReady)
    }

    @Test
    fun aLockedVideoPlaysInFullForAGrantedUser() {
        // user 2 of the catalogue is granted the temple's Rudram lessons
        val list = videoList("student@example.org", "Vidushi Meera Iyer", listOf("Rudram"), "Rudram Lessons")
        tap(list, "Rudram, anuvaka 1")

        val play = started(list, PlayVideoActivity::class.java)!!
        val player = Robolectric.buildActivity(PlayVideoActivity::class.java, play).setup().get().player
        // A granted user gets the full stream in PlayVideoActivity and not the preview.
        assertEquals(stream(100003), player.currentMediaItem!!.playbackProperties!!.uri.toString())
    }

    @Test
    fun aLockedVideoOpensThePreviewThatStopsAtTwentyPercent() {
        val list = videoList("video.guest@example.org", "Vidushi Meera Iyer", listOf("Rudram"), "Rudram Lessons")
        tap(list, "Rudram, anuvaka 1")

        // A locked video starts no player activity; its preview runs inside the list screen.
        assertEquals(null, started(list, PlayVideoActivity::class.java))
        // The preview is ready once its dialog shows and its countdown timer is set.
        AppDriver.waitUntil(what = "the preview") { list.dialog.isShowing && list.countDownTimer != null }
        assertEquals("Rudram, anuvaka 1", list.bindingVideo.tvTaughtBy.text.toString())
        val preview = list.bindingVideo.videoView.player!!
        assertEquals(stream(100003), preview.currentMediaItem!!.playbackProperties!!.uri.toString())
        // Playing means playWhenReady is set and the state has left IDLE, which is also the state
        // a stop returns the player to.
        assertTrue(preview.playWhenReady && preview.playbackState != Player.STATE_IDLE)
        // SystemClock here is Robolectric's clock, which advances as the looper idles during the
        // waits.
        val start = SystemClock.uptimeMillis()
        AppDriver.waitUntil(what = "the preview to stop") { preview.playbackState == Player.STATE_IDLE }
        // the served stream is 2 s long: the preview stops after 400 ms, counted from when its
        // timer started, which may be up to one wait step (100 ms) before `start`
        val ran = SystemClock.uptimeMillis() - start
        // For the 2 s stream, 20 % is 400 ms. The timer may start up to 100 ms before start,
        // giving 300, and the stop may be seen up to one 100 ms step late, giving 500.
        assertTrue("preview ran $ran ms", ran in 300..500)
        // No player error shows the return to IDLE came from the timer's stop and not from a
        // failure.
        assertEquals(null, preview.playerError)
    }
}
