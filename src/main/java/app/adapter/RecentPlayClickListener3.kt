/*
 * Handles a tap on a recent-play row in one of two modes fixed at construction. With requiresLogin
 * set, it reads the "logged_in" flag from default shared preferences and either asks the owner to
 * open add-to-playlist for the row's audio or starts LoginActivity. Otherwise it passes the audio
 * as the serializable "song" argument to the preview dialog destination through
 * BaseActivity.navController.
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

class RecentPlayClickListener3(
    val owner: RecentPlayAdapter,
    val requiresLogin: Boolean,
    val recentPlay: RecentPlay): View.OnClickListener {

    override fun onClick(p0: View?) {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(owner.context)

        if (requiresLogin) {
            val loggedIn = sharedPref.getBoolean("logged_in", false)
            if (loggedIn) { //add to playlist
                owner.openAddToPlaylist(recentPlay.audio!!)
            } else { //login
                val intent = Intent(owner.context, LoginActivity::class.java)
                owner.context.startActivity(intent)
            }
        } else { //open song preview page
            val bundle = Bundle()
            bundle.putSerializable("song", recentPlay.audio)
            BaseActivity.navController.navigate(R.id.previewAudioDialog, bundle, null)
        }
    }

}
