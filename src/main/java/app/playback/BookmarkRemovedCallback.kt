/*
 * Ignores its message and logs one fixed error-level line.
 */
package app.playback

import android.util.Log

object BookmarkRemovedCallback : ((String) -> Unit) {
    override fun invoke(message: String) {
        Log.e("TAG", "===initMediaPlayer: remove all bookmark success ")

    }
}
