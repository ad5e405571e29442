/*
 * Walks the library's temple hierarchy, from temple to category to sub-category to audio list, by
 * tapping rows found through their visible text. One test checks that a student gets the no-access
 * message for one sub-category and the audio list for another. The other test signs in as a
 * manager, long-presses a sub-category to grant it to a second user by email, and then shows that
 * user hearing its audio. openTemples and tap carry the navigation, and every step waits for its
 * text on screen before acting.
 */
package com.app.vedicstudents.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testutil.AppDriver

/**
 * The library's temples tab: a temple, its categories, a category's sub-categories and a sub-category's
 * audio list, which the server's grants open to some users and refuse to others.
 */
@RunWith(RobolectricTestRunner::class)
class TempleCollectionsTest {

    @get:Rule
    val host = AppDriver.Host()

    private fun screen(base: BaseActivity): View = base.window.decorView

    /**
     * Blocks until the text is among the visible texts of the whole window, and quotes the text in
     * the wait's label.
     */
    private fun waitFor(base: BaseActivity, text: String) =
        AppDriver.waitUntil(what = "\"$text\" on screen") { AppDriver.visibleTexts(screen(base)).contains(text) }

    /** Taps (or long-presses) the visible row that shows [text]: the nearest clickable view around that text. */
    private fun tap(base: BaseActivity, text: String, long: Boolean = false) {
        waitFor(base, text)
        // Depth-first search where the first match wins; a view that is not VISIBLE hides its
        // whole subtree.
        fun find(v: View): TextView? {
            if (v.visibility != View.VISIBLE) return null
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var v: View = find(screen(base))!!
        // Climbs from the matched text view to the first ancestor that accepts the gesture, for
        // example from a title label up to its row.
        while (!(if (long) v.isLongClickable else v.hasOnClickListeners())) v = v.parent as View
        if (long) v.performLongClick() else v.performClick()
    }

    /** Signs [email] in and opens the temples tab of the library. */
    private fun openTemples(email: String): BaseActivity {
        AppDriver.signIn(email)
        val base = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // Selecting the bottom item switches to the library tab, as a user's tap would.
        base.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_startplaylist
        // The collections toggle exists only after the tab's layout has been inflated.
        AppDriver.waitUntil(what = "the library tab") { base.findViewById<View>(R.id.cb_collections) != null }
        base.findViewById<View>(R.id.cb_collections).performClick()
        // the library's next page (uploaded media) loads at the same time: let its answer arrive, as a user
        // who waits for the screen does, before leaving the library
        AppDriver.waitForRequests()
        return base
    }

    @Test
    fun aStudentOpensTheGrantedCourseAndIsRefusedTheOther() {
        val base = openTemples("student@example.org")
        tap(base, "Sri Ganesha Temple")
        tap(base, "Stotras")
        tap(base, "Temple Evening Chants")
        // The refusal is shown on the audio list destination itself, with the list view hidden,
        // rather than by leaving the screen.
        waitFor(base, base.getString(R.string.no_access_course))
        assertEquals(R.id.templeAudioListFragment, BaseActivity.navController.currentDestination!!.id)
        val list = base.findViewById<RecyclerView>(R.id.recycler_view)
        assertFalse(list.isShown)

        // Two steps up lead from the audio list, past the sub-categories, back to the temple's
        // categories.
        BaseActivity.navController.navigateUp()
        BaseActivity.navController.navigateUp()
        tap(base, "Upanishads")
        tap(base, "Isha Upanishad")
        waitFor(base, "Isha Upanishad Part 2")
        // A granted course shows its audio and no refusal text.
        assertFalse(AppDriver.visibleTexts(screen(base)).contains(base.getString(R.string.no_access_course)))
    }

    @Test
    fun theTempleManagerOpensSubCategoryCreationAndGrantsACourseByEmailThatTheUserThenHears() {
        AppDriver.signIn("pupil@example.org")
        // The activity built next runs as the last user signed in, so the manager comes second.
        AppDriver.signIn("guru@example.org")
        val manager = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        manager.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_setting
        AppDriver.waitUntil(what = "the manage-temple card") { manager.findViewById<View>(R.id.card_setting_manage_temple)?.isShown == true }
        manager.findViewById<View>(R.id.card_setting_manage_temple).performClick()
        // the toolbar's action opens the creation of a sub-category
        tap(manager, manager.getString(R.string.create_subcategory))
        assertEquals(R.id.createSubcategory, BaseActivity.navController.currentDestination!!.id)
        BaseActivity.navController.navigateUp()
        tap(manager, "Sri Ganesha Temple")
        tap(manager, "Stotras")
        // A long press on the sub-category row, not a tap, opens the dialog that grants it by
        // email.
        tap(manager, "Temple Evening Chants", long = true)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edit_text).setText("pupil@example.org")
        dialog.findViewById<View>(R.id.button).performClick()
        // The dialog's dismissal marks that the grant request has finished.
        AppDriver.waitUntil(what = "the grant") { !dialog.isShowing }

        // A fresh activity under the pupil's sign-in; seeing a track of the previously refused
        // sub-category proves the grant.
        val base = openTemples("pupil@example.org")
        tap(base, "Sri Ganesha Temple")
        tap(base, "Stotras")
        tap(base, "Temple Evening Chants")
        waitFor(base, "Sandhya Arati")
    }
}
