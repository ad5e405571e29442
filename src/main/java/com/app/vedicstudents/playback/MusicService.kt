/*
 * Bound service that builds a MediaPlayerHolder and MediaNotification on its first bind. It
 * registers the holder's MediaActionsReceiver for the playback-control and device-audio actions,
 * then returns a binder that hands clients this service instance. Clients reach playback through
 * playbackController after binding. On destroy, if a player exists, it saves the position under
 * BaseActivity.currentSongTitle and reports duration and position through addAudioPercentageApi.
 * Only then does it release the notification session and mute.
 */
package com.app.vedicstudents.playback

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import app.playback.MediaNotification
import app.playback.MediaPlayerHolder
import app.util2.AppUtils
import app.util2.BackgroundApiCallsUtil
import com.app.vedicstudents.activity.BaseActivity

class MusicService : Service() {

    /**
     * Stays null until the first onBind, so callers must bind before using it.
     */
    var playbackController: MediaPlayerHolder? = null
    @JvmField
    var notificationHelper: MediaNotification? = null
    private val binder = MusicBinder()
    /**
     * Set when playback pauses and the service leaves the foreground; NotificationRefreshRunnable
     * re-posts the notification once and clears it.
     */
    @JvmField
    var started = false
    private val logTag: String = MusicService::class.java.simpleName

    inner class MusicBinder : Binder() {
        val service: MusicService
            get() = this@MusicService
    }

    override fun onBind(intent: Intent): IBinder {
        // The null check makes setup run once per service instance; later binds reuse the same
        // holder and do not register the receiver again.
        if (playbackController == null) {
            playbackController = MediaPlayerHolder(this)
            notificationHelper = MediaNotification(this)
            val controller = playbackController!!
            // Receives notification controls, bluetooth, headset and audio-becoming-noisy events
            controller.mediaActionsReceiver = controller.MediaActionsReceiver()
            val filter = IntentFilter()
            filter.addAction("action.PREV")
            filter.addAction("action.PLAYPAUSE")
            filter.addAction("action.NEXT")
            filter.addAction("android.bluetooth.device.action.ACL_CONNECTED")
            filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED")
            filter.addAction("android.intent.action.HEADSET_PLUG")
            filter.addAction("android.media.AUDIO_BECOMING_NOISY")
            val service = controller.service!!
            // From API 33 the flag form is used; RECEIVER_NOT_EXPORTED stops other apps from
            // sending these actions, while system broadcasts such as headset and bluetooth events
            // still arrive.
            if (Build.VERSION.SDK_INT >= 33) {
                service.registerReceiver(controller.mediaActionsReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                service.registerReceiver(controller.mediaActionsReceiver, filter)
            }
        }
        return binder
    }

    override fun onDestroy() {
        Log.e(logTag, "onDestroy: ")
        val mp = playbackController?.mediaPlayer
        if (mp != null) {
            // Position and duration are read before the session is released and the player muted
            // below.
            val currentPosition = mp.currentPosition
            val duration = mp.duration
            // The same title is the key for the saved position and the id sent to
            // addAudioPercentageApi.
            val audioId = BaseActivity.currentSongTitle
            AppUtils.savePlaybackState(applicationContext, BaseActivity.currentSongTitle, currentPosition)
            Log.e(logTag, "onDestroy current position: ${mp.currentPosition}")
            BackgroundApiCallsUtil.addAudioPercentageApi(applicationContext, duration, currentPosition, audioId)
        }
        notificationHelper?.releaseSession()
        notificationHelper = null
        playbackController?.setMuted(true)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // The system will not recreate this service after killing it; its life follows binding.
        return START_NOT_STICKY
    }

}
