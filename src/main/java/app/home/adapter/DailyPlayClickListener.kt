/*
 * Plays a daily item's audio, or opens the preview dialog for it when enqueue is false. For
 * playback it reads the playback controller's current item id, which is empty when nothing is
 * prepared. It then tells playSong whether the tapped audio differs, passing a snapshot copy of
 * songList.
 */
package app.home.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import app.db.SongEntity
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.model.homenewdata.Daily

class DailyPlayClickListener(
    val enqueue: Boolean,
    val playlistModel: Daily,
    val context: Context,
    val songList: ArrayList<Song>,
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        if (enqueue) {
            // A prepared controller's current item is treated as either a Song or a SongEntity;
            // any other type makes the cast throw.
            val currentPlayingAudioId = if (BaseActivity.playbackController!!.isPrepared) {
                val audio = BaseActivity.playbackController!!.currentItem
                if(audio is Song)
                    audio.id!!
                else
                    (audio as SongEntity).audioId
            } else
                ""

            // Only ids are compared, so tapping the audio that is already loaded yields false.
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
