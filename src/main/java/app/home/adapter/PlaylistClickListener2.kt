/*
 * Routes a tap for the listening-history entry at the given position of a HomeSongAdapter to the
 * playlist screen, the login screen or an audio preview dialog. The entry is read from the
 * adapter's list at tap time, using the position fixed when the listener was built. Audio with
 * is_contribute == 1 is gated: the user must appear in the subcategory's comma-separated
 * temple_user_granted list, or the preview dialog opens instead. Past the gate, or for any other
 * audio, the logged_in preference chooses between AddToPlaylistScreenActivity with the audio id
 * and LoginActivity.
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

class PlaylistClickListener2(val context: Context, val adapter: HomeSongAdapter, val position: Int) :
    View.OnClickListener {

    override fun onClick(p0: View?) {
        val sharedPref = PreferenceHelper.defaultPrefs(context)
        // Null or any value other than 1 skips the grant check and goes straight to the login
        // check.
        if (adapter.listeningHistory[position].audio.is_contribute != null && adapter.listeningHistory[position].audio.is_contribute == 1
        ) {
            // Throws if the audio has no subcategory. The user id comes from
            // BaseActivity.context, not from context.
            if (adapter.listeningHistory[position].audio.subcategory!!.temple_user_granted != null&&
                adapter.listeningHistory[position].audio.subcategory!!.temple_user_granted!!.isNotEmpty()&&
                adapter.listeningHistory[position].audio.subcategory!!.temple_user_granted!!
                    .split(",").map { it.trim() }.contains(
                    PreferenceHelper.getUserId(BaseActivity.context)
                ))
            {
                if (sharedPref.getBoolean("logged_in", false)) {
                    val intent = Intent(context, AddToPlaylistScreenActivity::class.java)
                    intent.putExtra("audio_id", adapter.listeningHistory[position].audio.id)
                    context.startActivity(intent)
                } else {

                    context.startActivity(Intent(context, LoginActivity::class.java))
                }
            } else {
                val bundle = Bundle()
                // The whole audio object travels as a Serializable under the key "song".
                bundle.putSerializable(
                    "song",
                    adapter.listeningHistory[position].audio
                )
                // Navigates through BaseActivity's shared navController, not through context.
                BaseActivity.navController.navigate(R.id.previewAudioDialog, bundle, null)
            }
        } else {
            if (sharedPref.getBoolean("logged_in", false)) {
                val intent = Intent(context, AddToPlaylistScreenActivity::class.java)
                intent.putExtra("audio_id", adapter.listeningHistory[position].audio.id)
                context.startActivity(intent)
            } else {
                context.startActivity(Intent(context, LoginActivity::class.java))
            }
        }
    }
}
