package app.splash

import android.os.CountDownTimer
import android.util.Log
import com.app.vedicstudents.activity.VideoListActivity

/**
 * Counts down totalTime milliseconds in one-second ticks, logging the player's position on each
 * tick and stopping the video player at the end.
 */
class VideoCountdownTimer(
    totalTime: Long,
    val activity: VideoListActivity

) : CountDownTimer(totalTime, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        Log.e("TAG===", "setPreviewDialog: ${activity.bindingVideo.videoView.player!!.currentPosition}")

    }

    override fun onFinish() {
        activity.  bindingVideo.videoView.player!!.stop()
    }
}
