/*
 * Handles a tap on one audio row of a PlayListDetailAdapter. With playNow set, it hands the tapped
 * audio and the owner's whole audio list to AppUtils.playSong. Otherwise it navigates to the
 * preview dialog, passing the audio's song under the "song" key.
 */
package app.adapter

import android.os.Bundle
import android.view.View
import app.db.SongEntity
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.Audio
import com.app.vedicstudents.model.Song

class AudioClickListener(
    val playNow: Boolean,
    val audio: Audio,
    val owner: PlayListDetailAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (playNow) {
            // The current id is read only from a prepared controller, whose item is either a Song
            // or a SongEntity; each keeps its id in a different field. When the controller is not
            // prepared, the tapped id is compared against an empty string instead.
            val prevId = if (BaseActivity.playbackController!!.isPrepared) {
                val currentItem = BaseActivity.playbackController!!.currentItem
                if (currentItem is Song) currentItem.id!! else (currentItem as SongEntity).audioId
            } else {
                ""
            }
            val isNew = audio.audio!!.id != prevId

            // The song list follows the adapter's row order and includes the tapped song.
            val songs = ArrayList<Song>()
            for (item in owner.audios!!) {
                songs.add(item.audio!!)
            }
            val activity = owner.activity!!
            val list = songs.toList()
            // the purchase flag must be present before playback starts
            audio.audio.is_purchased!!
            AppUtils.playSong(
                context = activity,
                playOffline = isNew,
                song = audio.audio,
                songList = list
            )
        } else {
            BaseActivity.navController.navigate(
                R.id.previewAudioDialog,
                Bundle().apply { putSerializable("song", audio.audio) },
                null
            )
        }
    }
}
