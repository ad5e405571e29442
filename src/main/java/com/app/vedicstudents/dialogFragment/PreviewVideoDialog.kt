/*
 * Shows a preview of one video in a centred, non-cancelable dialog and plays it with ExoPlayer.
 * onCreate must run first: it turns the JSON string under the "videos" argument into videoData,
 * and onCreateDialog reads that field through !!, so a missing argument makes dialog creation
 * throw. onCreateDialog fills the labels and picks a media source from the URL's inferred type. It
 * then starts playback and also opens a separate MediaPlayer on the same URL. ExoPlayer reports
 * back through onPlayerStateChanged, which toggles the thumbnail and spinner, and through
 * onPlayerError, which only logs. onPause and onDestroy dismiss the dialog and release what was
 * opened.
 */
package com.app.vedicstudents.dialogFragment

import android.app.Dialog
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.preview.PreviewCloseClickListener
import app.preview.PreviewPlayClickListener
import app.preview.PreviewPreparedListener
import app.preview.PreviewShareClickListener2
import app.ui.binding.PlayerDialogBaseBinding
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.model.videomodel.videodetail.Data
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import kotlin.jvm.internal.Ref

class PreviewVideoDialog : DialogFragment(), Player.EventListener {

    lateinit var bindingVideo: PlayerDialogBaseBinding
    lateinit var mDialog: Dialog
    lateinit var mContext: Context
    /**
     * Stays null until onCreate parses the "videos" argument.
     */
    @JvmField var videoData: Data? = null

    lateinit var timer: CountDownTimer

    /**
     * Kept so onDestroy can release it; it is set back to null after release.
     */
    private var previewMediaPlayer: MediaPlayer? = null

    /**
     * Each branch reads only the exception getter that matches its type code. Any other code falls
     * through without logging.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        when (error.type) {
            0 -> Log.e("TAG", "TYPE_SOURCE: " + error.sourceException.message)
            1 -> Log.e("TAG", "TYPE_RENDERER: " + error.rendererException.message)
            2 -> Log.e("TAG", "TYPE_UNEXPECTED: " + error.unexpectedException.message)
        }
    }

    companion object {
        private const val DEFAULT_CODE = 0
    }


    /**
     * mContext is captured here because onCreateDialog uses it for display metrics and Glide.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = requireContext()

        val args = arguments

        if (args != null) {
            if (args.getString("videos") != null) {
                val videos = args.getString("videos")
                videoData = Gson().fromJson(videos, Data::class.java)
            }
        }

        // Makes the fragment show the Dialog returned by onCreateDialog.
        showsDialog = true
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bindingVideo =
            PlayerDialogBaseBinding.inflate(layoutInflater)

        mDialog = Dialog(requireContext())
        mDialog.setCanceledOnTouchOutside(false)
        mDialog.setCancelable(false)
        // Sets the width to 90% of the screen, so a 1080 px wide display gives 1080 * 0.9 = 972
        // px. The height follows the content.
        mDialog.window!!.setLayout(
            (AppUtils.getDisplayMetrics(mContext).widthPixels * 0.9).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // Leaves only the inflated layout's own background visible.
        mDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        mDialog.window?.setGravity(Gravity.CENTER)

        mDialog.setCanceledOnTouchOutside(false)


        // The thumbnail request is given the video URL itself, with R.drawable.app_icon_mini
        // passed as the placeholder before the target is set.
        Glide.with(mContext).load(videoData!!.video_url).placeholder(R.drawable.app_icon_mini)
            .into(bindingVideo.imgPlaySong)

        bindingVideo.tvPlayTitle.text = "Rendered by " + videoData!!.video_performers.name
        bindingVideo.tvTaughtBy.text = videoData!!.video_name


        bindingVideo.btnRequestFullRendition.setOnClickListener(PreviewShareClickListener2(this))

        bindingVideo.ivShare.setOnClickListener(PreviewPlayClickListener(this))

        val trackSelector = DefaultTrackSelector()
        val player: SimpleExoPlayer = SimpleExoPlayer.Builder(requireContext()).setTrackSelector(trackSelector).build()

        bindingVideo.videoView.setResizeMode(3)

        player.setVideoScalingMode(2)

        // Registers this dialog as the player listener, which routes playback state changes to
        // onPlayerStateChanged and errors to onPlayerError.
        player.addListener(this)
        // One data source factory, built with this user agent, is shared by every source type
        // below.
        val userAgent: String = Util.getUserAgent(requireContext(), "Android ExoPlayer")

        val dataSourceFactory = DefaultDataSourceFactory(requireContext(), userAgent)

        val uri = Uri.parse(videoData!!.video_url)
        // The type code picks the media source: 0 is DASH, 1 is SmoothStreaming, 2 is HLS and TYPE_OTHER is
        // a progressive source. Any other code throws and the dialog is never created.
        val type = Util.inferContentType(Uri.parse(videoData!!.video_url))

        when (type) {
            0 -> player.prepare(DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri))
            1 -> player.prepare(SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri))
            2 -> player.prepare(HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri))
            C.TYPE_OTHER -> {
                val dataSourceFactory2 =
                    DefaultLoadErrorHandlingPolicy()
                val extractorsFactory = DefaultExtractorsFactory()

                // The loader checks whether to keep loading every 2 * 512 * 1024 = 1,048,576 bytes
                // read. Load errors go through the default policy.
                val audioSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                    .setLoadErrorHandlingPolicy(dataSourceFactory2).setContinueLoadingCheckIntervalBytes(2 * 512 * 1024)
                    .createMediaSource(uri)
                player.prepare(audioSource)
            }
            else -> throw IllegalStateException("Unsupported type: $type")
        }

        // Playback starts as soon as enough is buffered, which moves onPlayerStateChanged from 2
        // to 3.
        player.playWhenReady = true

        // The view keeps the only reference to the player; onPause and onDestroy reach it again
        // through videoView.player.
        bindingVideo.videoView.setPlayer(player)

        // This holder goes to PreviewPreparedListener together with this dialog.
        val minutes: Ref.LongRef = Ref.LongRef()
        // A second MediaPlayer is opened on the same URL. Its prepared callback gets a fresh
        // LongRef holder and this dialog.
        val mediaPlayer: MediaPlayer = MediaPlayer()
        previewMediaPlayer = mediaPlayer
        mediaPlayer.setDataSource(requireActivity(), Uri.parse(videoData!!.video_url))
        mediaPlayer.setOnPreparedListener(
            PreviewPreparedListener(
                minutes,
                this
            )
        )
        // Returns at once; the prepared listener runs only after preparation finishes.
        mediaPlayer.prepareAsync()

        bindingVideo.ivClose.setOnClickListener(PreviewCloseClickListener(this))

        bindingVideo.includedLayout.rootLayout.setBackgroundColor(resources.getColor(R.color.white));

        mDialog.setContentView(bindingVideo.root);
        return mDialog
    }




    /**
     * Releases the MediaPlayer and the ExoPlayer held by the view. The player!! throws if the view
     * no longer has a player set.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDialog.dismiss()
        previewMediaPlayer?.release()
        previewMediaPlayer = null
        bindingVideo.videoView.player!!.release()
        // The timer is set in onPrepared and may not exist yet.
        if (::timer.isInitialized) timer.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Dismisses and releases the ExoPlayer as soon as the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        mDialog.dismiss()
        bindingVideo.videoView.player!!.release()
    }

    /**
     * Spinner and thumbnail show only while buffering. On ready or ended the spinner becomes
     * INVISIBLE, keeping its space, while the thumbnail becomes GONE. Any other state leaves both
     * as they are.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // 2 = buffering, 3 = ready, 4 = ended
        when (playbackState) {
            2 -> {
                bindingVideo.imgPlaySong.visibility = View.VISIBLE
                bindingVideo.progressCircular.visibility = View.VISIBLE
            }

            3, 4 -> {
                bindingVideo.progressCircular.visibility = View.INVISIBLE
                bindingVideo.imgPlaySong.visibility = View.GONE
            }

            else -> {
                return
            }
        }
    }
}
