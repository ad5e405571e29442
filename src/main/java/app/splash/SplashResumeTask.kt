/*
 * Handles one pending deep-link request held in SplashActivity's static fields. Flags are checked
 * in a fixed order, and only the first one found set is cleared and handled. An audio item is
 * decoded from JSON and passed to AppUtils for playback. An audio list opens the performer screen,
 * and a featured list navigates to its detail fragment. A video request fetches details for
 * logged-in users, shows a custom no-internet snackbar when offline, or opens login otherwise.
 */
package app.splash

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.util2.AppUtils
import app.viewmodel.VideoViewModel
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.activity.SplashActivity
import com.app.vedicstudents.model.Song
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

class SplashResumeTask(
    private val activity: BaseActivity
) : Runnable {
    override fun run() {
        if (SplashActivity.startPlaying) {
            // The flag is cleared first so a later run does not replay the same request. Any other
            // set flags stay untouched until a later run.
            SplashActivity.startPlaying = false
            val gson = Gson()
            val json = SplashActivity.pendingArtist
            val audioSong: Song = gson.fromJson(json, Song::class.java)
            Log.e(activity.logTag, "onResume: audio : " + audioSong)
            val audioSongs = mutableListOf<Song>()
            // The playback queue is just this one decoded song.
            audioSongs.add(audioSong)

            // A null is_purchased is passed as false.
            AppUtils.playAudioWithChecks(
                activity,
                audioSong.is_contribute,
                true,
                audioSong,
                audioSongs,
                audioSong.is_purchased ?: false,
                SplashActivity.pendingTitle
            )
        } else if (SplashActivity.openAudioList) {
            SplashActivity.openAudioList = false
            activity.navigateToPerformer(
                SplashActivity.pendingPath,
                SplashActivity.pendingQuery,
                SplashActivity.pendingId
            )
        } else if (SplashActivity.openFeaturedList) {
            SplashActivity.openFeaturedList = false

            val bundle = Bundle()
            // pendingSubtitle must be a decimal integer string, or toInt throws
            // NumberFormatException.
            bundle.putInt("featureListID", SplashActivity.pendingSubtitle.toInt())
            bundle.putString("featureListName", SplashActivity.pendingMessage)
            bundle.putString("featureListImage", SplashActivity.pendingDescription)
            BaseActivity.navController.navigate(R.id.featuredListDetailsFragment, bundle, null)
        } else if (SplashActivity.openVideoList) {
            SplashActivity.openVideoList = false
            // The user id is read before the login check and is handed to the observer.
            val user_id = activity.prefs.getString("user_id", "") as String

            if (activity.prefs.getBoolean("logged_in", false)) {
                val videModel = ViewModelProvider(activity).get(VideoViewModel::class.java)
                if (AppUtils.isNetworkConnected(activity)) {
                    val prefs = PreferenceManager.getDefaultSharedPreferences(activity)

                    prefs.getBoolean("logged_in", false);
                    val accessToken = prefs.getString("access_token", "") as String

                    // pendingAlbum must also parse as an integer. The LiveData is observed with
                    // the activity as lifecycle owner, so VideoDetailObserver gets results only
                    // while the activity is active.
                    videModel.fetchVideoDetail(
                        SplashActivity.pendingAlbum.toInt(),
                        accessToken
                    ).observe(activity, VideoDetailObserver(user_id, activity))

                } else {
                    // The snackbar's own text is left empty and hidden, because an inflated
                    // floating layout supplies the visible message instead.
                    val snackBar = Snackbar.make(
                        activity.findViewById<View>(R.id.rl_splash_activity)!!, "",
                        Snackbar.LENGTH_SHORT
                    )
                    val snackBarView = snackBar.view as Snackbar.SnackbarLayout
                    val textView =
                        snackBarView.findViewById(R.id.snackbar_text) as TextView
                    textView.visibility = View.INVISIBLE

                    val mInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val snackView: View = mInflater.inflate(
                        R.layout.snackbar_toast_floating,
                        null
                    )
                    val textViewTop = snackView.findViewById(R.id.snackbar_toast_text) as TextView
                    textViewTop.text = activity.getString(R.string.no_internet)
                    textViewTop.setTextColor(Color.WHITE)
                    snackBarView.setPadding(0, 0, 0, 0)

                    // Index 0 puts the custom view first in the snackbar layout, after its padding
                    // was cleared.
                    snackBarView.addView(snackView, 0)
                    snackBar.show()
                }
            } else {

                // Without a login, the login screen starts for a result with the isVideo extra and
                // request code 102, then the slide transition is applied.
                val intent =
                    Intent(activity, LoginActivity::class.java)
                intent.putExtra("isVideo", true)
                activity.startActivityForResult(intent, 102)
                activity.overridePendingTransition(
                    R.anim.slide_in_up,
                    R.anim.slide_out_up
                )
            }
        }
    }
}
