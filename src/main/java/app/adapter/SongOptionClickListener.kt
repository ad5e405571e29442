/*
 * Handles taps on a song row's option control. In add mode, an adapter that has a listener only
 * reports the row through onTitleChanged with an empty title. Without a listener, it plays the
 * song and compares it with the player's current item to decide whether to reload. In preview mode
 * it opens the preview dialog with the song at the stored position.
 */
package app.adapter

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView

import app.db.SongEntity
import app.util2.AppUtils

import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.Song

class SongOptionClickListener(
    val isAddAction: Boolean,
    val owner: SongAdapter2,
    val position: Int,
    val holder: SongAdapter2.SongViewHolder, val playlistModel: Song
) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        if (isAddAction) {
            // When a listener is set, it takes over the tap and no playback starts.
            if (owner.listener != null) {
                owner.listener!!.onTitleChanged(position, "")
            } else {

                var audioId: String? = ""
                // The current item is read only when the player is prepared, and it must be a Song
                // or a SongEntity or the cast throws.
                if (BaseActivity.playbackController!!.isPrepared)
                audioId=    when (val item =BaseActivity.playbackController!!.currentItem) {
                    is Song -> item.id!!
                    else -> (item as SongEntity).audioId
                }
                val adapterPosition = holder.adapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) return
                // Compares against the song at the holder's live adapter position. When the player
                // is unprepared, audioId is empty, so the reload flag is true unless that song's
                // id is empty.
                val reloadPlayer =
                    audioId != owner.songs!![adapterPosition].id
                val context = owner.context
                playlistModel.is_contribute
                // The song to play comes from the position captured at construction, while the
                // reload check above uses the live adapter position.
                val song = owner.songs!![position]
                val songList = owner.songs!!.toList()
                // The result is unused, but a null is_purchased throws here before playback
                // starts.
                playlistModel.is_purchased!!
                AppUtils.playSong(
                    context,
                    reloadPlayer,
                    song,
                    songList
                )
            }

        } else {
            val bundle = Bundle()
            // The dialog receives the song at the constructor's position, passed as Serializable
            // under the "song" key.
            bundle.putSerializable("song",owner.songs!![position])
            BaseActivity.navController.navigate(R.id.previewAudioDialog,bundle,null)
        }
    }


}
