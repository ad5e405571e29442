/*
 * Handles a tap on a daily item in one of two modes, fixed at construction by addToPlaylist. In
 * add mode it checks the logged_in flag in the default SharedPreferences. It opens
 * AddToPlaylistScreenActivity with the audio id, or LoginActivity when the flag is false or
 * absent. In the other mode it passes the audio to the previewAudioDialog destination under the
 * key song.
 */
package app.home.adapter

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.AddToPlaylistScreenActivity
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.model.homenewdata.Daily

class PlaylistClickListener(
    val context: Context,
    val addToPlaylist: Boolean,
    val playlistModel: Daily
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        if (addToPlaylist) {
            if (sharedPref.getBoolean("logged_in", false)) {
                val intent =
                    Intent(context, AddToPlaylistScreenActivity::class.java)
                // A null audio throws here, before any activity is started.
                intent.putExtra(
                    "audio_id",
                    playlistModel.audio!!.id
                )
                context.startActivity(intent)
            } else {
                context.startActivity(Intent(context, LoginActivity::class.java))
            }
        } else {
            val bundle = Bundle()
            bundle.putSerializable("song", playlistModel.audio)
            BaseActivity.navController.navigate(
                R.id.previewAudioDialog,
                bundle,
                null
            )
        }
    }

}
