/*
 * Handles a tap on a song row from DownloadsAdapter. A downloaded song starts playback through
 * AppUtils.playSong, with only the downloaded songs as the queue, and any other song gets a toast
 * instead. BaseActivity.playbackController must be set, and its current item tells whether the
 * tapped song is the one already loaded.
 */
package app.adapter

import android.preference.PreferenceManager
import android.view.View
import android.widget.Toast
import app.db.SongEntity
import app.util2.AppUtils
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.Song

class SongClickListener2(private val songEntity: SongEntity,private val adapter: DownloadsAdapter) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (songEntity.isDownload) {
            // songEntityList must be non-null. Example: for [A downloaded, B not, C downloaded],
            // tapping C gives [A, C], position 1 and the queue [A, C].
            val downloadFilteredSongEntityList = adapter.songEntityList!!.filter { it.isDownload }
            val songPosition = downloadFilteredSongEntityList.indexOf(songEntity)
            val sp = PreferenceManager.getDefaultSharedPreferences(adapter.context)
            if(BaseActivity.playbackController==null)
            {
                // Warns and stops here, since the lines below need playbackController.
                Toast.makeText(adapter.context,"adapter null",Toast.LENGTH_SHORT).show()
                return
            }
            val currentId = if (BaseActivity.playbackController!!.isPrepared) {
                // The current item must be a Song with a non-null id or a SongEntity; any other
                // type fails the cast.
                when (val item = BaseActivity.playbackController!!.currentItem) {
                    is Song -> item.id!!
                    else -> (item as SongEntity).id
                }
            } else ""
            val isNotCurrentlyPlaying = currentId != downloadFilteredSongEntityList[songPosition].id
            // Passes the tapped entry, the flag and a copy of the downloaded-only list as the
            // queue.
            AppUtils.playSong(
                context = adapter.context,
                isNotCurrentlyPlaying,
                downloadFilteredSongEntityList[songPosition],
                downloadFilteredSongEntityList.toList()
            )
        }
        else {
            Toast.makeText(adapter.context,"Please download audio first!",Toast.LENGTH_SHORT).show()
        }
    }
}
