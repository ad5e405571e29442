/*
 * Reads the shared playbackController and, only while it is playing, captures its position and
 * launches a main-thread coroutine in the given scope that passes that position to
 * ProgressUpdateCoroutine.
 */
package app.splash

import com.app.vedicstudents.activity.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaybackProgressCoroutine(private val coroutineScope: CoroutineScope) {
    fun update() {
        val playbackController = BaseActivity.playbackController

        if (playbackController?.isPlaying!!) {
            val position: Int = BaseActivity.playbackController?.mediaPlayer?.currentPosition!!

            // UI updates have to run on the main thread
            coroutineScope.launch(Dispatchers.Main) {
                ProgressUpdateCoroutine(position).update()
            }
        }
    }
}
