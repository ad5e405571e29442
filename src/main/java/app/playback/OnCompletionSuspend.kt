package app.playback

import com.app.vedicstudents.activity.BaseActivity

/**
 * Marks exactly one completion column, with full taking priority over half and quarter as the
 * fallback, keyed by the current song id.
 */
fun onCompletionSuspend(fullAudioFlag: Boolean, mediaPlayerInstance: MediaPlayerHolder, halfAudioFlag: Boolean) {

    if(fullAudioFlag) { //fullAudioFlag is only true
        mediaPlayerInstance!!.database.performerDao.updateFullCompleted(0, 1, BaseActivity.currentSongTitle)
    } else if (halfAudioFlag) { //halfAudioFlag is only true
        mediaPlayerInstance!!.database.performerDao.updateHalfCompleted(0, 1, BaseActivity.currentSongTitle)
    } else { //quarter Audio if both full and half Audio flags false.
        mediaPlayerInstance!!.database.performerDao.updateQuarterCompleted(0, 1, BaseActivity.currentSongTitle)
    }
}
