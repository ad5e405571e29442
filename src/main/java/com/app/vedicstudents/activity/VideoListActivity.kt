/*
 * Shows a paged, vertical list of videos for the category passed in the intent, and loads pages
 * through the view model's API service only once the stored "logged_in" flag is true; otherwise it
 * opens the login screen first. Item callbacks from the adapter either share a link, open the full
 * player screen, or, for locked items the user is not granted, build an ExoPlayer preview inside
 * one reusable dialog bound in onCreate. The activity also listens to that preview player, so its
 * state changes toggle the dialog's placeholder image and spinner. A local "close-activity"
 * broadcast finishes the screen, and onPause/onDestroy dismiss the dialog, cancel the timer and
 * release the preview player.
 */
package com.app.vedicstudents.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.VideoListAdapter
import app.splash.CloseActivityClickListener
import app.splash.VideoListListener
import app.splash.ShareVideoClickListener
import app.splash.ShowDialogRunnable
import app.splash.TimeLongPreparedListener
import app.splash.VideoCloseClickListener
import app.splash.VideoListNoOpDialogListener
import app.splash.VideoListObserver
import app.splash.VideoShareClickListener
import app.ui.binding.ExoPlayerBinding
import app.ui.binding.PlayerDialogBaseBinding
import app.util2.AppUtils
import app.loadmore.EndlessScrollListener
import app.viewmodel.ErrorConsumerU
import app.viewmodel.RetrySignalConsumerV
import app.viewmodel.VideoListLoadedConsumer
import app.viewmodel.VideoViewModel
import com.app.vedicstudents.R
import com.app.vedicstudents.model.videomodel.videolist.Videoslist
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.SnackbarLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * Implements the adapter's callback interface and the ExoPlayer listener, so the same instance
 * receives both list item events and events from the preview player built in onItemShare.
 */
class VideoListActivity : AppCompatActivity(), VideoListAdapter.VideoInterface, Player.EventListener {

    lateinit var binding: ExoPlayerBinding
    var adapter: VideoListAdapter? = null
    lateinit var viewModel: VideoViewModel
    /**
     * Binding for the preview dialog layout, created once in onCreate and reused for every
     * preview, so each locked item overwrites its texts, image and click listeners.
     */
    lateinit var bindingVideo: PlayerDialogBaseBinding
    lateinit var prefs: SharedPreferences
    /**
     * onPause and onDestroy cancel this with a non-null assertion whenever the dialog is showing,
     * so it must be assigned before the preview dialog becomes visible.
     */
    var countDownTimer: CountDownTimer? = null
    var catId: Int = 0
    var isTemple = false
    lateinit var dialog: Dialog
    lateinit var scrollListener: EndlessScrollListener
    /**
     * Page index sent with a page size of 10 in loadVideos; it is not changed anywhere in this
     * class.
     */
    var page = 0
    var catName = ""
    var isFirstLoad = true
    /**
     * loadVideos reads its own local token from preferences and does not use this field.
     */
    var accessToken = ""
    var videoList = ArrayList<Videoslist>()
    var grantedUsers = ArrayList<String>()

    /**
     * Finishes the activity on any broadcast it receives; the "closeActivity" extra, which
     * defaults to true, is only logged and never changes the outcome.
     */
    val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val close = intent.getBooleanExtra("closeActivity", true)
            Log.d("receiver", "Got message: $close")
            finish()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // In-process registration for the "close-activity" action, paired with the unregister call
        // in onDestroy.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(closeReceiver, IntentFilter("close-activity"))

        // FLAG_SECURE keeps this window out of screenshots and screen recordings and off
        // non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        binding = ExoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(VideoViewModel::class.java)
        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Missing extras fall back to cat_id 0, an empty category name and no temple flag, while
        // "granted_user" is asserted non-null and must always be supplied.
        if (intent != null) {
            catId = intent.getIntExtra("cat_id", 0)
            if (intent.getStringExtra("cat_name") != null) {
                catName = intent.getStringExtra("cat_name")!!
            }
            isTemple = intent.getBooleanExtra("is_temple", false)
            grantedUsers = intent.getStringArrayListExtra("granted_user")!!
        }

        Log.e("===", "intData: $isTemple")
        binding.includedLayout.tvTitle.text = catName
        binding.includedLayout.ivBack.visibility = View.VISIBLE
        binding.includedLayout.ivImage.visibility = View.INVISIBLE
        binding.includedLayout.tvText.visibility = View.INVISIBLE
        binding.includedLayout.ivBack.setOnClickListener(CloseActivityClickListener(this))

        val playerLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The value 1 equals RecyclerView.VERTICAL, the same orientation already given to the
        // constructor.
        playerLayoutManager.setOrientation(1)
        binding.playerRecyclerView.setLayoutManager(playerLayoutManager)

        // The adapter receives the temple flag, the granted user ids and this activity, which
        // receives its onItemClick and onItemShare callbacks.
        adapter = VideoListAdapter(isTemple, grantedUsers, this)
        binding.playerRecyclerView.setAdapter(adapter)
        binding.playerRecyclerView.setHasFixedSize(true)
        // The endless-scroll listener shares the list's layout manager, and its load-more callback
        // is given this activity.
        scrollListener = EndlessScrollListener(playerLayoutManager)
        scrollListener.setOnLoadMoreListener(VideoListListener(this))
        binding.playerRecyclerView.addOnScrollListener(scrollListener)

        // One dialog is built up front with no title bar and a transparent background, so only the
        // preview layout's own shapes show when it is displayed.
        dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogWindow = dialog.window!!
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view =
            LayoutInflater.from(this).inflate(R.layout.fragment_preview_video, null)
        // bind() returns null for a layout that is not a data-binding layout, so this assertion
        // requires fragment_preview_video to be one.
        bindingVideo = DataBindingUtil.bind(view)!!

        // Login gate: a logged-in user gets the first page immediately; otherwise the login screen
        // is started with request code 102 and loading waits for onActivityResult.
        val loggedIn = prefs.getBoolean("logged_in", false)
        if (loggedIn == true) {
            loadVideos(true)
        } else {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("isVideo", true)
            startActivityForResult(intent, 102)
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        }

    }

    /**
     * Online, this shares a link built from the video's id, category id, name, performer and
     * thumbnail; offline, it shows a non-dismissable-by-outside-touch alert with a single OK
     * button.
     */
    override fun onItemClick(mediaObject: Videoslist) {
        if (AppUtils.isNetworkConnected(this)) {
            val permalink = mediaObject.video_id.toString()
            AppUtils.shareAudioLink(
                this, "",

                mediaObject.category_id.toString(), mediaObject.video_name, mediaObject.video_performers.name,
                mediaObject.thumbnail, "video", "video", permalink
            )
        } else {
            val alertDialogBuilder = AlertDialog.Builder(this).apply {
                this.setTitle(getString(R.string.app_name))
                this.setMessage(getString(R.string.no_internet))
                this.setPositiveButton(
                    getString(R.string.ok),
                    VideoListNoOpDialogListener.instance
                )
            }

            val alertDialog = alertDialogBuilder.create().apply {
                this.setCanceledOnTouchOutside(false)
                this.show()
            }
        }
    }

    /**
     * Chooses among three outcomes: unlocked items and locked items whose granted list contains
     * userId open PlayVideoActivity, and every other locked item gets the in-dialog preview. For
     * example, with locked true and grantedUser ["7","9"], userId "9" opens the player and userId
     * "3" shows the preview.
     */
    override fun onItemShare(
        mediaObject: Videoslist, locked: Boolean, grantedUser: ArrayList<String>,
        userId: String, itemView: View
    ) {
        if (locked) {
            if (grantedUser.isNotEmpty() && grantedUser.contains(userId)) {
                itemView?.isClickable = true
                itemView?.isEnabled = true
                val intent = Intent(this, PlayVideoActivity::class.java)
                intent.putExtra( "videoUrl", mediaObject.video_url)
                intent.putExtra("is_public_account", mediaObject.is_public_account)
                startActivity(intent)
            } else {
                // Fills the shared preview layout for this item; the two click listeners each
                // receive the activity and this video object.
                bindingVideo.tvTaughtBy.text = mediaObject.video_name
                // Loads the video URL into the preview's image view, with the app icon as a
                // placeholder until loading finishes.
                Glide.with(this)
                    .load(mediaObject.video_url)
                    .placeholder(R.drawable.app_icon_mini)
                    .into(bindingVideo.imgPlaySong)
                bindingVideo.tvPlayTitle.text = "Rendered by ${mediaObject.video_performers.name}"
                bindingVideo.btnRequestFullRendition.setOnClickListener(
                    ShareVideoClickListener(
                        this@VideoListActivity, mediaObject
                    )
                )
                bindingVideo.ivShare.setOnClickListener(
                    VideoShareClickListener(
                        this@VideoListActivity, mediaObject
                    )
                )

                // Create the preview player
                val simplePlayer = SimpleExoPlayer.Builder(
                    this).setTrackSelector(DefaultTrackSelector(this)
                ).build()
                bindingVideo.videoView.setResizeMode(3)
                simplePlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                // Adding the activity as a listener routes this player's state and error events to
                // onPlayerStateChanged and onPlayerError below.
                simplePlayer.addListener(
                        this@VideoListActivity
                )

                val videoUrl = Uri.parse(mediaObject.video_url)
                // The content type is inferred from the URI; for example, a path ending in ".m3u8"
                // gives TYPE_HLS and ".mpd" gives TYPE_DASH, while an unrecognised ending gives
                // TYPE_OTHER and plays as a progressive file.
                val contentType: Int =
                    Util.inferContentType(videoUrl)
                val userAgent = Util.getUserAgent(this, "Android ExoPlayer")
                val mediaDataSourceFactory: DefaultDataSourceFactory
                mediaDataSourceFactory =
                    DefaultDataSourceFactory(
                        this, userAgent
                    )
                // Each stream type gets its matching media source factory over the same data
                // source factory; any type outside these four throws and stops the preview.
                when (contentType) {
                    C.TYPE_DASH -> {
                        simplePlayer.prepare(
                            DashMediaSource.Factory(mediaDataSourceFactory)
                                .createMediaSource(
                                    videoUrl
                                )
                        )
                    }
                    C.TYPE_SS -> {
                        simplePlayer.prepare(
                            SsMediaSource.Factory(mediaDataSourceFactory)
                                .createMediaSource(
                                    videoUrl
                                )
                        )
                    }
                    C.TYPE_HLS -> {
                        simplePlayer.prepare(
                            HlsMediaSource.Factory(mediaDataSourceFactory)
                                .createMediaSource(
                                    videoUrl
                                )
                        )
                    }
                    C.TYPE_OTHER -> simplePlayer.prepare(
                        ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                            .createMediaSource(videoUrl)
                    )
                    else -> throw java.lang.IllegalStateException("Unsupported type: $contentType")
                }

                // Playback starts on its own as soon as enough media is buffered.
                simplePlayer.playWhenReady = true
                bindingVideo.videoView.setPlayer(simplePlayer)

                // A LongRef is a mutable box that the prepared listener can write to after this
                // method returns. MediaPlayer.create returns null when it cannot prepare the URI,
                // so the listener is attached only when creation succeeded.
                val timeLong = Ref.LongRef()
                val retriever = MediaPlayer.create(
                    this, Uri.parse(
                        mediaObject.video_url

                    )
                )
                retriever?.setOnPreparedListener(
                    TimeLongPreparedListener(
                        timeLong, this
                    )
                )
                bindingVideo.ivClose.setOnClickListener(
                    VideoCloseClickListener(
                        this
                    )
                )

                // The dialog ignores back presses and outside taps, leaving the close icon's
                // listener and the onPause/onDestroy teardown as the ways to dismiss it.
                dialog.setContentView(bindingVideo.root)
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                // The dialog is shown through a runnable run on the main thread, which receives
                // the activity and the tapped item view.
                runOnUiThread(ShowDialogRunnable(this, itemView))
            }
        } else {
            itemView?.isClickable = true
            itemView?.isEnabled = true
            val intent = Intent(this, PlayVideoActivity::class.java)
            intent.putExtra( "videoUrl", mediaObject.video_url)
            intent.putExtra("is_public_account", mediaObject.is_public_account)
            startActivity(intent)
        }
    }

    /**
     * Only these three types are logged; each exception accessor throws if called for a different
     * type, so every branch must read the accessor that matches its own type.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        when (error.type) {
            ExoPlaybackException.TYPE_SOURCE -> Log.e("TAG", "TYPE_SOURCE: " + error.sourceException.message)

            ExoPlaybackException.TYPE_RENDERER -> Log.e("TAG", "TYPE_RENDERER: " + error.rendererException.message)

            ExoPlaybackException.TYPE_UNEXPECTED -> Log.e("TAG", "TYPE_UNEXPECTED: " + error.unexpectedException.message)

        }
    }

    /**
     * Each call replaces the view model's disposable container and LiveData, then fetches one page
     * of 10 for catId on the IO scheduler and delivers the results on the main thread to the
     * success and error consumers.
     */
    fun loadVideos(scrollToTop: Boolean) {
        val prefs =
            PreferenceManager.getDefaultSharedPreferences(this)
        val accessToken = prefs.getString("access_token", "")
        if (AppUtils.isNetworkConnected(this)) {
            viewModel.disposables = CompositeDisposable()
            viewModel.videoListLiveData = MutableLiveData()
            viewModel.disposables.add(
                viewModel.apiService.getVideosBySubCategory(
                    accessToken!!, page, 10, catId
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(RetrySignalConsumerV(viewModel))
                    .subscribe(
                        VideoListLoadedConsumer(viewModel),
                        ErrorConsumerU(viewModel)
                    )
            )
            // The observer is attached to the LiveData created above on every call; because
            // LiveData replays its latest value when observed, a result set before this line is
            // still delivered. scrollToTop is passed on to the observer.
            viewModel.videoListLiveData!!.observe(
                this, VideoListObserver(scrollToTop, this, prefs)
            )
        } else {
            // Offline feedback uses a custom snackbar view: the default text is hidden, the
            // padding is cleared and the inflated layout is inserted at index 0. It requires a
            // view with id language_activity_layout inside this activity's layout.
            val snack: Snackbar = Snackbar.make(
                binding.root.findViewById<View>(R.id.language_activity_layout)!!, "", Snackbar.LENGTH_SHORT
            )
            val layout = snack.view as SnackbarLayout
            val textView = layout.findViewById<View>(R.id.snackbar_text) as TextView
            textView.visibility = View.INVISIBLE
            val mInflater =
                getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val snackView: View = mInflater.inflate(R.layout.snackbar_toast_floating, null)
            val text_view =
                snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
            text_view.setText(getString(R.string.no_internet))
            text_view.setTextColor(Color.WHITE)
            layout.setPadding(0, 0, 0, 0)
            layout.addView(snackView, 0)
            snack.show()
        }
    }

    /**
     * This only acts when data is non-null and the result code is 102; it loads the first page
     * once logged in, or else starts the login screen again with the same request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && resultCode == 102) {
            val loggedIn = prefs.getBoolean("logged_in", false)
            if (loggedIn == true) {
                loadVideos(true)
            } else {
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra("isVideo", true)
                startActivityForResult(intent, 102)
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
            }
        }
    }

    /**
     * Teardown releases the list's player, stops listening for close broadcasts, and, if a preview
     * is showing, dismisses it and releases its player before super.onDestroy().
     */
    override fun onDestroy() {
        binding.playerRecyclerView?.releasePlayer()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver)
        countDownTimer?.cancel()
        if (dialog.isShowing) {
            dialog.dismiss()
            countDownTimer!!.cancel()
            bindingVideo.videoView.player!!.release()
        }
        super.onDestroy()
    }

    override fun onPause() {
        // The list player is only paused here, so onResume can restart it, while an open preview
        // is torn down completely and is not restored on resume.
        binding.playerRecyclerView?.let { it.player!!.playWhenReady = false }
        if (dialog.isShowing) {
            dialog.dismiss()
            countDownTimer!!.cancel()
            bindingVideo.videoView.player!!.release()
        }
        super.onPause()
    }

    override fun onResume() {
        binding.playerRecyclerView?.let { it.player!!.playWhenReady = true }
        super.onResume()
    }

    /**
     * Only the preview player registers this activity as a listener, so these states drive the
     * dialog's views: the spinner and placeholder image show while buffering and hide once the
     * player is ready or the media has ended. STATE_IDLE changes nothing.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                bindingVideo.imgPlaySong.visibility = View.VISIBLE
                // Player is not able to immediately play from its current position.
                bindingVideo.progressCircular.visibility = View.VISIBLE
            }
            Player.STATE_READY -> {
                // The player finished loading and can immediately play from the current
                // position.
                bindingVideo.progressCircular.visibility = View.INVISIBLE
                bindingVideo.imgPlaySong.visibility = View.GONE
            }
            Player.STATE_ENDED -> {
                // Finished playing media.
                bindingVideo.progressCircular.visibility = View.INVISIBLE
                bindingVideo.imgPlaySong.visibility = View.GONE
            }

        }
    }

    companion object {
        @JvmField var defaultText: String = ""
    }

}
