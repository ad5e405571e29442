package app.preview

import android.os.CountDownTimer
import android.util.Log
import com.app.vedicstudents.dialogFragment.PreviewVideoDialog

/** Counts down and stops playback after countdown duration. */
class PreviewVideoTimer(
    duration: Long,
    private val dialog: PreviewVideoDialog
) : CountDownTimer(duration, 1000) {

    /**
     * Playback stops when the countdown ends. Ticks every 1000 ms only log.
     */
    override fun onFinish() {
        dialog.bindingVideo.videoView.player?.stop()
    }

    override fun onTick(millisUntilFinished: Long) {
        Log.e("TAG===", "setPreviewDialog: ${dialog.bindingVideo.videoView.player?.currentPosition}")
    }
}
