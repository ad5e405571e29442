package com.app.vedicstudents.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.os.IBinder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.BookmarkHandler
import app.db.SongEntity
import app.listener.AnalyticsTracker
import app.listener.PlayerEventListener
import app.listener.PlayerUiListener
import app.playback.MediaNotification
import app.playback.Playback
import app.splash.DismissDialogClickListener
import app.splash.EmbedUrlClickListener
import app.ui.binding.SearchBinding
import app.util2.AppUtils
import app.viewmodel.CommonViewModel
import com.app.vedicstudents.SlidingPanelLayout.SlidingUpPanelLayout
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.playback.MusicService
import com.app.vedicstudents.roomDB.AppDb
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import i.b.c.i_2
import l.h.a.b.m0

@SuppressLint("ClickableViewAccessibility")
class BaseActivity : i_2(), View.OnClickListener,
    BottomNavigationView.a, PlayerEventListener,
    View.OnLongClickListener, m0.a, AnalyticsTracker {


    var settingsHolder: CommonViewModel? = null
    var isBackPressLocked = false

    /**
     * The stored access token defaults to an empty string when none has been saved.
     */
    override fun readPreference(type: String, index: Int) {
        getPrefs().apply {
            val data = getString("access_token", "") as String
            observeShareCount(type, index, data)
        }
    }

    override fun showEmbedDialog() {
        val binding = SearchBinding.inflate(LayoutInflater.from(this@BaseActivity))
        var id = ""
        // Read which portion of the audio is currently playing
        val playMusic = getPrefs().getBoolean("ispurnaplaying", false)
        val ardhaPlayMusic = getPrefs().getBoolean("isardhaplaying", false)
        val padaPlayMusic = getPrefs().getBoolean("ispadaplaying", false)


        // Flags are checked in order full, half, quarter, so if more than one is set the longer
        // portion wins; with none set it falls back to full_audio.
        val typeEmbed = if (playMusic) {
            "full_audio"
        } else if (ardhaPlayMusic) {
            "half_audio"
        } else if (padaPlayMusic) {
            "quarterly_audio"
        } else {
            "full_audio"
        }
        // Only Song and SongEntity supply a title and id; any other item, or no controller yet,
        // leaves the title unset and id as an empty string.
        when (val item = playbackController?.currentItem) {
            is Song -> {
                binding.titleframeName.text = item.title
                Glide.with(this).load(item.image).into(binding.ivFrameImg)
                id = item.id.toString()
            }

            is SongEntity -> {
                binding.titleframeName.text = item.title
                id = item.id
            }
        }
        // Create and show a custom dialog
        val dialog = Dialog(this@BaseActivity)
        // Touching outside does not dismiss the dialog; only the close button or the submit
        // listener, which both receive the dialog, can close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(binding.root)
        binding.ivClose.setOnClickListener(
            DismissDialogClickListener(dialog)
        )
        binding.btnSubmit.setOnClickListener(
            EmbedUrlClickListener(
                binding, this, id, dialog, typeEmbed
            )
        )

        // Use 95% of the screen width for the dialog
        val screenWidth = AppUtils.getDisplayMetrics2(mContext).widthPixels
        // For example, a 1080 px wide screen gives a dialog 1026 px wide; toInt truncates any
        // fraction.
        val desiredWidth = (screenWidth * 0.95).toInt()
        dialog.window!!.setLayout(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        val window = dialog.window
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()


    }

    var appDb: AppDb? = null

    var mainLayout: LinearLayout? = null
    var frameContainer: FrameLayout? = null
    var contentLayout: LinearLayout? = null

    val disableClickReceiver: BroadcastReceiver = ButtonStateReceiver()
    var broadcastReceiver: BroadcastReceiver? = null
    val logTag: String = BaseActivity::class.java.simpleName
    var preferences: SharedPreferences? = null

    companion object {

        /**
         * Static references to the activity and its views outlive any single activity instance and
         * must be reassigned when a new one is created.
         */
        lateinit var mContext: Activity
        var musicService: MusicService? = null
        var playbackController: Playback? = null
        var musicPlayerSource: MediaNotification? = null
        var currentSongTitle = ""
        var isPlayingFlag = false
        var mediaPlayer: MediaPlayer? = null
        var musicHolder: PlaybackStateListener? = null
        var bookmarkFlagAdapter: BookmarkHandler? = null

        var countDownTimer: CountDownTimer? = null
        var countDownDialog: Dialog? = null
        var timerCountText: TextView? = null
        /**
         * Nullable Booleans allow a third, not-yet-set state alongside true and false.
         */
        var timerActive: Boolean? = null
        var isLoading: Boolean? = null
        var elapsedMillis: Long = 0
        var downloadButton: Button? = null
        var downloadedButton: Button? = null
        var playButton: Button? = null
        var downloadProgressBar: ProgressBar? = null
        var performerLabel: TextView? = null
        var performerNameView: TextView? = null
        var gratitudeText: TextView? = null
        var expressGratitudeCard: CardView? = null
        var liveClassButton: ImageView? = null


        var isPaused = false
        lateinit var slidingPanel: SlidingUpPanelLayout
        var playTitleView: TextView? = null
        lateinit var playerLayout: LinearLayout
        lateinit var countDownLayout: LinearLayout
        lateinit var quarterLayout: LinearLayout
        lateinit var halfLayout: LinearLayout
        lateinit var fullyLayout: LinearLayout
        lateinit var startTimeText: TextView
        lateinit var endTimeView: TextView
        lateinit var seekbarMusic: SeekBar
        lateinit var playbackSpeedList: RecyclerView

        lateinit var miniPlayerTitle: TextView
        lateinit var miniPlayerGenre: TextView
        lateinit var miniPlayerPicture: ImageView
        lateinit var miniSeekBar: SeekBar
        lateinit var playPause: ImageView
        lateinit var fastForward: ImageView
        lateinit var forward30Sec: ImageView
        lateinit var back30Sec: ImageView
        lateinit var nextButton: ImageView
        lateinit var bottomNext: ImageView
        lateinit var bottomPrevious: ImageView
        lateinit var bottomBarLayout: LinearLayout
        lateinit var controlsLayout: LinearLayout
        lateinit var bottomClosePlayerImage: ImageView
        lateinit var optionsImage: ImageView
        @SuppressLint("StaticFieldLeak")
        var bottomSheetLayout2: LinearLayout? = null
        lateinit var bottomSheetBehavior2: BottomSheetBehavior<LinearLayout>
        @SuppressLint("StaticFieldLeak")
        var bottomSheetLayout: LinearLayout? = null
        lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
        var bottomSheetView: View? = null
        lateinit var loadingProgress: ProgressBar
        lateinit var playSongImage: ImageView

        lateinit var navController: NavController
        lateinit var navView: BottomNavigationView
        @SuppressLint("StaticFieldLeak")
        var repeatButton: Button? = null
        lateinit var musicProgressLayout: RelativeLayout

        lateinit var downArrowImage: ImageView
        lateinit var playOptionList: RecyclerView
        lateinit var speedLayout: LinearLayout
        lateinit var speedText: TextView
        lateinit var addBookmarkLayout: LinearLayout
        var downloadLayout: LinearLayout? = null

        lateinit var bookmarkAtText: TextView
        lateinit var bottomBackground: View
        var dialogPlayer: PlayerUiListener? = null

        /**
         * Shared through the companion object, so every binding of MusicService updates the same
         * static player references.
         */
        val serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
                musicService = (iBinder as MusicService.MusicBinder).service
                // Both the service and its mediaPlayerHolder are asserted non-null here; a service
                // without a holder throws at connect time.
                playbackController = musicService!!.mediaPlayerHolder!!
                musicPlayerSource = musicService!!.mediaNotification
                // The playback callback is attached only once per process; later reconnects keep
                // the existing PlaybackStateListener rather than registering a second one.
                if (musicHolder == null) {
                    musicHolder = PlaybackStateListener()
                    playbackController!!.setPlaybackCallback(musicHolder!!)
                }
                if (playbackController != null) {
                    // When the service is already playing on reconnect, the player UI is rebuilt
                    // to match it.
                    if (playbackController!!.isPlaying) {
                        restorePlayerUi()
                    }
                }
                // A new bookmark handler replaces the previous one on every connect.
                bookmarkFlagAdapter = bookmarkListener()
                playbackController!!.setBookmarkHandler(bookmarkFlagAdapter as bookmarkListener)
                Log.e("===", "onServiceConnected: ")
                // A countdown dialog still open at connect time is closed, and a play that was
                // waiting on the service is started if isPlayingFlag is set.
                if (countDownDialog != null) {
                    if (countDownDialog!!.isShowing) {
                        countDownDialog!!.dismiss()
                        if (isPlayingFlag) {
                            resumePendingPlay()
                        }
                    }
                }
                // The download controls are only usable while a player is available
                if (playbackController != null) {
                    // downloadLayout and downloadButton must already be assigned before the
                    // service connects, or these assertions throw.
                    downloadLayout!!.alpha = 1.0f
                    downloadButton!!.isClickable = true
                    downloadButton!!.isEnabled = true
                } else {
                    downloadLayout!!.alpha = 0.5f
                    downloadButton!!.isClickable = false
                    downloadButton!!.isEnabled = false
                }
            }

            // Only the service reference is cleared; playbackController and the other player
            // references keep their last values.
            override fun onServiceDisconnected(componentName: ComponentName) {
                musicService = null
            }
        }
    }
}
