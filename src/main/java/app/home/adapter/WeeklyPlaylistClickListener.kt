/*
 * Handles a tap on a weekly item in one of two modes, chosen by playAudio at construction. Play
 * mode computes the change flag against BaseActivity.playbackController and hands the audio, with
 * a snapshot of songList, to AppUtils.playSong. The other mode passes the audio to the
 * previewAudioDialog destination under the key song. Neither mode makes an access or login check.
 */
package app.home.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.model.homenewdata.Weekly
import app.db.SongEntity

class WeeklyPlaylistClickListener(
    val playAudio: Boolean,
    val playlistModel: Weekly,
    val context: Context,
    val songList: ArrayList<Song>
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        if (playAudio) {
            // true when the tapped song is not the one currently loaded in the player
            val change: Boolean =
                if (BaseActivity.playbackController!!.isPrepared) {
                    BaseActivity.playbackController!!.currentItem.let { if (it is Song) it.id!! else (it as SongEntity).audioId } != playlistModel.audio!!.id
                } else {
                    "" != playlistModel.audio!!.id
                }
            AppUtils.playSong(context,
                change,
                playlistModel.audio!!,
                songList.toList())
        } else {
            val bundle = Bundle()
            bundle.putSerializable("song", playlistModel.audio)
            BaseActivity.navController.navigate(
                R.id.previewAudioDialog,
                bundle,
                null
            )
        }
    }

}
