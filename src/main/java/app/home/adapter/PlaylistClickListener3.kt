/*
 * Handles a tap on a weekly item's add-to-playlist control, with the caller deciding through
 * requiresLogin whether the item needs sign-in. When it does, a stored logged_in flag sends the
 * user to AddToPlaylistScreenActivity with the item's audio id, else to LoginActivity; when it
 * doesn't, the audio opens in the preview dialog.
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
import com.app.vedicstudents.model.homenewdata.Weekly

class PlaylistClickListener3(
    private val context: Context,
    private val requiresLogin: Boolean,
    private val playlistModel: Weekly
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            if (requiresLogin) {
                // A missing logged_in key reads as false, so a user who never signed in is sent to
                // login.
                if (prefs.getBoolean("logged_in", false)) {
                    val intent = Intent(context, AddToPlaylistScreenActivity::class.java)
                    intent.putExtra("audio_id", playlistModel.audio.id)
                    context.startActivity(intent)
                } else {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                }
            } else {
                val bundle = Bundle()
                bundle.putSerializable("song", playlistModel.audio)
                BaseActivity.navController.navigate(R.id.previewAudioDialog, bundle, null)
            }
    }
}
