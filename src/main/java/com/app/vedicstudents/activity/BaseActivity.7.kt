package com.app.vedicstudents.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.db.SongEntity
import app.core.base.listener.AnalyticsTracker
import app.core.base.listener.OnDataClickListener
import app.playback.Playback
import app.splash.BaseNoOpDialogListener
import app.splash.DatabaseInitRunnable
import app.splash.SplashResumeTask
import app.splash.SubscribeTopicListener
import app.util2.AppUtils
import app.core.base.writeString
import com.app.vedicstudents.R
import com.app.vedicstudents.SlidingPanelLayout.SlidingUpPanelLayout
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.roomDB.AppDb
import com.google.android.exoplayer2.Player
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("ClickableViewAccessibility")
class BaseActivity :
    AppCompatActivity(),
    View.OnClickListener,
    BottomNavigationView.OnNavigationItemSelectedListener,
    OnDataClickListener,
    View.OnLongClickListener,
    Player.EventListener,
    AnalyticsTracker
{
    lateinit var receiver: BroadcastReceiver
    lateinit var appDb: AppDb
    lateinit var fl_main_layout: FrameLayout
    lateinit var prefs: SharedPreferences
    val logTag: String

    override fun onDestroy() {
        super.onDestroy()
        // The receiver must be assigned and registered before the activity is destroyed.
        // Unregistering one that was never registered throws.
        unregisterReceiver(receiver)

        val context: Context = mContext
        try {
            // The whole cache directory is wiped on every destroy. Any failure is only printed, so
            // the rest of teardown still runs.
            AppUtils.deleteDirectory(context.cacheDir, context)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onLongClick(v: View?): Boolean {
        when (v?.id) {
            R.id.repeatButton -> {
                playbackController!!.skipToPrevious()
                repeatButton.text = playbackController?.duration.toString()
            }

            R.id.img_play_song -> {

                var id = ""
                var title = ""
                var image = ""
                var performer: String? = ""
                val playBackType = AppUtils.getPlaybackType(prefs)

                var item = playbackController?.currentItem
                // With no current item, or one that is neither type, the share link is built from
                // empty strings. For a Song, id, title and image must be non-null or this throws.
                // A missing performer becomes an empty string.
                if (item is Song) {
                    id = item.id!!
                    title = item.title!!
                    image = item.image!!
                    performer = item.performer?.name ?: ""

                } else if (item is SongEntity) {
                    // For a SongEntity, only performerName is force-unwrapped.
                    id = item.id.toString()
                    title = item.title
                    image = item.image
                    performer = item.performerName!!
                }

                // Copies the created share link, or shows the error text
                AppUtils.createDynamicLink(id, playBackType, title, image, performer, "audio", "") { success, link ->
                    if (success) {
                        AppUtils.copyToClipboard(this, "dynamic_link", link)
                    } else {
                        Toast.makeText(this, link, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            R.id.timer_lay -> {

                // A repeat mode other than 0 is taken to mean a timer is set. Resetting clears the
                // queue and cancels the countdown, and the timer row is hidden.
                if (playbackController?.repeatMode != 0) {
                    count_down_lay.visibility = View.GONE
                    playbackController!!.clearQueue()
                    txt_timer_count.text = "Timer"
                    Toast.makeText(this, "Reset Timer", Toast.LENGTH_SHORT).show()

                    timerActive = false
                    countDownTimer?.cancel()

                    // VibrationEffect needs API 26, so older devices get the reset without
                    // feedback. Cancelling first means only this 500 ms pulse is felt.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val vibrator: Vibrator = mContext.getSystemService(VIBRATOR_SERVICE) as Vibrator
                        val vibe = VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)
                        vibrator.cancel()
                        vibrator.vibrate(vibe)
                    }
                } else {
                    Toast.makeText(this, "Please Set Timer First", Toast.LENGTH_SHORT).show()
                }
            }

            R.id.speed_lay -> {

                Log.e("===", "onLongClick: ${playbackController?.currentPosition}")
                // A current position of exactly 1 is read as "no custom speed set".
                if (playbackController?.currentPosition == 1) {
                    Toast.makeText(this, "Please Set Speed First", Toast.LENGTH_SHORT).show()
                } else {
                    // Back to normal speed, also for the running player
                    playbackController!!.release()
                    txt_speed_text.text = getString(R.string.normal_speed)
                    writeString(prefs, "playback_speed", getString(R.string.normal_speed))
                    val SPEED = getString(R.string.normal_speed)
                    // The speed is parsed from the same string just saved, so the stored and
                    // applied speeds always agree.
                    val speedValue = AppUtils.parsePlaybackSpeed(SPEED)

                    // PlaybackParams needs API 23. It is applied only while playing, and the saved
                    // preference covers later playback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val playbackParams = PlaybackParams()
                        playbackParams.speed = speedValue
                        if (playbackController != null) {
                            if (playbackController!!.isPlaying()) {
                                playbackController!!.mediaPlayer!!.setPlaybackParams(playbackParams)
                            }
                        }
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val vibrator: Vibrator = mContext.getSystemService(VIBRATOR_SERVICE) as Vibrator
                        val vibe = VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)
                        vibrator.cancel()
                        vibrator.vibrate(vibe)
                    }
                    Toast.makeText(this, "Reset Speed", Toast.LENGTH_SHORT).show()
                }
            }
        }
        // Returning true consumes the long press, so no click is fired after it.
        return true
    }

    override fun onPause() {
        super.onPause()

        // isBound is null until a bind has been tried. Only a true value unbinds, and resetting it
        // to false stops a second pause from unbinding again.
        if (isBound != null) {
            if (isBound!!) {
                mContext.unbindService(serviceConnection)

                isBound = false
            }
        }

        if (playbackController != null) {
            if (playbackController!!.isPrepared()) {
                playbackController!!.restart()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // When offline, no service is started and the user is sent to the download screen instead.
        if (AppUtils.isNetworkConnected(this)) {
            startMusicService()

            // Both delays count from this point on the main looper, so database init at 400 ms
            // always runs before the resume task at 1100 ms.
            Handler().postDelayed(DatabaseInitRunnable(this), 400)

            val playFirstTime = prefs.getBoolean("is_play_first_time", false)
            if (playFirstTime) {
                Log.e(logTag, "===onResume: Panel collapsed")
            } else {
                Log.e(logTag, "===onResume: Panel hidden")
                // Until the first play, the mini player panel is hidden and only a small bottom
                // padding is kept.
                slidingUpPanelLayout?.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
                fl_main_layout.setPadding(0, 0, 0, 10)
            }

            val comments = SplashActivity.openVideoList
            if (comments) {
                navController.navigate(R.id.navigation_home, null, null)
            }

            Handler().postDelayed(SplashResumeTask(this), 1100)

            // firstTimeCheck runs on the IO dispatcher, off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                firstTimeCheck()
            }
        } else {
            navController.navigate(R.id.navigation_download, null, null)
            setNavItemsEnabled(true)
        }
        // appDb is assigned here on both branches, before resumeCoroutine is launched.
        appDb = AppDb.getInstance(this)

        lifecycleScope.launch(Dispatchers.IO){
            resumeCoroutine(this@BaseActivity)
        }
    }

    override fun onStart() {
        // prefs is set in onStart, which always runs before onResume and any click. That makes it
        // ready for both.
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext)
        // The topic subscription is requested on every start until the stored flag is true.
        if (!prefs.getBoolean("is_topic_subscribe", false)) {
            FirebaseMessaging.getInstance()
                .subscribeToTopic("global")
                .addOnCompleteListener(SubscribeTopicListener(this))
        }

        super.onStart()
    }

    fun hideKeyboard() {
        val view: View? = this.currentFocus
        if (view != null) {
            val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Opens the detail screen of the given performer
     */
    fun navigateToPerformer(performerId: String? , performerName : String? , performerImage : String?) {
        // Null arguments are stored as null keys' values and reach the fragment as null.
        val bundle = Bundle().apply {
            putString("performerId", performerId)
            putString("performerName", performerName)
            putString("performerImage", performerImage)
        }
        navController.navigate(R.id.performerDetailFragment, bundle, null)
    }

    fun showNoInternetDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.app_name))
        builder.setMessage(getString(R.string.no_internet))
        builder.setPositiveButton(
            getString(R.string.ok),
            BaseNoOpDialogListener.Companion.instance
        )
        val alertDialog = builder.create()
        // Only the OK button closes the dialog, not a tap outside it.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    // These fields are static and shared by every instance. mContext keeps an Activity reference
    // beyond a single instance.
    companion object {
        lateinit var mContext: Activity
        var playbackController: Playback? = null

        var slidingUpPanelLayout: SlidingUpPanelLayout? = null
        lateinit var navController: NavController
        var miniPlayerLayout: LinearLayout? = null
        var bottomSheetLayout: LinearLayout? = null
        @SuppressLint("StaticFieldLeak")
        var controlsLayout : LinearLayout?=null
        var actionLayout: LinearLayout? = null

        var playPause: Button? = null
        var actionButton: Button? = null
        lateinit var repeatButton: Button
        lateinit var txt_timer_count: TextView
        lateinit var txt_speed_text: TextView

        lateinit var count_down_lay : LinearLayout

        var isPaused = false

        var elapsedMillis: Long = 0

        var coverImage: ImageView? = null

        /**
         * Tri-state: null means never bound, otherwise the current bind state.
         */
        var isBound: Boolean? = null
        var countDownTimer: CountDownTimer? = null
        var timerActive: Boolean? = null

        var mediaPlayer : MediaPlayer?=null

    }
}
