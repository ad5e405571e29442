/*
 * Plays a single video from the videoUrl intent extra with ExoPlayer, in a window marked secure.
 * onCreate registers a local receiver for "close-activity", inflates the binding and then builds
 * the player through setupPlayer, which needs viewBinding already set. For Vimeo player page URLs
 * it also passes the video id to VideoViewModel and observes the result with VimeoLinkObserver.
 * The activity listens to its own player to toggle a progress view and log errors, and it sets
 * playWhenReady in onPause and onResume. onDestroy releases the player and unregisters the
 * receiver.
 */
package com.app.vedicstudents.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource

import androidx.appcompat.app.AppCompatActivity

import app.splash.VimeoLinkObserver
import app.ui.binding.VideoPlayerBinding
import app.viewmodel.VideoViewModel

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

class PlayVideoActivity : AppCompatActivity(), Player.EventListener {

    companion object {
        const val DEFAULT_INDEX = 0

    }

    @JvmField var videoUrl = ""

    private  var extraString=""

    private val viewCache = mutableMapOf<Int, View>()
    lateinit var viewBinding: VideoPlayerBinding
    lateinit var player: SimpleExoPlayer
    lateinit var videoViewModel: VideoViewModel

    fun setupPlayer(keyUrl: String) {
        // Each call builds a new player and replaces the field, and onPause, onResume and
        // onDestroy act on whichever player is current.
        player = SimpleExoPlayer.Builder(this).setTrackSelector(DefaultTrackSelector(this)).build()
        // register this activity as a listener of the player's events
        player.addListener(this)
        // REPEAT_MODE_ONE restarts the current media when it ends, so the video loops.
        player.repeatMode = Player.REPEAT_MODE_ONE
        val userAgent = Util.getUserAgent(this, "Android ExoPlayer")
        val dataSourceFactory = DefaultDataSourceFactory(this, userAgent)
        val uri = Uri.parse(keyUrl)
        // choose the media source by the content type inferred from the URI
        when (val type = Util.inferContentType(uri)) {
            // Types 0 to 2 and TYPE_OTHER pick DASH, SmoothStreaming, HLS or progressive media; any
            // other value throws.
            0 -> player.prepare(DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri))
            1 -> player.prepare(SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri))
            2 -> player.prepare(HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri))
            C.TYPE_OTHER -> player.prepare(
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            )
            else -> throw IllegalStateException("Unsupported type: $type")
        }

        // With playWhenReady set, playback starts once enough is buffered, and attaching the
        // player to videoView lets the view render it.
        player.playWhenReady = true
        viewBinding.videoView.setPlayer(player)
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        // Each exception accessor is read only under its matching type because each one is meant
        // for that type alone, and other types are not logged.
        when (error.type) {
            0 -> Log.e("TAG", "TYPE_SOURCE: " + error.sourceException.message)
            1 -> Log.e("TAG", "TYPE_RENDERER: " + error.rendererException.message)
            2 -> Log.e("TAG", "TYPE_UNEXPECTED: " + error.unexpectedException.message)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is paired with unregisterReceiver in onDestroy, and closeReceiver already exists
        // here because property initializers run at construction.
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, IntentFilter("close-activity"))

        // FLAG_SECURE makes the system treat the window content as secure, which blocks
        // screenshots and display on non-secure screens.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        viewBinding = VideoPlayerBinding.inflate(layoutInflater)

        setContentView(viewBinding.root)

        if (intent != null) {
            if (intent.getStringExtra("videoUrl") != null){
                videoUrl = intent.getStringExtra("videoUrl")!!
            }
        }

        videoViewModel = ViewModelProvider(this).get(VideoViewModel::class.java)

        // This runs after setContentView because setupPlayer attaches the player to
        // viewBinding.videoView.
        setupPlayer(videoUrl)


        if (videoUrl.startsWith("https://player.vimeo.com/video/")) {
            val vimeoUrl = videoUrl.removePrefix("https://player.vimeo.com/video/")
            val queryIndex = vimeoUrl.indexOf("?")
            val vimeoUrlVideoId = if (queryIndex >= 0) vimeoUrl.substring(0, queryIndex) else vimeoUrl
            // The observer is tied to this activity's lifecycle, so it receives results only while
            // the activity is at least started.
            videoViewModel.fetchVimeoVideo(vimeoUrlVideoId).observe(this, VimeoLinkObserver(this))
        }
    }

    private val closeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Get extra data included in the Intent
            val closeActivity = intent.getBooleanExtra("closeActivity", true)
            Log.d("receiver", "Got message: $closeActivity")
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing the player attached to videoView frees the one built in setupPlayer.
        viewBinding.videoView.player!!.release()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver)
    }

    override fun onPause() {
        super.onPause()
        // Pausing keeps the player and its position, and onResume sets playWhenReady back to
        // continue from there.
        player.playWhenReady = false

    }

    override fun onResume() {
        super.onResume()
        player.playWhenReady = true
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // States other than buffering, ready and ended leave the progress view unchanged.
        when (playbackState) {
            // buffering
            2 -> {
                viewBinding.progress.visibility = View.VISIBLE
            }
            // ready or ended
            3, 4 -> {
                viewBinding.progress.visibility = View.INVISIBLE
            }
        }

    }


}
