/*
 * Responds to a tap on a song row. In contribute mode it hands the song and a snapshot of the
 * adapter's list to AppUtils.playSong. Otherwise it opens the preview dialog through the shared
 * nav controller.
 */
package app.adapter

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.Song
import app.db.SongEntity
import app.util2.AppUtils

class SongClickListener(
    private val owner: SongListAdapter2, private val contribute: Boolean, private val song: Song
) : View.OnClickListener {

    override fun onClick(view: View) {

        val context = owner.context
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)

        if (contribute) {

            // The current item can be a Song or a SongEntity, and the id is read from whichever
            // type it is; with no prepared player there is no current id.
            val currentId =
                if (BaseActivity.playbackController!!.isPrepared) when (val item =
                    BaseActivity.playbackController!!.currentItem) {
                    is Song -> item.id!!
                    else -> (item as SongEntity).id
                }
                else ""
            // start is true unless the tapped song is the one already loaded.
            val start = currentId != song.id
            val label = song.is_contribute
            // toList copies the list, so later edits to the adapter do not change what playSong
            // received.
            val songs = owner.songs!!.toList()
            val purchased = song.is_purchased!!
            AppUtils.playSong(
                owner.context,
                start,
                song,
                songs
            )

        } else {

            val bundle = Bundle()
            // The preview dialog receives the song as a Serializable under the key "song".
            bundle.putSerializable("song", song)
            BaseActivity.navController.navigate(R.id.previewAudioDialog, bundle, null)
        }
    }
}
