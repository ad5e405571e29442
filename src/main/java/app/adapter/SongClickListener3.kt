/*
 * Handles taps on a playlist song row. Depending on the requiresLogin flag and the stored login
 * state, it schedules a download task, sends the user to login, or opens an audio preview dialog.
 */
package app.adapter

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.model.Audio

class SongClickListener3(private val parent:PlayListDetailAdapter,
                         private val requiresLogin: Boolean,
                         private val audioSong: Audio,
                         private val holder: PlayListDetailAdapter.SongViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = parent.activity!!
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity)
        // Login state comes from the "logged_in" key of the default shared preferences and is
        // false when the key is absent.
        val isLoggedIn = sharedPrefs.getBoolean("logged_in", false)

        if (requiresLogin) {
            if (isLoggedIn) {
                val songDao = parent.database!!.getSongDao()
                val audioId = songDao.getAudioId(audioSong.audio!!.id!!)

                // The download task runs on the main thread 300 ms after the tap, with the audio
                // id the DAO holds for this audio.
                Handler(Looper.getMainLooper()).postDelayed(
                    AudioSongDownloadTask(
                        audioId,
                        audioSong,
                        parent,
                        holder), 300
                )
            } else {
                // login required
                val intent = Intent(parent.activity, LoginActivity::class.java)
                parent.activity.startActivity(intent)
            }
        } else {
            // preview
            val bundle = Bundle()
            // The preview dialog receives the Audio object serialized under the "song" key.
            bundle.putSerializable("song", audioSong.audio)
            BaseActivity.navController.navigate(R.id.previewAudioDialog, bundle, null)
        }
    }

}
