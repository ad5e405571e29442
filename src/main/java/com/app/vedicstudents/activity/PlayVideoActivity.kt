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

import i.b.c.i_2

import app.splash.VimeoLinkObserver
import app.ui.binding.VideoPlayerBinding
import app.viewmodel.VideoViewModel

import l.g.a.b
import l.h.a.b.c1.e0
import l.h.a.b.c1.r_2
import l.h.a.b.e1.d
import l.h.a.b.g1.s_2
import l.h.a.b.h1.a0
import l.h.a.b.j0
import l.h.a.b.l0
import l.h.a.b.m0
import l.h.a.b.p_2
import l.h.a.b.s0
import l.h.a.b.t0
import l.h.a.b.x_2

/**
 * Plays one video URL from the launching intent and listens to the player's events; a broadcast on
 * "close-activity" closes it.
 */
class PlayVideoActivity : i_2(), m0.a {

    companion object {
        const val DEFAULT_INDEX = 0

    }

    private var videoUrl = ""

    private  var extraString=""

    private val viewCache = mutableMapOf<Int, View>()
    lateinit var viewBinding: VideoPlayerBinding
    lateinit var player: s0
    lateinit var videoViewModel: VideoViewModel

    fun setupPlayer(keyUrl: String) {
        // player must be set here before onPause, onResume or onDestroy use it, or the lateinit
        // access fails.
        player = b.l(this, d())
        player.T()
        // register this activity as a listener of the player's events
        player.c_3.h.addIfAbsent(p_2.a(this))
        player.T()
        player.c_3.e(1)
        val userAgent = a0.r(this, "Android ExoPlayer")
        val dataSourceFactory = s_2(this, userAgent)
        val uri = Uri.parse(keyUrl)
        // choose the media source by the content type inferred from the URI
        when (val type = a0.t(uri)) {
            // Types 0 to 3 pick DASH, SmoothStreaming, HLS or progressive media; any other value
            // throws.
            0 -> player.J(DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri))
            1 -> player.J(SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri))
            2 -> player.J(HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri))
            3 -> player.J(
                r_2(uri, dataSourceFactory, l.h.a.b.y0.e(), l.h.a.b.g1.v_2(), null, 1048576, null, null)
            )
            else -> throw IllegalStateException("Unsupported type: $type")
        }

        // Playback starts as soon as the player is prepared; onPause and onResume toggle it.
        player.s(true)
        viewBinding.playerView.setPlayer(player)
    }

    override fun k(error: x_2) {
        when (error.a) {
            0 -> Log.e("TAG", "TYPE_SOURCE: " + error.c().message)
            1 -> Log.e("TAG", "TYPE_RENDERER: " + error.b().message)
            2 -> Log.e("TAG", "TYPE_UNEXPECTED: " + error.d().message)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before anything else so a close request during setup still finishes the
        // activity; it is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, IntentFilter("close-activity"))

        // FLAG_SECURE blocks screenshots and screen recording of the video.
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

        // An empty videoUrl, when the extra is missing, is still passed to the player.
        setupPlayer(videoUrl)


        // For a Vimeo player link the id is the path after the prefix up to any query, so
        // ".../video/123?h=x" gives "123".
        if (videoUrl.startsWith("https://player.vimeo.com/video/")) {
            val vimeoUrl = videoUrl.removePrefix("https://player.vimeo.com/video/")
            val queryIndex = vimeoUrl.indexOf("?")
            val vimeoUrlVideoId = if (queryIndex >= 0) vimeoUrl.substring(0, queryIndex) else vimeoUrl
            videoViewModel.fetchVimeoVideo(vimeoUrlVideoId).f(this, VimeoLinkObserver(this))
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
        // The !! requires setupPlayer to have attached the player.
        viewBinding.playerView.player!!.release()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver)
    }

    override fun onPause() {
        super.onPause()
        player.s(false)

    }

    override fun onResume() {
        super.onResume()
        player.s(true)
    }

    override fun r(playWhenReady: Boolean, playbackState: Int) {
        // States 2, 3 and 4 are buffering, ready and ended; the spinner shows only while
        // buffering.
        when (playbackState) {
            // buffering
            2 -> {
                viewBinding.progressBar.visibility = View.VISIBLE
            }
            // ready or ended
            3, 4 -> {
                viewBinding.progressBar.visibility = View.INVISIBLE
            }
        }

    }

    /**
     * The remaining callbacks forward to the listener defaults in l0.
     */
    override fun B(parameters: j0) {
        l0.c(this, parameters)
    }

    override fun G(value: Boolean) {
        l0.a(this, value)
    }

    override fun a() {
        l0.i(this)
    }

    override fun e(value: Int) {
        l0.d(this, value)
    }

    override fun f(value: Boolean) {
        l0.b(this, value)
    }

    override fun g(value: Int) {
        l0.g(this, value)
    }

    override fun o(value: Boolean) {
        l0.j(this, value)
    }

    override fun s(timeline: t0, manifest: Any?, reason: Int) {
        l0.k(this, timeline, manifest, reason)
    }

    override fun t(value: Int) {
        l0.h(this, value)
    }

    override fun z(trackGroups: e0, trackSelections: l.h.a.b.e1.j_2) {
        l0.l(this, trackGroups, trackSelections)
    }

}
