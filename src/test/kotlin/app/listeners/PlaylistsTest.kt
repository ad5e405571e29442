package app.listeners

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SongListAdapter3
import app.network.ApiClient
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.AddToPlaylistScreenActivity
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.CreatePlaylistActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testutil.AppDriver
import testutil.AppDriver.visibleTexts
import testutil.AppDriver.waitUntil

/**
 * Playlists from the library tab: create and fill by search, rename, delete, the
 * empty-name rule, and the player's add-to-playlist screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, tall enough for the detail's list under its image
class PlaylistsTest {

    @get:Rule
    val host = AppDriver.Host()

    /** Signs [user] in, hands their session token to [before], then opens BaseActivity's library tab. */
    private fun openLibrary(user: String, before: (token: String) -> Unit = {}): ActivityController<BaseActivity> {
        // AppDriver.signIn gives the context whose default preferences hold the session token; it
        // is read here so the hook can call the API as this user.
        before(PreferenceManager.getDefaultSharedPreferences(AppDriver.signIn(user)).getString("access_token", "")!!)
        val screen = Robolectric.buildActivity(BaseActivity::class.java).setup()
        // Selecting the bottom-navigation item switches BaseActivity to the playlists library, the
        // destination the tests start from.
        screen.get().findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_startplaylist
        return screen
    }

    /**
     * Polls the static navController shared by BaseActivity until its current destination has the
     * given id.
     */
    private fun at(destination: Int) = waitUntil(what = "destination ${destination}") {
        BaseActivity.navController.currentDestination?.id == destination
    }

    /**
     * Passes only when every given text is visible somewhere in the window at the same time.
     */
    private fun shown(base: BaseActivity, vararg texts: String) = waitUntil(what = "${texts.toList()}") {
        visibleTexts(base.window.decorView).containsAll(texts.toList())
    }

    /**
     * Once the screen's list is in, as a user sees it before typing, types [query] into the
     * add-songs search and taps the add button of the row titled [title].
     */
    private fun addBySearch(base: BaseActivity, query: String, title: String) {
        AppDriver.waitForRequests()
        base.findViewById<EditText>(R.id.et_search).setText(query)
        val list = base.findViewById<RecyclerView>(R.id.rv_songlists)
        val adapter = list.adapter as SongListAdapter3
        // The adapter's data can arrive before the RecyclerView lays out its rows, so this waits
        // on the data first and then on the drawn title.
        waitUntil(what = "$title in the search results") { adapter.songs!!.any { it.title == title } }
        shown(base, title)
        // Only attached children are searched, so the wanted row must already be on screen; first
        // throws if no visible row has the title.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_music_title).text == title }
        row.findViewById<View>(R.id.iv_add_song).performClick()
        // Waits for the adapter to mark the song as added, so the next search starts only after
        // this add has finished.
        waitUntil(what = "$title added") { adapter.songs!!.first { it.title == title }.isAdded == true }
    }

    @Test
    fun createFromTheLibraryAddTwoSongsBySearchAndTheDetailListsThemInTheServersOrder() {
        val base = openLibrary("playlists-create@example.com").get()
        // A fresh account has no playlists, so the library shows the create button instead of a
        // list.
        waitUntil(what = "the create prompt") { base.findViewById<View>(R.id.btn_create_new_playlist)?.isShown == true }
        base.findViewById<View>(R.id.btn_create_new_playlist).performClick()
        at(R.id.createPlaylistFragment)
        base.findViewById<EditText>(R.id.et_playlist_name).setText("Evening Practice")
        base.findViewById<View>(R.id.btn_create).performClick()
        at(R.id.addSongPlaylistFragment)

        addBySearch(base, "Shri", "Shri Suktam")
        addBySearch(base, "Agni", "Agni Suktam")
        // The same iv_add_song id is used inside each song row, so the lookup is scoped to the
        // toolbar to reach its button, which returns to the library.
        base.findViewById<View>(R.id.rl_toolbar_background).findViewById<View>(R.id.iv_add_song).performClick()
        at(R.id.navigation_startplaylist)
        shown(base, "Evening Practice")
        val playlists = base.findViewById<RecyclerView>(R.id.rv_playlists)
        // Row 0 is the only playlist this account has.
        playlists.getChildAt(0).findViewById<View>(R.id.ll_create_playlist).performClick()
        at(R.id.navigation_playlist_detail)

        shown(base, "Shri Suktam", "Agni Suktam")
        // Keeping only texts ending in Suktam drops the playlist name and labels, leaving song
        // titles in screen order, which must match the order they were added.
        val titles = visibleTexts(base.findViewById(R.id.rc_play_list)).filter { it.endsWith("Suktam") }
        assertEquals(listOf("Shri Suktam", "Agni Suktam"), titles)
    }

    @Test
    fun renameAndDeleteReachTheServer() {
        val api = ApiClient.createApiService()
        var token = ""
        val base = openLibrary("playlists-rename@example.com") {
            // the user's playlist with one song, made through the app's own API client
            token = it
            // createPlaylist's reply carries the new id, which addAudioToPlaylist uses to add
            // audio 1; the detail screen below shows it as Agni Suktam.
            api.addAudioToPlaylist(it, api.createPlaylist(it, "Old Name").execute().body()!!.data!!.id!!, "1").execute()
        }.get()
        shown(base, "Old Name")
        base.findViewById<RecyclerView>(R.id.rv_playlists).getChildAt(0)
            .findViewById<View>(R.id.ll_create_playlist).performClick()
        at(R.id.navigation_playlist_detail)
        shown(base, "Agni Suktam")

        base.findViewById<View>(R.id.iv_playlist_name).performClick()
        // The rename prompt is a framework AlertDialog, while the delete confirmation below is an
        // AppCompat one, so the two casts differ.
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        rename.findViewById<EditText>(R.id.et_playlist_name).setText("New Name")
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil(what = "the renamed playlist") {
            base.findViewById<TextView>(R.id.tv_playlist_name).text == "New Name"
        }
        // Reads page 0 with a limit of 25 from the server, so the rename is checked as stored, not
        // only as shown.
        assertEquals("New Name", api.getUserPlaylists(token, "0", "25").execute().body()!!.data!!.playList!![0].name)

        base.findViewById<View>(R.id.toolbar_image).performClick()
        val delete = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        delete.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        at(R.id.navigation_startplaylist)
        // the library's own read of the user's playlists finds none
        waitUntil(what = "the create prompt") { base.findViewById<View>(R.id.btn_create_new_playlist)?.isShown == true }
    }

    @Test
    fun theSongOptionsSheetSurvivesTheScreenBeingRecreated() {
        val api = ApiClient.createApiService()
        val screen = openLibrary("playlists-options@example.com") {
            api.addAudioToPlaylist(it, api.createPlaylist(it, "Morning").execute().body()!!.data!!.id!!, "1").execute()
        }
        val base = screen.get()
        shown(base, "Morning")
        base.findViewById<RecyclerView>(R.id.rv_playlists).getChildAt(0)
            .findViewById<View>(R.id.ll_create_playlist).performClick()
        at(R.id.navigation_playlist_detail)
        shown(base, "Agni Suktam")
        // Opens the options sheet of the first song row.
        base.findViewById<RecyclerView>(R.id.rc_play_list).getChildAt(0).findViewById<View>(R.id.iv_more_option).performClick()
        AppDriver.waitUntil(what = "the options sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }

        // a rotation recreates the screen with the sheet still open
        screen.recreate()
        shown(screen.get(), "Agni Suktam")
    }

    @Test
    fun thePlayersAddToPlaylistScreenCreatesAPlaylistWithTheSongAndAddsToAnExistingOne() {
        val login = AppDriver.signIn("playlists-player@example.com")
        val token = PreferenceManager.getDefaultSharedPreferences(login).getString("access_token", "")!!
        // the intent the player's Save button sends
        fun addScreen(audioId: String) = Robolectric.buildActivity(AddToPlaylistScreenActivity::class.java,
            Intent(login, AddToPlaylistScreenActivity::class.java).putExtra("audio_id", audioId)).setup().get()

        // Audio 3 is the song for the new playlist; its screen opens straight from an intent, as
        // the player's button would.
        val first = addScreen("3")
        first.findViewById<View>(R.id.btn_new_playlist).performClick()
        // The create screen is built from the exact intent the add screen started for a result, so
        // it receives the same extras.
        val create = Robolectric.buildActivity(CreatePlaylistActivity::class.java,
            shadowOf(first).nextStartedActivityForResult.intent).setup().get()
        create.findViewById<EditText>(R.id.et_playlist_name).setText("Road Trip")
        create.findViewById<View>(R.id.btn_create).performClick()
        // The create screen finishing is taken as the point where the playlist and its song exist.
        waitUntil(what = "the new playlist with the song") { create.isFinishing }

        val second = addScreen("4")
        // A second add screen, for audio 4, must now offer the playlist just made.
        waitUntil(what = "the playlist offered") { visibleTexts(second.window.decorView).contains("Road Trip") }
        second.findViewById<RecyclerView>(R.id.rv_playlists).getChildAt(0)
            .findViewById<View>(R.id.ll_create_playlist).performClick()
        waitUntil(what = "the song added") { second.isFinishing }

        val api = ApiClient.createApiService()
        // single() fails if more than one playlist exists, so tapping the offered playlist must
        // add to it rather than create another.
        val id = api.getUserPlaylists(token, "0", "25").execute().body()!!.data!!.playList!!.single().id!!
        val songs = api.getPlaylistAudioList(token, "0", "15", id).execute().body()!!.data!!.audioList!!
        // Audio 3 then audio 4, in the order they were added.
        assertEquals(listOf("Nasadiya Suktam", "Taittiriya Shiksha Valli"), songs.map { it.audio!!.title })
    }

    @Test
    fun anEmptyNameShowsTheMessageAndCreatesNothing() {
        val base = openLibrary("playlists-empty@example.com").get()
        waitUntil(what = "the create prompt") { base.findViewById<View>(R.id.btn_create_new_playlist)?.isShown == true }
        base.findViewById<View>(R.id.btn_create_new_playlist).performClick()
        at(R.id.createPlaylistFragment)

        // Tapping create with the name field left empty.
        base.findViewById<View>(R.id.btn_create).performClick()

        val message = base.getString(R.string.playlist_name_require)
        shown(base, message)
        // The required-name message must appear both on screen and as the field's error.
        assertEquals(message, base.findViewById<EditText>(R.id.et_playlist_name).error)
        base.findViewById<View>(R.id.toolbar_image1).performClick()
        at(R.id.navigation_startplaylist)
        // Back in the library the create prompt shows again, so the server returned no playlists
        // for this account.
        waitUntil(what = "the create prompt") { base.findViewById<View>(R.id.btn_create_new_playlist)?.isShown == true }
    }
}
