/*
 * Handles a tap on a song row's playlist control for SongAdapter2. When isAddToPlaylist is true,
 * it either passes the row position to the adapter's listener or, if no listener is set, opens the
 * add-to-playlist screen for logged-in users and the login screen for everyone else. When
 * isAddToPlaylist is false, it opens the preview dialog through BaseActivity's shared
 * navController.
 */
package app.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.PreferenceHelper
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.AddToPlaylistScreenActivity
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.model.Song

class AddToPlaylistClickListener(
    owner: SongAdapter2,
    private val isAddToPlaylist: Boolean,
    private val position: Int,
    private val song: Song
) : View.OnClickListener {

    private val owner: SongAdapter2

    init {
        this.owner = owner
    }

    override fun onClick(view: View) {
        val sharedpreferences = PreferenceHelper.defaultPrefs(owner.context)

        if (isAddToPlaylist) {
            // An attached listener takes over the tap entirely, and the "logged_in" flag is read
            // only when no listener is set.
            if (owner.listener != null) {
                owner.listener!!.onTitleChanged(position, "")
            } else {
                val loggedIn = sharedpreferences.getBoolean("logged_in", false)
                if (loggedIn) {
                    val intent: Intent = Intent(owner.context, AddToPlaylistScreenActivity::class.java)
                    intent.putExtra("audio_id", song.id)
                    owner.context.startActivity(intent)
                } else {
                    val intent: Intent = Intent(owner.context, LoginActivity::class.java)
                    owner.context.startActivity(intent)
                }
            }
        } else {
            val bundle: Bundle = Bundle()
            // The preview takes the song from the adapter's list at the stored position, not from
            // the song field, so the list must still hold that index when the tap arrives.
            bundle.putSerializable("song", owner.songs!![position])
            BaseActivity.navController.navigate(R.id.previewAudioDialog, bundle, null)
        }
    }
}
