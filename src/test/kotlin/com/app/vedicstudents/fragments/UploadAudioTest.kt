/*
 * Runs the three-step upload wizard as two kinds of user: one with the performer role, who may
 * upload to a temple, and one without it. openStep2 reaches step 2 through the library and the
 * agreement. pick, attachAudio and upload then drive steps 2 and 3, and each waits for the
 * expected navigation destination before the next action. upload returns the song as the
 * uploaded-media list's adapter holds it, so the tests check what reached the server: the
 * performer id, the stored file's bytes and the language code.
 */
package com.app.vedicstudents.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SongAdapter
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.Song
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.AppDriver
import java.io.File
import java.net.URL

/**
 * The upload wizard from the library's uploaded-media page: the agreement, the pickers and the audio
 * file, then the title, performer and image; the file goes to storage and the song to the server.
 */
@RunWith(RobolectricTestRunner::class)
class UploadAudioTest {

    @get:Rule
    val host = AppDriver.Host()

    private fun screen(base: BaseActivity): View = base.window.decorView

    private fun waitFor(base: BaseActivity, text: String) =
        AppDriver.waitUntil(what = "\"$text\" on screen") { AppDriver.visibleTexts(screen(base)).contains(text) }

    /** Taps the visible row that shows [text]: the nearest clickable view around that text. */
    private fun tap(base: BaseActivity, text: String) {
        waitFor(base, text)
        fun find(v: View): TextView? {
            if (v.visibility != View.VISIBLE) return null
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var v: View = find(screen(base))!!
        // Climbs from the text view to the nearest ancestor with a click listener.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    /**
     * Waits until the nav controller's current destination has the given id; the wait's label
     * shows the raw id number.
     */
    private fun at(destination: Int) = AppDriver.waitUntil(what = "destination $destination") {
        BaseActivity.navController.currentDestination?.id == destination
    }

    /** Signs [email] in and opens the wizard from the uploaded-media page; returns the activity at step 2. */
    private fun openStep2(email: String): BaseActivity {
        AppDriver.signIn(email)
        val base = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        base.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_startplaylist
        at(R.id.navigation_startplaylist)
        base.findViewById<View>(R.id.cb_uploaded_media).performClick()
        // Either the add button of an empty page or a list with items shows that the server's
        // answer has arrived.
        AppDriver.waitUntil(what = "the uploaded-media page filled from the server") {
            base.findViewById<View>(R.id.btn_add_media)?.isShown == true ||
                (base.findViewById<RecyclerView>(R.id.rv_medialists)?.adapter?.itemCount ?: 0) > 0
        }
        // the library's playlists load at the same time: let their answer arrive before leaving the library
        AppDriver.waitForRequests()
        // The floating add button starts the wizard at the agreement step.
        base.findViewById<View>(R.id.fab_add_media).performClick()
        at(R.id.step_1_Fragment)
        // The agreement text arrives after the step opens, so the option is accepted only once the
        // text is filled.
        AppDriver.waitUntil(what = "the agreement") { base.findViewById<TextView>(R.id.agreement_text).text.isNotEmpty() }
        base.findViewById<View>(R.id.radio_option).performClick()
        base.findViewById<View>(R.id.btn_submit).performClick()
        at(R.id.step_2_Fragment)
        return base
    }

    /** Opens step 2's picker [row], taps [choice] there and is back on step 2. */
    private fun pick(base: BaseActivity, row: Int, choice: String) {
        base.findViewById<View>(row).performClick()
        tap(base, choice)
        // Tapping a choice in the picker returns to step 2, and the wait confirms it before the
        // next row is opened.
        at(R.id.step_2_Fragment)
    }

    /** Step 2's audio file [name], from the device's document picker once storage may be read; then step 3. */
    private fun attachAudio(base: BaseActivity, name: String): File {
        // The file lives in the app's cache directory, and the picker's answer later points at it
        // by a file URI.
        val audio = File(RuntimeEnvironment.getApplication().cacheDir, name)
        // Writes 4096 bytes of varying content, which the upload test compares byte for byte with
        // what the server later serves.
        audio.writeBytes(ByteArray(4096) { (it * 31 % 251).toByte() })
        // The row is tapped before and after the read-storage permission is granted, and the
        // picker intent is then taken from the activity's queue of activities started for a
        // result.
        base.findViewById<View>(R.id.rendition).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        base.findViewById<View>(R.id.rendition).performClick()
        val pick = shadowOf(base).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Answers the picker with the file's URI as the chosen document; the step then shows the
        // file's name, which the next wait checks.
        shadowOf(base).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(audio)))
        waitFor(base, name)
        base.findViewById<View>(R.id.btn_next).performClick()
        at(R.id.step_3_Fragment)
        return audio
    }

    /**
     * Step 3: the performer, an image from the album and [title], then the upload; returns the song as the
     * library's uploaded-media page lists it afterwards.
     */
    private fun upload(base: BaseActivity, title: String): Song {
        // The performer picker and the image album each return to step 3 before the next field is
        // filled.
        base.findViewById<View>(R.id.tv_performer_name).performClick()
        tap(base, "Acharya Ramanuja Sharma")
        at(R.id.step_3_Fragment)
        base.findViewById<View>(R.id.iv_add_image).performClick()
        at(R.id.imagesFragment)
        tap(base, "Lotus")
        at(R.id.step_3_Fragment)
        base.findViewById<EditText>(R.id.et_audio_title).setText(title)
        // Next on step 3 performs the upload, and success returns to the library tab.
        base.findViewById<View>(R.id.btn_next).performClick()

        at(R.id.navigation_startplaylist)
        // Opening uploaded media again makes it load from the server with the new song.
        base.findViewById<View>(R.id.cb_uploaded_media).performClick()
        waitFor(base, title)
        val media = base.findViewById<RecyclerView>(R.id.rv_medialists).adapter as SongAdapter
        // single fails the test if the title is missing from the list or appears in it twice.
        return media.songs!!.single { it.title == title }
    }

    @Test
    fun aPerformerUploadsASongThatShowsInUploadedMediaWithItsFileOnTheServer() {
        val base = openStep2("guru@example.org")

        // step 2: a temple upload needs temple, category and sub-category
        base.findViewById<View>(R.id.radioPrivateUpload).performClick()
        pick(base, R.id.tv_SelectTemple, "Sri Ganesha Temple")
        pick(base, R.id.tv_category, "Stotras")
        pick(base, R.id.tv_subcategory, "Temple Evening Chants")

        val audio = attachAudio(base, "evening_arati.wav")
        val song = upload(base, "Evening Arati")
        // artist_name holds the chosen performer's id as a string, here 1, not the performer's
        // name.
        assertEquals("1", song.artist_name)
        // The server's full_audio URL must serve exactly the bytes written to the cache file.
        assertArrayEquals(audio.readBytes(), URL(song.full_audio).readBytes())
    }

    @Test
    fun aPublicUploadReachesTheServerWithThePickedLanguage() {
        val base = openStep2("student@example.org")
        pick(base, R.id.tv_category, "Stotras")
        pick(base, R.id.tv_audio_language, "Hindi")
        attachAudio(base, "devi_stuti.wav")

        // The Hindi choice must reach the server as the language code hi.
        assertEquals("hi", upload(base, "Devi Stuti").language)
    }

    @Test
    fun aUserWithoutThePerformerRoleGetsNoTempleRows() {
        val base = openStep2("student@example.org")
        // For a user without the performer role, step 2 hides the upload type, temple and
        // sub-category rows but keeps the category picker visible.
        for (row in listOf(R.id.ll_upload_type, R.id.ll_select_temple, R.id.ll_subcategory)) {
            assertEquals(View.GONE, base.findViewById<View>(row).visibility)
        }
        assertEquals(View.VISIBLE, base.findViewById<View>(R.id.tv_category).visibility)
    }
}
