/*
 * Hands every content change, with its self-change flag, to the callback through the given
 * handler.
 */
package app.model

import android.database.ContentObserver
import android.os.Handler

class MediaChangeObserver(
    private val callback: (Boolean) -> Unit,
    handler: Handler
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        callback.invoke(selfChange)
    }
}
