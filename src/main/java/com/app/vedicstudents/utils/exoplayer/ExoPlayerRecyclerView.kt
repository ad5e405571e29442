/*
 * A RecyclerView that shares one ExoPlayer and one PlayerView among its rows and plays the video
 * of the row it picks. The constructor builds the player muted and registers scroll, child-detach
 * and player-event listeners, each given this view. Callers pass the video list and account data
 * through setMediaData before updatePlayback runs, because updatePlayback indexes that list by
 * adapter position. updatePlayback chooses a row, detaches the PlayerView from its old parent,
 * takes the row's cover image, progress bar, volume icon and media container from its view holder,
 * and prepares a media source matched to the URL's content type. After releasePlayer the player is
 * null and toggleVolume does nothing.
 */
package com.app.vedicstudents.utils.exoplayer

import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.VideoListAdapter
import app.session.links.playback.PlaybackScrollListener
import app.session.links.playback.PlayerEventListener
import app.session.links.playback.PlayerViewDetachListener
import com.app.vedicstudents.R
import com.app.vedicstudents.model.videomodel.videolist.Videoslist
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.util.Util
import java.util.Objects

class ExoPlayerRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    /**
     * setVolumeControl maps OFF to player volume 0 and ON to volume 1.
     */
    private enum class VolumeState {
        ON, OFF
    }

    /**
     * When true, both the video URL and the atTop target depend on whether logUserId equals
     * grantedUser.
     */
    private var privateAccount = false
    /**
     * A single listener instance is set on each newly bound row by updatePlayback and cleared from
     * the old row by removePlayerView.
     */
    private val volumeClickListener = OnClickListener { toggleVolume(it) }

    // ui
    var thumbnailView: ImageView? = null
    private var volumeIcon: ImageView? = null
    var progressBar: ProgressBar? = null
    var viewHolderParent: View? = null
    var playerContainer: FrameLayout? = null

    /**
     * Read once in init; getVisibleSurfaceHeight measures row positions against these values.
     */
    private var screenWidth = 0
    private var screenHeight = 0

    // vars
    var playerAttached = false
    /**
     * Null only until init calls setVolumeControl(OFF).
     */
    private var volumeState: VolumeState? = null
    /**
     * Indexed by adapter position in updatePlayback, so it must line up with the adapter's items.
     */
    private var mediaObjects: ArrayList<Videoslist> = ArrayList()

    /**
     * Playback should happen only for public or private account by user in requested tab.
     * */
    private var logUserId = ""

    /**
     * Playback should happen only for public or private account by user in requested tab.
     * */
    private var grantedUser = ""

    /**
     * Adapter position of the row last chosen; -1 means none yet, and updatePlayback returns early
     * when its target equals this.
     */
    var playingIndex = -1

    // players
    var playerView: PlayerView? = null
    var player: SimpleExoPlayer? = null
    private var context: Context? = null

    init {
        this.context = context
        // requireNonNull throws if no WindowManager is returned; the size is never re-read, for
        // example after rotation.
        val display = (Objects.requireNonNull<Any>(getContext().getSystemService(Context.WINDOW_SERVICE)) as WindowManager)
            .defaultDisplay
        val point = Point()
        display.getSize(point)
        screenWidth = point.x
        screenHeight = point.y

        // PlayerView
        val timeoutMs: Long = 2000
        // Holds the default Clock, which the bandwidth meter built below uses to time its samples.
        val bandwidthMeter: Clock = Clock.DEFAULT
        // Keeps its bandwidth samples across network type changes; it is handed to the player
        // builder below as its bandwidth meter.
        val loadControl = DefaultBandwidthMeter.Builder(context)
            .setSlidingWindowMaxWeight(2000)
            .setClock(bandwidthMeter)
            .setResetOnNetworkTypeChange(false)
            .build()
        playerView = PlayerView(context)
        // ZOOM fills the view and crops the video to keep its aspect ratio.
        playerView!!.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

        // Create the player
        player = SimpleExoPlayer.Builder(getContext()).setTrackSelector(
            DefaultTrackSelector(
                AdaptiveTrackSelection.Factory(
                    10000,
                    25000,
                    25000,
                    0.7f,
                    0.75f,
                    Clock.DEFAULT
                )
            )
        ).setBandwidthMeter(loadControl).build()
        // No on-screen controls; playback is driven only by updatePlayback and the volume icon.
        playerView!!.setUseController(false)
        playerView!!.setPlayer(player)
        // Starts muted; volumeIcon is still null, so only the player volume changes.
        setVolumeControl(VolumeState.OFF)
        addOnScrollListener(PlaybackScrollListener(this))
        addOnChildAttachStateChangeListener(PlayerViewDetachListener(this))
        player!!.addListener(PlayerEventListener(this))
    }

    /**
     * Toggles the volume when the volume control is clicked
     * */
    private fun toggleVolume(view: View?) {
        // After releasePlayer the player is null and taps are ignored.
        if (player != null) {
            if (volumeState == VolumeState.OFF) {
                Log.d(TAG, "togglePlaybackState: enabling volume.")
                setVolumeControl(VolumeState.ON)
            } else if (volumeState == VolumeState.ON) {
                Log.d(TAG, "togglePlaybackState: disabling volume.")
                setVolumeControl(VolumeState.OFF)
            }
        }
    }

    private fun setVolumeControl(state: VolumeState) {
        // The state is recorded first; player must be non-null here or the assignment below
        // throws.
        volumeState = state
        if (state == VolumeState.OFF) {
            player!!.volume = 0F
            updateVolumeIcon()
        } else if (state == VolumeState.ON) {
            player!!.volume = 1F
            updateVolumeIcon()
        }
    }

    /**
     * Volume ui manipulator
     * */
    fun updateVolumeIcon() {
        // There is no icon until updatePlayback binds a row.
        if (volumeIcon != null) {
            volumeIcon!!.bringToFront()
            if (volumeState == VolumeState.OFF) {
                Glide.with(context!!).load(R.drawable.ic_volume_off).into(volumeIcon!!)
            } else if (volumeState == VolumeState.ON) {
                Glide.with(context!!).load(R.drawable.ic_volume_on).into(volumeIcon!!)
            }
            // Cancelling first lets a repeated tap restart the fade: the icon shows fully for 1000
            // ms, then fades out over 600 ms, and the animator starts on its own without start().
            volumeIcon!!.animate().cancel()
            volumeIcon!!.alpha = 1f
            volumeIcon!!
                .animate()
                .alpha(0f)
                .setDuration(600)
                .setStartDelay(1000)
        }
    }

    /**
     * Returns the visible region of the video surface on the screen.
     * if some is cut off, it will return less than the full surface height
     *
     */
    fun getVisibleSurfaceHeight(playPosition: Int): Int {
        // Converts an adapter position to a child index, e.g. position 7 with first visible
        // position 5 gives child 2.
        val at = playPosition - (layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
        Log.d(TAG, "getVisibleVideoSurfaceHeight: at: $at")
        // An index outside the attached children yields null and a height of 0.
        val child = getChildAt(at) ?: return 0
        val location = IntArray(2) // [0,0]
        child.getLocationInWindow(location)
        // location[1] is the row's top in the window; a top of 300 on a 1920-high screen gives
        // 1620, while a negative top is added to screenWidth.
        return if (location[1] < 0) {
            location[1] + screenWidth
        } else {
            screenHeight - location[1]
        }
    }

    /**
     * Picks the list item whose video surface is most visible (or, when [atTop] is set,
     * the last item, or the first one for a private account of another user) and starts its playback.
     * */
    fun updatePlayback(atTop: Boolean) {
        var targetPosition: Int
        // Scroll case: only the first two visible rows are compared.
        if (!atTop) {
            val startPosition = (layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
            var endPosition: Int =
                (layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()

            // if there is more than 2 list-items on the screen, set the difference to be 1
            if (endPosition - startPosition > 1) {
                // For example, visible rows 3 to 5 become 3 and 4.
                endPosition = startPosition + 1
            }

            // something is wrong. return.
            if (startPosition < 0 || endPosition < 0) {
                return
            }

            // if there is more than 1 list-item on the screen
            targetPosition = if (startPosition != endPosition) {
                val startPositionVideoHeight = getVisibleSurfaceHeight(startPosition)
                val endPositionVideoHeight = getVisibleSurfaceHeight(endPosition)
                // Ties go to the later row.
                if (startPositionVideoHeight > endPositionVideoHeight) startPosition else endPosition
            } else {
                startPosition
            }
        } else {
            // atTop case: the last item, or item 0 when a private account is viewed by someone
            // other than grantedUser. An empty list gives -1, which matches the initial
            // playingIndex and returns below.
            targetPosition =
                if (privateAccount) {
                    if (logUserId != grantedUser) {
                        0
                    } else {
                        mediaObjects.size - 1
                    }
                } else {
                    mediaObjects.size - 1
                }
        }

        // video is already playing so return
        if (targetPosition == playingIndex) {
            return
        }

        // set the position of the list-item that is to be played
        playingIndex = targetPosition
        if (playerView == null) {
            return
        }

        // remove any old surface views from previously playing videos
        playerView!!.visibility = INVISIBLE
        removePlayerView(playerView!!)
        val currentPosition =
            targetPosition - (layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
        // A target outside the attached children stops here, after the old view was already
        // detached.
        val child = getChildAt(currentPosition) ?: return
        // The adapter must have stored its VideoViewHolder as the row's tag, or this cast throws.
        val holder = child.tag as VideoListAdapter.VideoViewHolder
        thumbnailView = holder.coverImage
        progressBar = holder.progressBar
        volumeIcon = holder.volumeControl
        // The volume icon itself is the click target for toggling; removePlayerView clears its
        // listener when the view moves on.
        viewHolderParent = volumeIcon
        playerContainer = holder.mediaContainer
        playerView!!.setPlayer(player)
        viewHolderParent!!.setOnClickListener(volumeClickListener)
        // One data source factory, identified by a user agent built from the app context, serves
        // every media source type below.
        val songFactory: DefaultDataSourceFactory =
            DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "Android ExoPlayer"))
        val mediaUrl: String
        // For a private account only the granted user gets the URL; anyone else gets an empty
        // string.
        if (privateAccount) {
            mediaUrl = if (logUserId == grantedUser) {
                mediaObjects!![targetPosition].video_url
            } else {
                ""
            }
        } else {
            mediaUrl = mediaObjects[targetPosition].video_url
        }
        val playable: Boolean = mediaObjects!![targetPosition].is_public_account

        val uri = Uri.parse(mediaUrl)
        val type: Int = Util.inferContentType(uri)
        // An empty URL stops any current playback and returns, while playingIndex still points at
        // this row.
        if (mediaUrl.isNullOrEmpty()) {
            player?.stop()
            return
        }
        // content type: 0 = DASH, 1 = SmoothStreaming, 2 = HLS, C.TYPE_OTHER = other
        val videoSource = when (type) {
            1 -> {
                SsMediaSource.Factory(songFactory).createMediaSource(uri)
            }
            0 -> {
                DashMediaSource.Factory(songFactory).createMediaSource(uri)
            }
            2 -> {
                HlsMediaSource.Factory(songFactory).createMediaSource(uri)
            }
            C.TYPE_OTHER -> {
                ProgressiveMediaSource.Factory(
                    songFactory,
                    DefaultExtractorsFactory()
                ).createMediaSource(uri)
            }
            else -> {
                // Other content types throw out of updatePlayback.
                throw IllegalStateException("Unsupported type: $type")
            }
        }

        // prepare the player with the source.
        player!!.prepare(videoSource)
        // Playback begins as soon as enough is buffered.
        player!!.playWhenReady = true
    }

    /**
     * Remove the old player
     * */
    fun removePlayerView(playerView: PlayerView?) {
        // Throws if playerView is null.
        val parent = playerView!!.parent
        val parentViewGroup = if (parent is ViewGroup) parent else null
        // A view with no parent, or with a parent that is not a ViewGroup, is left alone and
        // playerAttached keeps its value.
        if (parentViewGroup == null) return
        val index: Int = parentViewGroup.indexOfChild(playerView)
        if (index >= 0) {
            parentViewGroup.removeViewAt(index)
            playerAttached = false
            // viewHolderParent must already be set here, which holds once updatePlayback has bound
            // a row.
            viewHolderParent!!.setOnClickListener(null)
        }
    }

    /**
     * Keeps the caller's list object itself, so later changes to it are seen by updatePlayback;
     * call this before updatePlayback.
     */
    fun setMediaData(
        mediaObjects: java.util.ArrayList<Videoslist>,
        privateAccount: Boolean,
        logUserId: String,
        grantedUser: String
    ) {
        this.mediaObjects = mediaObjects
        this.privateAccount = privateAccount
        this.logUserId = logUserId
        this.grantedUser = grantedUser
    }

    /** Releases the list's player and drops it, along with the row that held it. */
    fun releasePlayer() {
        // A second call finds player null and only clears viewHolderParent.
        if (player != null) {
            player!!.release()
            player = null
        }
        viewHolderParent = null
    }

    companion object {
        private const val TAG = "ExoPlayerRecyclerView"
    }
}
