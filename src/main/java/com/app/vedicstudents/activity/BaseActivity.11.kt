package com.app.vedicstudents.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.AsyncTask
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.app.vedicstudents.R
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.playback.MusicService
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import i.b.c.i
import app.core.shared.PreferenceHelper
import app.core.shared.listener.AnalyticsTracker
import app.core.shared.listener.PlaybackEventListener
import app.db.SongEntity
import app.util2.FileHelper
import l.h.a.b.m0
import app.splash.CoroutineStartRunnable
import app.splash.NotificationRefreshRunnable
import app.core.shared.splash.SplashCoroutine
import app.splash.StartForegroundRunnable
import app.playback.Playback
import app.core.shared.util2.AppUtils
import java.io.File
import java.io.FileOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import s.a.k0

@SuppressLint("ClickableViewAccessibility")
class BaseActivity : i(), View.OnClickListener, BottomNavigationView.a, PlaybackEventListener,
    View.OnLongClickListener, m0.a, AnalyticsTracker {

    val logTag: String = BaseActivity::class.java.getSimpleName()

    @SuppressLint("StaticFieldLeak")
    companion object {
        lateinit var tv_mini_music_player_picture: ImageView
        lateinit var tv_mini_music_player_title: TextView
        lateinit var tv_mini_music_player_genre: TextView
        lateinit var tv_label_performer: TextView
        lateinit var img_play_song: ImageView
        lateinit var tv_play_title: TextView
        lateinit var tv_performer_name: TextView
        lateinit var start_time: TextView
        lateinit var end_time: TextView
        lateinit var tv_bookmark_at: TextView
        @SuppressLint("StaticFieldLeak")
        lateinit var playButton: Button
        var downloadButton: Button? = null
        var downloadProgressBar: ProgressBar? = null
        var downloadedButton: Button? = null
        lateinit var bottomBarLayout: LinearLayout
        lateinit var controlsLayout: LinearLayout
        lateinit var count_down_lay: LinearLayout
        lateinit var playerLayout: LinearLayout
        lateinit var btn_liveClass: ImageView
        var mediaPlayer: MediaPlayer? = null
        var playbackController: Playback? = null
        var musicService: MusicService? = null
        var countDownDialog: Dialog? = null
        var timerActive: Boolean? = null

        fun updateNowPlaying(currentSong: Any) {
            loadPlaybackStates()
            repeatButton.text = "repeat"
            PreferenceHelper[PreferenceHelper.defaultPrefs(mContext), "playback_speed"] = ""
            if (playbackController?.currentItem is SongEntity) {
                downloadButton!!.visibility = View.GONE
                downloadProgressBar!!.visibility = View.GONE
                downloadedButton!!.visibility = View.VISIBLE
            } else {
                downloadProgressBar!!.visibility = View.GONE
                if (playbackController?.currentItem is Song) {
                    if ((playbackController!!.currentItem as Song).is_download == true) {
                        downloadButton!!.visibility = View.GONE
                        downloadedButton!!.visibility = View.VISIBLE
                    } else {
                        downloadButton!!.visibility = View.VISIBLE
                        downloadedButton!!.visibility = View.GONE
                    }
                }
            }
            if (currentSong is Song) {
                tv_play_title.text = currentSong.title
                tv_performer_name.text = currentSong.performer!!.name
                if (currentSong.performer!!.payment_option != null) {
                    if (currentSong.performer!!.payment_option!!.isNotEmpty()) {
                        currentSong.performer?.name
                        setGratitudeVisible(true)
                    } else {
                        setGratitudeVisible(false)
                    }
                } else {
                    setGratitudeVisible(false)
                }
                Glide.with(mContext!!.applicationContext)
                    .load(currentSong.image)
                    .into(img_play_song)
                tv_mini_music_player_title.text = currentSong.title
                tv_mini_music_player_genre.text = currentSong.performer!!.name
                AppUtils.setPerformerLabel(mContext, tv_label_performer, currentSong.category!!.id)
                Glide.with(mContext!!.applicationContext)
                    .load(currentSong.image)
                    .into(tv_mini_music_player_picture)
                seekbarMusic.progress = 0
                start_time.text = mContext!!.getString(R.string.media_player_initial_time)
                tv_bookmark_at.text = mContext!!.getString(
                    R.string.bookmark_at,
                    mContext!!.getString(R.string.media_player_initial_time)
                )
                end_time.text = mContext!!.getString(R.string.media_player_initial_time)
                if (currentSong.performer?.is_live_class == true) {
                    btn_liveClass.visibility = View.VISIBLE
                } else {
                    hideLiveClass()
                }
                showBookmarkButton()
            } else {
                val song = currentSong as SongEntity
                tv_mini_music_player_title.text = song.title
                tv_mini_music_player_genre.text = song.genre
                AppUtils.setPerformerLabel(mContext, tv_label_performer, song.performerId)
                tv_play_title.text = song.title
                tv_performer_name.text = song.genre
                if (song.paymentOption != null) {
                    if (song.paymentOption!!.isNotEmpty()) {
                        setGratitudeVisible(true)
                    } else {
                        setGratitudeVisible(false)
                    }
                } else {
                    setGratitudeVisible(false)
                }
                seekbarMusic.progress = 0
                start_time.text = mContext!!.getString(R.string.media_player_initial_time)
                tv_bookmark_at.text = mContext!!.getString(
                    R.string.bookmark_at,
                    mContext!!.getString(R.string.media_player_initial_time)
                )
                end_time.text = mContext!!.getString(R.string.media_player_initial_time)
                hideLiveClass()
                hideAddBookmark()
                val secretKey = song.secretKey
                val fileName = song.fileName
                // Stored artwork is encrypted; decrypt it into a temporary file to display it
                if (secretKey.isNotEmpty()) {
                    val skey = AppUtils.buildSecretKey(secretKey)
                    val f = File(
                        mContext!!.filesDir.toString() + File.separator + "vedic_Idata", fileName)
                    val mFileBytes = AppUtils.readFileBytes(f)
                    var mDecryptedBytes: ByteArray? = null
                    try {
                        val mCipher = Cipher.getInstance("AES")
                        val ivByte = ByteArray(mCipher.blockSize)
                        val ivParameterSpec = IvParameterSpec(ivByte)
                        mCipher.init(Cipher.DECRYPT_MODE, skey, ivParameterSpec)
                        mDecryptedBytes = mCipher.doFinal(mFileBytes)
                    } catch (ignored: Exception) {
                        // decryption failures leave the bytes null
                    }
                    val fdelete = File.createTempFile("cache_image", ".png", mContext!!.cacheDir)
                    fdelete.deleteOnExit()
                    val fos = FileOutputStream(fdelete)
                    fos.write(mDecryptedBytes!!)
                    fos.close()
                    val uri = Uri.fromFile(fdelete)
                    val imagePath = FileHelper.getPathFromUri(mContext!!, uri)
                    val d = Drawable.createFromPath(imagePath)
                    Glide.with(mContext!!).load(d)
                        .l(R.drawable.app_icon_mini)
                        .into(img_play_song)
                    Glide.with(mContext!!).load(d).into(
                        tv_mini_music_player_picture)
                    fdelete.delete()
                }
            }
        }

        fun playSong(song: Any, songs: List<Any>) {
            try {
                playbackController!!.setQueue(song, songs)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @SuppressLint("WrongThread")
        fun startPlayback(updateSeekbar: Boolean, shouldPlay: Boolean) {
            SongSaveTask(mContext).execute()
            if (shouldPlay) {
                val player = playbackController!!.mediaPlayer
                player?.start()
                Handler().postDelayed(StartForegroundRunnable.instance, 200L)
            }
            if (updateSeekbar) {
                seekbarMusic.progress = playbackController!!.queueSize
                Handler().postDelayed(CoroutineStartRunnable.instance, 200L)
                Handler().postDelayed(NotificationRefreshRunnable.instance, 200L)
                GlobalScope.launch(k0.b, block = SplashCoroutine())
            }
        }

        fun dismissCountDown() {
            if (countDownDialog != null) {
                if (countDownDialog!!.isShowing) {
                    count_down_lay.visibility = View.GONE
                    val audioManager = mContext!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0)
                    timerActive = false
                    timerLayout.performLongClick()
                    countDownDialog!!.dismiss()
                }
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    class SongSaveTask (private val ctx :Context?) : AsyncTask<String, Void, BooleanArray?>() {
        override fun doInBackground(vararg params: String): BooleanArray? {

            if (musicService != null && playbackController != null && playbackController!!.queue != null) {
                val songList: List<Any> = playbackController!!.queue
                val songEntityList: MutableList<SongEntity?> = mutableListOf()
                for (song in songList) {
                    if (song is Song) {
                        try {
                            val performer = song.performer
                            songEntityList.add(
                                    SongEntity(song.id, song.title, song.category!!.id,
                                            performer!!.name, song.filename, song.image,
                                            song.parent_id, song.parent_ids, song.is_download, song.files, song.folder,
                                            performer.payment_option, performer.payment_gateway,
                                            performer.secret_key, performer.id))
                        } catch (e: Exception) {
                        }
                    } else {
                        val song1 = song as SongEntity?
                        songEntityList.add(
                                SongEntity(song1?.id, song1?.title, song1?.performerId,
                                        song1?.genre, song1?.fileName, song1?.thumbnail, song1?.parenId,
                                        song1?.parenIds, song1?.isDownload, song1?.files, song1?.folder,
                                        song1?.paymentOption,
                                        song1?.paymentGateway, song1?.secretKey, song1?.performerId))
                    }
                }
                val saveSong = SongEntity()
                saveSong.saveQueue(*songEntityList)
                val savePlayback = PlaybackStatus()
                savePlayback.status = PlaybackConstants.STATE_PLAYING
                savePlayback.queueSize = seekbarMusic.progress
                val controller = playbackController!!
                playbackController!!.changeRepeat(savePlayback.repeatType)
                playbackController!!.changeShuffle(savePlayback.shuffleOn)
                savePlayback.saveState(ctx, controller.queueSize, songEntityList.size)
                PrevAppPreferences().setActivityType(ctx, ArtistTypeConstants.STATES_MUSIC_PLAYER)
                PrevAppPreferences().setPlaybackPosition(ctx, playbackController!!.queueSize.toLong())
                PrevAppPreferences().setFilesObjectId(ctx, 0)
                PrevAppPreferences().setArtistTypeId(ctx, 2)
                PrevAppPreferences().setState(ctx, ArtistTypeConstants.STATES_MUSIC_PLAYER)
            }
            return null
        }

        override fun onPostExecute(result: BooleanArray?) {

        }
    }

}
