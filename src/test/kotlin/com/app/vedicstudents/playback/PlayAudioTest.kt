/*
 * Plays songs from the home screen under Robolectric and checks the player panel, the music
 * service's foreground notification, the server's play count, the sleep timer and bookmarks. Every
 * track reports the same length through the shadow media player. Time moves only when the main
 * looper is idled, so idleFor advances the clock in exact steps. A shadow AudioManager supplies
 * adjustVolume so that the timer's fade changes the music stream volume the test reads back.
 * Server state is read through the app's own API client with the stored access token.
 */
package com.app.vedicstudents.playback

import android.media.AudioManager
import android.os.Looper
import android.os.SystemClock
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClient
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioManager
import org.robolectric.shadows.ShadowMediaPlayer
import testutil.AppDriver
import java.time.Duration

/** A song tapped on the home screen plays in MusicService and shows in the player panel; the sleep timer; bookmarks. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayAudioTest.DeviceAudioManager::class])
class PlayAudioTest {

    /** The device's adjustVolume, which Robolectric leaves out: it steps the music stream while music plays. */
    @Implements(AudioManager::class)
    class DeviceAudioManager : ShadowAudioManager() {
        /**
         * Delegates to the shadow's adjustStreamVolume, so the change is visible through
         * getStreamVolume.
         */
        @Implementation
        fun adjustVolume(direction: Int, flags: Int) = adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, flags)
    }

    @get:Rule
    val host = AppDriver.Host()

    /**
     * Runs before each test so every data source gets the same media info; TRACK_MS is 1,800,000
     * ms, which the panel shows as 30:00.
     */
    @Before
    fun setUp() {
        // The device's audio: the server's tracks stand for half-hour recordings, ready 100 ms after prepareAsync.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(TRACK_MS, 100) }
    }

    /** Taps the home row showing [title] (its row in the section's list). */
    private fun tapHomeSong(base: BaseActivity, title: String) {
        // The row is assigned inside the wait's block so that the view found there is still
        // available after the wait.
        var row: View? = null
        AppDriver.waitUntil(what = "home to show $title") {
            row = findText(base.window.decorView, title)
            row != null
        }
        var v: View = row!!
        // Climbs to the direct child of the RecyclerView, which is the row that holds the click.
        while (v.parent !is RecyclerView) v = v.parent as View
        v.performClick()
    }

    private fun findText(v: View, text: String): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text.toString() == text) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Reads the server's play count for audioId fresh on each call; the !!s fail the test if the
     * body, data or count is missing.
     */
    private fun plays(base: BaseActivity, audioId: String): Int {
        val token = PreferenceManager.getDefaultSharedPreferences(base).getString("access_token", "")
        return ApiClient.createApiService().getAudioDetails(token, audioId).execute().body()!!.data!!.no_of_plays!!
    }

    @Test
    fun freeSongTappedOnHomePlaysInThePanelAndTheServerCountsThePlay() {
        AppDriver.signIn("player-free@example.org")
        val base = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // The count is read before the tap, so the later check is relative to whatever earlier
        // plays left behind.
        val before = plays(base, "1")

        tapHomeSong(base, "Agni Suktam")

        AppDriver.waitUntil(what = "the song to play") { BaseActivity.playbackController?.isPlaying == true }
        assertEquals("Agni Suktam", base.findViewById<TextView>(R.id.tv_play_title).text.toString())
        assertEquals("Acharya Ramanuja Sharma", base.findViewById<TextView>(R.id.tv_performer_name).text.toString())
        AppDriver.waitUntil(what = "the panel to show the length") { base.findViewById<TextView>(R.id.end_time).text.toString() == "30:00" }
        AppDriver.waitUntil(what = "the seek bar to move") { base.findViewById<SeekBar>(R.id.seekbar_music).progress > 0 }
        // The play is counted asynchronously, so the wait polls the server until it reads before +
        // 1.
        AppDriver.waitUntil(what = "the server to count the play") { plays(base, "1") == before + 1 }
        val service = shadowOf(BaseActivity.musicService)
        assertEquals(1012, service.lastForegroundNotificationId)
        assertEquals("Agni Suktam", shadowOf(service.lastForegroundNotification).contentTitle)
    }

    @Test
    fun sleepTimerLowersTheVolumeInItsLastTenSecondsThenStopsPlaybackAndExtendStopsItFiveMinutesLater() {
        AppDriver.signIn("player-timer@example.org")
        val base = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        tapHomeSong(base, "Purusha Suktam")
        AppDriver.waitUntil(what = "the song to play") { BaseActivity.playbackController?.isPlaying == true }
        val audio = base.getSystemService(AudioManager::class.java)
        // A fixed starting volume, so that any lower reading later shows the fade.
        val volume = 10
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)

        base.findViewById<View>(R.id.timer_lay).performClick()
        // The first tap on the timer sets it to five minutes.
        assertEquals("5 min", base.findViewById<TextView>(R.id.txt_timer_count).text.toString())

        // Four and a half minutes in, 30 s before the end, playback continues at full volume.
        idleFor(Duration.ofMinutes(5).minusSeconds(30))
        assertTrue(BaseActivity.playbackController!!.isPlaying)
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // 25 s later, 5 s remain, which falls inside the last ten seconds, so the volume must
        // already be lower.
        idleFor(Duration.ofSeconds(25))
        assertTrue(BaseActivity.playbackController!!.isPlaying)
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) < volume)
        // 6 s more passes the five-minute mark, and playback stops.
        idleFor(Duration.ofSeconds(6))
        assertFalse(BaseActivity.playbackController!!.isPlaying)

        // the reminder's Extend plays on for five minutes, counted down on the timer label
        BaseActivity.countDownDialog!!.findViewById<View>(R.id.btn_extend).performClick()
        // Extend comes from the reminder dialog that the timer left open, and waiting for playback
        // may idle the looper by part of a second.
        AppDriver.waitUntil(what = "playback to go on") { BaseActivity.playbackController!!.isPlaying }
        // Four minutes after Extend, about one of the five minutes is left.
        idleFor(Duration.ofMinutes(4))
        assertTrue(BaseActivity.playbackController!!.isPlaying)
        // about a minute left: counted from the tap on Extend, which the wait above may have idled past by part of a second
        assertTrue(base.findViewById<TextView>(R.id.txt_timer_count).text.toString() in listOf("01:00", "00:59"))
        // 61 s passes the remaining minute even if the label still read 01:00.
        idleFor(Duration.ofSeconds(61))
        assertFalse(BaseActivity.playbackController!!.isPlaying)
    }

    @Test
    fun bookmarkAddedInThePanelIsSavedOnTheServerAndItsFlagSwipedUpDeletesIt() {
        AppDriver.signIn("player-bookmark@example.org")
        val base = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        tapHomeSong(base, "Purusha Suktam")
        AppDriver.waitUntil(what = "the song to play") { BaseActivity.playbackController?.isPlaying == true }
        // Thirty seconds of playback give the bookmark a position above zero; the seek bar counts
        // in milliseconds, so 30 s is 30_000.
        idleFor(Duration.ofSeconds(30))
        val seekBar = base.findViewById<SeekBar>(R.id.seekbar_music)
        AppDriver.waitUntil(what = "the seek bar at 30 s") { seekBar.progress >= 30_000 }

        base.findViewById<View>(R.id.btn_add_bookmark).performClick()
        // The slot is the seek bar's position in ms at the moment of the tap, and the server
        // stores it as a string.
        val slot = seekBar.progress
        val token = PreferenceManager.getDefaultSharedPreferences(base).getString("access_token", "")
        // Fetches the bookmark for audio 2 with type purna from the server on every call.
        val saved = { ApiClient.createApiService().getBookmark(token, "2", "purna").execute().body()!! }
        AppDriver.waitUntil(what = "the server to save the bookmark") { saved().data?.bookmark_slot_time == "$slot" }
        AppDriver.waitUntil(what = "the player to hold it") { BaseActivity.playbackController!!.getBookmark() != null }

        // The bookmark's flag view is looked up by an id equal to the slot value.
        val flag = base.findViewById<View>(R.id.rl_music_progress_layout).findViewById<View>(slot)
        val t = SystemClock.uptimeMillis()
        // One upward swipe, with all events sharing down time t: down at y 400, move to y 250, up
        // at y 100, 10 ms apart, all at x 10.
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex()) {
            flag.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, action, 10f, 400f - 150f * i, 0))
        }
        // A status of false from the server means no bookmark remains.
        AppDriver.waitUntil(what = "the server to delete the bookmark") { saved().status == false }
        // The flag view must also be gone from the progress layout.
        assertNull(base.findViewById<View>(R.id.rl_music_progress_layout).findViewById<View>(slot))
    }

    /**
     * Runs the main looper's queued and delayed tasks up to d of simulated time.
     */
    private fun idleFor(d: Duration) = shadowOf(Looper.getMainLooper()).idleFor(d)

    companion object {
        // Thirty minutes in milliseconds: 30 × 60,000 = 1,800,000.
        const val TRACK_MS = 30 * 60_000
    }
}
