package com.app.vedicstudents.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import com.app.vedicstudents.R
import com.app.vedicstudents.SlidingPanelLayout.SlidingUpPanelLayout
import com.app.vedicstudents.model.Song
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.SnackbarLayout
import com.google.gson.Gson
import app.PreferenceHelper
import app.listener.AnalyticsTracker
import app.listener.AppUtilsListener
import app.splash.AlbumAccessObserver
import app.splash.ExpandPanelRunnable
import app.util2.AppUtils
import app.viewmodel.VideoViewModel
import l.h.a.b.m0

@SuppressLint("ClickableViewAccessibility")
class BaseActivity : AppCompatActivity(), View.OnClickListener, BottomNavigationView.a, AppUtilsListener
    , View.OnLongClickListener, m0.a, AnalyticsTracker {

    var isBackPressLocked: Boolean = false
    val TAG = BaseActivity::class.java.simpleName

    companion object {
        /**
         * Shared across instances through the companion; navController must be assigned before
         * onActivityResult or onBackPressed run, or access throws.
         */
        lateinit var navController: NavController
        @JvmField var panelImageView: ImageView? = null
        @JvmField var panelLayout: LinearLayout? = null
        @JvmField var panelTitleView: TextView? = null
        @JvmField var panelSubtitleView: TextView? = null
        @JvmField var slidingPanel: SlidingUpPanelLayout? = null
        @JvmField var bottomSheetBehavior2: BottomSheetBehavior<LinearLayout>? = null
        @JvmField var mediaPlayer: MediaPlayer? = null
        @JvmField var panelButton: Button? = null
        @JvmField var bottomLayout: LinearLayout? = null
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.e(TAG, "===onActivityResult:== $resultCode")
        // A result with no Intent does nothing, even for a result code handled below.
        if (data == null)
            return
        // The branch is chosen by resultCode, not requestCode; codes other than 101–104 are
        // ignored.
        when (resultCode) {
            104 -> {
                if (data.hasExtra("isStartPlayingAudio")) {
                    val isStartPlayingAudio = data.getBooleanExtra("isStartPlayingAudio", false)

                    if (isStartPlayingAudio) {
                        val b1 = Bundle()
                        val song: Song = AppUtils.song
                        b1.putSerializable("song", song)
                        navController.navigate(R.id.previewAudioDialog, b1)
                    }


                }
            }
            103 -> {
                if (data.hasExtra("isStartPlayingAudioPrivate")) {
                    val isStartPlayingAudio = data.getBooleanExtra("isStartPlayingAudioPrivate", false)

                    if (isStartPlayingAudio) {
                        // The song is rebuilt from the JSON held in SplashActivity.pendingArtist,
                        // so that string must be set before this result arrives.
                        var song : Song = Gson().fromJson(SplashActivity.pendingArtist, Song::class.java)
                        Log.e(TAG, "onResume: audio : $song")

                        var initialLists = arrayListOf<Any>()
                        initialLists.add(song)
                        // The queue passed on holds only this one song; a null is_purchased counts
                        // as not purchased.
                        AppUtils.playAudioWithChecks(this@BaseActivity,song.is_contribute,true, song,initialLists,song.is_purchased==true,SplashActivity.pendingTitle)

                    }
                }
            }

            101 -> {
                if (data.hasExtra("isStartPlayingAudio")) {
                    val isStartPlayingAudio = data.getBooleanExtra("isStartPlayingAudio", false)

                    if (isStartPlayingAudio) {
                        // The flag is only ever written as true, so once set it stays set for
                        // every later play.
                        val isPlayingFirstTime: Boolean = getPrefs().getBoolean("is_play_first_time", false)
                        if (!isPlayingFirstTime)
                            PreferenceHelper.setPrefsBoolean(getPrefs(), "is_play_first_time", true)

                        // The panel is expanded 300 ms later on this thread's looper rather than
                        // at once.
                        Handler().postDelayed(ExpandPanelRunnable.INSTANCE, 300)
                    }
                }
            }
            102 -> {
                if (data.hasExtra("isVideo")) {
                    val isVideo = data.getBooleanExtra("isVideo", false)

                    if (isVideo) {

                        // Cleared before the login check, so the pending request is used up on
                        // every path: fetch, offline message or login.
                        SplashActivity.openVideoList = false

                        val userId = getPrefs().getString("user_id", "") as String
                        val loggedIn = getPrefs()
                            .getBoolean("logged_in", false)

                        if (loggedIn) {
                            val videoViewModel = ViewModelProvider(this).get(VideoViewModel::class.java)

                            if (AppUtils.isNetworkConnected(this)) {
                                val pref = PreferenceManager.getDefaultSharedPreferences(this)
                                pref.getBoolean("logged_in", false)
                                // SplashActivity.pendingAlbum must hold a numeric string; toInt()
                                // throws on anything else.
                                videoViewModel.getAlbumAccess(SplashActivity.pendingAlbum.toInt(),
                                    pref.getString("access_token", "") as String).observe(this, AlbumAccessObserver(userId,this))

                            } else {

                                val v: View = findViewById(R.id.rl_splash_activity)

                                // The Snackbar's own text is hidden and a custom layout is put at
                                // index 0 with padding removed, so only the inflated view shows.
                                val snackbar = Snackbar.make(v, "", Snackbar.LENGTH_SHORT)
                                val layout = snackbar.view as SnackbarLayout
                                val textView = layout.findViewById<View>(R.id.snackbar_text) as TextView
                                textView.visibility = View.INVISIBLE
                                val mInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                                val snackBarTextView = snackView.findViewById<TextView>(R.id.snackbar_toast_text)
                                snackBarTextView.text = getString(R.string.no_internet)
                                snackBarTextView.setTextColor(Color.WHITE)
                                layout.setPadding(0, 0, 0, 0)
                                layout.addView(snackView, 0)
                                snackbar.show()
                            }
                        } else {
                            // Without a login the user is sent to LoginActivity with request code
                            // 102 and the "isVideo" extra.
                            val loginIntent = Intent(this, LoginActivity::class.java)
                            loginIntent.putExtra("isVideo", true)
                            startActivityForResult(loginIntent, 102)
                            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
                        }


                    }
                }
            }
        }


    }

    override fun onBackPressed() {
        // While locked, back presses are ignored completely.
        if (!isBackPressLocked) {
            // Throws if slidingPanel or its state is null.
            if (slidingPanel?.panelState!! == SlidingUpPanelLayout.PanelState.EXPANDED) {
                // The sliding panel and the bottom sheet are collapsed together, and this press
                // goes no further.
                slidingPanel?.panelState= SlidingUpPanelLayout.PanelState.COLLAPSED
                bottomSheetBehavior2?.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                //if the user is at the home screen
                if (navController.currentDestination!!.id == R.id.navigation_home) {
                    // On the home destination the activity is closed rather than popping the back
                    // stack.
                    finish()
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

}
