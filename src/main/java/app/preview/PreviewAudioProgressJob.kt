/*
 * Mirrors playback of the dialog's two preview players onto their seek bars and cuts each player
 * off once it passes a quarter of its track. Each call to update launches one main-thread
 * coroutine that handles quarterPlayer and then fullPlayer independently, so both may be updated
 * or stopped in the same call. Stopping a player releases it, clears the dialog's field, calls the
 * dialog's stopPositionTimer and restores the play icon and sample label. Because the dialog field
 * is cleared, later calls skip that player until the dialog assigns a new one.
 */
package app.preview

import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import com.app.vedicstudents.dialogFragment.PreviewAudioDialog
import com.app.vedicstudents.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Keeps the preview seek bars in sync and stops each player once it passes a quarter of its track. */
class PreviewAudioProgressJob(
    private val dialog: PreviewAudioDialog,
    private val context: Context
) {
    fun update(scope: CoroutineScope) {
        scope.launch(Dispatchers.Main) {
        val mp1 = dialog.quarterPlayer
        if (mp1 != null && mp1.isPlaying) {
            val currentPos = mp1.currentPosition
            // Integer division gives the cut-off, and the seek bar's max becomes that value, so
            // the bar is full at the cut-off; e.g. a 200000 ms track gives quarter = 50000.
            val quarter = mp1.duration / 4
            // This nested launch is only queued on the main dispatcher and runs after the
            // enclosing block finishes, so it runs after any release below.
            scope.launch(Dispatchers.Main) {
                dialog.binding.seekBarLesson.max = quarter
                // The position read before the launch: by now the player may be released and cleared.
                dialog.binding.seekBarLesson.progress = currentPos
                val progress = dialog.binding.seekBarLesson.progress
                Log.e("TAG", "===progrees Lesson: startUpdatingCallbackWithPosition: $progress")
            }
            Log.e("TAG", "===currentPosition: $currentPos")
            // duration > quarter is true for any positive duration and false for zero, so an
            // unknown length never stops the track; with quarter = 50000, position 50001 stops it.
            if (mp1.duration > quarter && currentPos > quarter) {
                // mp1 is a local copy, so the dialog field is checked again before it is released
                // and cleared.
                if (dialog.quarterPlayer != null) {
                    dialog.quarterPlayer!!.release()
                    dialog.quarterPlayer = null
                    dialog.stopPositionTimer()
                }
                scope.launch(Dispatchers.Main) {
                    dialog.binding.imgPlayLesson.setImageDrawable(
                        ContextCompat.getDrawable(context,R.drawable.ic_play2)
                    )
                    dialog.binding.tvLessonText.text= context.getString(R.string.sample_follow)

                }
            }
        }
        // The full player follows the same rule, using its own seek bar, icon and label.
        val mp2 = dialog.fullPlayer
        if (mp2 != null && mp2.isPlaying) {
            val currentPos = mp2.currentPosition
            val quarter = mp2.duration / 4
            scope.launch(Dispatchers.Main) {
                dialog.binding.seekBarRendition.max = quarter
                dialog.binding.seekBarRendition.progress = currentPos
                val progress = dialog.binding.seekBarRendition.progress
                Log.e("TAG", "===progrees Rendition: startUpdatingCallbackWithPosition: $progress")
            }
            if (mp2.duration > quarter && currentPos > quarter) {
                if (dialog.fullPlayer != null) {
                    dialog.fullPlayer!!.release()
                    dialog.fullPlayer = null
                    // Unlike the lesson branch, the icon and label are reset only when the dialog
                    // field was still set.
                    scope.launch(Dispatchers.Main) {
                        dialog.binding.imgPlayRendition.setImageDrawable(
                            ContextCompat.getDrawable(context,R.drawable.ic_play2)
                        )
                        dialog.binding.tvRenditionText.text= context.getString(R.string.sample_solo)
                    }
                    dialog.stopPositionTimer()
                }
            }
        }
        }
    }
}
