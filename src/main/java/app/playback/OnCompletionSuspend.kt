package app.playback

import com.app.vedicstudents.activity.BaseActivity

/**
 * Marks exactly one completion column, with full taking priority over half and quarter as the
 * fallback, keyed by the current song id.
 */
fun onCompletionSuspend(fullAudioFlag: Boolean, mediaPlayerInstance: MediaPlayerHolder, halfAudioFlag: Boolean) {

    if(fullAudioFlag) { //fullAudioFlag is only true
        mediaPlayerInstance!!.database.getCompletedSongDao().updateFullyCompleted(BaseActivity.currentSongTitle)
    } else if (halfAudioFlag) { //halfAudioFlag is only true
        mediaPlayerInstance!!.database.getCompletedSongDao().updateHalfCompleted(BaseActivity.currentSongTitle)
    } else { //quarter Audio if both full and half Audio flags false.
        mediaPlayerInstance!!.database.getCompletedSongDao().updateQuarterCompleted(BaseActivity.currentSongTitle)
    }
}
