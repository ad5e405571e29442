package com.app.vedicstudents.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Paint
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.app.vedicstudents.PreferenceHelper
import com.app.vedicstudents.R
import com.app.vedicstudents.SlidingPanelLayout.SlidingUpPanelLayout
import com.app.vedicstudents.SlidingPanelLayout.SlidingUpPanelLayout.PanelState
import com.app.vedicstudents.interfaces.ActionListener
import com.app.vedicstudents.interfaces.AnalyticsTracker
import com.app.vedicstudents.listener.ActivityEventReceiver
import app.splash.BottomNavigationSelectListener
import com.app.vedicstudents.listener.MusicSeekBarListener
import app.splash.NavigationChangeListener
import app.splash.PanelToggleClickListener
import app.splash.SongRestoreTask
import app.splash.VersionCheckCallback
import app.splash.VolumeSeekListener
import com.app.vedicstudents.model.NumberOfAudioPlayCountResponse
import com.app.vedicstudents.model.Song
import app.network.ApiClient
import app.util2.AppUtils
import app.util2.BackgroundApiCallsUtil
import app.viewmodel.CommonViewModel
import com.google.android.exoplayer2.Player
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Host activity for the bottom navigation, the sliding music player panel and two hidden bottom
 * sheets. It also acts as click, long-click and player event listener for most player controls.
 */
@SuppressLint("ClickableViewAccessibility")
class BaseActivity : AppCompatActivity(), View.OnClickListener,
        BottomNavigationView.OnNavigationItemReselectedListener,
        ActionListener, View.OnLongClickListener, Player.EventListener, AnalyticsTracker {

    var broadcastReceiver: BroadcastReceiver? = null
    private var bottomPlayerLayout: LinearLayout? = null
    lateinit var fl_main_layout: FrameLayout
    var dragView: LinearLayout? = null
    lateinit var preferences: SharedPreferences
    lateinit var settingsHolder: CommonViewModel
    /**
     * Declared without an initializer, so it has to be assigned before any use. onCreate registers
     * it with LocalBroadcastManager for the "disable_click" action.
     */
    val disableClickReceiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        navView = findViewById(R.id.nav_view)
        navView.setOnNavigationItemSelectedListener(BottomNavigationSelectListener.instance)
        context = this

        settingsHolder = ViewModelProvider(this).get(CommonViewModel::class.java)
        preferences = PreferenceHelper.getPreferences(context)
        // Clears the stored playback speed on every launch, so a speed chosen in a previous
        // session is not carried over.
        PreferenceHelper.setValue(preferences, "playback_speed", "")

        bottomPlayerLayout = findViewById(R.id.bottom_player_layout)
        val musicPlayerLayout: LinearLayout? = findViewById(R.id.ll_music_player_layout)
        fl_main_layout = findViewById(R.id.fl_main_layout)
        dragView = findViewById(R.id.dragView)
        slidingPanel = findViewById<View>(R.id.sliding_layout) as SlidingUpPanelLayout
        bottomSheetLayout = findViewById(R.id.bottom_sheet)
        bottomSheetLayout2 = findViewById(R.id.playback_speed_bottom_sheet)
        bottomBackground = findViewById(R.id.bottom_background)
        img_down_arrow = findViewById(R.id.img_down_arrow)
        img_more = findViewById(R.id.img_more)
        playTitleView = findViewById(R.id.tv_play_title)
        // A TextView must be selected for marquee scrolling to run, so long titles keep scrolling
        // without focus.
        playTitleView.isSelected = true
        tv_gratitude = findViewById(R.id.tv_gratitude)
        expressGratitudeCard = findViewById(R.id.cv_express_gratitude)
        tv_gratitude.isSelected = true
        tv_performer_name = findViewById(R.id.tv_performer_name)
        // Adds the underline flag to the existing paint flags instead of replacing them, so the
        // other text rendering flags stay set.
        tv_performer_name.paintFlags = tv_performer_name.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        rc_play_option_list = findViewById(R.id.rc_play_option_list)
        playbackSpeedList = findViewById(R.id.rv_playback_speed)
        seekbar_volume = findViewById(R.id.seekbar_volume)
        val fullyButton: ImageView = findViewById(R.id.iv_fully)
        val halfButton: ImageView = findViewById(R.id.iv_halfly)
        val quarterButton: ImageView = findViewById(R.id.iv_quarterly)
        back30Sec = findViewById(R.id.back_30_sec)
        forward30Sec = findViewById(R.id.forward_30_sec)
        rewind = findViewById(R.id.iv_rewind)
        nextButton = findViewById(R.id.iv_fast_forward)
        bottomPlayPause = findViewById(R.id.play_pause)
        img_play_song = findViewById(R.id.img_play_song)
        startTimeText = findViewById(R.id.start_time)
        val countDownTimerText: TextView = findViewById(R.id.txt_count_down)
        countDownLayout = findViewById(R.id.count_down_lay)
        endTimeView = findViewById(R.id.end_time)
        seekbar_music = findViewById(R.id.seekbar_music)
        fullyLayout = findViewById(R.id.ll_fully)
        halfLayout = findViewById(R.id.ll_halfly)
        quarterLayout = findViewById(R.id.ll_quarterly)
        loadingProgress = findViewById(R.id.progress_bar_music)
        bottomNext = findViewById(R.id.bottom_next)
        bottom_close_player = findViewById(R.id.bottom_close_player)
        bottomPrevious = findViewById(R.id.bottom_previous)
        coverImage = findViewById(R.id.bottom_play_pause)
        miniPlayerPicture = findViewById(R.id.tv_mini_music_player_picture)
        miniPlayerTitle = findViewById(R.id.tv_mini_music_player_title)
        miniPlayerGenre = findViewById(R.id.tv_mini_music_player_genre)
        performerLabel = findViewById(R.id.tv_label_performer)
        btn_liveClass = findViewById(R.id.btn_liveClass)
        btn_add_bookmark = findViewById(R.id.btn_add_bookmark)
        musicProgressLayout = findViewById(R.id.rl_music_progress_layout)
        repeatButton = findViewById(R.id.repeatButton)
        timerCountText = findViewById(R.id.txt_timer_count)
        speedText = findViewById(R.id.txt_speed_text)
        bookmarkAtText = findViewById(R.id.tv_bookmark_at)
        bottomSheetView = findViewById(R.id.video_indicator_layout)
        timerLayout = findViewById(R.id.timer_lay)
        downloadLayout = findViewById(R.id.download_lay)
        downloadProgressBar = findViewById(R.id.progressBar_new)
        downloadButton = findViewById(R.id.img_download)
        bottomBarLayout = findViewById(R.id.share_lay)
        controlsLayout = findViewById(R.id.save_lay)
        speedLayout = findViewById(R.id.speed_lay)
        playButton = findViewById(R.id.img_category_already_downloaded)
        // Initial download state: only the download button shows. The progress bar and the
        // already-downloaded play button stay hidden until a download state says otherwise.
        downloadButton!!.visibility = View.VISIBLE
        downloadProgressBar!!.visibility = View.GONE
        playButton!!.visibility = View.GONE

        // Registered before the bottom sheets and listeners are set up, so a "disable_click"
        // broadcast can arrive as soon as the controls exist.
        LocalBroadcastManager.getInstance(this).registerReceiver(disableClickReceiver, IntentFilter("disable_click"))
        // BottomSheetBehavior.from throws if the view's parent is not a CoordinatorLayout. If the
        // sheet view is missing, the `!!` on the next line throws instead.
        bottomSheetBehavior = bottomSheetLayout?.let { BottomSheetBehavior.from(it) }
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior2 = bottomSheetLayout2?.let { BottomSheetBehavior.from(it) }
        bottomSheetBehavior2!!.state = BottomSheetBehavior.STATE_HIDDEN
        // Plays alongside the music service started below.
        mediaPlayer = MediaPlayer()

        tv_gratitude.setOnClickListener(this)
        img_down_arrow.setOnClickListener(this)
        img_more.setOnClickListener(this)
        // Gives focus to the more button at startup, so focus does not land on one of the other
        // controls.
        img_more.requestFocus()
        rc_play_option_list.setOnClickListener(this)
        seekbar_volume.setOnClickListener(this)
        back30Sec.setOnClickListener(this)
        forward30Sec.setOnClickListener(this)
        rewind.setOnClickListener(this)
        nextButton.setOnClickListener(this)
        bottomPlayPause.setOnClickListener(this)
        bottomNext.setOnClickListener(this)

        bottom_close_player.setOnClickListener(this)
        bottomPrevious.setOnClickListener(this)
        coverImage.setOnClickListener(this)
        quarterLayout.setOnClickListener(this)
        fullyLayout.setOnClickListener(this)
        halfLayout.setOnClickListener(this)
        btn_liveClass.setOnClickListener(this)
        btn_add_bookmark.setOnClickListener(this)
        repeatButton.setOnClickListener(this)
        repeatButton.setOnLongClickListener(this)
        tv_performer_name.setOnClickListener(this)
        img_play_song.setOnClickListener(this)
        timerLayout.setOnClickListener(this)
        bottomBarLayout?.setOnClickListener(this)
        controlsLayout?.setOnClickListener(this)

        speedLayout?.setOnClickListener(this)
        downloadButton!!.setOnClickListener(this)
        downloadLayout!!.setOnClickListener(this)
        timerLayout.setOnLongClickListener(this)
        speedLayout!!.setOnLongClickListener(this)
        img_play_song.setOnLongClickListener(this)

        // The music service starts before the receivers are registered and before the delayed song
        // restore posted further down.
        startMusicService()

        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        intentFilter.addAction("com.app.vedicstudents.FreezeScreen")
        intentFilter.addAction("com.android.vedicstudents.BackPress")
        // One receiver handles connectivity changes and the app's freeze-screen and back-press
        // actions. It is unregistered outside onCreate, or it leaks with the activity.
        broadcastReceiver = ActivityEventReceiver(this)
        registerReceiver(broadcastReceiver, intentFilter)

        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val systemMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // seek bar initialization
        seekbar_volume.max = systemMaxVolume
        seekbar_volume.progress = systemVolume
        seekbar_volume.setOnSeekBarChangeListener(VolumeSeekListener(audioManager))
        seekbar_music.setOnSeekBarChangeListener(MusicSeekBarListener())

        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER
        // Scales the button from a 1080x1920 design reference. On a 720x1280 screen this gives
        // 450*720/1080 = 300 px wide and 225*1280/1920 = 150 px high. Integer division truncates
        // any remainder.
        layoutParams.width = (450 * resources.displayMetrics.widthPixels) / 1080
        layoutParams.height = (225 * resources.displayMetrics.heightPixels) / 1920
        btn_liveClass.layoutParams = layoutParams

        // CHECKING FOR AVAILABLE UPDATE
        val call = ApiClient.createApiService().getApplicationVersion()
        // The version check runs asynchronously. Its result is handled in VersionCheckCallback,
        // possibly after this method has returned.
        call!!.enqueue(VersionCheckCallback(this))

        bottomSheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_SETTLING -> {
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {
                    }
                    // Both branches end with the dim background visible. An expanded sheet always
                    // shows it, whatever it was before.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        if (bottomBackground!!.visibility == View.GONE) {
                            bottomBackground!!.visibility = View.VISIBLE
                        } else {
                            bottomBackground!!.visibility = View.VISIBLE
                        }
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                    }
                    // A hidden sheet always hides the background and dismisses the keyboard, which
                    // may still be open from input inside the sheet.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        if (bottomBackground!!.visibility == View.VISIBLE) {
                            bottomBackground!!.visibility = View.GONE
                        } else {
                            bottomBackground!!.visibility = View.GONE
                        }
                        hideKeyboard()
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                    }
                }
            }

            override fun onSlide(view: View, slideOffset: Float) {
            }
        })

        dragView?.setOnClickListener(PanelToggleClickListener.instance)
        slidingPanel!!.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelStateChanged(panel: View?, previousState: PanelState?, newState: PanelState) {
                // Only the expanded, collapsed, dragging and hidden states change visibility.
                // Anchored and other states leave the layout as it was.
                if (bottomPlayerLayout != null) {
                    if (newState == PanelState.EXPANDED) {
                        bottomPlayerLayout!!.visibility = View.GONE
                        navView.visibility = View.GONE
                        // When the player is fully open, 68dp of bottom padding is added to the
                        // main content. A later HIDDEN state resets it. COLLAPSED does not reset
                        // it.
                        fl_main_layout.setPadding(0, 0, 0, AppUtils.dpToPx(68f, applicationContext))
                    }
                    if (newState == PanelState.COLLAPSED) {
                        bottomPlayerLayout!!.visibility = View.VISIBLE
                        navView.visibility = View.VISIBLE
                    }
                    // While dragging, the mini player and navigation bar are hidden, so they do
                    // not overlap the moving panel.
                    if (newState == PanelState.DRAGGING) {
                        navView.visibility = View.GONE
                        bottomPlayerLayout!!.visibility = View.GONE
                    }
                    if (newState == PanelState.HIDDEN) {
                        navView.visibility = View.VISIBLE
                        bottomPlayerLayout!!.visibility = View.VISIBLE
                        fl_main_layout.setPadding(0, 0, 0, 0)
                    }
                }
            }

            override fun onPanelSlide(panel: View?, slideOffset: Float) {
                // The `!!` throws if the panel is ever reported as null. The lookup result is not
                // used.
                val bottomPlayer: LinearLayout = panel!!.findViewById(R.id.bottom_player_layout)
            }
        })
        // The navigation controller is resolved only after setContentView, because the nav host
        // fragment must already be inflated.
        navController = findNavController(R.id.nav_host_fragment)

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration(setOf(
                R.id.navigation_home, R.id.navigation_search, R.id.navigation_download, R.id.navigation_startplaylist, R.id.navigation_setting))
        // The reselect listener is set before setupWithNavController. That call installs its own
        // item-selected listener, which replaces the one set earlier in onCreate.
        navView.setOnNavigationItemReselectedListener(this)
        navView.setupWithNavController(navController)

        // Posted 2000 ms later on the main thread, after the service start and navigation setup
        // above. If the activity is destroyed first, the task still runs and holds a reference to
        // this activity.
        Handler().postDelayed(SongRestoreTask(this), 2000)  // Delay of 2 seconds
        navController.addOnDestinationChangedListener(NavigationChangeListener.instance)
        BackgroundApiCallsUtil.getNumberOfAudioPlayCount(this) { response: NumberOfAudioPlayCountResponse? ->
            response?.let {
                // If the response has no count, "0" is stored, so the rating threshold key always
                // holds a string.
                PreferenceHelper.setValue(preferences, "number_of_audio_play_to_show_in_app_rating", it.data?.number_of_audio ?: "0")
                Log.e("TAG", "===onResponse, create bookmark: ${it.msg}")
            }
        }
        // The preview dialog opens only when the flag is present and true.
        if (intent.hasExtra("isShowPreviewDialog") && intent.getBooleanExtra("isShowPreviewDialog", false)) {
            val bundle = Bundle()
            if (intent.hasExtra("song")) {
                // The song is stored one level down, under "song" inside a bundle extra that is
                // also named "song". The cast to Song throws if that inner value is missing or has
                // another type.
                bundle.putSerializable("song", intent.getBundleExtra("song")?.get("song") as Song)
            }
            navController.navigate(R.id.previewAudioDialog, bundle, null)
        }
    }

}
