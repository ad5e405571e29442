/*
 * Decides what a tap on a daily item does, reading the entry at the fixed position from the
 * adapter's dailyItems. Audio whose is_contribute equals 1 goes to AppUtils.playSong only when the
 * current user id appears in its subcategory's temple_user_granted; otherwise the audio is sent to
 * the previewAudioDialog destination under the key song. Every other item goes straight to
 * playSong. Each playSong call gets a change flag computed from BaseActivity.playbackController
 * and a snapshot of songListArray.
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

/**
 * position is captured when the listener is built, but dailyItems is read at tap time, so the
 * index must still point at the intended entry when the tap arrives.
 */
class AudioClickListener(
    val context: Context,
    val adapter: HomeSectionAdapter,
    val position: Int,
    val songListArray: ArrayList<Song>
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val sharedPref: SharedPreferences = PreferenceHelper.defaultPrefs(context)
        // Any is_contribute other than 1, null included, falls through to direct playback in the
        // else branch.
        if (adapter.dailyItems.get(position)!!.audio!!.is_contribute!=null && adapter.dailyItems.get(
                position
            )!!.audio!!.is_contribute == 1
        ) {
            // A null or empty temple_user_granted, or one without the current user id, leads to
            // the preview; a null audio or subcategory throws through the !! operators instead.
            if (!adapter.dailyItems.get(position)!!.audio!!.subcategory!!.temple_user_granted.isNullOrEmpty()
                && adapter.dailyItems.get(position)!!.audio!!.subcategory!!.temple_user_granted!!.contains(
                    PreferenceHelper.getUserId(BaseActivity.context)
                )
            ) {
                // true when the tapped song is not the one currently loaded in the player
                val change: Boolean =
                    if (BaseActivity.playbackController!!.isPrepared) {
                        // currentItem is cast to SongEntity whenever it is not a Song, so any
                        // other type throws ClassCastException. Example: a loaded Song with id "7"
                        // and tapped audio id "7" give change false.
                        BaseActivity.playbackController!!.currentItem.let { if (it is Song) it.id!! else (it as SongEntity).audioId } != adapter.dailyItems.get(
                            position
                        )!!.audio!!.id
                    } else {
                        "" != adapter.dailyItems.get(position)!!.audio!!.id
                    }
                AppUtils.playSong(
                    context,
                    change,
                    adapter.dailyItems.get(position)!!.audio,
                    songListArray.toList(),
                )
            } else {
                val bundle =
                    Bundle()
                bundle.putSerializable(
                    "song",
                    adapter.dailyItems.get(position)!!.audio
                )
                BaseActivity.navController.navigate(
                    R.id.previewAudioDialog,
                    bundle,
                    null
                )
            }
        } else {
            val change: Boolean =
                if (BaseActivity.playbackController!!.isPrepared) {
                    BaseActivity.playbackController!!.currentItem.let { if (it is Song) it.id!! else (it as SongEntity).audioId } != adapter.dailyItems.get(
                        position
                    )!!.audio!!.id
                } else {
                    "" != adapter.dailyItems.get(position)!!.audio!!.id
                }
            AppUtils.playSong(context,
                change,
                adapter.dailyItems.get(position)!!.audio!!,
                songListArray.toList())
        }
    }

}
