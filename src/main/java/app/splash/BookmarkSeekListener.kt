/*
 * Handles the bookmark seek bar. Progress is recorded only for user changes, and isPlayingFlag is
 * true while the thumb is held. On release the stored progress is pushed to the shared music seek
 * bar and the playback controller, and the elapsed-time and bookmark labels are rewritten.
 * Progress is treated as milliseconds and divided by 1000 for formatting.
 */
package app.splash

import android.text.format.DateUtils
import android.widget.SeekBar
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity

class BookmarkSeekListener : SeekBar.OnSeekBarChangeListener {

    /**
     * Last user-chosen position; it stays 0 until a user change arrives and ignores programmatic
     * moves.
     */
    var progress: Int = 0

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            this.progress = progress
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // Cleared again on release in both branches below.
        BaseActivity.isPlayingFlag = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

        // Throws if the playback controller is null.
        if (BaseActivity.playbackController!!.isPrepared) {

            BaseActivity.isPlayingFlag = false
            BaseActivity.seekbarMusic.progress = progress
            BaseActivity.playbackController!!.seekTo(progress)
            // Time comes from the player after seeking; for example, a position of 125000 ms
            // becomes 125 seconds, shown as "02:05".
            BaseActivity.start_time.text = DateUtils.formatElapsedTime(
                BaseActivity.playbackController!!.mediaPlayer?.currentPosition
                    ?.toLong()!! / 1000)
            BaseActivity.tv_bookmark_at.text = BaseActivity.context!!.getString(
                R.string.bookmark_at,
                DateUtils.formatElapsedTime(
                    BaseActivity.playbackController!!.mediaPlayer
                        ?.currentPosition
                        ?.toLong()!! / 1000
                )
            )
        } else {
            BaseActivity.isPlayingFlag = false
            BaseActivity.seekbarMusic.progress = progress
            BaseActivity.playbackController!!.seekTo(progress)
            // When the controller is not prepared, the bar's own progress is used instead of the
            // player position.
            BaseActivity.start_time.text = DateUtils.formatElapsedTime(seekBar.progress.toLong() / 1000)
            BaseActivity.tv_bookmark_at.text = BaseActivity.context!!.getString(
                R.string.bookmark_at,
                DateUtils.formatElapsedTime(seekBar.progress.toLong() / 1000)
            )
        }
    }
}
