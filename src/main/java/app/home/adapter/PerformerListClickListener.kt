/*
 * Takes the section adapter and handles the card's click without doing anything.
 */
package app.home.adapter

import android.view.View

/**
 * Click on the performer section's card. The app has no screen listing all performers (the nav
 * graph names none), so the tap does nothing; each performer in the row opens its own page.
 */
class PerformerListClickListener(private val adapter: HomeSectionAdapter3) : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
