/*
 * Handles a tap on a recent-play row. Without a login requirement it opens the audio preview
 * dialog through the shared navigation controller, passing the audio under "song". With the
 * requirement and a stored login flag it looks up the stored audio id and posts DownloadRunnable
 * to the main thread after 300 ms. Otherwise it starts the login screen.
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
import com.app.vedicstudents.model.RecentPlay

class DelayedPlayClickListener(
    private val adapter: RecentPlayAdapter,
    private val requireLogin: Boolean,
    private val recentPlay: RecentPlay,
    private val holder: RecentPlayAdapter.RecentPlayViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = adapter.context
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        if (requireLogin) {
            // A missing preference reads as false, so a user with no stored flag counts as logged
            // out.
            val isLoggedIn = preferences.getBoolean("logged_in", false)
            val validToken = if (isLoggedIn) {
                true
            } else {
                false
            }
            if (validToken) {
                // Look up the stored audio, then continue on the main thread after a short delay
                val audioId = adapter.database.getSongDao().getAudioId(recentPlay.audio!!.id!!)
                Handler(Looper.getMainLooper()).postDelayed(
                    DownloadRunnable(audioId, recentPlay, adapter, holder),
                    300
                )
            } else {
                val intent = Intent(context, LoginActivity::class.java)
                context.startActivity(intent)
            }
        } else {
            val bundle = Bundle()
            bundle.putSerializable("song", recentPlay.audio)
            BaseActivity.navController.navigate(R.id.previewAudioDialog, bundle, null)
        }
    }
}
