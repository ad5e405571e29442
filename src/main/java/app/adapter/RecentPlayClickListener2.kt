/*
 * Handles taps on a recently played row. In add mode it starts playback of the row's audio through
 * AppUtils.playSong, passing the adapter's song list and whether the player must reload. Otherwise
 * it opens the preview dialog with the entry's audio as the "song" argument. The row's position is
 * read at click time, and a holder that is no longer bound is ignored.
 */
package app.adapter

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView

import app.db.SongEntity
import app.util2.AppUtils

import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.RecentPlay
import com.app.vedicstudents.model.Song

class RecentPlayClickListener2 (
    val isAddAction: Boolean,
    val owner: RecentPlayAdapter,
    val holder: RecyclerView.ViewHolder,
    val recentPlay: RecentPlay
) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        if (isAddAction) {

            var audioId: String? = ""
            // The current item's id is read only when the player is prepared. The item may be a
            // Song or a SongEntity, each exposing its id differently, and any other type fails the
            // cast.
            if (BaseActivity.playbackController!!.isPrepared)
                audioId=    when (val item =BaseActivity.playbackController!!.currentItem) {
                    is Song -> item.id!!
                    else -> (item as SongEntity).audioId
                }
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            // If the player was not prepared, audioId is still empty, so reloadPlayer is true
            // unless the tapped audio's id is itself empty.
            val reloadPlayer = audioId != owner.recentPlays!!.get(position).audio!!.id
            val context = owner.context
            recentPlay.audio!!.is_contribute
            val song = owner.recentPlays!!.get(position).audio!!
            // toList passes playSong a snapshot of the adapter's songs instead of the live list.
            val songList = owner.songs!!.toList()
            // The value is discarded, but the !! makes a null is_purchased throw before playback
            // starts.
            recentPlay.audio!!.is_purchased!!
            AppUtils.playSong(
                context,
                reloadPlayer,
                song,
                songList
            )
        } else {
            val bundle = Bundle()
            // putSerializable requires the audio object to be Serializable for it to travel in the
            // navigation arguments.
            bundle.putSerializable("song",recentPlay.audio)
            BaseActivity.navController.navigate(R.id.previewAudioDialog,bundle,null)
        }
    }


}
