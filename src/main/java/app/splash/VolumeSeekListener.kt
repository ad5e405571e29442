/*
 * On every progress change, from the user or from code, sets the music stream volume to the raw
 * progress value as an index with no UI flags.
 */
package app.splash

import android.media.AudioManager
import android.widget.SeekBar

class VolumeSeekListener(val audioManager: AudioManager) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        audioManager.setStreamVolume(
            AudioManager.STREAM_MUSIC, progress,
            0
        )
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
