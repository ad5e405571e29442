package com.app.vedicstudents.activity

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.vedicstudents.R
import com.app.vedicstudents.SlidingPanelLayout.SlidingUpPanelLayout
import app.db.SongEntity
import com.app.vedicstudents.listeners.AnalyticsTracker
import com.app.vedicstudents.listeners.SlidingUpPanelListener
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.playback.MusicService
import com.app.vedicstudents.utils.AppUtils
import app.util2.FileHelper
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.io.FileOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import l.h.a.b.m0

@SuppressLint("ClickableViewAccessibility")
@Suppress("DEPRECATION")
class BaseActivity : AppCompatActivity(), View.OnClickListener,
    BottomNavigationView.a, SlidingUpPanelListener,
    View.OnLongClickListener, m0.a, AnalyticsTracker {

    val tag: String = BaseActivity::class.java.simpleName

    @SuppressLint("StaticFieldLeak")
    companion object {
        lateinit var playlistItemLayout: LinearLayout
        lateinit var linearInfo: LinearLayout
        lateinit var controlsLayout: LinearLayout
        lateinit var musicService: MusicService
        lateinit var slidingPanel: SlidingUpPanelLayout
        lateinit var mediaPlayer: MediaPlayer
        lateinit var tv_play_title: TextView
        lateinit var tv_performer_name: TextView
        lateinit var end_time: TextView
        lateinit var start_time: TextView
        lateinit var btn_liveClass: ImageView
        lateinit var img_play_song: ImageView
        lateinit var tv_mini_music_player_picture: ImageView
        lateinit var tv_mini_music_player_title: TextView
        lateinit var tv_mini_music_player_genre: TextView
        lateinit var tv_label_performer: TextView
        lateinit var tv_bookmark_at: TextView

        fun updatePlayer(song: Any) {

            val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext)

            if (song is Song) {
                tv_play_title.text = song.title
                val performer = song.performer!!
                tv_performer_name.text = performer.name
                // show Gratitude image button if payment_option is filled
                if (performer.payment_option != null) {
                    val paymentOption = performer.payment_option
                    if (paymentOption!!.isNotEmpty()) {
                        song.performer?.name
                        setGratitudeVisible(true)
                    } else {
                        setGratitudeVisible(false)
                    }
                } else {
                    setGratitudeVisible(false)
                }

                val duration = preferences.getInt("current_song_duration", 0)
                seekbarMusic.max = duration
                AppUtils.setElapsedTime(duration, 1000, end_time)
                val initialTime = mContext!!.getString(R.string.media_player_initial_time)
                start_time.text = preferences.getString("current_playback_position", initialTime)

                tv_bookmark_at.text = mContext!!.getString(R.string.bookmark_at, preferences.getString("current_playback_position", mContext!!.getString(R.string.media_player_initial_time)))
                seekbarMusic.progress = preferences.getInt("current_song_seekbar_position", 0)
                if (song.performer?.is_live_class == true) {
                    btn_liveClass.visibility = View.VISIBLE
                } else {
                    hideLiveClass()
                }
                showBookmarkButton()

                // set song image picture
                Glide.with(mContext!!.applicationContext)
                    .load(song.image)
                    .into(img_play_song)
                tv_mini_music_player_title.text = song.title
                tv_mini_music_player_genre.text = performer.name
                AppUtils.setPerformerLabel(mContext, tv_label_performer, song.category!!.id)
                Glide.with(mContext!!.applicationContext)
                    .load(song.image)
                    .into(tv_mini_music_player_picture)

            } else {
                song as SongEntity
                tv_mini_music_player_title.text = song.title
                tv_mini_music_player_genre.text = song.performerName
                AppUtils.setPerformerLabel(mContext!!, tv_label_performer, song.categoryId)

                tv_play_title.text = song.title
                if (song.paymentOption != null) {
                    val paymentOption = song.paymentOption!!
                    if (paymentOption.isNotEmpty()) {
                        setGratitudeVisible(true)
                    } else {
                        setGratitudeVisible(false)
                    }
                } else {
                    setGratitudeVisible(false)
                }

                tv_performer_name.text = song.performerName

                val duration = preferences.getInt("current_song_duration", 0)
                seekbarMusic.max = duration
                AppUtils.setElapsedTime(duration, 1000, end_time)
                val initialTime = mContext!!.getString(R.string.media_player_initial_time)
                start_time.text = preferences.getString("current_playback_position", initialTime)

                tv_bookmark_at.text = mContext!!.getString(R.string.bookmark_at, preferences.getString("current_playback_position", mContext!!.getString(R.string.media_player_initial_time)))
                seekbarMusic.progress = preferences.getInt("current_song_seekbar_position", 0)
                val uniqueId = song.uniqueId
                val jpgFileName = song.imageName
                hideLiveClass()
                hideAddBookmark()

                if (uniqueId.isNotEmpty()) {
                    val keySpec = AppUtils.buildSecretKey(uniqueId)

                    val output = AppUtils.readFileBytes(File(mContext!!.filesDir.toString() + File.separator + "vedic_Idata", jpgFileName))
                    var decryptedImage: ByteArray? = null
                    // decrypt PNG Image data
                    try {
                        val cipher = Cipher.getInstance("AES")
                        val iv = ByteArray(cipher.blockSize)
                        val ivParamsSpec = IvParameterSpec(iv)
                        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParamsSpec)
                        decryptedImage = cipher.doFinal(output)
                    } catch (e: Exception) {
                        // a failed decryption leaves decryptedImage null
                    }

                    if (decryptedImage != null && decryptedImage.isNotEmpty()) {
                        //Write decrypted Image bytes into temp file
                        val temp = File.createTempFile("cache_image", ".png", mContext!!.cacheDir)
                        temp.deleteOnExit()
                        val fos = FileOutputStream(temp)
                        fos.write(decryptedImage)
                        fos.close()
                        //load temp image file as a drawable and show it
                        val fileUri = Uri.fromFile(temp)
                        val myDrawable: Drawable? = Drawable.createFromPath(FileHelper.getPath(mContext!!, fileUri))
                        Glide.with(mContext!!)
                            .load(myDrawable)
                            .placeholder(R.drawable.app_icon)
                            .into(img_play_song)
                        Glide.with(mContext!!.applicationContext)
                            .load(myDrawable)
                            .into(tv_mini_music_player_picture)
                        temp.delete()
                    }
                }
            }
        }
    }

}
