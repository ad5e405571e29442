package app.splash

import android.text.format.DateUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity

class ProgressUpdateCoroutine (private val position: Int) {
    fun update() {
        // Converts milliseconds to whole seconds, e.g. 83500 → 83 → "01:23".
        BaseActivity.tvStartTime.text = DateUtils.formatElapsedTime(position.toLong() / 1000L)

        BaseActivity.tvBookmarkAt.text =
            BaseActivity.getContext()!!.getString(
                R.string.bookmark_at, DateUtils.formatElapsedTime(position / 1000L)
            )

        // The seekbar takes the player's current position, not the captured one.
        BaseActivity.getSeekbarMusic().setProgress(BaseActivity.playbackController?.mediaPlayer?.currentPosition!!)
    }
}
