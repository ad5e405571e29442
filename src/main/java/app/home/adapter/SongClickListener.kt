/*
 * Plays a tapped song from a song list, behind the same access check used for adding to playlists:
 * a contributed song plays only for users listed in its subcategory's temple_user_granted, and
 * others see the preview dialog. Before playing, it reads the id of the player's current item to
 * decide whether the tap restarts playback, then hands AppUtils.playSong the song and a copy of
 * the whole list.
 */
package app.home.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import app.PreferenceHelper
import app.db.SongEntity
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.Song

class SongClickListener(private val context: Context, private val adapter: HomeSongAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        PreferenceHelper.defaultPrefs(context)

        if (adapter.songs[position].is_contribute == 1) {
            if (!adapter.songs[position].subcategory!!.temple_user_granted.isNullOrEmpty() && adapter.songs[position].subcategory!!.temple_user_granted!!.contains(PreferenceHelper.getUserId(
                    BaseActivity.context))) {
                // An unprepared player counts as having no current item, shown by the empty id.
                // Any current item that is not a Song is cast to SongEntity, so a third type would
                // throw.
                val currentItemId = if (BaseActivity.playbackController!!.isPrepared) {
                    when (val currentItem = BaseActivity.playbackController!!.currentItem) {
                        is Song -> currentItem.id!!
                        else -> (currentItem as SongEntity).audioId
                    }
                } else {
                    ""
                }

                // For example, current id "42" and tapped id "42" give false; with nothing
                // prepared, "" against "42" gives true.
                val playFromScratch = currentItemId != adapter.songs[position].id

                // requires a known purchase state
                adapter.songs[position].is_purchased!!
                AppUtils.playSong(
                    context,
                    playFromScratch,
                    adapter.songs[position],
                    adapter.songs.toList()
                )
            }else{
                val bundle = Bundle()
                bundle.putSerializable("song", adapter.songs[position])
                BaseActivity.navController.navigate(R.id.previewAudioDialog, bundle, null)
            }

        }else{
            val currentItemId = if (BaseActivity.playbackController!!.isPrepared) {
                when (val currentItem = BaseActivity.playbackController!!.currentItem) {
                    is Song -> currentItem.id!!
                    else -> (currentItem as SongEntity).audioId
                }
            } else {
                ""
            }

            val playFromScratch = currentItemId != adapter.songs[position].id

            // requires a known purchase state
            adapter.songs[position].is_purchased!!
            AppUtils.playSong(
                context,
                playFromScratch,
                adapter.songs[position],
                adapter.songs.toList()
            )
        }
    }
}
