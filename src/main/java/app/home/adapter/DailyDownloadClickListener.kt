/*
 * Handles a tap on a daily item's download control. When login is required and the stored
 * "logged_in" flag is true, it looks up the item's audio id in the adapter's song database and
 * schedules a download on the main thread. When login is required but the flag is false, it opens
 * the login screen. When no login is required, it opens the audio preview dialog with the item's
 * audio passed under "song".
 */
package app.home.adapter

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import app.util.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.model.homenewdata.Daily

class DailyDownloadClickListener(
    val loginRequired: Boolean,
    val context: Context,
    val adapter: SubcategoryAdapter,
    val playlistModel: Daily,
    val holder: SubcategoryAdapter.SubcategoryViewHolder
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        if (loginRequired) {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            val isLoggedIn = sharedPref.getBoolean("logged_in", false)
            if (isLoggedIn) {

                // audio.id must be non-null, or the !! throws. The DAO result is converted to a
                // string before it goes to the download call.
                val db = adapter.database.getSongDao().getAudioId(playlistModel.audio.id!!).toString()
                Log.e("===", "onBindViewHolder: ${playlistModel.id}")
                // The download runs 300 ms later on the main looper rather than inside the click
                // itself, so the holder passed in may have been rebound by then.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        AppUtils.downloadSong(context, db, playlistModel.audio, holder)
                    },
                    300
                )

            } else {
                AppUtils.startActivityOf(context, LoginActivity::class.java)
            }
        } else {
            val bundle = Bundle()
            bundle.putSerializable("song", playlistModel.audio)
            // No login is needed on this path; the preview dialog gets the whole audio object as a
            // serializable.
            BaseActivity.navController.navigate(R.id.previewAudioDialog, bundle)
        }
    }
}
