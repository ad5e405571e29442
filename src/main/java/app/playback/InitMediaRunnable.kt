/*
 * Prepares the current Song on a MediaPlayerHolder and chooses which version to play. It stores
 * the song id in BaseActivity and dims the full, half and quarterly layouts whose audio field is
 * null or empty. If AppDb marks the song downloaded, it swaps the stored copy into the queue. Then
 * it starts full, half or quarterly audio: a pending request wins if that audio exists, otherwise
 * the choice follows category_id.
 */
package app.playback

import android.util.Log
import com.app.vedicstudents.activity.BaseActivity
import app.db.SongDao2
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.roomDB.AppDb

internal class InitMediaRunnable(
    private val mediaPlayerInstance: MediaPlayerHolder
) : Runnable {
    override fun run() {
        // Throws ClassCastException if the current item is not a Song.
        val item = mediaPlayerInstance.currentItem as Song
        BaseActivity.currentSongTitle = item.id!!


        Log.e(mediaPlayerInstance.tag, "===initMedia (Song) currentSongID: ${BaseActivity.currentSongTitle}")

        val db = AppDb.getInstance(mediaPlayerInstance.context)
        val audio_id = db.getSongDao().getAudioId(item.id!!)
        val isDownloaded = db.getSongDao().isDownloaded(item.id!!)

        // Resets all three layouts to full opacity first, so dimming left by the previous song
        // does not carry over.
        BaseActivity.fullyLayout!!.alpha = 1f
        BaseActivity.halfLayout!!.alpha = 1f
        BaseActivity.quarterLayout!!.alpha = 1f

        if (item.full_audio == null || item.full_audio == "") {
            BaseActivity.fullyLayout!!.alpha = 0.3f
        }

        if (item.half_audio == null || item.half_audio == "") {
            BaseActivity.halfLayout!!.alpha = 0.3f
        }

        if (item.quarterly_audio == null || item.quarterly_audio == "") {
            BaseActivity.quarterLayout!!.alpha = 0.3f
        }

        // The swap needs a stored audio id equal to this song's id and the downloaded flag.
        if (audio_id != null && audio_id == item.id && isDownloaded) {

            // Casts the DAO to SongDao2 to reach getSongByAudioId.
            val newSong = (db.getSongDao() as SongDao2).getSongByAudioId(item.id!!)

            var newPlaylist: MutableList<Any> = mediaPlayerInstance.queue.toMutableList()
            // Replaces the entry at the item's position, so queue order stays the same.
            val index = newPlaylist.indexOf(item)
            newPlaylist[index] = newSong
            mediaPlayerInstance.setQueue(newSong, newPlaylist)
        }

        // Pending flags are checked in the order full, half, quarterly, and only the first one set
        // is considered; its flag is cleared only when that audio exists, otherwise it stays set
        // and nothing starts.
        if (mediaPlayerInstance.fullyPending) {

            if (item.full_audio != null && item.full_audio != "") {
                mediaPlayerInstance.fullyPending = false
                mediaPlayerInstance.playFull()
            }
        } else if (mediaPlayerInstance.halfPending) {

            if (item.half_audio != null && item.half_audio != "") {
                mediaPlayerInstance.halfPending = false
                mediaPlayerInstance.playHalf()
            }
        } else if (mediaPlayerInstance.quarterlyPending) {

            if (item.quarterly_audio != null && item.quarterly_audio != "") {
                mediaPlayerInstance.quarterlyPending = false
                mediaPlayerInstance.playQuarterly()
            }
        } else {
            // Substring match, so a category_id of "14" also matches "4"; these categories prefer
            // quarterly, then half, then full audio.
            if (item.category_id.orEmpty().contains("4") or item.category_id.orEmpty().contains("6")) {

                if (item.quarterly_audio != null && item.quarterly_audio != "") {
                    mediaPlayerInstance.playQuarterly()
                } else if (item.half_audio != null && item.half_audio != "") {
                    mediaPlayerInstance.playHalf()
                } else {
                    mediaPlayerInstance.playFull()
                }
            } else {
                // Any other category plays full audio without checking full_audio.
                mediaPlayerInstance.playFull()
            }
        }
    }
}
