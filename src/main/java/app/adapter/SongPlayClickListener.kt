/*
 * Handles a tap on a song's play control in SongAdapter2. With requiresLoginCheck set, it defers
 * to the adapter's listener when one is present. Otherwise, for a logged-in user it looks up the
 * audio id through the adapter's SongDao and posts a PlaylistSongDownloadTask to the main looper
 * with a 300 ms delay, and for anyone else it opens the login screen. Without the check, it opens
 * the preview dialog with the song at the stored position.
 */
package app.adapter

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import app.PreferenceHelper
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.model.Song

class SongPlayClickListener(
    private val requiresLoginCheck: Boolean,
    owner: SongAdapter2,
    private val position: Int,
    private val song: Song,
    holder: SongAdapter2.SongViewHolder
) : View.OnClickListener {

    private val owner: SongAdapter2
    private val holder: SongAdapter2.SongViewHolder

    init {
        this.owner = owner
        this.holder = holder
    }

    override fun onClick(view: View) {
        if (requiresLoginCheck) {
            val sharedpreferences = PreferenceHelper.defaultPrefs(owner.context)

            if (owner.listener != null) {
                owner.listener!!.onTitleChanged(position, "")
            } else {
                val loggedIn = sharedpreferences.getBoolean("logged_in", false)
                if (loggedIn) {
                    // The DAO lookup runs on the tapping thread before the delayed task is posted,
                    // and song.id must be non-null or the assertion throws.
                    val audioId = owner.database.getSongDao().getAudioId(song.id!!)
                    Log.e(owner.logTag, "onBindViewHolder: " + song.id)
                    Handler(Looper.getMainLooper()).postDelayed(
                        PlaylistSongDownloadTask(audioId, song, owner, holder),
                        300
                    )
                } else {
                    val intent: Intent = Intent(owner.context, LoginActivity::class.java)
                    owner.context.startActivity(intent)
                }
            }
        } else {
            val bundle: Bundle = Bundle()
            bundle.putSerializable("song", owner.songs!![position])
            BaseActivity.navController.navigate(R.id.previewAudioDialog, bundle, null)
        }
    }
}
