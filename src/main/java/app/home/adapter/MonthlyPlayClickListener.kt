/*
 * Plays a monthly item's audio, or opens the preview dialog for it when enqueue is false. Playback
 * reads the controller's current item id, or an empty id when nothing is prepared. It passes
 * playSong a flag telling whether the tapped audio differs, plus a copy of songList.
 */
package app.home.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.model.homenewdata.Monthly
import app.db.SongEntity
import app.util2.AppUtils

class MonthlyPlayClickListener(
    val enqueue: Boolean,
    val playlistModel: Monthly,
    val context: Context,
    val songList: ArrayList<Song>
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        if (enqueue) {
            // The current item must be a Song or a SongEntity, or the cast throws.
            val currentPlayingAudioId = if (BaseActivity.playbackController!!.isPrepared) {
                val audio = BaseActivity.playbackController!!.currentItem
                if(audio is Song)
                    audio.id!!
                else
                    (audio as SongEntity).audioId
            } else
                ""

            // Example: if the tapped audio's id matches the loaded item's id, the flag is false.
            var isDifferentAudio = (currentPlayingAudioId) != playlistModel.audio.id
            AppUtils.playSong(
                context, isDifferentAudio, playlistModel.audio,
                songList.toList(),
            )
        } else {
            val bundle = Bundle()
            bundle.putSerializable("song", playlistModel.audio)
            BaseActivity.navController.navigate(R.id.previewAudioDialog, bundle)
        }
    }
}
