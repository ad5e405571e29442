/*
 * Handles a tap on a monthly item's add control. With login required, a logged-in user gets
 * AddToPlaylistScreenActivity started with the audio id as "audio_id", and a logged-out user is
 * sent to the login screen. Without login required, the tap opens the preview dialog instead, with
 * the audio under "song".
 */
package app.home.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import app.util.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.AddToPlaylistScreenActivity
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.model.homenewdata.Monthly

class MonthlyAddClickListener(
    val context: Context,
    val loginRequired: Boolean,
    val playlistModel: Monthly
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // Preferences are read on every tap, so a login made after the row was bound takes effect
        // at the next click.
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)

        if (loginRequired) {
            val isLoggedIn = sharedPref.getBoolean("logged_in", false)
            if (isLoggedIn) {
                val i = Intent(context, AddToPlaylistScreenActivity::class.java)
                i.putExtra("audio_id", playlistModel.audio.id)
                context.startActivity(i)
            } else {
                AppUtils.startActivityOf(context, LoginActivity::class.java)
            }
        } else {
            val bundle = Bundle()
            bundle.putSerializable("song", playlistModel.audio)
            BaseActivity.navController.navigate(R.id.previewAudioDialog, bundle)
        }
    }
}
