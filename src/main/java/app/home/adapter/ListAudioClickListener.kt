/*
 * Handles taps on entries of adapter.weeklyItems at a fixed position, in the same way as daily
 * items. Audio whose is_contribute equals 1 reaches AppUtils.playSong only if its subcategory's
 * temple_user_granted contains the current user id; otherwise it is passed to previewAudioDialog
 * under the key song. Any other is_contribute value, null included, plays directly. Every playSong
 * call gets a change flag from BaseActivity.playbackController and a snapshot of songListArray.
 */
package app.home.adapter

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import app.PreferenceHelper
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.Song
import app.db.SongEntity

class ListAudioClickListener(
    val context: Context,
    val adapter: HomeSectionAdapter,
    val position: Int,
    val songListArray: ArrayList<Song>
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val sharedPref: SharedPreferences = PreferenceHelper.defaultPrefs(context)
        if (adapter.weeklyItems.get(position)!!.audio!!.is_contribute != null && adapter.weeklyItems.get(
                position
            )!!.audio!!.is_contribute == 1
        ) {
            // The user id is read through BaseActivity.context, not the listener's own context; a
            // null or empty granted list, or one lacking that id, leads to the preview.
            if (!adapter.weeklyItems.get(
                    position
                )!!.audio!!.subcategory!!.temple_user_granted.isNullOrEmpty() && adapter.weeklyItems.get(
                    position
                )!!.audio!!.subcategory!!.temple_user_granted!!.contains(
                    PreferenceHelper.getUserId(BaseActivity.context)
                )
            ) {
                // true when the tapped song is not the one currently loaded in the player
                val change: Boolean =
                    if (BaseActivity.playbackController!!.isPrepared) {
                        // A null weeklyItems entry still throws: the ?. yields null, and the !!
                        // that follows fails on it.
                        BaseActivity.playbackController!!.currentItem.let { if (it is Song) it.id!! else (it as SongEntity).audioId } != adapter.weeklyItems.get(
                            position
                        )?.audio!!.id
                    } else {
                        "" != adapter.weeklyItems.get(position)?.audio!!.id
                    }
                AppUtils.playSong(
                    context,
                    change,
                    adapter.weeklyItems.get(position)!!.audio,
                    songListArray.toList(),
                )
            } else {
                val bundle =
                    Bundle()
                bundle.putSerializable("song", adapter.weeklyItems.get(position)!!.audio)
                BaseActivity.navController.navigate(R.id.previewAudioDialog, bundle, null)
            }
        } else {
            // When the player is not prepared, the id is compared with an empty string, so any
            // non-empty id makes change true.
            val change: Boolean =
                if (BaseActivity.playbackController!!.isPrepared) {
                    BaseActivity.playbackController!!.currentItem.let { if (it is Song) it.id!! else (it as SongEntity).audioId } != adapter.weeklyItems.get(
                        position
                    )?.audio!!.id
                } else {
                    "" != adapter.weeklyItems.get(position)?.audio!!.id
                }
            // toList passes a copy, so later edits to songListArray do not alter the list handed
            // to playSong.
            AppUtils.playSong(context,
                change,
                adapter.weeklyItems.get(position)!!.audio!!,
                songListArray.toList())
        }
    }

}
