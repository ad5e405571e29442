/*
 * Routes a tap on a song in the home-section adapter's songs list, read at the position fixed at
 * construction. Contributed songs that the current user isn't granted on open the preview dialog
 * and stop there. All other songs go to login when the logged_in preference is false, or to the
 * add-to-playlist screen with the song's id.
 */
package app.home.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.AddToPlaylistScreenActivity
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.LoginActivity
import app.PreferenceHelper

class SongPlaylistClickListener(
    private val context: Context, private val adapter: HomeSectionAdapter, private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val preferenceHelper = PreferenceHelper.defaultPrefs(context)

        // Contributed songs can only be added by users granted on their subcategory; everyone else gets a preview
        val canShow = adapter.songs[position].is_contribute != 1 || (!adapter.songs[position].subcategory!!.temple_user_granted.isNullOrEmpty() && adapter.songs[position].subcategory!!.temple_user_granted!!.contains(
            PreferenceHelper.getUserId(BaseActivity.context)
        ))
        // An is_contribute value other than 1 skips the grant check. With 1, a null or empty
        // granted list lands here.
        if (!canShow) {
            val bundle = Bundle().apply {
                putSerializable("song", adapter.songs[position])
            }
            BaseActivity.navController.navigate(
                R.id.previewAudioDialog,
                bundle,
                null
            )
            // Returning here keeps the preview from also starting the login or add-to-playlist
            // screen.
            return
        }

        preferenceHelper.getBoolean(
            "logged_in", false
        ).let { loggedIn ->
            if (loggedIn) {
                val intent = Intent(context, AddToPlaylistScreenActivity::class.java)
                // The song itself is the audio, so its own id goes under the "audio_id" key.
                intent.putExtra("audio_id", adapter.songs[position].id)
                context.startActivity(intent)
            } else context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
