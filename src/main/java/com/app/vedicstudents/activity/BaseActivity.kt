package com.app.vedicstudents.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.splash.AndroidParamsConfigurer
import app.splash.IosParamsConfigurer
import app.splash.SocialMetaTagBuilder
import com.app.vedicstudents.R
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BaseActivity : AppCompatActivity() {

    /**
     * These views are shared through the companion object and must be assigned before any ticker,
     * updater or receiver below runs. Otherwise the lateinit access throws.
     */
    companion object {
        lateinit var count_down_lay: LinearLayout
        lateinit var seekbarMusic: SeekBar
        lateinit var start_time: TextView
        lateinit var timerCountText: TextView

        private var isPlayingFlag = false
        var elapsedMillis: Long = 0
        var timerActive: Boolean? = false


        /**
         * Ticks once per second. millis is the total countdown length.
         */
        class CountdownTicker(millis : Long) : CountDownTimer(millis, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                timerActive = true
                // Despite its name, this holds the time remaining, not the time elapsed.
                elapsedMillis = millisUntilFinished
                Log.e("=timer==", "onTick: $millisUntilFinished")

                // lower the volume step by step during the last ten seconds
                if(elapsedMillis <= 10000){
                    val mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    mAudioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND)
                }

                count_down_lay.visibility = View.GONE
                // The display is in minutes and seconds, with minutes wrapped at 60. For example,
                // 3,725,000 ms is 3725 s, which gives 62 minutes and 5 seconds and shows "02:05".
                val seconds = elapsedMillis / 1000
                val minutes = seconds / 60
                val second = seconds % 60
                val minuteString = String.format("%02d", minutes % 60)
                val secondString = String.format("%02d", second % 60)
                timerCountText.text = "$minuteString:$secondString"

            }

            override fun onFinish() {
                count_down_lay.visibility = View.GONE
                // Pressing playPause toggles playback. When the countdown ends it stops audio that
                // is playing, provided it was playing.
                playPause.performClick()
                timerActive = false
                // timerActive is cleared before the reminder is shown.
                showMinuteReminder()
            }
        }
    }

    class PlaybackPositionHandler(private val position: Int) {
        fun handle(scope: CoroutineScope) {
            // The bookmark UI is updated only when the flag is false, and it is updated on the
            // main thread because it touches views.
            if (!isPlayingFlag) {
                scope.launch(Dispatchers.Main) {
                    BookmarkTextUpdater(position).update()
                }
            }
        }
    }



    class BookmarkTextUpdater(private val position: Int) {
        fun update() {
            // position is in milliseconds and is used both as the seekbar progress and, divided by
            // 1000, as seconds for display. For example, 125000 shows "2:05".
            seekbarMusic.progress = position
            start_time.text = DateUtils.formatElapsedTime(position.toLong() / 1000)
            tv_bookmark_at.text =
                context.getString(R.string.bookmark_at, DateUtils.formatElapsedTime(position / 1000L))

        }
    }
    /**
     * Fills in a Dynamic Link builder: the link, the domain prefix, Android and iOS parameters
     * built from dataUri, and social preview tags from the title, description and image
     * references.
     */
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

    /**
     * A reusable lambda that always returns false.
     */
    object ReturnFalseFunction : Function0<Boolean> {
        override fun invoke(): Boolean {
            return false
        }
    }

    /**
     * btnType 1 marks the start of the list, so previous and rewind are disabled. btnType 2 marks
     * the end, so next and fast-forward are disabled. Any other non-zero value enables all four. 0
     * leaves them unchanged.
     */
    class ButtonStateReceiver : android.content.BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // The message extra is read but not used.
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
            // If isEnable is true, which is the default when the extra is absent, the pair
            // disabled above is turned back on. In that case the net effect is that all four
            // controls are enabled.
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
}
