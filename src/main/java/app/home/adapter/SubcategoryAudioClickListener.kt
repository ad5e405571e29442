/*
 * Handles a tap on an entry of adapter.songs, where each entry is the Song itself rather than a
 * wrapper holding audio. A song whose is_contribute equals 1 reaches AppUtils.playSong only when
 * the current user id is in temple_user_granted and the logged_in preference is true. Any other
 * case for such a song opens previewAudioDialog with the song. Other songs go straight to
 * playSong. Both playSong calls pass the whole adapter.songs list, copied with toList, as the list
 * argument.
 */
package app.home.adapter

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import app.PreferenceHelper
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.Song
import app.db.SongEntity

class SubcategoryAudioClickListener(
    val context: Context,
    val adapter: HomeSectionAdapter,
    val position: Int
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val sharedPref: SharedPreferences = PreferenceHelper.defaultPrefs(context)
        if (adapter.songs.get(position)!!.is_contribute != null && adapter.songs.get(
                position
            )!!.is_contribute == 1
        ) {
            // Both log lines run before the access check and write the granted list and the
            // current user id to the error log under TAG.
            Log.e( "TAG", "onBindViewHolder 1:----->  "+adapter.songs.get(
                    position
                )!!.subcategory!!.temple_user_granted)
            Log.e("TAG", "onBindViewHolder 2:----->  "+ PreferenceHelper.getUserId(BaseActivity.context))
            if (!adapter.songs.get(position)!!.subcategory!!.temple_user_granted.isNullOrEmpty()
                && adapter.songs.get(
                    position
                )!!.subcategory!!.temple_user_granted!!.contains(
                    PreferenceHelper.getUserId(BaseActivity.context)
                )
            ) {
                // true when the tapped song is not the one currently loaded in the player
                val change: Boolean =
                    if (BaseActivity.playbackController!!.isPrepared) {
                        // Example: the player is prepared with a SongEntity whose audioId is "12",
                        // and the tapped song id is "12"; change is false, and that false is
                        // passed to playSong.
                        BaseActivity.playbackController!!.currentItem.let { if (it is Song) it.id!! else (it as SongEntity).audioId } != adapter.songs.get(
                            position
                        )!!.id
                    } else {
                        "" != adapter.songs.get(position)!!.id
                    }
                // Login is checked only after access is granted. A user on the granted list whose
                // logged_in flag is false or missing still gets the preview, not playback.
                if (PreferenceHelper.defaultPrefs(context).getBoolean("logged_in", false)) {
                    AppUtils.playSong(
                        context,
                        change,
                        adapter.songs.get(position),
                        adapter.songs.toList(),
                    )
                } else {
                    val bundle =
                        Bundle()
                    bundle.putSerializable("song", adapter.songs.get(position))
                    BaseActivity.navController.navigate(R.id.previewAudioDialog, bundle, null)
                }

            } else {
                val bundle =
                    Bundle()
                bundle.putSerializable("song", adapter.songs.get(position))
                BaseActivity.navController.navigate(R.id.previewAudioDialog, bundle, null)
            }
        } else {
            val change: Boolean =
                if (BaseActivity.playbackController!!.isPrepared) {
                    BaseActivity.playbackController!!.currentItem.let { if (it is Song) it.id!! else (it as SongEntity).audioId } != adapter.songs.get(
                        position
                    )!!.id
                } else {
                    "" != adapter.songs.get(position)!!.id
                }
            AppUtils.playSong(
                context,
                change,
                adapter.songs.get(position),
                adapter.songs.toList(),
            )
        }
    }

}
