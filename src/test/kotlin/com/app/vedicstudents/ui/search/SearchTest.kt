/*
 * Checks the search tab against the server AppDriver runs. A query with matches fills the song and
 * album lists, and tapping an album opens its song list. A query without matches shows the
 * empty-state text and hides the album header. Both tests go through search, which opens a fresh
 * BaseActivity and types the query. The app reacts to the text by itself, so the tests only wait
 * for what appears.
 */
package com.app.vedicstudents.ui.search

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testutil.AppDriver

/** Search: typed text to the server's matching songs and albums, an album to its song list, no matches. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @get:Rule
    val host = AppDriver.Host()

    /** Opens the search tab from the bottom bar and types [text] into the search box. */
    private fun search(text: String): BaseActivity {
        val base = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        base.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_search
        // The search box belongs to the search fragment, so findViewById returns null until the
        // tab has been shown.
        AppDriver.waitUntil(what = "the search tab") { base.findViewById<View>(R.id.tv_search) != null }
        // Setting the text is the whole search action: no key or button is pressed, so the app
        // must react to the text change itself.
        base.findViewById<EditText>(R.id.tv_search).setText(text)
        return base
    }

    @Test
    fun typedWordShowsTheMatchesAndAnAlbumOpensItsSongList() {
        val base = search("Taittiriya")
        val songs = base.findViewById<View>(R.id.rv_search_music)
        val albums = base.findViewById<View>(R.id.rv_popular_album)
        // Both lists must show their match before the album is tapped.
        AppDriver.waitUntil(what = "the search results") {
            AppDriver.visibleTexts(songs).contains("Taittiriya Shiksha Valli") &&
                AppDriver.visibleTexts(albums).contains("Krishna Yajurveda Taittiriya")
        }

        // findViewById returns the first view with that id in a depth-first walk, so the first
        // album row is the one tapped.
        albums.findViewById<View>(R.id.ll_create_playlist).performClick()
        // The wait needs both the song list destination and both of the album's titles, since the
        // list fills after navigation.
        AppDriver.waitUntil(what = "the album's song list") {
            BaseActivity.navController.currentDestination?.id == R.id.navigation_songlist &&
                AppDriver.visibleTexts(base.findViewById(R.id.rc_songs_list))
                    .containsAll(listOf("Taittiriya Shiksha Valli", "Gayatri Mantra Explained"))
        }
        // The song list screen's toolbar takes the album's title.
        assertEquals("Krishna Yajurveda Taittiriya", base.findViewById<TextView>(R.id.toolbar_title).text.toString())
    }

    @Test
    fun searchWithoutMatchesShowsTheEmptyState() {
        val base = search("zzqx")
        val empty = base.findViewById<TextView>(R.id.tv_error_text)
        // isShown needs the view and every parent visible, so the empty text counts only once it
        // is actually on screen.
        AppDriver.waitUntil(what = "the empty state") { empty.isShown }
        assertTrue(AppDriver.visibleTexts(base.findViewById(R.id.rv_search_music)).isEmpty())
        // With no matching albums, the album header is removed from layout entirely, not just left
        // empty.
        assertEquals(View.GONE, base.findViewById<View>(R.id.ll_header_album).visibility)
    }
}
