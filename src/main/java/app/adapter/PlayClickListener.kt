/*
 * Routes a tap on a recent-play row to the preview dialog, the login screen or the adapter's
 * add-to-playlist screen. The choice depends on the requireLogin flag and the stored "logged_in"
 * preference.
 */
package app.adapter

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.model.RecentPlay

/**
 * Same login gate as the delayed listener, but the add-to-playlist screen opens immediately
 * through the adapter with no database lookup or delay.
 */
class PlayClickListener(
    private val adapter: RecentPlayAdapter,
    private val requireLogin: Boolean,
    private val recentPlay: RecentPlay
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = adapter.context
        val preferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        if (requireLogin) {
            // A missing preference reads as false, so a user with no stored flag is sent to login.
            val isLoggedIn = preferences.getBoolean("logged_in", false)
            val validToken = if (isLoggedIn) {
                true
            } else {
                false
            }
            if (validToken) {
                // This throws if the recent play carries no audio, whereas the preview branch
                // below puts whatever audio is set, null included, into the bundle.
                adapter.openAddToPlaylist(recentPlay.audio!!)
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
