/*
 * Drives the app's download feature end to end under Robolectric, against the API server that
 * AppDriver starts. Each test signs in and opens the app through a shared link, so that the splash
 * screen hands a song to BaseActivity's player. It then taps the player's download button. The
 * first test checks that every stored part is encrypted, that the song is listed and reported by
 * the server, that it plays with no network, and that sign-out removes it. The second withdraws
 * one served file and checks that the failed download leaves no database row or cached file.
 */
package com.app.vedicstudents.ui.downloads

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.db.SongDao2
import app.db.SongEntity
import app.network.ApiClient
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.SplashActivity
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.roomDB.AppDb
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowToast
import testutil.AppDriver
import java.io.File
import java.net.URL
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

/** Downloads and offline listening: the player's download button, the downloads tab, offline start. */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {

    /**
     * Runs AppDriver.prepareHost before each test and settles the app's started work after it, so
     * nothing from one test reaches the next.
     */
    @get:Rule
    val host = AppDriver.Host()

    /**
     * A getter, so every use asks AppDb.getInstance again. The cast to SongDao2 gives access to
     * getSongByAudioId and getAudioId, which the checks below use.
     */
    private val dao get() = AppDb.getInstance(RuntimeEnvironment.getApplication()).getSongDao() as SongDao2

    /** Opens the app on a shared link to song [audioId], signed in, and waits until the player panel holds it. */
    private fun playerWithSong(audioId: String): BaseActivity {
        // Uri.encode keeps the song link's own ? and & inside the outer link's link parameter
        // instead of letting them split it.
        val deepLink = "https://chant-app.example/audio.html?audio_id=$audioId&type=full_audio"
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://share-link.example/?link=" + Uri.encode(deepLink)))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        // The splash screen starts its next activity only after its own work. The loop keeps
        // reading started intents and stops at the first one whose startPlaying extra is true, so
        // earlier intents without that extra are passed over.
        var next: Intent? = null
        AppDriver.waitUntil(30_000, what = "the splash screen to hand on the song") {
            next = shadowOf(splash).nextStartedActivity
            next?.getBooleanExtra("startPlaying", false) == true
        }
        // Robolectric records started activities without launching them, so BaseActivity is built
        // here by hand from the splash screen's intent.
        val base = Robolectric.buildActivity(BaseActivity::class.java, next).setup().get()
        // The longer timeout covers the link lookup and the song request. The player is ready once
        // its current item is a Song with the requested id.
        AppDriver.waitUntil(30_000, what = "song $audioId in the player") {
            (BaseActivity.playbackController?.currentItem as? Song)?.id == audioId
        }
        return base
    }

    /**
     * Switches the bottom bar to the downloads tab, waits until the navigation controller is
     * there, and returns the tab's list. The list may still be empty while the stored songs load.
     */
    private fun downloadsTab(base: BaseActivity): RecyclerView {
        base.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_download
        AppDriver.waitUntil(what = "the downloads tab") {
            BaseActivity.navController.currentDestination?.id == R.id.navigation_download
        }
        return base.findViewById(R.id.rv_downloads)
    }

    @Test
    fun downloadFromThePlayerIsStoredEncryptedListedAndPlayedOffline() {
        AppDriver.signIn("downloads-player@example.org")
        val base = playerWithSong("3")

        // The test takes the play button turning visible again as the end of the download, hence
        // the 30 second wait.
        base.findViewById<View>(R.id.img_download).performClick()
        AppDriver.waitUntil(30_000, what = "the download to finish") { BaseActivity.playButton.visibility == View.VISIBLE }

        val list = downloadsTab(base)
        AppDriver.waitUntil(what = "the downloads list") { AppDriver.visibleTexts(list).contains("Nasadiya Suktam") }

        // every part is stored encrypted with its own key, and decrypts back to the server's bytes
        val row = dao.getSongByAudioId("3")
        // Keeps the served bytes of all three parts, so the offline check below can match a
        // decrypted cache file against any of them.
        val plainParts = ArrayList<ByteArray>()
        // Each triple holds a part's stored file path, its key, and the server media path that
        // serves the same part unencrypted.
        for ((path, key, media) in listOf(Triple(row.fullAudio, row.fullAudioKey, "audios/song-3-full.wav"),
                Triple(row.halfAudio, row.halfAudioKey, "audios/song-3-half.wav"),
                Triple(row.quarterlyAudio, row.quarterlyAudioKey, "audios/song-3-quarter.wav"))) {
            val plain = URL(AppDriver.server.mediaUrl() + media).readBytes().also { plainParts.add(it) }
            val stored = File(path).readBytes()
            // The parts must be stored under the app's files directory rather than its cache.
            assertTrue(path, path.contains("/files/vedic_data/"))
            // If the stored bytes equal the served ones, the part was written unencrypted.
            assertFalse(stored.contentEquals(plain))
            // "AES" resolves to the provider that AppDriver.prepareHost inserts at position 1. The
            // row's key string becomes a SecretKey through AppUtils.buildSecretKey.
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.DECRYPT_MODE, AppUtils.buildSecretKey(key), IvParameterSpec(ByteArray(cipher.blockSize)))
            assertArrayEquals(plain, cipher.doFinal(stored))
        }
        // The cover image is stored as well, in its own directory apart from the audio parts.
        assertTrue(File(row.image).path.contains("/files/vedic_Idata/"))

        // the server has the download on the user's list
        val token = PreferenceManager.getDefaultSharedPreferences(base).getString("access_token", "")!!
        // The token saved at sign-in authorises the request. Each !! fails the test with an
        // exception if the server answers without a body or data.
        val reported = ApiClient.createApiService().getDownloadList(token)!!.execute().body()!!.data!!
        assertTrue(reported.any { it.audios?.id == "3" })

        // offline, the app opens on the downloads tab, and a tap plays the stored song, decrypted
        val connectivity = base.getSystemService(ConnectivityManager::class.java)
        // The current network info is kept so it can be restored before sign-out. Setting it to
        // null makes the app see no connection.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // A fresh BaseActivity started offline must land on the downloads tab by itself. This is
        // checked straight after setup, with no wait.
        val offline = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        assertEquals(R.id.navigation_download, BaseActivity.navController.currentDestination!!.id)
        val offlineList = offline.findViewById<RecyclerView>(R.id.rv_downloads)
        AppDriver.waitUntil(what = "the offline downloads list") {
            // The tap below needs BaseActivity.playbackController to exist, so the wait covers it
            // as well as the listed title.
            AppDriver.visibleTexts(offlineList).contains("Nasadiya Suktam") && BaseActivity.playbackController != null
        }
        // Finds the attached row that shows the song's title and taps its play area.
        val item = (0 until offlineList.childCount).map { offlineList.getChildAt(it) }
            .first { AppDriver.visibleTexts(it).contains("Nasadiya Suktam") }
        item.findViewById<View>(R.id.ll_download_adapter_play_music).performClick()
        // Offline, the player's current item is the database's SongEntity, not a server Song.
        AppDriver.waitUntil(what = "the stored song in the player") {
            (BaseActivity.playbackController?.currentItem as? SongEntity)?.audioId == "3"
        }
        AppDriver.waitUntil(what = "the decrypted song handed to the player") {
            // The app decrypts into cache files whose names start with aud. The wait ends once one
            // of them equals one of the three served parts byte for byte.
            offline.cacheDir.listFiles { f -> f.name.startsWith("aud") }!!.any { f -> plainParts.any { it.contentEquals(f.readBytes()) } }
        }

        // the app deletes downloads when the user signs out: the row and every stored file go
        shadowOf(connectivity).setActiveNetworkInfo(network)
        AppDriver.logOutFromSettings(offline)
        // getAudioId returns null once the row is gone, and only then are the files checked.
        AppDriver.waitUntil(what = "the sign-out") { dao.getAudioId("3") == null }
        for (path in listOf(row.fullAudio, row.halfAudio, row.quarterlyAudio, row.image)) assertFalse(path, File(path).exists())
    }

    @Test
    fun aDownloadWhoseFileCannotBeFetchedLeavesNoRow() {
        AppDriver.signIn("downloads-failure@example.org")
        val base = playerWithSong("6")
        // The server is shared by the whole JVM, so the finally block serves the full part of song
        // 6 again even if the wait fails.
        AppDriver.server.withdrawFile("audios/song-6-full.wav", true)
        try {
            base.findViewById<View>(R.id.img_download).performClick()
            AppDriver.waitUntil(30_000, what = "the download's failure message") {
                // The failure shows up as the toast the download raises on an HTTP error. Without
                // that toast, the wait fails after 30 seconds.
                ShadowToast.getTextOfLatestToast()?.startsWith("Error occurred when do http get") == true
            }
        } finally {
            AppDriver.server.withdrawFile("audios/song-6-full.wav", false)
        }

        // The failed fetch must leave neither a row for song 6 nor its 6cache.mp3 in the cache.
        assertNull(dao.getAudioId("6"))
        assertFalse(File(base.cacheDir, "6cache.mp3").exists())
    }
}
