package app.listeners

import android.app.AlertDialog
import android.content.DialogInterface
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SongListAdapter3
import app.network.ApiClient
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testutil.AppDriver
import testutil.AppDriver.visibleTexts
import testutil.AppDriver.waitUntil

/**
 * Playlists (J11) from the library tab (J13): create and fill by search, rename, delete, and the
 * empty-name rule, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, tall enough for the detail's list under its image
class PlaylistsTest {

    @Before
    fun setUp() = AppDriver.prepareHost()

    private fun openLibrary(user: String): BaseActivity {
        AppDriver.signIn(user)
        val base = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        base.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_startplaylist
        return base
    }

    private fun at(destination: Int) = waitUntil(what = "destination ${destination}") {
        BaseActivity.navController.currentDestination?.id == destination
    }

    private fun shown(base: BaseActivity, vararg texts: String) = waitUntil(what = "${texts.toList()}") {
        visibleTexts(base.window.decorView).containsAll(texts.toList())
    }

    /** Types [query] into the add-songs search and taps the add button of the row titled [title]. */
    private fun addBySearch(base: BaseActivity, query: String, title: String) {
        base.findViewById<EditText>(R.id.et_search).setText(query)
        val list = base.findViewById<RecyclerView>(R.id.rv_songlists)
        val adapter = list.adapter as SongListAdapter3
        waitUntil(what = "$title in the search results") { adapter.songs!!.any { it.title == title } }
        shown(base, title)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_music_title).text == title }
        row.findViewById<View>(R.id.iv_add_song).performClick()
        waitUntil(what = "$title added") { adapter.songs!!.first { it.title == title }.isAdded == true }
    }

    @Test
    fun createFromTheLibraryAddTwoSongsBySearchAndTheDetailListsThemInTheServersOrder() {
        val base = openLibrary("playlists-create@example.com")
        waitUntil(what = "the create prompt") { base.findViewById<View>(R.id.btn_create_new_playlist)?.isShown == true }
        base.findViewById<View>(R.id.btn_create_new_playlist).performClick()
        at(R.id.createPlaylistFragment)
        base.findViewById<EditText>(R.id.et_playlist_name).setText("Evening Practice")
        base.findViewById<View>(R.id.btn_create).performClick()
        at(R.id.addSongPlaylistFragment)

        addBySearch(base, "Shri", "Shri Suktam")
        addBySearch(base, "Agni", "Agni Suktam")
        base.findViewById<View>(R.id.rl_toolbar_background).findViewById<View>(R.id.iv_add_song).performClick()
        at(R.id.navigation_startplaylist)
        shown(base, "Evening Practice")
        val playlists = base.findViewById<RecyclerView>(R.id.rv_playlists)
        playlists.getChildAt(0).findViewById<View>(R.id.ll_create_playlist).performClick()
        at(R.id.navigation_playlist_detail)

        shown(base, "Shri Suktam", "Agni Suktam")
        val titles = visibleTexts(base.findViewById(R.id.rc_play_list)).filter { it.endsWith("Suktam") }
        assertEquals(listOf("Shri Suktam", "Agni Suktam"), titles)
    }

    @Test
    fun renameAndDeleteReachTheServer() {
        val base = openLibrary("playlists-rename@example.com")
        // the user's playlist, made through the app's own API client
        val token = PreferenceManager.getDefaultSharedPreferences(base).getString("access_token", "")!!
        val api = ApiClient.createApiService()
        val id = api.createPlaylist(token, "Old Name").execute().body()!!.data!!.id!!
        api.addAudioToPlaylist(token, id, "1").execute()
        base.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_home
        at(R.id.navigation_home)
        base.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_startplaylist
        shown(base, "Old Name")
        base.findViewById<RecyclerView>(R.id.rv_playlists).getChildAt(0)
            .findViewById<View>(R.id.ll_create_playlist).performClick()
        at(R.id.navigation_playlist_detail)
        shown(base, "Agni Suktam")

        base.findViewById<View>(R.id.iv_playlist_name).performClick()
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        rename.findViewById<EditText>(R.id.et_playlist_name).setText("New Name")
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil(what = "the renamed playlist") {
            base.findViewById<TextView>(R.id.tv_playlist_name).text == "New Name"
        }
        assertEquals("New Name", api.getUserPlaylists(token, "0", "25").execute().body()!!.data!!.playList!![0].name)

        base.findViewById<View>(R.id.toolbar_image).performClick()
        val delete = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        delete.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        at(R.id.navigation_startplaylist)
        // the library's own read of the user's playlists finds none
        waitUntil(what = "the create prompt") { base.findViewById<View>(R.id.btn_create_new_playlist)?.isShown == true }
    }

    @Test
    fun anEmptyNameShowsTheMessageAndCreatesNothing() {
        val base = openLibrary("playlists-empty@example.com")
        waitUntil(what = "the create prompt") { base.findViewById<View>(R.id.btn_create_new_playlist)?.isShown == true }
        base.findViewById<View>(R.id.btn_create_new_playlist).performClick()
        at(R.id.createPlaylistFragment)

        base.findViewById<View>(R.id.btn_create).performClick()

        val message = base.getString(R.string.playlist_name_require)
        shown(base, message)
        assertEquals(message, base.findViewById<EditText>(R.id.et_playlist_name).error)
        base.findViewById<View>(R.id.toolbar_image1).performClick()
        at(R.id.navigation_startplaylist)
        waitUntil(what = "the create prompt") { base.findViewById<View>(R.id.btn_create_new_playlist)?.isShown == true }
    }
}
