/*
 * Writes a playback position given in milliseconds to BaseActivity's shared views, so it must run
 * on the main thread.
 */
package app.splash

import android.text.format.DateUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity

class ProgressUpdateCoroutine (private val position: Int) {
    fun update() {
        // Example: 125000 ms becomes 125 seconds, which is formatted as "02:05".
        BaseActivity.start_time.text = DateUtils.formatElapsedTime(position.toLong() / 1000L)

        BaseActivity.tv_bookmark_at.text =
            BaseActivity.context!!.getString(
                R.string.bookmark_at, DateUtils.formatElapsedTime(position / 1000L)
            )

        // The seek bar takes the player's position read at this moment, not the captured value.
        BaseActivity.seekbarMusic.setProgress(BaseActivity.playbackController?.mediaPlayer?.currentPosition!!)
    }
}
