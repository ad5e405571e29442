/*
 * Handles a tap on a weekly item. For items needing sign-in, a logged-in user's tap looks up the
 * audio in the local song database, then posts a WeeklyDownloadRunnable to the main thread 300 ms
 * later with that result, the item and the row's view holder; a user who is not logged in goes to
 * LoginActivity. Other items open the audio in the preview dialog.
 */
package app.home.adapter

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.model.homenewdata.Weekly

class WeeklyClickListener(private val requiresLogin: Boolean, private val context: Context, private val adapter1: SubcategoryAdapter, private val playlistModel: Weekly, private val holder: SubcategoryAdapter.SubcategoryViewHolder) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (requiresLogin) {
            val prefs1: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context)
            if (prefs1.getBoolean("logged_in", false)) {
                val songDao = adapter1.database.getSongDao()
                // The lookup runs on the calling thread before the delay, and a null audio id
                // throws here.
                val download = songDao.getAudioId(playlistModel.audio.id!!)
                Log.e("===", "onBindViewHolder: " + playlistModel.id)
                // The runnable gets the lookup result taken at click time, so the database is not
                // queried again after the 300 ms delay.
                Handler(Looper.getMainLooper()).postDelayed(
                    WeeklyDownloadRunnable(
                        getAudioId = download,
                        playlistModel = playlistModel,
                        context = context,
                        holder = holder
                    ), 300
                )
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
