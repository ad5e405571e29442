package app.listeners

import android.util.Log
import com.app.vedicstudents.fragments.PerformerDetailFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Updates the seek bar from the media player's current position.
 */
class PlaybackPositionUpdater(private val scope: CoroutineScope, private val fragment: PerformerDetailFragment) {
    fun run() {
        val mMediaPlayer = fragment.mediaPlayer
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying) {
                // Read on the calling thread only for the log below.
                val currentPosition = mMediaPlayer.currentPosition

                // Views are updated on the main thread. That coroutine reads mediaPlayer again and
                // skips the update if it became null meanwhile.
                scope.launch(Dispatchers.Main) {
                    val player = fragment.mediaPlayer ?: return@launch
                    val seekBar = fragment.binding.seekBar
                    seekBar.max = player.duration
                    seekBar.progress = player.currentPosition
                    val progrees = seekBar.progress
                    Log.e("TAG", "===progrees Lesson: startUpdatingCallbackWithPosition: $progrees")
                }
                Log.e(fragment.logTag, "===currentPosition: $currentPosition")
             }
        }
    }
}
