/*
 * Writes one debug log line per item event, built from the fragment's simple class name, the event
 * name and the value. For example, a fragment class named ListFragment logs "ListFragment
 * item_tap: 5".
 */
package app.carousel.events.logging

import android.util.Log
import androidx.fragment.app.Fragment

/**
 * Logs the item events of a list screen (tap, menu, change, removal, action) under the screen's
 * class name.
 */
object AnalyticsLogger {
    private const val TAG = "AnalyticsLogger"

    fun logItemTap(fragment: Fragment, value: String?) = log(fragment, "item_tap", value)

    fun logItemMenu(fragment: Fragment, value: String?) = log(fragment, "item_menu", value)

    fun logItemChanged(fragment: Fragment, value: String?) = log(fragment, "item_changed", value)

    fun logItemRemoved(fragment: Fragment, value: String?) = log(fragment, "item_removed", value)

    fun logItemAction(fragment: Fragment, value: String?) = log(fragment, "item_action", value)

    fun logEdit(fragment: Fragment, value: String?) = log(fragment, "edit", value)

    fun logDelete(fragment: Fragment, value: String?) = log(fragment, "delete", value)

    fun logRename(fragment: Fragment, value: String?) = log(fragment, "rename", value)

    fun logRename(fragment: Fragment, oldValue: String?, newValue: String?) =
        log(fragment, "rename", "$oldValue -> $newValue")

    fun logShare(fragment: Fragment, value: String?) = log(fragment, "share", value)

    fun logOpen(fragment: Fragment, value: String?) = log(fragment, "open", value)

    fun logPreview(fragment: Fragment, value: String?) = log(fragment, "preview", value)

    fun logRemove(fragment: Fragment, value: String?) = log(fragment, "remove", value)

    private fun log(fragment: Fragment, event: String, value: String?) {
        // String concatenation prints a null value as the text null, so a null value never throws
        // here.
        Log.d(TAG, fragment.javaClass.simpleName + " " + event + ": " + value)
    }
}
