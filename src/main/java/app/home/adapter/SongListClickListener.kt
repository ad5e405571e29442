/*
 * Handles play taps on a home-section row. For contributed audio (is_contribute == 1), playback
 * happens only when the current user's id is in the subcategory's temple_user_granted; other users
 * see the preview dialog. Non-contributed audio plays directly, with no login or grant check.
 * Playback compares the controller's current item id with the tapped audio's id and passes that
 * flag plus a copy of songList to playSong.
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

/**
 * Play handler for a home-category row; the item is read from adapter.monthlyItems[position] at click
 * time, so position must stay in range.
 */
class SongListClickListener(
    val context: Context,
    val adapter: HomeSectionAdapter,
    val position: Int,
    val songList: ArrayList<Song>
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // sharedPref is fetched but not consulted by any branch below; no path here checks
        // "logged_in".
        val sharedPref = PreferenceHelper.defaultPrefs(context)
        // A null subcategory on contributed audio throws at the !!.
        if (adapter.monthlyItems[position].audio.is_contribute == 1) {
            // Example: a null or empty temple_user_granted fails the first test, so the preview
            // dialog opens instead of playback.
            if (!adapter.monthlyItems[position].audio.subcategory!!.temple_user_granted.isNullOrEmpty()
                && adapter.monthlyItems[position].audio.subcategory!!.temple_user_granted!!.contains(
                    PreferenceHelper.getUserId(
                        BaseActivity.context
                    )
                )
            ) {
                // A prepared controller's current item is either a Song or a SongEntity; anything
                // else fails the cast. An unprepared controller falls back to an empty id.
                val currentPlayingAudioId = if (BaseActivity.playbackController!!.isPrepared) {
                    val audio = BaseActivity.playbackController!!.currentItem
                    if(audio is Song)
                        audio.id!!
                    else
                        (audio as SongEntity).audioId
                } else
                    ""
                // If the tapped audio is the one already loaded, the flag is false and playSong is
                // told the item is unchanged.
                var isDifferentAudio = (currentPlayingAudioId) != adapter.monthlyItems[position].audio.id
                AppUtils.playSong(
                    context, isDifferentAudio, adapter.monthlyItems[position].audio,
                    songList.toList(),
                )
            } else {
                // Contributed audio without a grant for this user only gets a preview.
                val bundle = Bundle()
                bundle.putSerializable("song", adapter.monthlyItems[position].audio)
                BaseActivity.navController.navigate(R.id.previewAudioDialog, bundle)

            }
        } else {
            // This branch repeats the id lookup from the granted branch without any grant check.
            val currentPlayingAudioId = if (BaseActivity.playbackController!!.isPrepared) {
                val audio = BaseActivity.playbackController!!.currentItem
                if(audio is Song)
                    audio.id!!
                else
                    (audio as SongEntity).audioId
            } else
                ""
            // The id comparison works the same way as in the contributed branch.
            var isDifferentAudio = (currentPlayingAudioId) != adapter.monthlyItems[position].audio.id
            AppUtils.playSong(
                context, isDifferentAudio, adapter.monthlyItems[position].audio,
                songList.toList(),
            )
        }
    }


}
