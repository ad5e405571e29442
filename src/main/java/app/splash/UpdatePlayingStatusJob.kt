/*
 * Syncs the two shared play/pause buttons with the playback controller's state, swapping both
 * icons together on the main thread through the scope passed in.
 */
package app.splash

import android.util.Log
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdatePlayingStatusJob(val scope: CoroutineScope) {
    fun run() {
        Log.e("TAG", "===updateplayingstatus:")
        // State 1 shows the play icons, every other state the pause icons
        val isMediaPlaying = BaseActivity.playbackController!!.state != 1
        // The state is sampled once before launching, and the icons are set inside a coroutine on
        // Dispatchers.Main, so run can be called from any thread.
        if (isMediaPlaying) {
            scope.launch(Dispatchers.Main) {

                BaseActivity.playPause.setImageResource(R.drawable.ic_pause)
                BaseActivity.bottomPlayPause.setImageResource(R.drawable.ic_pause2)

            }

        } else {

            Log.e("TAG", "===updateplayingstatus: stop rotate")

            scope.launch(Dispatchers.Main) {

                BaseActivity.playPause.setImageResource(R.drawable.ic_play)
                BaseActivity.bottomPlayPause.setImageResource(R.drawable.ic_play2)

            }

        }


    }
}
