package com.app.vedicstudents.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.CountDownTimer
import android.preference.PreferenceManager
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.ui.binding.ExtendDialogBaseBinding
import app.ui.binding.QrCodeDialogBinding
import app.core.base.callback.ActivityCallback
import app.core.base.callback.AnalyticsTracker
import app.playback.Playback
import app.core.base.roomDB.songEntity
import app.splash.PlaybackStopClickListener
import app.splash.ResetPlaybackClickListener
import app.splash.TimerResetClickListener
import app.core.base.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.SlidingPanelLayout.SlidingUpPanelLayout
import com.app.vedicstudents.model.Song
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import i.b.c.i_2
import l.h.a.b.m0

@SuppressLint("ClickableViewAccessibility")
class BaseActivity : i_2(), View.OnClickListener, BottomNavigationView.a, ActivityCallback, View.OnLongClickListener,
    m0.a, AnalyticsTracker {
    private var broadcastReceiver: BroadcastReceiver? = null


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
        // The current item is expected to be either a Song or a songEntity; any other type leaves
        // title, performer and id empty, and the links are built with an empty audio_id.
        if (playbackController!!.currentItem is Song) {
            val song = playbackController!!.currentItem as Song
            // These !! calls throw if the Song lacks a title, performer, performer name or id.
            title = song.title!!
            performerName = song.performer!!.name!!
            audioId = song.id!!
            song.deeplink_img?.let {
                if (it.isNotEmpty()) {
                    imageUrl = it
                }
            }
        } else if (playbackController!!.currentItem is songEntity) {
            val songEntity = playbackController!!.currentItem as songEntity
            title = songEntity.title
            performerName = songEntity.performerName!!
            audioId = songEntity.id
        }
        val preference = PreferenceManager.getDefaultSharedPreferences(this@BaseActivity)
        val type = AppUtils.getPlaybackType(preference)

        // checked one after another, a later match overrides an earlier one
        var description = ""
        if (AppUtils.isHalfAudio(type)) {
            description = "Scan this QR Code to Understand $title by $performerName on Sound Scholars:"
        }
        // isFullAudio is checked after isHalfAudio, so if both match, the "Listen to" wording
        // wins.
        if (AppUtils.isFullAudio(type)) {
            description = "Scan this QR Code to Listen to $title by $performerName on Sound Scholars:"
        }
        // Checked last, so a quarterly match always decides the description; if none of the three
        // match, description stays empty.
        if (AppUtils.isQuarterlyAudio(type)) {
            description = "Scan this QR Code to Learn $title by $performerName on Sound Scholars:"
        }

        // The long link carries audioId and type as raw string-template values; neither is
        // URL-encoded here, unlike the Uri builder below.
        val sharableLink = Uri.parse("https://audio-share.example/audio.html?audio_id=$audioId&type=$type")
        val uri = Uri.parse("https://audio-share.example/").buildUpon()
            .appendQueryParameter("audio_id", audioId)
            .appendQueryParameter("type", type)
            .build()

        // The QR image and the share button's listener are set only when the short link resolves;
        // on failure the dialog keeps whatever the layout shows and the share button has no
        // listener from here.
        Firebase.dynamicLinks.shortLinkAsync {
            longLink = uri
            link = sharableLink
            socialMetaTagParameters {
                this.title = title
                this.description = description
                // imageUrl stays empty unless the current item is a Song with a non-empty
                // deeplink_img, so songEntity items always pass an empty Uri here.
                this.imageUrl = Uri.parse(imageUrl)
            }
        }.addOnSuccessListener { result ->
            val qrCodeBitmap: Bitmap = QRCodeGenerator.getQRCodeBitmap(
                this@BaseActivity,
                result.shortLink.toString(),
                null,
                null,
                400,
                400
            )
            binding.ivQrCode.setImageBitmap(qrCodeBitmap)
            binding.shareButton.setOnClickListener {
                btnShareClick(
                    dialog,
                    result.shortLink,
                    binding.rootCard,
                    description,
                    this@BaseActivity
                )
            }
        }
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        val window = dialog.window
        val displayMetrics = AppUtils.getDisplayMetrics2(this@BaseActivity)
        // The dialog takes 90% of the screen width, e.g. 1080 px wide gives (1080 * 0.90).toInt()
        // = 972 px; height wraps the content.
        window!!.setLayout((displayMetrics.widthPixels * 0.90).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background lets the card's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.show()
    }

    @SuppressLint("StaticFieldLeak")
    companion object {
        private var playButton: Button? = null
        private lateinit var start_time: TextView
        private var playerLayout: LinearLayout? = null
        private var slidingPanel: SlidingUpPanelLayout? = null
        private lateinit var txt_speed_text: TextView
        private var controlsLayout: LinearLayout? = null
        private lateinit var btn_add_bookmark: LinearLayout
        private lateinit var btn_liveClass: ImageView
        private lateinit var txt_timer_count: TextView
        private lateinit var tv_bookmark_at: TextView
        var isPaused: Boolean = false
        private lateinit var navView: BottomNavigationView
        private var countDownTimer: CountDownTimer? = null
        private var countDownDialog: Dialog? = null
        var playbackController: Playback? = null
        private lateinit var mediaPlayer: MediaPlayer

        private fun resumePlayback() {
            // The seekbar is enabled only while playback is prepared; this line reads isPrepared
            // through !! before the null check below, so a null controller throws here.
            getSeekbarMusic().isEnabled = playbackController!!.isPrepared
            if (playbackController != null && playbackController!!.isPrepared) {
                playbackController!!.rewind()
                startPlayback(buffering = true, fastForward = false)
            }
        }
        @SuppressLint("SetTextI18n")
        private fun showMinuteReminder() {
            // Cancels the running countdown before the reminder shows, so it cannot fire again
            // while the dialog is up; throws if no timer was set.
            countDownTimer!!.cancel()
            countDownDialog = Dialog(mContext)
            countDownDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            countDownDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val v = LayoutInflater.from(mContext).inflate(R.layout.minute_reminder_popp, null)
            val binding: ExtendDialogBaseBinding = DataBindingUtil.bind<ExtendDialogBaseBinding>(v)!!
            binding.closeIcon.setOnClickListener(ResetPlaybackClickListener(binding))
            binding.extendButton.setOnClickListener(TimerResetClickListener.INSTANCE)
            binding.cancelButton.setOnClickListener(PlaybackStopClickListener.INSTANCE)

            countDownDialog!!.setContentView(binding.root)
            // The dialog can be closed only through its own buttons, not by Back or an outside
            // tap.
            countDownDialog!!.setCancelable(false)
            countDownDialog!!.setCanceledOnTouchOutside(false)
            if (!countDownDialog!!.isShowing) {
                countDownDialog!!.show()
                // isPaused is set only when the dialog is actually shown.
                isPaused = true
            }
        }

        @SuppressLint("SetTextI18n")
        private fun fastForward() {
            // Prepared playback seeks from the player's current position; otherwise the seekbar
            // progress is the source of truth.
            if (playbackController?.isPrepared!!) {
                // Skips 10 * 1000 = 10000 ms ahead, e.g. 65000 ms becomes 75000 ms.
                val seekProgress: Int = playbackController?.mediaPlayer?.currentPosition?.plus(10 * 1000)!!
                // A skip that would pass the end sends the companion mediaPlayer to the controller
                // player's duration instead; the seekbar and time labels are then left unchanged.
                if (seekProgress <= playbackController?.mediaPlayer?.duration!!) {
                    getSeekbarMusic().progress = seekProgress
                    playbackController!!.seekTo(seekProgress)
                    // Positions are in milliseconds and formatElapsedTime takes seconds, e.g.
                    // 75000 / 1000 = 75 shows as "01:15".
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
                // Unprepared, the skip moves the seekbar by 10000 ms, capped at its max; the
                // labels below are refreshed from the seekbar whether or not the skip fit.
                val seekto = getSeekbarMusic().progress + (10 * 1000)
                if (seekto <= getSeekbarMusic().max) {
                    getSeekbarMusic().progress = seekto
                    playbackController!!.seekTo(seekto)
                    playbackController?.seekTo(seekto)
                } else
                    mediaPlayer.seekTo(getSeekbarMusic().progress)
                start_time.text = DateUtils.formatElapsedTime(getSeekbarMusic().progress.toLong() / 1000)
                tv_bookmark_at.text = mContext!!.getString(R.string.bookmark_at,
                                DateUtils.formatElapsedTime((getSeekbarMusic().progress / 1000).toLong())
                            )
            }
        }

        @SuppressLint("SetTextI18n")
        private fun rewind() {
            if (playbackController?.isPrepared!!) {
                // Steps back 10000 ms, e.g. 65000 ms becomes 55000 ms; a result below zero seeks
                // the companion mediaPlayer to 0 rather than to a negative position.
                val seekProgress: Int = playbackController?.mediaPlayer?.currentPosition?.minus(10 * 1000)!!
                if (seekProgress >= 0) {
                    getSeekbarMusic().progress = seekProgress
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
                // Unprepared, the seekbar moves back 10000 ms only if that stays at or above 0;
                // the time labels are refreshed either way.
                val seekto = getSeekbarMusic().progress - (10 * 1000)
                if (seekto >= 0) {
                    getSeekbarMusic().progress = seekto
                    playbackController!!.seekTo(seekto)
                    playbackController?.seekTo(seekto)
                } else
                    mediaPlayer.seekTo(0)
                start_time.text = DateUtils.formatElapsedTime(getSeekbarMusic().progress.toLong() / 1000)
                tv_bookmark_at.text = mContext!!.getString(R.string.bookmark_at,
                                DateUtils.formatElapsedTime((getSeekbarMusic().progress / 1000).toLong())
                            )
            }
        }

        fun getTimerCountText(): TextView {
            return txt_timer_count
        }

        fun getSpeedText(): TextView {
            return txt_speed_text
        }

        /**
         * All five bottom-navigation items are switched together, so none is left enabled while
         * the others are disabled.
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
    }
}
