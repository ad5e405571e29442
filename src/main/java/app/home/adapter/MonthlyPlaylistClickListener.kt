/*
 * Handles a tap on a monthly playlist entry in the subcategory list. The caller decides whether
 * the user may act and passes that in as a flag; if not, the entry's audio opens in the preview
 * dialog. Logged-in users have the song DAO queried for the audio id, and the result goes with the
 * view holder to a MonthlyDownloadRunnable posted 300 ms later. Logged-out users go to login.
 */
package app.home.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.model.homenewdata.Monthly

class MonthlyPlaylistClickListener(
    private val defaultPrefs: Boolean,
    private val context: Context,
    private val adapter: SubcategoryAdapter,
    private val playlistModel: Monthly,
    private val holder: SubcategoryAdapter.SubcategoryViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        // This branch is chosen by the constructor flag, not by a preference lookup. The local
        // SharedPreferences named defaultPrefs below shadows that flag.
        if (defaultPrefs) {
            val defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context)
            val loggedIn = defaultPrefs.getBoolean("logged_in", false)
            if (loggedIn) {
                // The lookup runs inside onClick, before anything is posted. audio.id must be
                // non-null here, or !! throws.
                val downloadModels = adapter.database.getSongDao()
                    .getAudioId(playlistModel.audio.id!!)
                Log.e("===", "onBindViewHolder: ${playlistModel.id}")
                // Each click posts its own runnable on the main looper, holding the lookup result
                // and this holder.
                Handler(Looper.getMainLooper()).postDelayed(
                    MonthlyDownloadRunnable(
                        downloadModels, playlistModel, context, holder
                    ), 300
                )
            } else context.startActivity(Intent(context, LoginActivity::class.java))
        } else {
            val bundle = Bundle().apply {
                putSerializable("song", playlistModel.audio)
            }
            BaseActivity.navController.navigate(
                R.id.previewAudioDialog,
                bundle,
                null
            )
        }
    }
}
