/*
 * Browses from home category cards to sub-categories to a song list, checks that the list loads a
 * second page on scroll, and checks language filtering from the song list and from home's language
 * section. shown polls for a shown TextView matching both an id and a text, and openSongList
 * chains two of those taps with waits on the nav destination. The final steps play a song from a
 * one-song list and check the player bar's title.
 */
package com.app.vedicstudents.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SongAdapter2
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

/**
 * Browsing: a home category to its sub-categories to a song list that pages on scroll; the languages; a
 * one-song list plays its song.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseTest {

    /**
     * Kotlin puts the annotation on the getter so JUnit sees a public rule.
     */
    @get:Rule
    val host = AppDriver.Host()

    /** The shown TextView [id] reading [text] under [root], once there is one. */
    private fun shown(root: View, id: Int, text: String): View {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // never searched.
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is TextView && v.id == id && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        AppDriver.waitUntil(what = "\"$text\" to show") { find(root) != null }
        return find(root)!!
    }

    /** From home: taps the card of [category], then the sub-category [album], and returns the song list. */
    private fun openSongList(base: BaseActivity, category: String, album: String): RecyclerView {
        // a home category section: its title over the card of its sub-categories
        val section = shown(base.window.decorView, R.id.txt_category_name, category).parent.parent as View
        // Every section's card has this same id, so the lookup is limited to the one section.
        section.findViewById<View>(R.id.layout_vedas).performClick()
        AppDriver.waitUntil(what = "the sub-categories") {
            BaseActivity.navController.currentDestination?.id == R.id.navigation_sub_category
        }
        (shown(base.window.decorView, R.id.recent_category_list_title, album).parent as View).performClick()
        AppDriver.waitUntil(what = "the song list") {
            BaseActivity.navController.currentDestination?.id == R.id.navigation_songlist
        }
        return base.findViewById(R.id.rc_songs_list)
    }

    @Test
    fun categoryToSubCategoryToSongListLoadsTheSecondPageOnScroll() {
        // No sign-in is needed to browse the catalogue.
        val base = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val list = openSongList(base, "Vedas", "Rig Veda Samhita")
        // the newest ten of the sub-category's eleven songs, then the oldest on the second page
        AppDriver.waitUntil(what = "the first page") { AppDriver.visibleTexts(list).contains("Nasadiya Suktam") }
        assertFalse(AppDriver.visibleTexts(list).contains("Aikyamatya Suktam"))

        AppDriver.waitUntil(what = "the second page") {
            // Each poll scrolls far past the end, which triggers loading the next page.
            list.scrollBy(0, 100_000)
            AppDriver.visibleTexts(list).contains("Aikyamatya Suktam")
        }
        // Counting only items with a title, 11 shows both pages were appended: ten plus one.
        assertEquals(11, (list.adapter as SongAdapter2).songs!!.count { it.title != null })
    }

    @Test
    fun aLanguagePickedOnTheLanguageScreenFiltersTheSongListAndItsOneSongPlays() {
        AppDriver.signIn("browse-one-song@example.org")
        val base = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        openSongList(base, "Stotras", "Devi Stotras")
        AppDriver.waitUntil(what = "both songs") {
            AppDriver.visibleTexts(base.findViewById(R.id.rc_songs_list)).containsAll(listOf("Shri Suktam", "Lalita Pancharatnam"))
        }

        // The toolbar image opens the language screen, where a language is picked and Back returns
        // to the list.
        base.findViewById<View>(R.id.toolbar_image).performClick()
        (shown(base.window.decorView, R.id.tv_language, "Hindi").parent as View).performClick()
        base.findViewById<View>(R.id.toolbar_back).performClick()

        AppDriver.waitUntil(what = "the Hindi songs only") {
            // orEmpty covers polls where the list view is missing during navigation.
            val songs = base.findViewById<View>(R.id.rc_songs_list)?.let { AppDriver.visibleTexts(it) }.orEmpty()
            songs.contains("Lalita Pancharatnam") && !songs.contains("Shri Suktam")
        }

        // a list of one song plays that song, as a longer list does
        var row = shown(base.findViewById(R.id.rc_songs_list), R.id.recent_category_list_title, "Lalita Pancharatnam")
        // Climbs to the RecyclerView's direct child, the item that takes the tap.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        AppDriver.waitUntil(what = "the song to play") { BaseActivity.playbackController?.isPlaying == true }
        // The player bar's title shows the song that is playing.
        assertEquals("Lalita Pancharatnam", base.findViewById<TextView>(R.id.tv_play_title).text.toString())
    }

    @Test
    fun theLanguageListOpensTheSongsOfTheTappedLanguage() {
        AppDriver.signIn("browse-language@example.org")
        val base = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // The Language section's card uses the same card id as the category sections.
        val section = shown(base.window.decorView, R.id.txt_category_name, "Language").parent.parent as View
        section.findViewById<View>(R.id.layout_vedas).performClick()
        (shown(base.window.decorView, R.id.tv_language, "Hindi").parent as View).performClick()

        AppDriver.waitUntil(what = "the Hindi songs") {
            // Tapping a language on home opens its own destination, listing that language's songs.
            BaseActivity.navController.currentDestination?.id == R.id.languageDataFragment &&
                AppDriver.visibleTexts(base.window.decorView).containsAll(listOf("Lalita Pancharatnam", "Sandhya Arati"))
        }
    }
}
