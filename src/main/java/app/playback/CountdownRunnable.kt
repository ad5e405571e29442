/*
 * Counts down the remaining repeats of the current track held by a MediaPlayerHolder. While
 * fullStep is positive and the player is prepared, each run decrements it, vibrates on reaching
 * zero (API 26+), reports the play in the background when online, shows the count on
 * BaseActivity's repeat button and restarts the track. Once fullStep is zero or less, it calls
 * updateState(true, 2) instead.
 */
package app.playback

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import app.util2.AppUtils
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class CountdownRunnable(
    private val mediaPlayerInstance: MediaPlayerHolder
) : Runnable {
    override fun run() {
        // Example: fullStep 2 becomes 1, the button shows "1" and the track replays; next run it
        // becomes 0, vibrates, shows "0" and replays; the run after that takes the else branch.
        if (mediaPlayerInstance.fullStep > 0) {
            // If not prepared, fullStep is kept, so a later run can still count this repeat.
            if (mediaPlayerInstance.isPrepared) {
                mediaPlayerInstance.fullStep -= 1
                if (mediaPlayerInstance.fullStep == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val v =
                            mediaPlayerInstance.context
                                .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        val vibrationEffect = VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE)

                        // Cancels any ongoing vibration before the one-second one-shot.
                        v.cancel()
                        v.vibrate(vibrationEffect)
                    }
                }
                if (AppUtils.isNetworkConnected(mediaPlayerInstance.context)) {
                    val songItem =
                        mediaPlayerInstance!!.currentItem as Song
                    val songId = songItem.id!!
                    GlobalScope.launch(Dispatchers.IO) {
                        callAudioPlayed(mediaPlayerInstance, songId)
                    }
                }


                BaseActivity.repeatButton!!.text = mediaPlayerInstance.fullStep.toString()
                mediaPlayerInstance!!.mediaPlayer!!.seekTo(0)
                mediaPlayerInstance!!.mediaPlayer!!.start()
                mediaPlayerInstance.setState(0)
            }
        } else {
            mediaPlayerInstance.updateState(true, 2)
        }
    }
}
