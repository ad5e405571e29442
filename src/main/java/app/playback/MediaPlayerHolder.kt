/*
 * Drives one lazily created MediaPlayer for the current queue item. dispose sets the player up and
 * chooses a portion. playPortion then either decrypts a downloaded file or requests a signed URL
 * through an AudioTask, and both paths end in prepareAsync and onPrepared. onPrepared starts
 * progress reporting, and onCompletion reports the finished portion and runs CountdownRunnable.
 * The portion flags stored in SharedPreferences link playPortion to onCompletion.
 * MediaActionsReceiver routes notification buttons, Bluetooth, headset and becoming-noisy
 * broadcasts to the same pause, play and skip methods that service callers use.
 */
package app.playback

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.bookmark.BookmarkHandler
import app.db.SongEntity
import app.network.ApiClient
import app.util2.AppUtils
import app.util2.BackgroundApiCallsUtil
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.Bookmark
import com.app.vedicstudents.model.SignedUrlResponse
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.playback.MusicService
import com.app.vedicstudents.roomDB.AppDb
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The MediaPlayer behind MusicService. It plays the current queue item in one of its three
 * portions (full = purna, half = ardha, quarter = pada): a streamed Song through the url that
 * getSignedUrl returns, a downloaded SongEntity from its decrypted file. State changes (0 playing,
 * 1 paused, 2 completed, 3 resumed), progress and completion go to the PlaybackCallback; the
 * notification's PREV/PLAYPAUSE/NEXT actions arrive through MediaActionsReceiver. It also keeps
 * the repeat count, the speed step, the sleep-timer minutes and the bookmarks of the current item.
 */
@SuppressLint("StaticFieldLeak")
class MediaPlayerHolder(musicService: MusicService) : Playback, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener {

    @JvmField
    val tag: String = MediaPlayerHolder::class.java.simpleName
    /**
     * Nullable so that pause and play skip their notification work when no service is attached.
     */
    var service: MusicService? = musicService
    @JvmField
    val context: Context = musicService.applicationContext
    /**
     * Stores current_song, song_instance, the three is…playing portion flags, and reads
     * access_token.
     */
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val database: AppDb = AppDb.getInstance(context)
    var mediaActionsReceiver: MediaActionsReceiver? = null
    @JvmField
    var playbackListener: PlaybackCallback? = null
    var bookmarkListener: BookmarkHandler? = null

    /** 0 no focus, 1 may duck, 2 focused (AudioFocusListener). */
    @JvmField
    var audioFocusState = 0
    @JvmField
    var focusLost = false
    /**
     * Stays -1 until the first setState call; state returns it as it is.
     */
    @JvmField
    var playbackState = -1

    /** Repeats left for the current item (CountdownRunnable uses one per completion). */
    var fullStep = 0
    /**
     * Set through setRepeatEnabled, setShuffleEnabled and setLooping. dispose uses each one for a
     * downloaded item and clears it once it starts that portion.
     */
    var fullyPending = false
    var halfPending = false
    var quarterlyPending = false

    /**
     * Moves 1 → 25 → 75 through increaseSpeed; resetSpeed puts it back to 1.
     */
    private var speedStep = 1
    /**
     * Raised by 5 in toggleRepeat and cleared by clearQueue; getRepeatMode reports it.
     */
    private var timerMinutes = 0
    private var currentBookmark: Bookmark? = null
    private var muted = false
    /**
     * Null whenever no progress reporting is running. rewind and restart use this to start it at
     * most once.
     */
    private var executor: ScheduledExecutorService? = null
    /**
     * Main-thread handler. Network and IO callbacks post their player work and toasts here.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val audioFocusListener = AudioFocusListener(this)

    override var mediaPlayer: MediaPlayer? = null
    override var currentItem: Any? = null
    override var queue: List<Any> = emptyList()
    /**
     * True as soon as a player object exists, even before its source has been prepared.
     */
    override val isPrepared: Boolean
        get() = mediaPlayer != null
    override val isPlaying: Boolean
        get() = isPrepared && mediaPlayer!!.isPlaying
    override val state: Int
        get() = playbackState

    /**
     * Every state change goes through here, so the callback sees the same value that state
     * returns.
     */
    fun setState(newState: Int) {
        playbackState = newState
        playbackListener?.onPlaybackStatusChanged(newState)
    }

    override fun setQueue(nowPlaying: Any?, queue: List<Any?>?) {
        currentItem = nowPlaying
        // Nulls are dropped. The skip and queue-edge logic finds the current item with indexOf, so
        // nowPlaying must be one of these elements (by equals) to be found.
        this.queue = queue?.filterNotNull() ?: emptyList()
    }

    override fun setListener(listener: BookmarkHandler) {
        bookmarkListener = listener
    }

    override fun setCallback(callback: PlaybackCallback) {
        playbackListener = callback
    }

    /**
     * Readies the player for the current item, remembers the item for a later restore and lets
     * the item pick its portion.
     */
    override fun dispose() {
        // With no current item nothing happens: the player is not created and focus is not
        // requested.
        val item = currentItem ?: return
        // The player and its listeners are created only once. Later calls reuse it until release
        // sets it back to null.
        val mp = mediaPlayer ?: MediaPlayer().also {
            it.setOnPreparedListener(this)
            it.setOnCompletionListener(this)
            it.setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            )
            mediaPlayer = it
        }
        // Clears the previous source and zeroes the repeat count before a new item is loaded.
        mp.reset()
        fullStep = 0
        // audioFocusState becomes 2 when focus is granted and 0 otherwise. Playback goes on either
        // way.
        val focus = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        audioFocusState = if (focus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) 2 else 0
        // The item is saved as JSON, with a flag telling whether it was a Song, so it can be
        // rebuilt later.
        preferences.edit().putString("current_song", Gson().toJson(item))
            .putBoolean("song_instance", item is Song).apply()
        sendQueueEdges()
        BaseActivity.updateNowPlaying(item)
        // A pending flag wins only when its portion exists. Example: halfPending is true but
        // halfAudio is "", so the check falls through to fullAudio. With no full or half audio,
        // the quarter portion is chosen even when it is empty, and playPortion then reports the
        // error.
        if (item is SongEntity) {
            BaseActivity.currentSongTitle = item.audioId
            when {
                fullyPending && item.fullAudio != "" -> { fullyPending = false; playFull() }
                halfPending && item.halfAudio != "" -> { halfPending = false; playHalf() }
                quarterlyPending && item.quarterlyAudio != "" -> { quarterlyPending = false; playQuarterly() }
                item.fullAudio != "" -> playFull()
                item.halfAudio != "" -> playHalf()
                else -> playQuarterly()
            }
        } else {
            // Any item that is not a SongEntity is handed to InitMediaRunnable on the main thread,
            // not to the portion choice here.
            handler.post(InitMediaRunnable(this))
        }
    }

    /** Tells BaseActivity's ButtonStateReceiver whether the item is the first (1) or last (2). */
    private fun sendQueueEdges() {
        // Queue of three: index 0 gives 1, index 2 gives 2, index 1 gives 3. An item missing from
        // the queue (-1) also gives 1. A one-item queue gives 1, never 2.
        val index = queue.indexOf(currentItem)
        val btnType = if (index <= 0) 1 else if (index >= queue.size - 1) 2 else 3
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent("disable_click").putExtra("btnType", btnType).putExtra("isEnable", false)
        )
    }

    override fun playFull() = playPortion("full_audio", "purna")

    override fun playHalf() = playPortion("half_audio", "ardha")

    override fun playQuarterly() = playPortion("quarterly_audio", "pada")

    /**
     * Exactly one portion flag is stored as true. onCompletion reads these flags later to know
     * what finished.
     */
    private fun playPortion(type: String, name: String) {
        preferences.edit().putBoolean("ispurnaplaying", name == "purna")
            .putBoolean("isardhaplaying", name == "ardha").putBoolean("ispadaplaying", name == "pada").apply()
        // The task's type decides only which error toast is posted.
        val task = when (name) {
            "purna" -> FullyAudioTask()
            "ardha" -> HalfAudioTask()
            else -> QuarterAudioTask()
        }
        val url: String?
        var key = ""
        // A Song has no key, so it always takes the signed URL path. Any other item type gets a
        // null url and an error.
        when (val item = currentItem) {
            is Song -> url = if (name == "purna") item.full_audio else if (name == "ardha") item.half_audio else item.quarterly_audio
            is SongEntity -> {
                url = if (name == "purna") item.fullAudio else if (name == "ardha") item.halfAudio else item.quarterlyAudio
                key = if (name == "purna") item.fullAudioKey else if (name == "ardha") item.halfAudioKey else item.quarterlyAudioKey
            }
            else -> url = null
        }
        if (url.isNullOrEmpty()) {
            task.onError()
        } else if (key != "" && File(url).exists()) {
            task.playFile(File(url), key)
        } else {
            val token = preferences.getString("access_token", "") as String
            ApiClient.createApiService().getSignedUrl(token, url, "3600").enqueue(task)
        }
        // Read now so the coroutine uses the id current at this call.
        val audioId = BaseActivity.currentSongTitle
        // Bookmarks are fetched on an IO thread while the audio is being fetched or prepared.
        GlobalScope.launch(Dispatchers.IO) {
            BookmarkApiCall.callGetBookmarkApi(this@MediaPlayerHolder, audioId, name)
        }
    }

    /**
     * Gets the signed url of one portion and plays it, or plays the decrypted downloaded file;
     * appContext shows the failure toast.
     */
    abstract inner class AudioTask : Callback<SignedUrlResponse> {
        /**
         * Error toasts show on the application context, so they work without an activity.
         */
        @JvmField
        val appContext: Context = context

        abstract fun onError()

        /**
         * The whole encrypted file is read into memory and decrypted with the item's key. The
         * result is written to a temporary .mp3 in the cache directory, marked deleteOnExit, and
         * played from its path. Any failure, including a wrong key, ends in onError.
         */
        fun playFile(file: File, key: String) {
            try {
                val cipher = Cipher.getInstance("AES")
                cipher.init(Cipher.DECRYPT_MODE, AppUtils.buildSecretKey(key), IvParameterSpec(ByteArray(cipher.blockSize)))
                val audio = File.createTempFile("aud", ".mp3", context.cacheDir)
                audio.deleteOnExit()
                audio.writeBytes(cipher.doFinal(AppUtils.readFileBytes(file)))
                play(audio.absolutePath)
            } catch (e: Exception) {
                Log.e(tag, "playFile: ${e.message}")
                onError()
            }
        }

        /**
         * With no player there is silently nothing to do. prepareAsync means playback continues in
         * onPrepared, not here.
         */
        fun play(source: String) {
            val mp = mediaPlayer ?: return
            try {
                mp.reset()
                mp.setDataSource(source)
                mp.prepareAsync()
            } catch (e: Exception) {
                Log.e(tag, "play: ${e.message}")
                onError()
            }
        }

        /**
         * An error reply or a missing signedUrl both give null here and end in onError. The work
         * is posted to the main thread.
         */
        override fun onResponse(call: Call<SignedUrlResponse>, response: Response<SignedUrlResponse>) {
            val signedUrl = response.body()?.signedUrl
            handler.post { if (signedUrl.isNullOrEmpty()) onError() else play(signedUrl) }
        }

        override fun onFailure(call: Call<SignedUrlResponse>, t: Throwable) {
            Log.e(tag, "getSignedUrl onFailure: ${t.message}")
            // onError in each subclass posts its toast itself, so calling it from this thread is
            // fine.
            onError()
        }
    }

    inner class FullyAudioTask : AudioTask() {
        override fun onError() {
            handler.post(PlaybackErrorToastA(this))
        }
    }

    inner class HalfAudioTask : AudioTask() {
        override fun onError() {
            handler.post(PlaybackErrorToastB(this))
        }
    }

    inner class QuarterAudioTask : AudioTask() {
        override fun onError() {
            handler.post(PlaybackErrorToastC(this))
        }
    }

    override fun onPrepared(mp: MediaPlayer) {
        // Applies the stored mute to the newly prepared source.
        if (muted) mp.setVolume(0f, 0f)
        // Starts the per-second progress reporting, unless it is already running.
        rewind()
        setState(0)
        val item = currentItem
        // Only streamed Songs with an id are reported as played and added to recents; downloaded
        // items are not.
        if (item is Song && item.id != null) {
            GlobalScope.launch(Dispatchers.IO) { callAudioPlayed(this@MediaPlayerHolder, item.id!!) }
            BackgroundApiCallsUtil.addSongToRecent(context, item.id!!)
        }
    }

    override fun onCompletion(mp: MediaPlayer) {
        playbackListener?.onCompletion()
        // Neither flag set means the quarter portion finished. Example: full false and half false
        // sends quarter = true to the certificate call.
        val full = preferences.getBoolean("ispurnaplaying", false)
        val half = preferences.getBoolean("isardhaplaying", false)
        val item = currentItem
        GlobalScope.launch(Dispatchers.IO) {
            onCompletionSuspend(full, this@MediaPlayerHolder, half)
            if (item != null) {
                CertificateApiCall.callCertificateApi(this@MediaPlayerHolder, item, !full && !half, full, half)
            }
        }
        // Runs on the caller's thread right away, not on the handler.
        CountdownRunnable(this).run()
    }

    /** Resumes a paused player (focus regained, headset plugged in...). */
    override fun play() {
        val mp = mediaPlayer ?: return
        // Calling this again while playing changes nothing. Each real start sets state 3 and
        // brings the service back to the foreground with notification 1012.
        if (!mp.isPlaying) {
            mp.start()
            setState(3)
            service?.notificationHelper?.let { service?.startForeground(1012, it.buildNotification()) }
        }
    }

    override fun pause() {
        val mp = mediaPlayer ?: return
        // The state is reported before the player actually pauses.
        setState(1)
        mp.pause()
        service?.let { s ->
            s.stopForeground(false)
            s.started = true
            s.notificationHelper?.let { it.notificationManager.notify(1012, it.buildNotification()) }
        }
    }

    override fun resume() {
        // Toggles between pause and play. Used by the notification's play/pause action.
        if (isPlaying) pause() else play()
    }

    override fun stopPlayback() {
        if (isPlaying) pause()
    }

    override fun release() {
        // The progress executor is stopped before the player it polls is released. Leaving
        // mediaPlayer null makes the next dispose build a new player.
        restart()
        mediaPlayer?.release()
        mediaPlayer = null
        audioManager.abandonAudioFocus(audioFocusListener)
        audioFocusState = 0
    }

    override fun setMuted(mute: Boolean) {
        muted = mute
        val volume = if (mute) 0f else 1f
        mediaPlayer?.setVolume(volume, volume)
    }

    override fun seekTo(pos: Int) {
        mediaPlayer?.seekTo(pos)
    }

    /**
     * 0 when there is no player; getDuration does the same.
     */
    override fun getCurrentPosition(): Int = mediaPlayer?.currentPosition ?: 0

    override fun getDuration(): Int = mediaPlayer?.duration ?: 0

    override fun skipToNext() {
        val index = queue.indexOf(currentItem)
        // At the last item, or when the current item is not in the queue, nothing happens.
        // Example: queue size 3, index 2 stays put.
        if (index >= 0 && index < queue.size - 1) {
            currentItem = queue[index + 1]
            dispose()
        }
    }

    override fun skipToPrevious() {
        val index = queue.indexOf(currentItem)
        // At the first item, or when the item is not found, this rewinds to 0 instead of moving.
        if (index > 0) {
            currentItem = queue[index - 1]
            dispose()
        } else {
            seekTo(0)
        }
    }

    /**
     * The state is set first; then true skips forward and false skips back.
     */
    override fun updateState(playwhenready: Boolean, state: Int) {
        setState(state)
        if (playwhenready) skipToNext() else skipToPrevious()
    }

    /** Reports the position every second and, once after 10 s, how much has been heard. */
    override fun rewind() {
        // The guard keeps a second executor from starting. The 10-second delayed report is posted
        // only when a new executor starts, so after restart a later rewind posts it again.
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor()
            executor!!.scheduleAtFixedRate(ProgressUpdateTask(this), 0, 1000, TimeUnit.MILLISECONDS)
            handler.postDelayed(DelayedProgressUpdate(this), 10000)
        }
    }

    override fun restart() {
        // shutdownNow stops the repeating task, and null lets rewind start a fresh one.
        executor?.shutdownNow()
        executor = null
    }

    override fun seekToBookmark(bookmark: Bookmark?) {
        currentBookmark = bookmark
    }

    override fun getBookmark(): Bookmark? = currentBookmark

    override fun setRepeatEnabled(repeating: Boolean) {
        fullyPending = repeating
    }

    override fun setShuffleEnabled(shuffling: Boolean) {
        halfPending = shuffling
    }

    override fun setLooping(looping: Boolean) {
        quarterlyPending = looping
    }

    override fun getRepeatCount(): Int = fullStep

    override fun increaseRepeatCount() {
        fullStep += 1
    }

    override fun resetRepeatCount() {
        fullStep = 0
    }

    override fun getSpeed(): Int = speedStep

    override fun increaseSpeed() {
        // 1 becomes 25, and 25 or more becomes 75, so repeated calls stay at 75.
        speedStep = if (speedStep < 25) 25 else 75
    }

    override fun resetSpeed() {
        speedStep = 1
    }

    override fun getRepeatMode(): Int = timerMinutes

    override fun toggleRepeat() {
        // Each call adds five minutes: 0, 5, 10…
        timerMinutes += 5
    }

    override fun clearQueue() {
        timerMinutes = 0
    }

    /**
     * Notification buttons, bluetooth, headset and becoming-noisy events.
     */
    inner class MediaActionsReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Bluetooth and headset events act only when an item is loaded. A headset intent
            // without a state extra (-1) does nothing.
            when (intent.action) {
                "action.PREV" -> skipToPrevious()
                "action.PLAYPAUSE" -> resume()
                "action.NEXT" -> skipToNext()
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> if (currentItem != null) pause()
                BluetoothDevice.ACTION_ACL_CONNECTED -> if (currentItem != null) play()
                Intent.ACTION_HEADSET_PLUG -> if (currentItem != null) {
                    when (intent.getIntExtra("state", -1)) {
                        0 -> pause()
                        1 -> play()
                    }
                }
                // Pauses only if sound is actually playing, so a paused player is not reported
                // again.
                AudioManager.ACTION_AUDIO_BECOMING_NOISY -> if (isPlaying) pause()
            }
        }
    }
}
