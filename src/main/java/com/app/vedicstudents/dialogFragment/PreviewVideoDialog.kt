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
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.gson.Gson
import l.h.a.b.c1.r_2
import l.h.a.b.e1.d
import l.h.a.b.g1.s_2
import l.h.a.b.g1.v_2
import l.h.a.b.h1.a0
import l.h.a.b.m0
import l.h.a.b.p_2
import l.h.a.b.s0
import l.h.a.b.x_2
import l.h.a.b.y0.e
import r.u.c.t_2

class PreviewVideoDialog : DialogFragment(), m0.a {

    private lateinit var bindingVideo: PlayerDialogBaseBinding
    lateinit var mDialog: Dialog
    lateinit var mContext: Context
    private var videoData: Data? = null

    private lateinit var timer: CountDownTimer

    override fun k(error: x_2) {
        when (error.a) {
            0 -> Log.e("TAG", "TYPE_SOURCE: " + error.c().message)
            1 -> Log.e("TAG", "TYPE_RENDERER: " + error.b().message)
            2 -> Log.e("TAG", "TYPE_UNEXPECTED: " + error.d().message)
        }
    }

    companion object {
        private const val DEFAULT_CODE = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = requireContext()

        val args = arguments

        // Arguments are optional, and without a "videos" string videoData stays null, so
        // onCreateDialog, which dereferences it with !!, would throw.
        if (args != null) {
            if (args.getString("videos") != null) {
                val videos = args.getString("videos")
                videoData = Gson().fromJson(videos, Data::class.java)
            }
        }

        showsDialog = true
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bindingVideo =
            PlayerDialogBaseBinding.inflate(layoutInflater)

        mDialog = Dialog(requireContext())
        mDialog.setCanceledOnTouchOutside(false)
        mDialog.setCancelable(false)
        // The width is the screen width multiplied by 0, so the layout width passed here is always
        // 0 pixels.
        mDialog.window!!.setLayout(
            (AppUtils.getDisplayMetrics2(mContext).widthPixels) * 0,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        mDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        mDialog.window?.setGravity(Gravity.CENTER)

        mDialog.setCanceledOnTouchOutside(false)


        // The thumbnail request is given the video URL itself, with R.drawable.app_icon_mini
        // passed to l before the target is set.
        l.d.a.b.f(mContext).o(videoData!!.video_url).l(R.drawable.app_icon_mini)
            .C(bindingVideo.imgPlay)

        bindingVideo.tvPlayTitle.text = "Rendered by " + videoData!!.video_performers.name
        bindingVideo.tvTaughtBy.text = videoData!!.video_name


        bindingVideo.requestButton.setOnClickListener(PreviewShareClickListener2(this))

        bindingVideo.ivShare.setOnClickListener(PreviewPlayClickListener(this))

        // The player is built and started here, so it exists only after onCreateDialog has run;
        // onPause and onDestroy read it back through videoView.player!!.
        val trackSelector = d()
        val player: s0 = l.g.a.b.l(context, trackSelector)

        bindingVideo.videoView.setResizeMode(3)

        player.M(2)
        player.T()

        // addIfAbsent registers this dialog once as the player listener, which routes playback
        // state changes to r and errors to k.
        player.c_3.h.addIfAbsent(
            p_2.a(this)
        )
        val userAgent: String = a0.r(context, "Android ExoPlayer")

        val dataSourceFactory = s_2(context, userAgent)

        val uri = Uri.parse(videoData!!.video_url)
        // The type code picks the media source: 0 is DASH, 1 is SmoothStreaming, 2 is HLS and 3 is
        // a progressive source. Any other code throws and the dialog is never created.
        val type = a0.t(Uri.parse(videoData!!.video_url))

        when (type) {
            0 -> player.J(DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri))
            1 -> player.J(SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri))
            2 -> player.J(HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri))
            3 -> {
                val dataSourceFactory2 =
                    v_2()
                val extractorsFactory = e()

                val audioSource = r_2(
                    uri,
                    dataSourceFactory, extractorsFactory, dataSourceFactory2, null, 2 * 512 * 1024, null, null
                )
                player.J(audioSource)
            }
            else -> throw IllegalStateException("Unsupported type: $type")
        }

        player.s(true)

        bindingVideo.videoView.setPlayer(player)

        val minutes: t_2 = t_2()
        // A second MediaPlayer is opened on the same URL. Its prepared callback gets a fresh t_2
        // holder and this dialog.
        val mediaPlayer: MediaPlayer = MediaPlayer.create(requireActivity(), Uri.parse(videoData!!.video_url))
        mediaPlayer.setOnPreparedListener(
            PreviewPreparedListener(
                minutes,
                this
            )
        )

        bindingVideo.ivClose.setOnClickListener(PreviewCloseClickListener(this))

        bindingVideo.includedLayout.rlToolbarRoot.setBackgroundColor(resources.getColor(R.color.white));

        mDialog.setContentView(bindingVideo.root);
        return mDialog
    }




    override fun onDestroy() {
        super.onDestroy()
        mDialog.dismiss()
        bindingVideo.videoView.player!!.release()
        // timer is lateinit and nothing shown assigns it, so cancel() throws if no other code has
        // set it first.
        timer.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        mDialog.dismiss()
        // Pausing dismisses the dialog and releases the player. onDestroy releases the same player
        // a second time.
        bindingVideo.videoView.player!!.release()
    }

    override fun r(playWhenReady: Boolean, playbackState: Int) {
        // 2 = buffering, 3 = ready, 4 = ended
        when (playbackState) {
            2 -> {
                bindingVideo.imgPlay.visibility = View.VISIBLE
                bindingVideo.progressCircular.visibility = View.VISIBLE
            }

            // Ready and ended share one branch, so the spinner and thumbnail stay hidden after
            // playback finishes.
            3, 4 -> {
                bindingVideo.progressCircular.visibility = View.INVISIBLE
                bindingVideo.imgPlay.visibility = View.GONE
            }

            else -> {
                return
            }
        }
    }
}
