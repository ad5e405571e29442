/*
 * Checks the performer page opened from the home screen. The test finds a performer tile by its
 * visible name text, clicks the tile, and checks the first page of that performer's songs. It then
 * scrolls the page container to the bottom so the second page loads. The first page must show two
 * given songs but not a third one, which appears only after the scroll.
 */
package com.app.vedicstudents.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testutil.AppDriver

/** The performer page: a home performer tile opens the page with the performer's songs, paged on scroll. */
@RunWith(RobolectricTestRunner::class)
class PerformerDetailTest {

    @get:Rule
    val host = AppDriver.Host()

    @Test
    fun performerTileOpensThePageWithThePerformersSongs() {
        val base = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // Depth-first search that skips any subtree that is not shown and matches only the
        // performer-name text view with exactly this text.
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is TextView && v.id == R.id.txt_performer_name && v.text.toString() == "Acharya Ramanuja Sharma" -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // The name label is not the clickable view, so the test clicks its parent, the tile.
        AppDriver.waitUntil(what = "the home performers") { find(base.window.decorView) != null }
        (find(base.window.decorView)!!.parent as View).performClick()

        // his newest ten songs first
        AppDriver.waitUntil(what = "the performer's songs") {
            // Both conditions are needed: the destination changes before the songs arrive from the
            // server.
            BaseActivity.navController.currentDestination?.id == R.id.performerDetailFragment &&
                AppDriver.visibleTexts(base.findViewById(R.id.recycler_list)).containsAll(listOf("Isha Upanishad Part 2", "Agni Suktam"))
        }
        assertEquals("Acharya Ramanuja Sharma", base.findViewById<TextView>(R.id.title_text).text.toString())
        assertFalse(AppDriver.visibleTexts(base.findViewById(R.id.recycler_list)).contains("Aikyamatya Suktam"))

        // the last two on the second page, without the empty-list message of a page past the end
        val page = base.findViewById<NestedScrollView>(R.id.scroll_container)
        // Scrolling by the full height of the container's only child reaches the bottom, which is
        // where the next page is asked for.
        page.scrollTo(0, page.getChildAt(0).height)
        // The second page counts as done only when its last song shows and the load_more footer's
        // progress bar is no longer shown.
        AppDriver.waitUntil(what = "the second page") {
            AppDriver.visibleTexts(base.findViewById(R.id.recycler_list)).contains("Aikyamatya Suktam") &&
                !base.findViewById<View>(R.id.load_more).findViewById<View>(R.id.itemProgressbar).isShown
        }
        // A page past the end would show the empty-list subtitle, so that subtitle must stay
        // hidden.
        assertFalse(base.findViewById<View>(R.id.subtitle_text).isShown)
    }
}
