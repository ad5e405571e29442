/*
 * Hosts the bottom-navigation screens together with a sliding audio player panel, an options sheet
 * and a playback speed sheet, and handles most player clicks and long clicks. onCreate copies the
 * views into companion fields, registers the receivers and binds MusicService. serviceConnection
 * then stores the Playback and attaches PlaybackStateListener and BookmarkListener. Companion
 * helpers such as updatePlayer, updateNowPlaying and startPlayback fill the panel from the current
 * Song or SongEntity. Several methods read the preference flags ispurnaplaying, isardhaplaying and
 * ispadaplaying to learn which audio portion is playing. mContext is set in onCreate and prefs in
 * onStart, and later calls rely on both.
 */
package com.app.vedicstudents.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.preference.PreferenceManager
import android.text.format.DateUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.PreferenceHelper
import app.adapter.SongOptionsController
import app.bookmark.BookmarkHandler
import app.callback.AnalyticsTracker
import app.callback.ClickListener
import app.callback.PlayerUiListener
import app.db.SongEntity
import app.network.ApiClient
import app.playback.MediaNotification
import app.playback.Playback
import app.playback.PlaybackCallback
import app.splash.ActivityEventReceiver
import app.splash.AndroidParamsConfigurer
import app.splash.BaseNoOpDialogListener
import app.splash.BookmarkSeekListener
import app.splash.BottomNavigationSelectListener
import app.splash.CachedImageLoader
import app.splash.CoroutineStartRunnable
import app.splash.CreateBookmarkJob
import app.splash.DatabaseInitRunnable
import app.splash.DeleteBookmarkJob
import app.splash.DismissDialogClickListener
import app.splash.DownloadSongRunnable
import app.splash.EmbedUrlClickListener
import app.splash.ExpandPanelRunnable
import app.splash.FirstTimeCheckCoroutine
import app.splash.InAppRatingFailureListener
import app.splash.IosParamsConfigurer
import app.splash.NavigationChangeListener
import app.splash.NotificationRefreshRunnable
import app.splash.PanelToggleClickListener
import app.splash.PlaybackStopClickListener
import app.splash.PlayerErrorObserver
import app.splash.QrCodeSuccessListener
import app.splash.PlaySongUiUpdater
import app.splash.PlaybackProgressCoroutine
import app.splash.RemoveViewRunnable
import app.splash.ResetPlaybackClickListener
import app.splash.ResumeCoroutine
import app.splash.ReviewFlowListener
import app.splash.SocialMetaTagBuilder
import app.splash.SongDisplayUpdater
import app.splash.SongRestoreTask
import app.splash.SplashResumeTask
import app.splash.StartForegroundRunnable
import app.splash.SubscribeTopicListener
import app.splash.TextStyleRunnable
import app.splash.ThreeTextAltHighlightRunnable
import app.splash.ThreeTextHighlightRunnable
import app.splash.TimerResetClickListener
import app.splash.VersionCheckCallback
import app.splash.VideoDetailObserver
import app.splash.VolumeSeekListener
import app.ui.binding.ExtendDialogBaseBinding
import app.ui.binding.QrCodeDialogBinding
import app.ui.binding.SearchBinding
import app.util2.AppUtils
import app.util2.BackgroundApiCallsUtil
import app.util2.FileHelper
import app.util2.SwipeTouchListener
import app.viewmodel.CommonViewModel
import app.viewmodel.VideoViewModel
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.model.Bookmark
import com.app.vedicstudents.model.NumberOfAudioPlayCountResponse
import com.app.vedicstudents.model.PlayOption
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.playback.MusicService
import com.app.vedicstudents.roomDB.AppDb
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.SnackbarLayout
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 *
 * Common Activity Class
 *
 * This activity holds fragments - Common Activity Class
 *
 * Host activity for the bottom navigation, the sliding music player panel and two hidden bottom
 * sheets. It also acts as click, long-click and player event listener for most player controls.
 * Hosts the player panel, its options bottom sheet and the bottom bar; player views and playback
 * state live in the companion so other screens reach them without an instance.
 */
@SuppressLint("ClickableViewAccessibility")
@Suppress("DEPRECATION")
class BaseActivity :
    AppCompatActivity(),
    View.OnClickListener,
    BottomNavigationView.OnNavigationItemReselectedListener,
    ClickListener,
    View.OnLongClickListener,
    Player.EventListener,
    AnalyticsTracker
{
    // While true, onBackPressed returns without doing anything, so back presses are ignored
    // entirely.
    var isBackPressLocked = false

    // Reads the access token from prefs, using an empty string when it is absent, and forwards the
    // arguments shifted: type becomes observeShareCount's title, index becomes its flagId and the
    // token becomes its type. prefs is assigned in onStart, so calling this earlier throws
    // UninitializedPropertyAccessException.
    fun readPreference(type: String, index: Int) {
        prefs.apply {
            val data = getString("access_token", "") as String
            observeShareCount(type, index, data)
        }
    }

    // AnalyticsTracker callback. trackCount is passed on as readPreference's type and genre as its
    // index.
    override fun onPlay(trackCount: String, genre: Int) = readPreference(trackCount, genre)

    // Builds the embed dialog for the current playback item. The portion flags are checked in the
    // order purna, ardha, pada, and the first one set picks the embed type; with none set it falls
    // back to full_audio. Example: ispurnaplaying false and isardhaplaying true gives half_audio,
    // even if ispadaplaying is also true.
    fun showEmbedDialog() {
        val binding = SearchBinding.inflate(LayoutInflater.from(this@BaseActivity))
        var id = ""
        // Read which portion of the audio is currently playing
        val playMusic = prefs.getBoolean("ispurnaplaying", false)
        val ardhaPlayMusic = prefs.getBoolean("isardhaplaying", false)
        val padaPlayMusic = prefs.getBoolean("ispadaplaying", false)


        val typeEmbed = if (playMusic) {
            "full_audio"
        } else if (ardhaPlayMusic) {
            "half_audio"
        } else if (padaPlayMusic) {
            "quarterly_audio"
        } else {
            "full_audio"
        }
        // A Song fills the title and the image and supplies its id as text. A SongEntity fills
        // only the title and supplies audioId. A null item or any other type leaves the layout's
        // defaults and an empty id for the submit listener.
        when (val item = playbackController?.currentItem) {
            is Song -> {
                binding.titleframeName.text = item.title
                Glide.with(this).load(item.image).into(binding.ivFrameImg)
                id = item.id.toString()
            }

            is SongEntity -> {
                binding.titleframeName.text = item.title
                id = item.audioId
            }
        }
        // Create and show a custom dialog
        val dialog = Dialog(this@BaseActivity)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(binding.root)
        binding.ivClose.setOnClickListener(
            DismissDialogClickListener(dialog)
        )
        // The id is wrapped in a Ref.ObjectRef holder and passed to the submit listener together
        // with the binding, the dialog and the chosen embed type.
        binding.btnSubmit.setOnClickListener(
            EmbedUrlClickListener(
                binding, this, Ref.ObjectRef<String>().apply { element = id }, dialog, typeEmbed
            )
        )

        // Use 95% of the screen width for the dialog
        val screenWidth = AppUtils.getDisplayMetrics(mContext).widthPixels
        // Uses 95% of the display width, truncated to an integer. A 1080 px wide screen gives 1026
        // px, and the height wraps the content.
        val desiredWidth = (screenWidth * 0.95).toInt()
        dialog.window!!.setLayout(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        val window = dialog.window
        // A transparent window background lets the inflated layout show instead of the default
        // dialog background. The dialog cannot be closed by touching outside it.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()


    }

    // The no-argument onClick from ClickListener. It is separate from the View click handler below
    // and only opens the embed dialog.
    override fun onClick() = showEmbedDialog()

    // Assigned in onResume from AppDb.getInstance. db reads and writes this same property, so
    // using db before the first onResume throws UninitializedPropertyAccessException.
    lateinit var appDb: AppDb
    var db: AppDb by this::appDb
    var frameLayout: FrameLayout? = null

    var mainLayout: LinearLayout? = null
    var frameContainer: FrameLayout? = null
    var contentLayout: LinearLayout? = null

    // Registered with LocalBroadcastManager for the disable_click action in onCreate. It enables
    // or disables the previous and next buttons according to the intent's extras.
    val disableClickReceiver: BroadcastReceiver = ButtonStateReceiver()
    // Set in onCreate to an ActivityEventReceiver. The receiver getter asserts it non-null, and
    // that getter is what onDestroy unregisters.
    var broadcastReceiver: BroadcastReceiver? = null
    // Three equal log tags, all holding the simple class name.
    val logTag: String = BaseActivity::class.java.simpleName
    val TAG = BaseActivity::class.java.simpleName
    val tag: String = BaseActivity::class.java.simpleName
    // Kept on the instance because the panel slide listener shows and hides it.
    private var bottomPlayerLayout: LinearLayout? = null
    lateinit var fl_main_layout: FrameLayout
    var dragView: LinearLayout? = null
    lateinit var preferences: SharedPreferences
    lateinit var settingsHolder: CommonViewModel
    val receiver: BroadcastReceiver get() = broadcastReceiver!!
    lateinit var prefs: SharedPreferences
    // Another name for settingsHolder, so both refer to the single CommonViewModel obtained from
    // ViewModelProvider in onCreate.
    var shareCountViewModel: CommonViewModel by this::settingsHolder

    // The order of steps matters. context, which is the companion mContext, is set right after the
    // navigation view and before anything reaches the companion helpers. Every player view is
    // copied into a companion field before listeners are attached and before startMusicService
    // runs. The service binds asynchronously, so playbackController may still be null when
    // onCreate returns.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        navView = findViewById(R.id.nav_view)
        navView.setOnNavigationItemSelectedListener(BottomNavigationSelectListener.instance)
        context = this

        settingsHolder = ViewModelProvider(this).get(CommonViewModel::class.java)
        preferences = PreferenceHelper.defaultPrefs(context)
        // The saved speed label is cleared on every creation, so a new activity starts without a
        // stored playback speed.
        PreferenceHelper.putValue(preferences, "playback_speed", "")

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
        // A text view configured for marquee ellipsizing scrolls only while selected, so the title
        // and the gratitude text are selected here.
        playTitleView.isSelected = true
        tv_gratitude = findViewById(R.id.tv_gratitude)
        expressGratitudeCard = findViewById(R.id.cv_express_gratitude)
        tv_gratitude.isSelected = true
        tv_performer_name = findViewById(R.id.tv_performer_name)
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the existing paint flags and only adds the
        // underline.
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
        playPause = findViewById(R.id.play_pause)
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
        bottomPlayPause = findViewById(R.id.bottom_play_pause)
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
        // Initial download controls: the download button is shown, and its progress bar and the
        // already-downloaded button are hidden. updateNowPlaying switches them per item later.
        downloadButton!!.visibility = View.VISIBLE
        downloadProgressBar!!.visibility = View.GONE
        playButton!!.visibility = View.GONE

        LocalBroadcastManager.getInstance(this).registerReceiver(disableClickReceiver, IntentFilter("disable_click"))
        // Both sheets start hidden. BottomSheetBehavior.from throws if the view's layout params
        // carry no BottomSheetBehavior. A missing view leaves the behaviour null, so the assertion
        // on the next line throws.
        bottomSheetBehavior = bottomSheetLayout?.let { BottomSheetBehavior.from(it) }
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior2 = bottomSheetLayout2?.let { BottomSheetBehavior.from(it) }
        bottomSheetBehavior2!!.state = BottomSheetBehavior.STATE_HIDDEN
        // A separate MediaPlayer kept in the companion. fastForward and rewind seek this player,
        // rather than the Playback's, when a 10 s step would leave the track's range.
        mediaPlayer = MediaPlayer()

        tv_gratitude.setOnClickListener(this)
        img_down_arrow.setOnClickListener(this)
        img_more.setOnClickListener(this)
        img_more.requestFocus()
        rc_play_option_list.setOnClickListener(this)
        seekbar_volume.setOnClickListener(this)
        back30Sec.setOnClickListener(this)
        forward30Sec.setOnClickListener(this)
        rewind.setOnClickListener(this)
        nextButton.setOnClickListener(this)
        playPause.setOnClickListener(this)
        bottomNext.setOnClickListener(this)

        bottom_close_player.setOnClickListener(this)
        bottomPrevious.setOnClickListener(this)
        bottomPlayPause.setOnClickListener(this)
        quarterLayout.setOnClickListener(this)
        fullyLayout.setOnClickListener(this)
        halfLayout.setOnClickListener(this)
        btn_liveClass.setOnClickListener(this)
        btn_add_bookmark.setOnClickListener(this)
        repeatButton.setOnClickListener(this)
        // Repeat, timer, speed and the song image also get long-click handling in onLongClick.
        // There, a long press resets the value a normal click steps through, or copies a share
        // link.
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

        // Binds and starts MusicService. The connection callback arrives later on the main thread,
        // so playbackController stays null for the rest of onCreate.
        startMusicService()

        // One ActivityEventReceiver handles connectivity changes and two app-defined actions. It
        // is unregistered in onDestroy.
        val intentFilter = IntentFilter()
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        intentFilter.addAction("com.app.vedicstudents.FreezeScreen")
        intentFilter.addAction("com.android.vedicstudents.BackPress")
        broadcastReceiver = ActivityEventReceiver(this)
        // Context.RECEIVER_NOT_EXPORTED exists from API 33, so older versions use the overload
        // without flags.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(broadcastReceiver, intentFilter)
        }

        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The volume bar mirrors the music stream: its max is the stream's maximum index and its
        // progress is the current index. VolumeSeekListener is given the AudioManager.
        val systemMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // seek bar initialization
        seekbar_volume.max = systemMaxVolume
        seekbar_volume.progress = systemVolume
        seekbar_volume.setOnSeekBarChangeListener(VolumeSeekListener(audioManager))
        seekbar_music.setOnSeekBarChangeListener(BookmarkSeekListener())

        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER
        // Size scaled from a 1080 x 1920 reference. On a 720 x 1280 screen the width is 450 * 720
        // / 1080 = 300 px and the height is 225 * 1280 / 1920 = 150 px. Multiplying before the
        // integer division keeps the result exact for such sizes.
        layoutParams.width = (450 * resources.displayMetrics.widthPixels) / 1080
        layoutParams.height = (225 * resources.displayMetrics.heightPixels) / 1920
        btn_liveClass.layoutParams = layoutParams

        // CHECKING FOR AVAILABLE UPDATE
        val call = ApiClient.createApiService().getApplicationVersion()
        // Asks the server for the application version, and VersionCheckCallback handles the answer
        // asynchronously. The non-null assertion throws if the service returns no call.
        call!!.enqueue(VersionCheckCallback(this))

        // Only the options sheet gets this callback. Expanding the sheet shows bottomBackground.
        // Hiding it removes bottomBackground and closes the keyboard. The other states change
        // nothing.
        bottomSheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_SETTLING -> {
                    }
                    BottomSheetBehavior.STATE_DRAGGING -> {
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        if (bottomBackground!!.visibility == View.GONE) {
                            bottomBackground!!.visibility = View.VISIBLE
                        } else {
                            bottomBackground!!.visibility = View.VISIBLE
                        }
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                    }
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

        // Taps on the drag handle go to the shared PanelToggleClickListener instance.
        dragView?.setOnClickListener(PanelToggleClickListener.instance)
        // Keeps the mini player and the bottom navigation out of the way of the full player.
        // EXPANDED and DRAGGING hide both, while COLLAPSED and HIDDEN show them again. The 68 dp
        // bottom padding added on EXPANDED is removed only on HIDDEN, so after a collapse the main
        // layout keeps it. If the layout has no bottom player, the listener does nothing.
        slidingPanel!!.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelStateChanged(panel: View?, previousState: PanelState?, newState: PanelState) {
                if (bottomPlayerLayout != null) {
                    if (newState == PanelState.EXPANDED) {
                        bottomPlayerLayout!!.visibility = View.GONE
                        navView.visibility = View.GONE
                        fl_main_layout.setPadding(0, 0, 0, AppUtils.dpToPx(68f, applicationContext))
                    }
                    if (newState == PanelState.COLLAPSED) {
                        bottomPlayerLayout!!.visibility = View.VISIBLE
                        navView.visibility = View.VISIBLE
                    }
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
                val bottomPlayer: LinearLayout = panel!!.findViewById(R.id.bottom_player_layout)
            }
        })
        // navController is a companion field. onBackPressed, onResume, onActivityResult and the
        // navigation helpers all use it, so it must be set before any of them run.
        navController = findNavController(R.id.nav_host_fragment)

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration(setOf(
                R.id.navigation_home, R.id.navigation_search, R.id.navigation_download, R.id.navigation_startplaylist, R.id.navigation_setting))
        // Reselecting a tab is handled by onNavigationItemReselected, which pops back to the tab's
        // root.
        navView.setOnNavigationItemReselectedListener(this)
        navView.setupWithNavController(navController)

        // Handler() binds to the current thread's looper, here the main one, so SongRestoreTask
        // runs on the main thread two seconds after creation.
        Handler().postDelayed(SongRestoreTask(this), 2000)  // Delay of 2 seconds
        navController.addOnDestinationChangedListener(NavigationChangeListener.instance)
        // Stores data.number_of_audio as a string, or "0" when data or the field is null. A null
        // response stores nothing.
        BackgroundApiCallsUtil.getNumberOfAudioPlayCount(this) { response: NumberOfAudioPlayCountResponse? ->
            response?.let {
                PreferenceHelper.putValue(preferences, "number_of_audio_play_to_show_in_app_rating", it.data?.number_of_audio ?: "0")
                Log.e("TAG", "===onResponse, create bookmark: ${it.msg}")
            }
        }
        // The preview dialog opens only when isShowPreviewDialog is present and true. The song is
        // read from the nested bundle stored under the "song" extra, where it is itself keyed
        // "song". Without that extra the dialog opens with an empty bundle.
        if (intent.hasExtra("isShowPreviewDialog") && intent.getBooleanExtra("isShowPreviewDialog", false)) {
            val bundle = Bundle()
            if (intent.hasExtra("song")) {
                bundle.putSerializable("song", intent.getBundleExtra("song")?.get("song") as Song)
            }
            navController.navigate(R.id.previewAudioDialog, bundle, null)
        }
    }


    // Applies the same outside-touch rule as dispatchTouchEvent to events routed through
    // dispatchGenericMotionEvent. The event is asserted non-null.
    override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {
        //  bottom sheet
        if (event!!.action == MotionEvent.ACTION_DOWN) {
            if (bottomSheetBehavior2!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                val outRect = android.graphics.Rect()
                bottomSheetLayout2!!.getGlobalVisibleRect(outRect)
                // getGlobalVisibleRect gives screen coordinates, which match rawX and rawY.
                // Example: a sheet occupying y 1200 to 1920 stays open for a tap at y 1500 and is
                // hidden for a tap at y 800.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt()))
                    bottomSheetBehavior2!!.state = BottomSheetBehavior.STATE_HIDDEN

            }
            if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                val outRect = android.graphics.Rect()
                bottomSheetLayout!!.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt()))
                    bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN

            }
        }
        return super.dispatchGenericMotionEvent(event)
    }


    /**
     * Hides an expanded bottom sheet when the user touches outside it, and closes the keyboard
     * when the user touches outside the focused text field
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        //  bottom sheet
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (bottomSheetBehavior2!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                val outRect = android.graphics.Rect()
                bottomSheetLayout2!!.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt()))
                    bottomSheetBehavior2!!.state = BottomSheetBehavior.STATE_HIDDEN

            }
            if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                val outRect = android.graphics.Rect()
                bottomSheetLayout!!.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt()))
                    bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN

            }
        }


        //close keyboard onclick on other page
        val view = currentFocus
        // This runs only for a focused EditText whose class is outside android.webkit, and only on
        // ACTION_UP or ACTION_MOVE. x and y convert the raw screen point into the view's parent
        // coordinates. Example: with the view at screen x 40 and left 40, a raw x of 300 gives
        // 300. Any point outside left..right or top..bottom hides the keyboard.
        if (view != null && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) && view is EditText && !view.javaClass.name.startsWith("android.webkit.")) {
            val scrcoords = IntArray(2)
            view.getLocationOnScreen(scrcoords)
            val x = event.rawX + view.getLeft() - scrcoords[0]
            val y = event.rawY + view.getTop() - scrcoords[1]
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {
                val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The decor view's application window token identifies this window to the input
                // method manager.
                imm.hideSoftInputFromWindow(window.decorView.applicationWindowToken, 0)
            }
        }

        return super.dispatchTouchEvent(event)
    }


    // Reselecting a tab pops back to that tab's root destination unless the current destination's
    // label already equals the tab's title string. Home compares with a safe call. The other tabs
    // assert that the destination and its label are non-null, and throw when either is missing.
    override fun onNavigationItemReselected(item: MenuItem) {
        val fragment_tag=navController.currentDestination
        when (item.itemId) {
            R.id.navigation_download -> if (fragment_tag!!.label!! != (getString(R.string.downloads))){
                navController.popBackStack(R.id.navigation_download, false)
            }

            R.id.navigation_home -> if (fragment_tag?.label != (getString(R.string.title_home))){
                navController.popBackStack(R.id.navigation_home, false)
            }

            R.id.navigation_search -> if (fragment_tag!!.label!! != (getString(R.string.title_search))){
                navController.popBackStack(R.id.navigation_search, false)
            }


            R.id.navigation_setting -> if (fragment_tag!!.label!! != (getString(R.string.title_notifications))){
                navController.popBackStack(R.id.navigation_setting, false)
            }

            R.id.navigation_startplaylist -> if (fragment_tag!!.label!! != (getString(R.string.title_library))){
                navController.popBackStack(R.id.navigation_startplaylist, false)
            }

        }
    }

    // Positions are milliseconds taken from the music seekbar's progress. A new bookmark is
    // refused when any existing key lies within 10 000 ms. Example: with a bookmark at 60 000,
    // progress 65 000 fails both 65 000 > 70 000 and 65 000 < 50 000, so it is refused, while 71
    // 000 passes. The loop stops at the first clash, so isValid ends true only if every key
    // passes. A null bookmark or list allows any position.
    fun addBookmark(bookmarkResult: Bookmark?) {
        val progress = seekbar_music.progress.toString()
        var isValid = true
        // a new bookmark must be more than 10 seconds away from every existing one
        val slotTimeList = bookmarkResult?.bookmark_slot_time_list
        if (slotTimeList != null) {
            for ((key, value) in slotTimeList) {
                if (!(progress.toInt() > key + 10000 || progress.toInt() < key - 10000)) {
                    isValid = false
                    break
                } else
                    isValid = true

            }
        }
        if (isValid) {
            val position = progress.toFloat()
            // Pixel offset of the marker along the bar, computed as width / max * position.
            // Example: a bar 1000 px wide with max 200 000 ms and position 50 000 ms gives 250 px.
            val newADP = seekbar_music.width.toFloat() / seekbar_music.max * position
            Log.e(logTag, "===addNewBookmark slot position: $newADP")
            Log.e(logTag, "===addNewBookmark seekbar position: $progress")
            addBookmarkMarker(progress.toInt(), newADP)
            // When a bookmark exists, the new slot is added to its map, keyed by milliseconds with
            // the same number as text. The updated bookmark is then handed back to the playback
            // through seekToBookmark.
            playbackController!!.getBookmark()?.let {
                it.bookmark_slot_time_list!![progress.toInt()] = progress
                playbackController!!.seekToBookmark(it)
            }
            // The content type follows the portion flags in the order purna, ardha. Anything else,
            // including no flag at all, counts as pada.
            val isPurnaPlaying = prefs.getBoolean("ispurnaplaying", false)
            val isArdhaPlaying = prefs.getBoolean("isardhaplaying", false)
            prefs.getBoolean("ispadaplaying", false)
            val textBookmark: String?
            when {
                isPurnaPlaying -> textBookmark = "purna"
                isArdhaPlaying -> textBookmark = "ardha"
                else -> textBookmark = "pada"
            }

            // currentSongTitle is copied before launching, so the job uses the title current at
            // the tap. CreateBookmarkJob runs on the Default dispatcher inside lifecycleScope,
            // which cancels the coroutine when the activity is destroyed.
            val songTitle = currentSongTitle
            lifecycleScope.launch(Dispatchers.Default) {
                CreateBookmarkJob(
                    slotTime = progress,
                    contentId = songTitle,
                    contentType = textBookmark!!
                ).run()
            }
        } else {
            // Shown when any existing bookmark lies within 10 s of the current position. No marker
            // is added and nothing is sent.
            Toast.makeText(
                mContext,
                "cannot add bookmark within 10 second",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Observes the LiveData returned by fetchAudioType with this activity as lifecycle owner.
    // PlayerErrorObserver handles its values, and each call adds another observer.
    fun observeShareCount(title: String, flagId: Int, type: String) {
        shareCountViewModel.fetchAudioType(title, flagId, type).observe(this, PlayerErrorObserver(this))
    }

    // Only collapses the options sheet, and only when isOption is true; false, the default, does
    // nothing. Collapsing is not hiding, so the STATE_HIDDEN handling that removes
    // bottomBackground and the keyboard does not run.
    fun hideBottomSheet(isOption: Boolean = false) {
        if (isOption) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    // Adds a 14 x 30 dp flag above the music seekbar. Its view id is set to the bookmark time, so
    // BookmarkListener can later find and remove it with findViewById(time).
    fun addBookmarkMarker(bookmarkTime: Int, adjustedDistancePortrait: Float) {
        var adjustedDistance = adjustedDistancePortrait

        val imageHeight = AppUtils.dpToPx(30F, mContext)
        val imaageWidth = AppUtils.dpToPx(14F, mContext)
        val layoutParam = RelativeLayout.LayoutParams(imaageWidth, imageHeight)
        layoutParam.addRule(RelativeLayout.ABOVE, seekbar_music.id)
        val imageView = ImageView(mContext)
        imageView.setImageDrawable(mContext.getDrawable(R.drawable.flag))
        imageView.id = bookmarkTime
        val mMultiplyFactor = 4
        // A quarter of the track length, used to pick the horizontal correction. Example with max
        // 400 000 ms: the quarters fall at 100 000, 200 000 and 300 000. A bookmark at 250 000 is
        // in the third quarter and is shifted left by half the flag width plus 2 dp. One in the
        // final 30 s, above 370 000, is shifted by half the width plus 6 dp. One in the first
        // quarter is not shifted.
        val mSeekDoubbleWidth = seekbar_music.max / mMultiplyFactor
        // the flag is shifted by a different amount depending on which part of the bar it sits in
        if (bookmarkTime > ((seekbar_music.max) - (30 * 1000))) {
            imageView.x = adjustedDistance - ((imaageWidth / 2) + AppUtils.dpToPx(6F, mContext))
        } else if (bookmarkTime > (mSeekDoubbleWidth * 3)) {
            imageView.x = adjustedDistance - ((imaageWidth / 2) + AppUtils.dpToPx(3F, mContext))
        } else if (bookmarkTime > (mSeekDoubbleWidth * 2)) {
            imageView.x = adjustedDistance - ((imaageWidth / 2) + AppUtils.dpToPx(2F, mContext))
        } else if (bookmarkTime > mSeekDoubbleWidth) {
            imageView.x = adjustedDistance - ((imaageWidth / 2) - AppUtils.dpToPx(2F, mContext))
        } else {
            imageView.x = adjustedDistance
        }

        // The flag sits its own height plus 3 dp above the seekbar's top. The layout params set
        // after addView carry the flag size and the ABOVE rule.
        imageView.y = seekbar_music.y - (AppUtils.dpToPx(3F, mContext) + imageHeight)
        rl_music_progress_layout.addView(imageView)
        imageView.layoutParams = layoutParam
        // Swiping the flag up deletes that slot. The stored value is read before the key is
        // removed, and DeleteBookmarkJob sends it with the bookmark id on the Default dispatcher.
        // bindView then removes the flag view, and finally the key is dropped from the local map.
        // A missing bookmark or key throws.
        imageView.setOnTouchListener(object : SwipeTouchListener(mContext) {
            override fun onSwipeUp() {
                val bookmark = playbackController!!.getBookmark()
                val id = bookmark!!.id.toString()
                val deletedItem = bookmark.bookmark_slot_time_list!![bookmarkTime]!!
                lifecycleScope.launch(Dispatchers.Default) {
                    DeleteBookmarkJob(id, deletedItem).run()
                }
                bookmarkFlagAdapter!!.bindView(bookmark, imageView)
                bookmark.bookmark_slot_time_list!!.remove(bookmarkTime)
            }
        })
    }


    // After request 53 is forwarded, everything below switches on resultCode, not requestCode. 104
    // opens the preview dialog for AppUtils.pendingSong. 103 plays the song saved as JSON in
    // SplashActivity.pendingArtist. 101 marks the first play and expands the panel. 102 opens a
    // video's details or asks the user to log in.
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.e(TAG, "===onActivityResult:== $resultCode")
        // Google Pay answers request 53 of PaymentFragment here; it goes on to the payment screen.
        if (requestCode == 53)
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager
                ?.primaryNavigationFragment as? com.app.vedicstudents.fragments.PaymentFragment)
                ?.onActivityResult(requestCode, resultCode, data)
        // Results without an Intent are ignored from here on.
        if (data == null)
            return
        when (resultCode) {
            104 -> {
                if (data.hasExtra("isStartPlayingAudio")) {
                    val isStartPlayingAudio = data.getBooleanExtra("isStartPlayingAudio", false)

                    if (isStartPlayingAudio) {
                        val b1 = Bundle()
                        // pendingSong is cast to Song, so a null or different pending item throws.
                        val song: Song = AppUtils.pendingSong as Song
                        b1.putSerializable("song", song)
                        navController.navigate(R.id.previewAudioDialog, b1)
                    }


                }
            }
            103 -> {
                if (data.hasExtra("isStartPlayingAudioPrivate")) {
                    val isStartPlayingAudio = data.getBooleanExtra("isStartPlayingAudioPrivate", false)

                    if (isStartPlayingAudio) {
                        // The pending JSON becomes a single-item queue. is_purchased == true turns
                        // a null flag into false, and SplashActivity.pendingTitle is passed on as
                        // it is.
                        var song : Song = Gson().fromJson(SplashActivity.pendingArtist, Song::class.java)
                        Log.e(TAG, "onResume: audio : $song")

                        var initialLists = arrayListOf<Any>()
                        initialLists.add(song)
                        AppUtils.playAudioWithChecks(this@BaseActivity,song.is_contribute,true, song,initialLists,song.is_purchased==true,SplashActivity.pendingTitle)

                    }
                }
            }

            101 -> {
                if (data.hasExtra("isStartPlayingAudio")) {
                    val isStartPlayingAudio = data.getBooleanExtra("isStartPlayingAudio", false)

                    if (isStartPlayingAudio) {
                        // The first-play flag is written only once. onResume later uses it to
                        // decide whether the panel is hidden, and restorePlayback uses it to
                        // decide whether a saved song is restored.
                        val isPlayingFirstTime: Boolean = prefs.getBoolean("is_play_first_time", false)
                        if (!isPlayingFirstTime)
                            PreferenceHelper.putValue(prefs, "is_play_first_time", true)

                        // ExpandPanelRunnable is posted 300 ms later on the current thread's
                        // looper.
                        Handler().postDelayed(ExpandPanelRunnable.instance, 300)
                    }
                }
            }
            102 -> {
                if (data.hasExtra("isVideo")) {
                    val isVideo = data.getBooleanExtra("isVideo", false)

                    if (isVideo) {

                        // openVideoList is cleared so that onResume does not navigate home again
                        // for this request.
                        SplashActivity.openVideoList = false

                        val userId = prefs.getString("user_id", "") as String
                        val loggedIn = prefs
                            .getBoolean("logged_in", false)

                        if (loggedIn) {
                            val videoViewModel = ViewModelProvider(this).get(VideoViewModel::class.java)

                            if (AppUtils.isNetworkConnected(this)) {
                                val pref = PreferenceManager.getDefaultSharedPreferences(this)
                                pref.getBoolean("logged_in", false)
                                // SplashActivity.pendingAlbum is parsed with toInt, which throws
                                // NumberFormatException for non-numeric text. VideoDetailObserver
                                // receives the user id and this activity.
                                videoViewModel.fetchVideoDetail(SplashActivity.pendingAlbum.toInt(),
                                    pref.getString("access_token", "") as String).observe(this, VideoDetailObserver(userId,this))

                            } else {

                                val v: View = findViewById(R.id.rl_splash_activity)

                                val snackbar = Snackbar.make(v, "", Snackbar.LENGTH_SHORT)
                                val layout = snackbar.view as SnackbarLayout
                                val textView = layout.findViewById<View>(R.id.snackbar_text) as TextView
                                textView.visibility = View.INVISIBLE
                                val mInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                                val snackBarTextView = snackView.findViewById<TextView>(R.id.snackbar_toast_text)!!
                                snackBarTextView.text = getString(R.string.no_internet)
                                snackBarTextView.setTextColor(Color.WHITE)
                                layout.setPadding(0, 0, 0, 0)
                                layout.addView(snackView, 0)
                                snackbar.show()
                            }
                        } else {
                            // For a user who is not logged in, LoginActivity is started for
                            // request 102 with isVideo set. This method switches on resultCode, so
                            // the video branch runs again only if the login screen returns result
                            // code 102 with isVideo.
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

    // While isBackPressLocked is set, nothing happens. An expanded player panel is collapsed
    // together with the speed sheet. Otherwise, back from the home tab finishes the activity, and
    // back from any other destination follows the default behaviour. panelState is asserted, so a
    // missing sliding panel throws here.
    override fun onBackPressed() {
        if (!isBackPressLocked) {
            if (slidingPanel?.panelState!! == SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingPanel?.panelState= SlidingUpPanelLayout.PanelState.COLLAPSED
                bottomSheetBehavior2?.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                //if the user is at the home screen
                if (navController.currentDestination!!.id == R.id.navigation_home) {
                    finish()
                } else {
                    super.onBackPressed()
                }
            }
        }
    }


    // Routes clicks from the player panel, its bottom bar and the options sheet
    @SuppressLint("WrongConstant", "SetTextI18n")
    override fun onClick(view: View?) {
        // Each portion branch below (ardha, purna, pada) runs only when that portion is not
        // already marked as playing in preferences. It takes the URL field for that portion from a
        // Song or SongEntity and shows a toast when the URL is null or empty. Otherwise it saves
        // the player's current position under currentSongTitle through AppUtils.savePlaybackState
        // and then asks Playback to switch. Example: tapping ardha while isardhaplaying is true
        // does nothing.
        var result: String? = null
        when (view?.id) {
            R.id.ll_halfly -> {
                val ardhaStatus = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("isardhaplaying", false)
                if (!ardhaStatus) {
                    val currentSong = playbackController?.currentItem
                    result = toString()
                    if (currentSong is Song) {
                        result = currentSong.half_audio
                    } else if (currentSong is SongEntity) {
                        result = currentSong.halfAudio
                    }
                    if (result == null || result == "") {

                        var tvTranscriptTemp = getString(R.string.ardha_no_available)
                        Toast.makeText(mContext, tvTranscriptTemp, Toast.LENGTH_SHORT).show()

                    } else {
                        val playState = playbackController?.mediaPlayer
                        val currentPosition = playState!!.currentPosition
                        AppUtils.savePlaybackState(mContext, currentSongTitle, currentPosition)
                        playbackController?.playHalf()
                    }
                }
            }
            R.id.ll_fully -> {
                val purnaStatus = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("ispurnaplaying", false)
                if (!purnaStatus) {
                    val currentSong = playbackController?.currentItem
                    result = toString()
                    if (currentSong is Song) {
                        result = currentSong.full_audio
                    } else if (currentSong is SongEntity) {
                        result = currentSong.fullAudio
                    }
                    if (result == null || result == "") {

                        var tvTranscriptTemp = getString(R.string.pruna_no_available)
                        Toast.makeText(mContext, tvTranscriptTemp, Toast.LENGTH_SHORT).show()

                    } else {
                        val playState = playbackController?.mediaPlayer
                        val currentPosition = playState!!.currentPosition
                        AppUtils.savePlaybackState(mContext, currentSongTitle, currentPosition)
                        playbackController?.playFull()
                    }
                }
            }
            R.id.ll_quarterly -> {
                val padaStatus = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("ispadaplaying", false)
                if (!padaStatus) {
                    val currentSong = playbackController?.currentItem
                    result = toString()
                    if (currentSong is Song) {
                        result = currentSong.quarterly_audio
                    } else if (currentSong is SongEntity) {
                        result = currentSong.quarterlyAudio
                    }
                    if (result == null || result == "") {

                        var tvTranscriptTemp = getString(R.string.pada_no_available)
                        Toast.makeText(mContext, tvTranscriptTemp, Toast.LENGTH_SHORT).show()

                    } else {
                        val playState = playbackController?.mediaPlayer
                        val currentPosition = playState!!.currentPosition
                        AppUtils.savePlaybackState(mContext, currentSongTitle, currentPosition)
                        playbackController?.playQuarterly()
                    }
                }
            }
            R.id.tv_performer_name -> {
                // A Song must have a performer with an id, a name and an image, or the assertions
                // throw. A SongEntity needs a performer name and image. Any other item navigates
                // with an empty id, name and image. Offline, the tap does nothing; online, the
                // panel collapses before navigating.
                var id = ""
                val name: String
                val image: String
                if (playbackController?.currentItem is Song) {
                    val audio = playbackController?.currentItem as Song
                    id = audio.performer!!.id!!.toString()
                    name = audio.performer!!.name!!
                    image = audio.performer!!.image!!
                } else if (playbackController?.currentItem is SongEntity) {
                    val audio = playbackController?.currentItem as SongEntity
                    id = audio.performerId.toString()
                    name = audio.performerName!!
                    image = audio.performerImage!!
                } else {
                    name = ""
                    image = ""
                }
                if (AppUtils.isNetworkConnected(this@BaseActivity)) {
                    slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                    navigateToPerformer(id, name, image)
                }
            }
            R.id.repeatButton -> {
                // The repeat count rises by one per tap while it is below 1024, and the button
                // shows the new count. At 1024 taps have no effect until a long press resets the
                // count.
                if (playbackController?.getRepeatCount()!! < 1024) {
                    playbackController?.increaseRepeatCount()
                    repeatButton.text = playbackController?.getRepeatCount().toString()
                }
            }
            R.id.iv_fast_forward, R.id.bottom_next -> {
                // Next and previous act on the playback only once it is prepared. A running sleep
                // countdown is cancelled on any track change.
                if (playbackController!!.isPrepared) {
                    playbackController!!.updateState(true, 2)
                }
                if (timerActive == true) countDownTimer?.cancel()
            }
            R.id.iv_rewind, R.id.bottom_previous -> {
                if (playbackController!!.isPrepared) {
                    playbackController!!.skipToPrevious()
                }
                if (timerActive == true) countDownTimer?.cancel()
            }
            R.id.back_30_sec -> {
                // Both 30-second buttons step 10 000 ms through the companion rewind and
                // fastForward helpers.
                rewind()

            }
            R.id.forward_30_sec -> {
                fastForward()
            }
            R.id.play_pause, R.id.bottom_play_pause -> restorePlayback()
            R.id.bottom_close_player -> {
                // Closing the player cancels the countdown. A playing track is passed through
                // restorePlayback and its player is then stopped. The notification is cancelled,
                // mute is cleared and the panel is hidden. The saved first-play flag, seekbar
                // position, position text and current_song are reset, so restorePlayback has
                // nothing to restore afterwards. musicService and its notification helper are
                // asserted.
                countDownTimer?.cancel()
                if (playbackController != null && playbackController?.isPlaying!!) {
                    restorePlayback()
                    playbackController!!.mediaPlayer?.stop()
                }
                musicService!!.notificationHelper!!.notificationManager.cancel(1012)
                playbackController!!.setMuted(false)
                slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
                PreferenceHelper.putValue(prefs, "is_play_first_time", false)
                PreferenceHelper.putValue(prefs, "current_song_seekbar_position", 0)
                PreferenceHelper.putValue(prefs, "current_playback_position", mContext.getString(R.string.media_player_initial_time))
                PreferenceHelper.putValue(prefs, "current_song", "")
            }
            // Change the playback speed here
            R.id.speed_lay -> {
                // The speed step from getSpeed is raised while it is below 75. The label is built
                // from the step: 75 shows "0.75x", 25 shows "1.25x" and any other value shows the
                // normal-speed string. At 75 or above the step is reset instead. The new speed
                // reaches the player through PlaybackParams only on API 23 and later and only
                // while the player is playing; otherwise only the saved label changes.
                if (playbackController?.getSpeed()!! < 75) {
                    playbackController?.increaseSpeed()
                    if (playbackController?.getSpeed() == 75)
                        txt_speed_text.text = "0."+playbackController?.getSpeed()+"x"
                    else if (playbackController?.getSpeed() == 25)
                        txt_speed_text.text = "1."+playbackController?.getSpeed()+"x"
                    else
                        txt_speed_text.text = getString(R.string.normal_speed)

                    val playback = prefs
                    // The label text, not the raw step, is saved and then parsed back into the
                    // float speed, so the label format must match what AppUtils.playbackSpeed
                    // expects.
                    PreferenceHelper.putValue(playback, "playback_speed", txt_speed_text.text.toString())

                    val speed = AppUtils.playbackSpeed(txt_speed_text.text.toString())

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val params = PlaybackParams()
                        params.speed = speed
                        if (playbackController != null && playbackController!!.isPlaying) {
                            playbackController!!.mediaPlayer!!.setPlaybackParams(params)
                        }
                    }


                } else {
                    playbackController!!.resetSpeed()
                    txt_speed_text.text = getString(R.string.normal_speed)

                    val playback = prefs
                    PreferenceHelper.putValue(playback, "playback_speed", getString(R.string.normal_speed))

                    val speed = AppUtils.playbackSpeed(getString(R.string.normal_speed))

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val params = PlaybackParams()
                        params.speed = speed
                        if (playbackController != null && playbackController!!.isPlaying) {
                            playbackController!!.mediaPlayer!!.setPlaybackParams(params)
                        }
                    }
                }
            }
            // The timer needs a playing track. Each tap raises the minutes reported by
            // getRepeatMode through toggleRepeat while they are below 60, then restarts the
            // countdown with minutes * 60 000 ms; 15 minutes gives 900 000 ms. At 60 or more the
            // timer is switched off and the queue is cleared.
            R.id.timer_lay -> {
                if (playbackController == null || !playbackController!!.isPlaying)
                    Toast.makeText(this,"Please Play Audio First",Toast.LENGTH_SHORT).show()
                else
                    if (playbackController?.getRepeatMode()!! < 60) {
                        playbackController?.toggleRepeat()
                        txt_timer_count.text = playbackController?.getRepeatMode().toString() + " min"

                        countDownTimer?.cancel()
                        val timeForCountDown = playbackController?.getRepeatMode()!! * 1000 * 60
                        Log.e(logTag, "timeLog: $timeForCountDown")
                        // The ticker starts at once, and its first tick sets timerActive.
                        countDownTimer = Companion.CountdownTicker(timeForCountDown.toLong()).start()

                    } else {
                        count_down_lay.visibility = View.GONE
                        playbackController!!.clearQueue()
                        txt_timer_count.text = "Timer"
                        timerActive = false
                        countDownTimer?.cancel()
                    }
            }

            // Open the play options sheet
            R.id.img_more -> {
                // Users who are not logged in are sent to LoginActivity. For a logged-in user with
                // a current item, a new SongOptionsController is attached and given the option
                // list for the item's type, and the options sheet is expanded. dispatchTouchEvent
                // hides the sheet again on a tap outside it.
                if (prefs.getBoolean("logged_in", false)) {
                    if (playbackController != null && playbackController!!.currentItem != null) {
                        var optionAdapter: SongOptionsController = SongOptionsController(this, playbackController!!.currentItem!!, this, this)
                        rc_play_option_list.layoutManager = LinearLayoutManager(this, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
                        rc_play_option_list.itemAnimator = DefaultItemAnimator()
                        rc_play_option_list.adapter = optionAdapter
                        // A SongEntity gets a list with playback speed and, when online, view
                        // album. A Song gets view album plus, when is_contribute is 0, the embed
                        // option. These lists replace the adapter's defaults.
                        if (playbackController?.currentItem is SongEntity) {
                            rc_play_option_list.layoutManager = LinearLayoutManager(this, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
                            var data_list = ArrayList<PlayOption>()
                            data_list.add(PlayOption(getString(R.string.play_option_playback_speed), R.drawable.playback))
                            if (AppUtils.isNetworkConnected(mContext))
                                data_list.add(PlayOption(getString(R.string.play_option_view_album), R.drawable.ic_view_album))
                            optionAdapter.addPlayOptions(data_list)
                        } else if (playbackController?.currentItem is Song) {
                            var data_list = ArrayList<PlayOption>()
                            var song = (playbackController!!.currentItem) as Song
                            data_list.add(PlayOption(getString(R.string.play_option_view_album), R.drawable.ic_view_album))
                            if(song.is_contribute != null && song.is_contribute==0)
                                data_list.add(PlayOption(getString(R.string.play_option_embed_iframe), R.drawable.ic_view_album))
                            optionAdapter.addPlayOptions(data_list)
                        }

                        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                } else startActivity(Intent(mContext, LoginActivity::class.java)).also { overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up) }
            }

            R.id.save_lay -> {
                // A Song gives its id, and any other item is cast to SongEntity. Online, the id is
                // sent as audio_id to AddToPlaylistScreenActivity; offline, a no-internet dialog
                // appears. The options sheet collapses either way.
                val songId: String
                val audioObject = playbackController!!.currentItem

                if (audioObject is Song) {
                    songId = audioObject.id.toString()
                }else
                {
                    // Any audio that is not a Song is cast to SongEntity, so a null or other type
                    // throws here.
                    songId = (audioObject as SongEntity).id.toString()
                }

                if (AppUtils.isNetworkConnected(this@BaseActivity)) {
                    startActivity(Intent(this@BaseActivity, AddToPlaylistScreenActivity::class.java).putExtra("audio_id",songId))
                } else {
                    showNoInternetDialog()
                }
                hideBottomSheet(true)
            }
            R.id.img_play_song -> {
                // Online, the QR share dialog opens. Offline, a snackbar appears only when a view
                // with id add_to_playlist_activity_layout exists in this activity; otherwise
                // nothing happens.
                if (AppUtils.isNetworkConnected(this@BaseActivity)) {
                    showShareDialog()
                } else {
                      val snackParent = findViewById<View>(R.id.add_to_playlist_activity_layout)
                      val text = getString(R.string.failed_genre)
                      if (snackParent != null) {
                          val snackToast = Snackbar.make(snackParent, "", Snackbar.LENGTH_SHORT)
                          val layout = snackToast.view as Snackbar.SnackbarLayout
                          val messageTxtObj = layout.findViewById<View>(R.id.snackbar_text) as TextView
                          messageTxtObj.visibility = View.INVISIBLE

                          val mInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                          val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                          val messageTxt = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                          messageTxt.text = text
                          messageTxt.setTextColor(Color.WHITE)
                          layout.setPadding(0, 0, 0, 0)
                          layout.addView(snackView, 0)
                          snackToast.show()
                      }
                }
            }
            R.id.img_download -> {

                // Downloading needs a connection and a login. For a Song, the stored download id
                // is read from the song DAO and DownloadSongRunnable is posted 300 ms later on the
                // main looper. A SongEntity only gets the already-downloaded toast. Online,
                // hideBottomSheet(false) leaves the sheet as it is; offline, the sheet collapses.
                if (AppUtils.isNetworkConnected(this@BaseActivity)) {
                    var preferences = PreferenceManager.getDefaultSharedPreferences(this)
                    if (preferences.getBoolean("logged_in", false)) {
                        if (playbackController != null && playbackController!!.currentItem != null) {
                            val audioObject = playbackController!!.currentItem
                            if (audioObject is Song) {
                                val song = audioObject
                                val download_id = db.getSongDao().getAudioId(song.id!!)
                                db.getSongDao().isDownloaded(song.id!!)

                                val redirectToDownload = DownloadSongRunnable(download_id, song, this)
                                Handler(Looper.getMainLooper()).postDelayed(redirectToDownload, 300)
                            } else Toast.makeText(this, "Already Downloaded", Toast.LENGTH_SHORT).show()
                        }
                    } else startActivity(Intent(this@BaseActivity, LoginActivity::class.java))

                    hideBottomSheet(false)
                } else {
                    showNoInternetDialog()
                    hideBottomSheet(true)
                }
            }
            R.id.img_down_arrow -> slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            R.id.share_lay -> {
                // Sharing a Song replaces a null deeplink_img with an empty string on the item
                // itself. It then records the share through observeShareCount with the song id and
                // token, and builds the link; the category id is asserted. A SongEntity is shared
                // without recording a count. Any item that is not a Song is cast to SongEntity.
                val settings = PreferenceManager.getDefaultSharedPreferences(this)
                if (playbackController!!.currentItem is Song) {
                    val song = playbackController!!.currentItem as Song
                    if (song.deeplink_img == null) {
                        song.deeplink_img = ""
                    }
                    if (AppUtils.isNetworkConnected(this@BaseActivity)) {
                        val id = song.id!!.toInt()
                        observeShareCount("share", id, prefs.getString("access_token", "")!!)
                        val playbackType = AppUtils.getPlaybackType(settings)
                        //id: Int, category: String?, title: String, performer: String, deeplinkImg: String, panelType: String?, encrypt: Boolean
                        AppUtils.shareAudioLink(mContext, song.id!!, song.category?.id!!,
                                song.title!!, song.performer!!.name, song.deeplink_img!!, playbackType, "audio", "")
                    } else showNoInternetDialog()
                } else {
                    val audio = playbackController!!.currentItem as SongEntity
                    if (AppUtils.isNetworkConnected(this@BaseActivity)) {
                        if (audio.deeplinkImg == null) {
                            audio.deeplinkImg = ""
                        }
                        val playbackType = AppUtils.getPlaybackType(settings)
                        AppUtils.shareAudioLink(mContext, audio.audioId, audio.categoryId,
                                audio.title, audio.performerName, audio.deeplinkImg!!, playbackType, "audio", "")
                    } else showNoInternetDialog()
                }
                hideBottomSheet(true)
            }
            R.id.btn_liveClass -> {
                slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                // The message is built from the texts currently shown in the panel, not from
                // fields of the playback item, and is opened as a URL in the browser.
                val audioName: String = tv_play_title.text.toString()
                val speaker: String = tv_performer_name.text.toString()
                val message = "Hi, I want to join Live class to learn $audioName from $speaker."
                val url = "https://wa.me/" + "+15550100123" + "?text=$message"
                AppUtils.openUrlInBrowser(this@BaseActivity, url)
            }
            R.id.tv_gratitude -> {
                // Opens a fixed external page with ACTION_VIEW, and the system picks the app that
                // handles it.
                val uri = Uri.parse("https://www.paypal.me/example?locale.x=en_US")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            R.id.btn_add_bookmark -> {
                var bookmarkAudio = playbackController!!.getBookmark()
                if (AppUtils.isNetworkConnected(mContext)) {
                    // Up to 10 slots are allowed. A bookmark with fewer than 10 slots, or no
                    // bookmark at all, goes to addBookmark; a bookmark with 10 or more shows the
                    // cannot-add toast. Example: 9 slots allow a tenth, while 10 slots refuse it.
                    // A bookmark whose slot list is null throws on the size check.
                    if ((!(bookmarkAudio != null && bookmarkAudio.bookmark_slot_time_list!!.size < 10))) {
                        if (bookmarkAudio == null) {
                            addBookmark(bookmarkAudio)
                            Log.e(logTag, "===onClick bookmark null: ")
                        } else {
                            Toast.makeText(mContext, getString(R.string.cannot_add_bookmark), Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Log.e(logTag, "===onClick : " + bookmarkAudio.bookmark_slot_time_list!!.size)
                        addBookmark(bookmarkAudio)
                    }
                } else {
                    Toast.makeText(mContext, "Get Online to add bookmarks", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver registered with registerReceiver in onCreate, then deletes
        // mContext's cache directory through AppUtils and prints any exception.
        unregisterReceiver(receiver)

        val context: Context = mContext
        try {
            AppUtils.deleteDirectory(context.cacheDir, context)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Always returns true, so a long press is consumed and no click follows it.
    @SuppressLint("SetTextI18n")
    override fun onLongClick(v: View?): Boolean {
        when (v?.id) {
            R.id.repeatButton -> {
                playbackController!!.resetRepeatCount()
                repeatButton.text = playbackController?.getRepeatCount().toString()
            }

            R.id.img_play_song -> {

                // Builds a share link for the current item and copies it to the clipboard under
                // the label dynamic_link. On failure, the text passed to the callback is shown as
                // a toast. A Song needs an id, a title and an image, and a SongEntity needs a
                // performer name. A null item shares empty values.
                var id = ""
                var title = ""
                var image = ""
                var performer = ""
                val playBackType = AppUtils.getPlaybackType(prefs)

                var item = playbackController?.currentItem
                if (item is Song) {
                    id = item.id!!
                    title = item.title!!
                    image = item.image!!
                    performer = item.performer?.name ?: ""

                } else if (item is SongEntity) {
                    id = item.id.toString()
                    title = item.title
                    image = item.image
                    performer = item.performerName!!
                }

                // Copies the created share link, or shows the error text
                AppUtils.buildAndShareLink(id, playBackType, title, image, performer, "audio", "") { success, link ->
                    if (success) {
                        AppUtils.copyToClipboard(this, "dynamic_link", link)
                    } else {
                        Toast.makeText(this, link, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            R.id.timer_lay -> {

                // With a timer set (repeat mode not 0), this clears the queue, hides the
                // countdown, restores the label and cancels the countdown. It also vibrates for
                // 500 ms on API 26 and later. With no timer set it only asks the user to set one.
                // dismissCountDown reaches this path through performLongClick.
                if (playbackController?.getRepeatMode() != 0) {
                    count_down_lay.visibility = View.GONE
                    playbackController!!.clearQueue()
                    txt_timer_count.text = "Timer"
                    Toast.makeText(this, "Reset Timer", Toast.LENGTH_SHORT).show()

                    timerActive = false
                    countDownTimer?.cancel()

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

                Log.e("===", "onLongClick: ${playbackController?.getSpeed()}")
                // A speed of 1 counts as unchanged. Otherwise the speed is reset, and the normal
                // label is shown and saved. PlaybackParams is applied on API 23 and later while
                // the player is playing, and the device vibrates for 500 ms on API 26 and later.
                if (playbackController?.getSpeed() == 1) {
                    Toast.makeText(this, "Please Set Speed First", Toast.LENGTH_SHORT).show()
                } else {
                    // Back to normal speed, also for the running player
                    playbackController!!.resetSpeed()
                    txt_speed_text.text = getString(R.string.normal_speed)
                    PreferenceHelper.putValue(prefs, "playback_speed", getString(R.string.normal_speed))
                    val SPEED = getString(R.string.normal_speed)
                    val speedValue = AppUtils.playbackSpeed(SPEED)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val playbackParams = PlaybackParams()
                        playbackParams.speed = speedValue
                        if (playbackController != null) {
                            if (playbackController!!.isPlaying) {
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
        return true
    }

    override fun onPause() {
        super.onPause()

        // Unbinding here pairs with the rebinding that startMusicService does in onResume when
        // online. A prepared playback then gets restart().
        if (isBound != null) {
            if (isBound!!) {
                mContext.unbindService(serviceConnection)

                isBound = false
            }
        }

        if (playbackController != null) {
            if (playbackController!!.isPrepared) {
                playbackController!!.restart()
            }
        }
    }

    // Online: the service is bound again and DatabaseInitRunnable is posted for 400 ms later. The
    // panel is hidden unless a song has been played before, and a pending video list sends the
    // user home. SplashResumeTask is posted for 1100 ms later, and FirstTimeCheckCoroutine runs on
    // IO. Offline: the downloads tab opens and every tab is enabled. appDb is assigned after the
    // posts, but posted runnables only run after onResume returns on the main thread, so appDb is
    // set before they run.
    override fun onResume() {
        super.onResume()

        if (AppUtils.isNetworkConnected(this)) {
            startMusicService()

            Handler().postDelayed(DatabaseInitRunnable(this), 400)

            val playFirstTime = prefs.getBoolean("is_play_first_time", false)
            if (playFirstTime) {
                Log.e(logTag, "===onResume: Panel collapsed")
            } else {
                Log.e(logTag, "===onResume: Panel hidden")
                // With no song played yet, the panel is hidden and the main layout gets a 10 px
                // bottom padding.
                slidingUpPanelLayout?.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
                fl_main_layout.setPadding(0, 0, 0, 10)
            }

            val comments = SplashActivity.openVideoList
            if (comments) {
                navController.navigate(R.id.navigation_home, null, null)
            }

            Handler().postDelayed(SplashResumeTask(this), 1100)

            lifecycleScope.launch(Dispatchers.IO) {
                FirstTimeCheckCoroutine().run()
            }
        } else {
            // Offline, the user is moved to the downloads tab, and setNavItemsEnabled(true)
            // enables all five tabs.
            navController.navigate(R.id.navigation_download, null, null)
            setNavItemsEnabled(true)
        }
        appDb = AppDb.getInstance(this)

        lifecycleScope.launch(Dispatchers.IO){
            // ResumeCoroutine is invoked with the activity and the coroutine's own scope.
            ResumeCoroutine(this@BaseActivity)(this)
        }
    }

    override fun onStart() {
        // prefs is assigned here, before super.onStart, so onResume and the click handlers can
        // read it. The global topic subscription is attempted on every start until
        // is_topic_subscribe is true in preferences.
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext)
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
        // The three keys become the destination's arguments, and any of them may be null.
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
            BaseNoOpDialogListener.instance
        )
        val alertDialog = builder.create()
        // Touching outside does not close the dialog.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }



    // Builds the QR share dialog for the current item. A Song supplies its title, performer, id
    // and, when non-empty, its deeplink image. A SongEntity supplies its title, performer and
    // audioId but no image. The dialog uses 90% of the display width and cannot be closed by
    // touching outside it.
    @SuppressLint("SetTextI18n")
    fun showShareDialog() {
        val binding = QrCodeDialogBinding.inflate(LayoutInflater.from(applicationContext))
        val dialog = Dialog(this@BaseActivity)
        var title = ""
        var imageUrl = ""
        var performerName = ""
        var audioId = ""
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(binding.rootCard)
        if (playbackController!!.currentItem is Song) {
            val song = playbackController!!.currentItem as Song
            title = song.title!!
            performerName = song.performer!!.name!!
            audioId = song.id!!
            song.deeplink_img?.let {
                if (it.isNotEmpty()) {
                    imageUrl = it
                }
            }
        } else if (playbackController!!.currentItem is SongEntity) {
            val songEntity = playbackController!!.currentItem as SongEntity
            title = songEntity.title
            performerName = songEntity.performerName!!
            audioId = songEntity.audioId
        }
        val preference = PreferenceManager.getDefaultSharedPreferences(this@BaseActivity)
        val type = AppUtils.getPlaybackType(preference)

        // checked one after another, a later match overrides an earlier one
        var description = ""
        // When the type matches none of the three checks, the description stays empty.
        if (AppUtils.isHalfAudio(type)) {
            description = "Scan this QR Code to Understand $title by $performerName on Sound Scholars:"
        }
        if (AppUtils.isFullAudio(type)) {
            description = "Scan this QR Code to Listen to $title by $performerName on Sound Scholars:"
        }
        if (AppUtils.isQuarterlyAudio(type)) {
            description = "Scan this QR Code to Learn $title by $performerName on Sound Scholars:"
        }

        // The link is built by string concatenation. The long link uses appendQueryParameter,
        // which percent-encodes the values. Both carry audio_id and type.
        val sharableLink = Uri.parse("https://audio-share.example/audio.html?audio_id=$audioId&type=$type")
        val uri = Uri.parse("https://audio-share.example/").buildUpon()
            .appendQueryParameter("audio_id", audioId)
            .appendQueryParameter("type", type)
            .build()

        // The QR image, the link and its click listener are set only when the short link resolves;
        // on failure the dialog keeps whatever the layout shows.
        Firebase.dynamicLinks.shortLinkAsync {
            longLink = uri
            link = sharableLink
            socialMetaTagParameters {
                this.title = title
                this.description = description
                this.imageUrl = Uri.parse(imageUrl)
            }
        }.addOnSuccessListener(
            QrCodeSuccessListener(binding, Ref.ObjectRef<String>().apply { element = description }, this@BaseActivity, dialog)
        )
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        val window = dialog.window
        val displayMetrics = AppUtils.getDisplayMetrics(this@BaseActivity)
        window!!.setLayout((displayMetrics.widthPixels * 0.90).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.show()
    }

    // Companion fields outlive any single BaseActivity, so a view stored here keeps pointing at
    // the last activity that assigned it until it is replaced.
    // These fields are static and shared by every instance. mContext keeps an Activity reference
    // beyond a single instance.
    // Shared player views and state, plus helpers that queue songs, restore the saved song
    // and drive the gratitude countdown.
    @SuppressLint("StaticFieldLeak")
    companion object {
        /**
         * These delegated properties read and write another companion property, so count_down_lay
         * and countDownLayout, for example, are one value. Reading one before onCreate assigns its
         * target throws UninitializedPropertyAccessException.
         */
        var count_down_lay: LinearLayout by ::countDownLayout
        var seekbarMusic: SeekBar by ::seekbar_music
        var start_time: TextView by ::startTimeText
        lateinit var timerCountText: TextView
        /**
         * Remaining milliseconds reported by the latest CountdownTicker tick.
         */
        var elapsedMillis: Long = 0

        /**
         * Set through context in onCreate. Every companion helper uses it for preferences, views,
         * dialogs, services and Glide.
         */
        lateinit var mContext: Activity
        @JvmField
        var musicService: MusicService? = null
        @JvmField
        var playbackController: Playback? = null
        @JvmField
        var musicPlayerSource: MediaNotification? = null
        /**
         * Used as the key for AppUtils.savePlaybackState and as the content id of new bookmarks.
         */
        @JvmField
        var currentSongTitle = ""
        /**
         * While true, PlaybackPositionHandler skips seekbar and time updates, and
         * onServiceConnected calls restorePlayback after dismissing a showing countdown dialog.
         */
        var isPlayingFlag = false
        lateinit var mediaPlayer: MediaPlayer
        /**
         * Created and registered with setCallback only while it is null. That happens on the first
         * connection, and later connections keep the same listener.
         */
        var musicHolder: PlaybackStateListener? = null
        var bookmarkFlagAdapter: BookmarkHandler? = null

        @JvmField
        var countDownTimer: CountDownTimer? = null
        @JvmField
        var countDownDialog: Dialog? = null
        /**
         * true from the first countdown tick, false once the countdown finishes or is reset, and
         * null before any countdown has ticked.
         */
        @JvmField
        var timerActive: Boolean? = null
        var isLoading: Boolean? = null
        @JvmField
        var downloadButton: Button? = null
        /**
         * Alias of playButton, the already-downloaded button that updateNowPlaying shows in place
         * of downloadButton.
         */
        val downloadedButton: Button? get() = playButton
        @JvmField
        var downloadProgressBar: ProgressBar? = null
        lateinit var performerLabel: TextView
        lateinit var performerNameView: TextView
        var gratitudeText: TextView? = null
        var expressGratitudeCard: CardView by ::cv_express_gratitude
        var liveClassButton: ImageView? = null


        @JvmField
        var isPaused = false
        lateinit var playTitleView: TextView
        lateinit var playerLayout: LinearLayout
        lateinit var countDownLayout: LinearLayout
        lateinit var quarterLayout: LinearLayout
        lateinit var halfLayout: LinearLayout
        lateinit var fullyLayout: LinearLayout
        lateinit var startTimeText: TextView
        lateinit var endTimeView: TextView
        lateinit var playbackSpeedList: RecyclerView

        lateinit var miniPlayerTitle: TextView
        lateinit var miniPlayerGenre: TextView
        lateinit var miniPlayerPicture: ImageView
        lateinit var miniSeekBar: SeekBar
        var playPause: ImageView by ::play_pause
        var fastForward: ImageView by ::nextButton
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
        @SuppressLint("StaticFieldLeak")
        var bottomSheetLayout: LinearLayout? = null
        var bottomSheetView: View? = null
        /** Shimmer shown while the player loads; this layout has none, so it stays null. */
        var blueShimmerViewContainer: View? = null
        lateinit var loadingProgress: ProgressBar
        lateinit var playSongImage: ImageView

        lateinit var navController: NavController
        lateinit var navView: BottomNavigationView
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

        lateinit var seekbar_music: SeekBar
        var rl_music_progress_layout: RelativeLayout by ::musicProgressLayout
        lateinit var coverImage: ImageView
        @JvmField
        var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
        @JvmField var panelImageView: ImageView? = null
        @JvmField var panelLayout: LinearLayout? = null
        @JvmField var panelTitleView: TextView? = null
        @JvmField var panelSubtitleView: TextView? = null
        @JvmField var slidingPanel: SlidingUpPanelLayout? = null
        @JvmField var bottomSheetBehavior2: BottomSheetBehavior<LinearLayout>? = null
        @JvmField var panelButton: Button? = null
        @JvmField var bottomLayout: LinearLayout? = null
        var tv_performer_name: TextView by ::performerNameView
        var tv_play_title: TextView by ::playTitleView
        lateinit var repeatButton: Button
        var txt_speed_text: TextView by ::speedText
        var txt_timer_count: TextView by ::timerCountText
        lateinit var rc_play_option_list: RecyclerView
        var slidingUpPanelLayout: SlidingUpPanelLayout? by ::slidingPanel
        var miniPlayerLayout: LinearLayout? = null
        var actionLayout: LinearLayout? = null
        var actionButton: Button? = null

        /**
         * null until startMusicService first runs. It is set true as soon as binding is requested,
         * before the connection arrives, and false after onPause unbinds.
         */
        var isBound: Boolean? = null
        lateinit var btn_add_bookmark: LinearLayout
        lateinit var cv_express_gratitude: CardView
        lateinit var playlistItemLayout: LinearLayout
        lateinit var linearInfo: LinearLayout
        var end_time: TextView by ::endTimeView
        lateinit var btn_liveClass: ImageView
        var img_play_song: ImageView by ::playSongImage
        var tv_mini_music_player_picture: ImageView by ::miniPlayerPicture
        var tv_mini_music_player_title: TextView by ::miniPlayerTitle
        var tv_mini_music_player_genre: TextView by ::miniPlayerGenre
        var tv_label_performer: TextView by ::performerLabel
        var tv_bookmark_at: TextView by ::bookmarkAtText
        @SuppressLint("StaticFieldLeak")
        lateinit var playButton: Button

        /**
         * Throws while the service has not connected yet, because playbackController is asserted.
         */
        val isPlayerReady: Boolean
            get() = playbackController!!.isPrepared

        lateinit var ll_fully: LinearLayout
        lateinit var ll_halfly: LinearLayout
        lateinit var ll_quarterly: LinearLayout
        lateinit var play_pause: ImageView
        lateinit var iv_rewind: ImageView
        lateinit var forward_30_sec: ImageView
        lateinit var iv_fast_forward: ImageView
        lateinit var back_30_sec: ImageView
        lateinit var bottom_play_pause: ImageView
        lateinit var rv_playback_speed: RecyclerView
        lateinit var timerLay: LinearLayout
        lateinit var bottom_previous: ImageView
        lateinit var bottom_next: ImageView

        // Names the rest of the code uses for the activity and views declared above
        var context: Activity by ::mContext
        var rewind: ImageView by ::iv_rewind
        var bottomPlayPause: ImageView by ::bottom_play_pause
        var timerLayout: LinearLayout by ::timerLay
        var img_down_arrow: ImageView by ::downArrowImage
        var img_more: ImageView by ::optionsImage
        var bottom_close_player: ImageView by ::bottomClosePlayerImage
        lateinit var tv_gratitude: TextView
        lateinit var seekbar_volume: SeekBar

        /**
         * Stores the service, its Playback and its notification helper, and attaches the state
         * listener once. On every connection it attaches a new BookmarkListener and resumes the
         * panel when something is playing. It closes a showing countdown dialog, restoring
         * playback when isPlayingFlag is set, and enables the download controls.
         * onServiceDisconnected clears only musicService, so playbackController keeps its last
         * value.
         */
        val serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
                musicService = (iBinder as MusicService.MusicBinder).service
                playbackController = musicService!!.playbackController!!
                musicPlayerSource = musicService!!.notificationHelper
                if (musicHolder == null) {
                    musicHolder = PlaybackStateListener()
                    playbackController!!.setCallback(musicHolder!!)
                }
                if (playbackController != null) {
                    if (playbackController!!.isPlaying) {
                        resumePlayback()
                    }
                }
                bookmarkFlagAdapter = BookmarkListener()
                playbackController!!.setListener(bookmarkFlagAdapter as BookmarkListener)
                Log.e("===", "onServiceConnected: ")
                if (countDownDialog != null) {
                    if (countDownDialog!!.isShowing) {
                        countDownDialog!!.dismiss()
                        if (isPlayingFlag) {
                            restorePlayback()
                        }
                    }
                }
                // The download controls are only usable while a player is available
                if (playbackController != null) {
                    downloadLayout!!.alpha = 1.0f
                    downloadButton!!.isClickable = true
                    downloadButton!!.isEnabled = true
                } else {
                    downloadLayout!!.alpha = 0.5f
                    downloadButton!!.isClickable = false
                    downloadButton!!.isEnabled = false
                }
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                musicService = null
            }
        }


        /**
         * Ticks every 1000 ms. Each tick records the remaining time, marks the timer active and
         * shows the time as mm:ss. In the last 10 s each tick also lowers the volume one step.
         * Example: 754 000 ms gives 754 s, which is 12 minutes and 34 seconds, so the text is
         * "12:34". Minutes are taken modulo 60.
         */
        class CountdownTicker(millis : Long) : CountDownTimer(millis, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                timerActive = true
                elapsedMillis = millisUntilFinished
                Log.e("=timer==", "onTick: $millisUntilFinished")

                // lower the volume step by step during the last ten seconds
                if(elapsedMillis <= 10000){
                    // adjustVolume without a stream type adjusts the suggested stream, and
                    // FLAG_PLAY_SOUND plays the feedback tone on each step.
                    val mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    mAudioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND)
                }

                count_down_lay.visibility = View.GONE
                val seconds = elapsedMillis / 1000
                val minutes = seconds / 60
                val second = seconds % 60
                val minuteString = String.format("%02d", minutes % 60)
                val secondString = String.format("%02d", second % 60)
                timerCountText.text = "$minuteString:$secondString"

            }

            /**
             * When time runs out, the play/pause button is clicked from code, which runs
             * restorePlayback through onClick. The reminder dialog then opens.
             */
            override fun onFinish() {
                count_down_lay.visibility = View.GONE
                playPause.performClick()
                timerActive = false
                showMinuteReminder()
            }
        }

        /**
         * The seekbar is enabled only when the playback is prepared. In that case Playback.rewind
         * runs, and startPlayback refreshes the seekbar and the panel without starting the player.
         */
        fun resumePlayback() {
            seekbarMusic.isEnabled = playbackController!!.isPrepared
            if (playbackController != null && playbackController!!.isPrepared) {
                playbackController!!.rewind()
                startPlayback(updateSeekbar = true, shouldPlay = false)
            }
        }
        /**
         * Creates a new dialog from minute_reminder_popp on each call; back presses and outside
         * touches cannot cancel it. Close, extend and cancel each have their own listener.
         * isPaused is set only when this call actually shows the dialog. countDownTimer is
         * asserted.
         */
        @SuppressLint("SetTextI18n")
        private fun showMinuteReminder() {
            countDownTimer!!.cancel()
            countDownDialog = Dialog(mContext)
            countDownDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            countDownDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val v = LayoutInflater.from(mContext).inflate(R.layout.minute_reminder_popp, null)
            val binding: ExtendDialogBaseBinding = DataBindingUtil.bind<ExtendDialogBaseBinding>(v)!!
            binding.ivClose.setOnClickListener(ResetPlaybackClickListener(binding))
            binding.btnExtend.setOnClickListener(TimerResetClickListener.INSTANCE)
            binding.btnCancel.setOnClickListener(PlaybackStopClickListener.INSTANCE)

            countDownDialog!!.setContentView(binding.root)
            countDownDialog!!.setCancelable(false)
            countDownDialog!!.setCanceledOnTouchOutside(false)
            if (!countDownDialog!!.isShowing) {
                countDownDialog!!.show()
                isPaused = true
            }
        }

        /**
         * When the playback is prepared, the target is the player's position plus 10 000 ms. It is
         * applied only when it does not pass the duration, and both time texts are then refreshed
         * from the player. Example: 95 000 with duration 100 000 gives 105 000, so the playback is
         * not moved. When not prepared, the seekbar progress moves by 10 000 ms within its max and
         * the texts follow the seekbar.
         */
        @SuppressLint("SetTextI18n")
        private fun fastForward() {
            if (playbackController?.isPrepared!!) {
                val seekProgress: Int = playbackController?.mediaPlayer?.currentPosition?.plus(10 * 1000)!!
                if (seekProgress <= playbackController?.mediaPlayer?.duration!!) {
                    seekbarMusic.progress = seekProgress
                    playbackController!!.seekTo(seekProgress)
                    start_time.text = DateUtils.formatElapsedTime(
                        playbackController!!.mediaPlayer!!.currentPosition.toLong() / 1000
                    )
                    tv_bookmark_at.text = mContext!!.getString(
                                R.string.bookmark_at,
                                DateUtils.formatElapsedTime((playbackController!!.mediaPlayer!!.currentPosition.toLong() / 1000))
                            )

                    playbackController?.seekTo(seekProgress)
                } else
                    mediaPlayer.seekTo(playbackController?.mediaPlayer!!.duration)
            } else {
                val seekto = seekbarMusic.progress + (10 * 1000)
                if (seekto <= seekbarMusic.max) {
                    seekbarMusic.progress = seekto
                    playbackController!!.seekTo(seekto)
                    playbackController?.seekTo(seekto)
                } else
                    mediaPlayer.seekTo(seekbarMusic.progress)
                start_time.text = DateUtils.formatElapsedTime(seekbarMusic.progress.toLong() / 1000)
                tv_bookmark_at.text = mContext!!.getString(R.string.bookmark_at,
                                DateUtils.formatElapsedTime((seekbarMusic.progress / 1000).toLong())
                            )
            }
        }

        /**
         * Goes back 10 000 ms with 0 as the floor, like fastForward in reverse. Example: at 4 000
         * ms the target is -6 000, so the playback is not moved and only the separate mediaPlayer
         * is sought to 0.
         */
        @SuppressLint("SetTextI18n")
        private fun rewind() {
            if (playbackController?.isPrepared!!) {
                val seekProgress: Int = playbackController?.mediaPlayer?.currentPosition?.minus(10 * 1000)!!
                if (seekProgress >= 0) {
                    seekbarMusic.progress = seekProgress
                    playbackController!!.seekTo(seekProgress)
                    start_time.text = DateUtils.formatElapsedTime(
                        playbackController!!.mediaPlayer!!.currentPosition.toLong() / 1000
                    )
                    tv_bookmark_at.text = mContext!!.getString(R.string.bookmark_at,
                                DateUtils.formatElapsedTime((playbackController!!.mediaPlayer!!.currentPosition.toLong() / 1000))
                            )

                    playbackController?.seekTo(seekProgress)
                }
                else
                    mediaPlayer.seekTo(0)
            } else {
                val seekto = seekbarMusic.progress - (10 * 1000)
                if (seekto >= 0) {
                    seekbarMusic.progress = seekto
                    playbackController!!.seekTo(seekto)
                    playbackController?.seekTo(seekto)
                } else
                    mediaPlayer.seekTo(0)
                start_time.text = DateUtils.formatElapsedTime(seekbarMusic.progress.toLong() / 1000)
                tv_bookmark_at.text = mContext!!.getString(R.string.bookmark_at,
                                DateUtils.formatElapsedTime((seekbarMusic.progress / 1000).toLong())
                            )
            }
        }

        /**
         * Enables or disables all five bottom navigation items together.
         */
        fun setNavItemsEnabled(enabled: Boolean) {
            if (enabled) {
                navView.menu.findItem(R.id.navigation_home).isEnabled = true
                navView.menu.findItem(R.id.navigation_search).isEnabled = true
                navView.menu.findItem(R.id.navigation_startplaylist).isEnabled = true
                navView.menu.findItem(R.id.navigation_setting).isEnabled = true
                navView.menu.findItem(R.id.navigation_download).isEnabled = true
            } else {
                navView.menu.findItem(R.id.navigation_home).isEnabled = false
                navView.menu.findItem(R.id.navigation_search).isEnabled = false
                navView.menu.findItem(R.id.navigation_startplaylist).isEnabled = false
                navView.menu.findItem(R.id.navigation_setting).isEnabled = false
                navView.menu.findItem(R.id.navigation_download).isEnabled = false
            }
        }

        fun hideLiveClass() {
            btn_liveClass.visibility = View.GONE
        }

        fun hideAddBookmark() {
            btn_add_bookmark.visibility = View.GONE
        }

        /**
         * Online and from downloads, the list is copied and queued as it is. Online and not from
         * downloads, Song items with is_contribute == 1 are kept only when the subcategory grant
         * list contains the user's id, while other Song items and non-Song items are all kept.
         * Offline, the full list is queued. Exceptions are printed, and the music seekbar is
         * enabled afterwards in every case.
         */
        fun onSongSelected(song: Any, songs: List<Any>, isDownload: Boolean) {
            try {
                if (AppUtils.isNetworkConnected(context)) {
                    if (isDownload) {
                        var songsList = ArrayList<Any>()
                        songsList.clear()
                        songsList.addAll(songs)
                        // Only one item is dropped when the list exceeds 15, so 20 items become 19
                        // and 16 become 15.
                        if (songsList.size > 15) {
                            songsList.removeAt(songsList.size - 1)
                        }
                        if (songsList.isNotEmpty()) {
                            playbackController!!.setQueue(song, songsList)
                            playbackController!!.dispose()
                            Log.e("====", "onSongSelected:Download $songsList")
                        }
                    } else {
                        var songsList = ArrayList<Any>()
                        songsList.clear()
                        songsList.addAll(songs)
                        if (songsList.size > 15) {
                            songsList.removeAt(songsList.size - 1)
                        }
                        val onlineSongs = ArrayList<Any>()
                        // Only Song elements go through the contribution filter; any other element
                        // type, such as a saved SongEntity, is queued as given.
                        for (song in songsList) {
                            if (song !is Song) {
                                onlineSongs.add(song)
                                continue
                            }
                            if (song.is_contribute != null && song.is_contribute == 1) {
                                // Contributed songs are only played for users listed in the grant
                                if (!song.subcategory!!.temple_user_granted.isNullOrEmpty()) {
                                    if (song.subcategory!!.temple_user_granted!!.contains(
                                            PreferenceHelper.getUserId(context))) {
                                        onlineSongs.add(song)
                                    }
                                }
                            } else {
                                onlineSongs.add(song)
                            }
                        }
                        if (onlineSongs.isNotEmpty()){
                            // The selected song is passed as it is, even if the filter removed it
                            // from the list. Nothing is queued when the filtered list is empty.
                            playbackController!!.setQueue(song, onlineSongs)
                            playbackController!!.dispose()
                            Log.e("====", "onSongSelected:Online $onlineSongs")
                        }
                    }
                } else {
                    playbackController!!.setQueue(song, songs)
                    playbackController!!.dispose()
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!seekbarMusic.isEnabled) seekbarMusic.isEnabled = true
        }

        /**
         * With no Playback, the service is started and bound. With a prepared Playback, playback
         * resumes. Otherwise a song is restored only when is_play_first_time is true: current_song
         * is read as a Song when song_instance is true and as a SongEntity when it is not, then
         * queued alone through onSongSelected. A missing or empty JSON restores nothing.
         */
        fun restorePlayback() {
            if (playbackController != null) {
                if (isPlayerReady) {
                    playbackController!!.resume()
                } else {
                    val mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!)
                    val isFirstPlay = mSharedPreferences.getBoolean("is_play_first_time", false)
                    if (isFirstPlay) {
                        if (mSharedPreferences.getBoolean("song_instance", false)) {
                            val gson = Gson()
                            val json = mSharedPreferences.getString("current_song", "")
                            if (json != null && json != "") {
                                val songs = ArrayList<Any>()
                                val song = gson.fromJson(json, Song::class.java)
                                songs.add(song)
                                onSongSelected(song, songs, false)
                                val songLastPosition = mSharedPreferences.getInt("current_song_seekbar_position", 0)
                            }
                        } else {
                            val gson = Gson()
                            val json = mSharedPreferences.getString("current_song", "")
                            if (json != null && json != "") {
                                val songs = ArrayList<Any>()
                                val song = gson.fromJson(json, SongEntity::class.java)
                                songs.add(song)
                                onSongSelected(song, songs, false)
                                val songLastPosition = mSharedPreferences.getInt("current_song_seekbar_position", 0)
                            }
                        }
                    }


                }
            } else {
                startMusicService()
            }
        }

        fun showBookmarkButton() {
            btn_add_bookmark.visibility = View.VISIBLE
        }

        fun setGratitudeVisible(isVisible: Boolean) {
            if (isVisible)
                cv_express_gratitude.visibility = View.VISIBLE
            else {
                cv_express_gratitude.visibility = View.GONE
            }
        }


        fun startCountDown(timerTime: Long) {
            // Replaces the stored timer reference with a newly started ticker; a ticker that is
            // already running is not cancelled here.
            countDownTimer = CountdownTicker(timerTime).start()


        }

        fun cancelCountDown() {
            if (countDownTimer != null)
                countDownTimer!!.cancel()
        }

        /**
         * Fills the full player and the mini player from a Song or SongEntity. Duration, position
         * text and seekbar position come from preferences rather than from the player. The
         * gratitude card shows only for a non-empty payment option. A Song shows the bookmark
         * button, and the live class button when its performer has one. A SongEntity hides both
         * and loads its stored artwork after decrypting it. Any item that is not a Song is cast to
         * SongEntity.
         */
        fun updatePlayer(song: Any) {

            val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext)

            if (song is Song) {
                tv_play_title.text = song.title
                val performer = song.performer!!
                tv_performer_name.text = performer.name
                // show Gratitude image button if payment_option is filled
                if (performer.payment_option != null) {
                    val paymentOption = performer.payment_option
                    if (paymentOption!!.isNotEmpty()) {
                        song.performer?.name
                        setGratitudeVisible(true)
                    } else {
                        setGratitudeVisible(false)
                    }
                } else {
                    setGratitudeVisible(false)
                }

                val duration = preferences.getInt("current_song_duration", 0)
                // The seekbar range is the saved duration in milliseconds, so it must be written
                // before the progress is restored below.
                seekbarMusic.max = duration
                app.util.AppUtils.setElapsedTime(duration.toLong(), 1000, end_time)
                val initialTime = mContext!!.getString(R.string.media_player_initial_time)
                start_time.text = preferences.getString("current_playback_position", initialTime)

                tv_bookmark_at.text = mContext!!.getString(R.string.bookmark_at, preferences.getString("current_playback_position", mContext!!.getString(R.string.media_player_initial_time)))
                seekbarMusic.progress = preferences.getInt("current_song_seekbar_position", 0)
                if (song.performer?.is_live_class == true) {
                    btn_liveClass.visibility = View.VISIBLE
                } else {
                    hideLiveClass()
                }
                showBookmarkButton()

                // set song image picture
                Glide.with(mContext!!.applicationContext)
                    .load(song.image)
                    .into(img_play_song)
                tv_mini_music_player_title.text = song.title
                tv_mini_music_player_genre.text = performer.name
                AppUtils.setPerformerLabel(mContext, tv_label_performer, song.category!!.id)
                Glide.with(mContext!!.applicationContext)
                    .load(song.image)
                    .into(tv_mini_music_player_picture)

            } else {
                song as SongEntity
                tv_mini_music_player_title.text = song.title
                tv_mini_music_player_genre.text = song.performerName
                AppUtils.setPerformerLabel(mContext!!, tv_label_performer, song.categoryId)

                tv_play_title.text = song.title
                if (song.paymentOption != null) {
                    val paymentOption = song.paymentOption!!
                    if (paymentOption.isNotEmpty()) {
                        setGratitudeVisible(true)
                    } else {
                        setGratitudeVisible(false)
                    }
                } else {
                    setGratitudeVisible(false)
                }

                tv_performer_name.text = song.performerName

                val duration = preferences.getInt("current_song_duration", 0)
                seekbarMusic.max = duration
                app.util.AppUtils.setElapsedTime(duration.toLong(), 1000, end_time)
                val initialTime = mContext!!.getString(R.string.media_player_initial_time)
                start_time.text = preferences.getString("current_playback_position", initialTime)

                tv_bookmark_at.text = mContext!!.getString(R.string.bookmark_at, preferences.getString("current_playback_position", mContext!!.getString(R.string.media_player_initial_time)))
                seekbarMusic.progress = preferences.getInt("current_song_seekbar_position", 0)
                val uniqueId = song.imageKey
                val jpgFileName = song.imageName
                hideLiveClass()
                hideAddBookmark()

                if (uniqueId.isNotEmpty()) {
                    val keySpec = AppUtils.buildSecretKey(uniqueId)

                    // The artwork file is read from the vedic_Idata folder under filesDir by
                    // imageName. It is decrypted with the key built from imageKey and an IV one
                    // cipher block long. Any exception leaves decryptedImage null, and the images
                    // then stay as they were.
                    val output = AppUtils.readFileBytes(File(mContext!!.filesDir.toString() + File.separator + "vedic_Idata", jpgFileName))
                    var decryptedImage: ByteArray? = null
                    // decrypt PNG Image data
                    try {
                        val cipher = Cipher.getInstance("AES")
                        val iv = ByteArray(cipher.blockSize)
                        val ivParamsSpec = IvParameterSpec(iv)
                        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParamsSpec)
                        decryptedImage = cipher.doFinal(output)
                    } catch (e: Exception) {
                        // a failed decryption leaves decryptedImage null
                    }

                    if (decryptedImage != null && decryptedImage.isNotEmpty()) {
                        //Write decrypted Image bytes into temp file
                        val temp = File.createTempFile("cache_image", ".png", mContext!!.cacheDir)
                        // Drawable.createFromPath decodes the file synchronously, so deleting the
                        // temporary file afterwards does not affect the drawable handed to Glide.
                        // deleteOnExit covers the case where the explicit delete is not reached.
                        temp.deleteOnExit()
                        val fos = FileOutputStream(temp)
                        fos.write(decryptedImage)
                        fos.close()
                        //load temp image file as a drawable and show it
                        val fileUri = Uri.fromFile(temp)
                        val myDrawable: Drawable? = Drawable.createFromPath(FileHelper.getPath(mContext!!, fileUri))
                        Glide.with(mContext!!)
                            .load(myDrawable)
                            .placeholder(R.drawable.app_icon)
                            .into(img_play_song)
                        Glide.with(mContext!!.applicationContext)
                            .load(myDrawable)
                            .into(tv_mini_music_player_picture)
                        temp.delete()
                    }
                }
            }
        }

        /**
         * Resets the panel for a newly started item. It highlights the playing portion, sets the
         * repeat label, clears the saved speed label and chooses between the download and
         * already-downloaded buttons. It then sets the position, bookmark time and end time to the
         * initial time string. A SongEntity, or a Song with is_download true, shows the
         * already-downloaded button.
         */
        fun updateNowPlaying(currentSong: Any) {
            loadPlaybackStates()
            repeatButton.text = "repeat"
            PreferenceHelper.putValue(PreferenceHelper.defaultPrefs(mContext), "playback_speed", "")
            if (playbackController?.currentItem is SongEntity) {
                downloadButton!!.visibility = View.GONE
                downloadProgressBar!!.visibility = View.GONE
                downloadedButton!!.visibility = View.VISIBLE
            } else {
                downloadProgressBar!!.visibility = View.GONE
                if (playbackController?.currentItem is Song) {
                    if ((playbackController!!.currentItem as Song).is_download == true) {
                        downloadButton!!.visibility = View.GONE
                        downloadedButton!!.visibility = View.VISIBLE
                    } else {
                        downloadButton!!.visibility = View.VISIBLE
                        downloadedButton!!.visibility = View.GONE
                    }
                }
            }
            if (currentSong is Song) {
                tv_play_title.text = currentSong.title
                tv_performer_name.text = currentSong.performer!!.name
                if (currentSong.performer!!.payment_option != null) {
                    if (currentSong.performer!!.payment_option!!.isNotEmpty()) {
                        currentSong.performer?.name
                        setGratitudeVisible(true)
                    } else {
                        setGratitudeVisible(false)
                    }
                } else {
                    setGratitudeVisible(false)
                }
                Glide.with(mContext!!.applicationContext)
                    .load(currentSong.image)
                    .into(img_play_song)
                tv_mini_music_player_title.text = currentSong.title
                tv_mini_music_player_genre.text = currentSong.performer!!.name
                AppUtils.setPerformerLabel(mContext, tv_label_performer, currentSong.category!!.id)
                Glide.with(mContext!!.applicationContext)
                    .load(currentSong.image)
                    .into(tv_mini_music_player_picture)
                seekbarMusic.progress = 0
                start_time.text = mContext!!.getString(R.string.media_player_initial_time)
                tv_bookmark_at.text = mContext!!.getString(
                    R.string.bookmark_at,
                    mContext!!.getString(R.string.media_player_initial_time)
                )
                end_time.text = mContext!!.getString(R.string.media_player_initial_time)
                if (currentSong.performer?.is_live_class == true) {
                    btn_liveClass.visibility = View.VISIBLE
                } else {
                    hideLiveClass()
                }
                showBookmarkButton()
            } else {
                val song = currentSong as SongEntity
                tv_mini_music_player_title.text = song.title
                tv_mini_music_player_genre.text = song.performerName
                // For a SongEntity the performer label is chosen from performerId.
                AppUtils.setPerformerLabel(mContext, tv_label_performer, song.performerId)
                tv_play_title.text = song.title
                tv_performer_name.text = song.performerName
                if (song.paymentOption != null) {
                    if (song.paymentOption!!.isNotEmpty()) {
                        setGratitudeVisible(true)
                    } else {
                        setGratitudeVisible(false)
                    }
                } else {
                    setGratitudeVisible(false)
                }
                seekbarMusic.progress = 0
                start_time.text = mContext!!.getString(R.string.media_player_initial_time)
                tv_bookmark_at.text = mContext!!.getString(
                    R.string.bookmark_at,
                    mContext!!.getString(R.string.media_player_initial_time)
                )
                end_time.text = mContext!!.getString(R.string.media_player_initial_time)
                hideLiveClass()
                hideAddBookmark()
                val secretKey = song.imageKey
                val fileName = song.imageName
                // Stored artwork is encrypted; decrypt it into a temporary file to display it
                if (secretKey.isNotEmpty()) {
                    val skey = AppUtils.buildSecretKey(secretKey)
                    val f = File(
                        mContext!!.filesDir.toString() + File.separator + "vedic_Idata", fileName)
                    val mFileBytes = AppUtils.readFileBytes(f)
                    var mDecryptedBytes: ByteArray? = null
                    try {
                        val mCipher = Cipher.getInstance("AES")
                        val ivByte = ByteArray(mCipher.blockSize)
                        val ivParameterSpec = IvParameterSpec(ivByte)
                        mCipher.init(Cipher.DECRYPT_MODE, skey, ivParameterSpec)
                        mDecryptedBytes = mCipher.doFinal(mFileBytes)
                    } catch (e: Exception) {
                        // decryption failures leave the bytes null
                        Log.e("TAG", "updateNowPlaying: cover image decryption failed", e)
                    }
                    if (mDecryptedBytes != null && mDecryptedBytes.isNotEmpty()) {
                    val fdelete = File.createTempFile("cache_image", ".png", mContext!!.cacheDir)
                    fdelete.deleteOnExit()
                    FileOutputStream(fdelete).use { fos ->
                        fos.write(mDecryptedBytes)
                    }
                    val uri = Uri.fromFile(fdelete)
                    val imagePath = FileHelper.getPath(mContext!!, uri)
                    val d = Drawable.createFromPath(imagePath)
                    Glide.with(mContext!!).load(d)
                        .placeholder(R.drawable.app_icon_mini)
                        .into(img_play_song)
                    Glide.with(mContext!!).load(d).into(
                        tv_mini_music_player_picture)
                    fdelete.delete()
                    }
                }
            }
        }

        /**
         * Queues the list directly on the Playback, without the filtering, trimming or dispose
         * call that onSongSelected adds. Exceptions are printed.
         */
        fun playSong(song: Any, songs: List<Any>) {
            try {
                playbackController!!.setQueue(song, songs)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * SongSaveTask refreshes the panel on every call. With shouldPlay, the player starts and
         * StartForegroundRunnable runs 200 ms later. With updateSeekbar, the seekbar jumps to the
         * current position, two runnables follow after 200 ms, and PlaybackProgressCoroutine runs
         * in GlobalScope on IO, outside any lifecycle. Handler() needs a thread with a Looper,
         * such as the main thread.
         */
        @SuppressLint("WrongThread")
        fun startPlayback(updateSeekbar: Boolean, shouldPlay: Boolean) {
            SongSaveTask(mContext).execute()
            if (shouldPlay) {
                val player = playbackController!!.mediaPlayer
                player?.start()
                Handler().postDelayed(StartForegroundRunnable.instance, 200L)
            }
            if (updateSeekbar) {
                seekbarMusic.progress = playbackController!!.getCurrentPosition()
                Handler().postDelayed(CoroutineStartRunnable.instance, 200L)
                Handler().postDelayed(NotificationRefreshRunnable.instance, 200L)
                GlobalScope.launch(Dispatchers.IO) { PlaybackProgressCoroutine(this).update() }
            }
        }

        /**
         * Runs only while the countdown dialog is showing. It hides the countdown and sets the
         * music stream to the absolute index 10 with no flags. It then marks the timer off,
         * long-clicks the timer layout to run onLongClick's reset path and closes the dialog.
         */
        fun dismissCountDown() {
            if (countDownDialog != null) {
                if (countDownDialog!!.isShowing) {
                    count_down_lay.visibility = View.GONE
                    val audioManager = mContext!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0)
                    timerActive = false
                    timerLayout.performLongClick()
                    countDownDialog!!.dismiss()
                }
            }
        }

        /**
         * The first true flag, in the order purna, ardha, pada, chooses which style runnable runs;
         * with none set the labels keep their styles. The runnables go through
         * ThreadUtils.runOnUiThread, so this can be called from SongSaveTask's background thread.
         */
        @SuppressLint("ResourceAsColor")
        fun loadPlaybackStates() {
            val preferences = PreferenceManager.getDefaultSharedPreferences(mContext)
            val isFullyPlaying = preferences.getBoolean("ispurnaplaying", false)
            val isHalfPlaying = preferences.getBoolean("isardhaplaying", false)
            val isQuarterPlaying = preferences.getBoolean("ispadaplaying", false)
            val fully = mContext.findViewById<TextView>(R.id.tv_fully)
            val halfly = mContext.findViewById<TextView>(R.id.tv_halfly)
            val quarterly = mContext.findViewById<TextView>(R.id.tv_quarterly)
            when {
                isFullyPlaying -> ThreadUtils.runOnUiThread(TextStyleRunnable(fully, halfly, quarterly))
                isHalfPlaying -> ThreadUtils.runOnUiThread(ThreeTextAltHighlightRunnable(fully, halfly, quarterly))
                isQuarterPlaying -> ThreadUtils.runOnUiThread(ThreeTextHighlightRunnable(fully, halfly, quarterly))
            }
        }
        /**
         * Dims the bookmark button to half opacity when disabled and sets its enabled state to
         * match.
         */
        fun setBookmarkEnabled(enabled: Boolean) {
            if (enabled) {
                btn_add_bookmark.run { alpha = 1.0f }
            } else {
                btn_add_bookmark.run { alpha = .5f }
            }
            btn_add_bookmark.run { isEnabled = enabled }
        }

        /**
         * BIND_AUTO_CREATE creates the service for the binding, and startService also starts it,
         * so the service keeps running after onPause unbinds. isBound is set at once, before the
         * connection callback arrives.
         */
        fun startMusicService() {
            mContext.bindService(
                Intent(mContext, MusicService::class.java), serviceConnection,
                Context.BIND_AUTO_CREATE
            )
            isBound = true
            mContext.startService(Intent(mContext, MusicService::class.java))
        }

        /**
         * Playback callback registered on the first service connection. Completion requests an
         * in-app review flow, and a seek updates the panel through PlaybackPositionHandler. Any
         * status other than 1 calls startPlayback, which starts the player and refreshes the panel
         * without moving the seekbar.
         */
        class PlaybackStateListener() : PlaybackCallback() {
            /**
             * Read when the listener is built, so mContext must already be set.
             */
            val sp = PreferenceManager.getDefaultSharedPreferences(mContext)

            override fun onCompletion() {

                val manager = ReviewManagerFactory.create(mContext)
                val request = manager.requestReviewFlow()
                request.addOnCompleteListener(ReviewFlowListener(manager))
                    .addOnFailureListener(InAppRatingFailureListener.instance)
            }

            override fun onSeek(progress: Int) {
                // The IO coroutine only hands the position to PlaybackPositionHandler, which
                // switches to Main for the view updates.
                GlobalScope.launch(Dispatchers.IO) {
                    PlaybackPositionHandler(progress).handle(this)
                }
            }

            override fun onPlaybackStatusChanged(state: Int) {
                Log.e("TAG", "===onStateChanged: " )
                Handler().postDelayed(CoroutineStartRunnable.instance, 200)

                if (playbackController!!.state != 1) {
                    startPlayback(false, true)
                }
            }
            override fun onPlay() {
            }
        }

        // Refreshes the player texts and the details of the current playback item.
        class SongSaveTask(val context: Context) : AsyncTask<String, Void, String>() {
            override fun onPreExecute() {
                super.onPreExecute()
                Log.d("Kotlin", "On PreExecute Method")
            }

            /**
             * Runs on a background thread, so view changes are posted with
             * ThreadUtils.runOnUiThread. A Song goes to PlaySongUiUpdater. Anything else is cast
             * to SongEntity, and when it has an imageKey its cached artwork is loaded too. A null
             * current item throws. The returned string is empty.
             */
            override fun doInBackground(vararg params: String): String {
                val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                loadPlaybackStates()
                if (playbackController?.currentItem is Song) {
                    val playSong = playbackController!!.currentItem as Song
                    ThreadUtils.runOnUiThread(PlaySongUiUpdater(playSong, preferences, this))
                } else {
                    val entity = playbackController!!.currentItem as SongEntity
                    ThreadUtils.runOnUiThread(SongDisplayUpdater(entity, preferences))
                    val mbLink = entity.imageKey
                    val title = entity.imageName
                    if (mbLink.isNotEmpty()) {
                        ThreadUtils.runOnUiThread(CachedImageLoader(mbLink, title))
                    }
                }
                return ""
            }

            override fun onPostExecute(result: String?) {
                super.onPostExecute(result)
            }

        }
    }

    // Updates the seekbar and the time texts for a seek position unless isPlayingFlag is set. It
    // switches to the Main dispatcher because views are touched.
    class PlaybackPositionHandler(private val position: Int) {
        fun handle(scope: CoroutineScope) {
            if (!isPlayingFlag) {
                scope.launch(Dispatchers.Main) {
                    BookmarkTextUpdater(position).update()
                }
            }
        }
    }



    // Example: position 125 000 ms becomes 125 s, which DateUtils.formatElapsedTime shows as
    // "02:05" in both the start time and the bookmark-at text.
    class BookmarkTextUpdater(private val position: Int) {
        fun update() {
            seekbarMusic.progress = position
            start_time.text = DateUtils.formatElapsedTime(position.toLong() / 1000)
            tv_bookmark_at.text =
                context.getString(R.string.bookmark_at, DateUtils.formatElapsedTime(position / 1000L))

        }
    }
    // When invoked, applies the link, the domain prefix, Android and iOS parameters and social
    // meta tags to a DynamicLink.Builder. The title, description and image arrive in Ref.ObjectRef
    // holders and are passed to SocialMetaTagBuilder.
    class ShortLinkConfigurer(private val dynamicLink: Uri, private val dataUri: Uri, private val audioFileTitle: Ref.ObjectRef<String>, private val audioFileDesc: Ref.ObjectRef<String>, private val imageUrl: Ref.ObjectRef<String>) : (DynamicLink.Builder) -> Unit {
        override fun invoke(DynamicLinkConfigurer: DynamicLink.Builder) {
            // Set Dynamic Link
            DynamicLinkConfigurer.setLink(dynamicLink)

            // Set domain Url
            DynamicLinkConfigurer.setDomainUriPrefix("https://links.example")

            // Set Android Params
            DynamicLinkConfigurer.androidParameters("com.app.vedicstudents", AndroidParamsConfigurer(dataUri))

            // Set Ios Params
            DynamicLinkConfigurer.iosParameters("com.vedicstudents.app", IosParamsConfigurer(dataUri))



            // Set Social Meta Tag Params
            DynamicLinkConfigurer.socialMetaTagParameters(SocialMetaTagBuilder(audioFileTitle, audioFileDesc, imageUrl))
        }
    }

    // Singleton Function0 that always returns false.
    object ReturnFalseFunction : Function0<Boolean> {
        override fun invoke(): Boolean {
            return false
        }
    }

    // btnType 1 disables previous and rewind and enables next, and 2 disables next and enables
    // previous. Any other non-zero type enables both, and 0 changes nothing in this step.
    // isEnable, which is true when absent, then re-enables the type's own buttons. Example:
    // btnType 1 with isEnable false leaves previous disabled, while btnType 1 without the extra
    // disables it and at once re-enables it.
    class ButtonStateReceiver : android.content.BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            intent.getStringExtra("message")
            val isEnable = intent.getBooleanExtra("isEnable", true)
            val btnType = intent.getIntExtra("btnType", 0)
            if(btnType != 0){
                if (btnType == 1) {
                    rewind.isEnabled = false
                    rewind.alpha = 0.5f
                    bottomPrevious.isEnabled = false
                    bottomPrevious.alpha = 0.5f
                } else {
                    bottomPrevious.isEnabled = true
                    bottomPrevious.alpha = 1f
                    rewind.isEnabled = true
                    rewind.alpha = 1f
                }
                if (btnType == 2) {
                    fastForward.isEnabled = false
                    fastForward.alpha = 0.5f
                    bottomNext.isEnabled = false
                    bottomNext.alpha = 0.5f
                } else {
                    fastForward.isEnabled = true
                    fastForward.alpha = 1f
                    bottomNext.isEnabled = true
                    bottomNext.alpha = 1f
                }
            }
            if(isEnable){
                if (btnType == 1) {
                    bottomPrevious.isEnabled = true
                    bottomPrevious.alpha = 1f
                    rewind.isEnabled = true
                    rewind.alpha = 1f
                }else if(btnType == 2){
                    fastForward.isEnabled = true
                    fastForward.alpha = 1f
                    bottomNext.isEnabled = true
                    bottomNext.alpha = 1f
                }
            }

        }
    }

    // Bookmark handler attached to Playback on each service connection. It removes flag views from
    // the seekbar area and adds them again.
    class BookmarkListener : BookmarkHandler() {
        override fun bindView(bookmark: Bookmark, view: View) {
            ThreadUtils.runOnUiThread(RemoveViewRunnable(view))
        }

        /**
         * Removes every flag whose view id matches a slot key, then clears the playback's bookmark
         * with seekToBookmark(null). The callback is always called with an empty string, even for
         * a null bookmark.
         */
        override fun loadTitle(bookmark: Bookmark?, callback: (String) -> Unit) {
            bookmark?.run {
                bookmark_slot_time_list?.let { slotTimes ->
                    slotTimes.forEach { (k, v) ->
                        println("$k = $v")
                        val removeView = rl_music_progress_layout.findViewById<View>(k)
                        removeView?.let { bindView(this, it) }
                    }

                    playbackController!!.seekToBookmark(null)
                }
            }
            callback.invoke("")
        }

        override fun deleteBookmark(bookmark: Bookmark) {
            // Splits bookmark_slot_time at commas. For each time, it adds a flag whose id is the
            // value stored under that time in the current bookmark's map, or 0 when the map is
            // empty or null. Example: on a bar 1000 px wide with max 200 000 ms, time 50 000 is
            // placed at 250 px. A time missing from a non-empty map throws.
            bookmark.bookmark_slot_time?.let { AppUtils.splitCommaSeparated(it) }?.run {
                if (isNotEmpty())
                    forEach {
                        val indexToDel = playbackController!!.getBookmark()!!.bookmark_slot_time_list?.run {
                            if (isEmpty()) 0 else get(it.toInt())!!.toInt()
                        } ?: 0
                        val point = (seekbar_music.width / seekbar_music.max.toFloat()) * it.toFloat()
                        (mContext as BaseActivity).addBookmarkMarker(indexToDel, point)
                    }
            }
        }

    }
}
