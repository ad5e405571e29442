package app.model

import android.database.ContentObserver
import android.os.Handler

/**
 * [ContentObserver] for notifying that media store has changed. When a change is notified,
 * an invocation is made to the callback set with [callback].
 */
class ImageChangeObserver(
    private val callback: (selfChange: Boolean) -> Unit,
    handler: Handler
) : ContentObserver(handler)
{
    /**
     * Forwards every notification to the callback unchanged, including those for descendant URIs
     * when registered that way.
     */
    override fun onChange(selfChange: Boolean) {
        callback(selfChange)
    }

}
