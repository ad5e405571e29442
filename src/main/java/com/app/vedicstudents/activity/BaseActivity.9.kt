package com.app.vedicstudents.activity

import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.os.CountDownTimer
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import app.db.SongEntity
import app.playback.Playback
import app.util2.AppUtils
import com.app.vedicstudents.model.Song
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import i.b.c.i_2
import app.core.common.PreferenceHelper
import app.core.common.callback.AnalyticsTracker
import app.core.common.callback.ActivityCallback
import app.home.ui.adapter.HomeSectionAdapter

@SuppressLint("ClickableViewAccessibility")
class BaseActivity : i_2(), View.OnClickListener, BottomNavigationView.a,
    ActivityCallback,
    View.OnLongClickListener,
    HomeSectionAdapter.SectionViewHolder,
    AnalyticsTracker

{
    // Shared player views and state, plus helpers that queue songs, restore the saved song
    // and drive the gratitude countdown.
    @SuppressLint("StaticFieldLeak")
    companion object Statics {
        var playbackController: Playback? = null

        lateinit var coverImage: ImageView

        lateinit var downloadButton: Button


        lateinit var playerLayout: LinearLayout

        lateinit var controlsLayout: LinearLayout

        lateinit var btn_add_bookmark: LinearLayout

        lateinit var cv_express_gratitude: CardView

        lateinit var countDownLayout: LinearLayout

        var mediaPlayer: MediaPlayer? = null

        var countDownTimer: CountDownTimer? = null

        var currentSongTitle: String = ""

        fun onSongSelected(song: Any, songs: List<Any>, isDownload: Boolean) {
            try {
                if (AppUtils.isNetworkConnected(context)) {
                    if (isDownload) {
                        var songsList = ArrayList<Any>()
                        songsList.clear()
                        songsList.addAll(songs as ArrayList<Any>)
                        if (songsList.size > 15) {
                            songsList.removeAt(songsList.size - 1)
                        }
                        if (songsList.isNotEmpty()) {
                            // The queue is set before dispose is called. Both paths keep this same
                            // order.
                            playbackController!!.setQueue(song, songsList)
                            playbackController!!.dispose()
                            Log.e("====", "onSongSelected:Download $songsList")
                        }
                    } else {
                        var songsList = ArrayList<Any>()
                        songsList.clear()
                        songsList.addAll(songs as ArrayList<Any>)
                        if (songsList.size > 15) {
                            songsList.removeAt(songsList.size - 1)
                        }
                        val onlineSongs = ArrayList<Song>()
                        // The online path expects every element to be a Song. Any other element
                        // type throws a ClassCastException here, which the catch below absorbs,
                        // leaving the queue unchanged.
                        for (song in songsList as ArrayList<Song>) {
                            // A null is_contribute counts as not contributed, so the song is
                            // always kept.
                            if (song.is_contribute != null && song.is_contribute == 1) {
                                // Contributed songs are only played for users listed in the grant
                                if (!song.subcategory!!.temple_user_granted.isNullOrEmpty()) {
                                    if (song.subcategory!!.temple_user_granted!!.contains(
                                            PreferenceHelper.getUserId(context))) {
                                        onlineSongs.add(song)
                                    }
                                }
                            } else {
                                onlineSongs.add(song)
                            }
                        }
                        // If the filter removes every song, the current queue stays as it was
                        // rather than being replaced with an empty one.
                        if (onlineSongs.isNotEmpty()){
                            playbackController!!.setQueue(song, onlineSongs)
                            playbackController!!.dispose()
                            Log.e("====", "onSongSelected:Online $onlineSongs")
                        }
                    }
                } else {
                    // Without a network the list is queued as given. Neither the contribution
                    // filter nor the size check applies here.
                    playbackController!!.setQueue(song, songs)
                    playbackController!!.dispose()
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This runs even after an exception, so the seekbar is enabled whether or not a queue
            // was set.
            if (!seekbarMusic.isEnabled) seekbarMusic.isEnabled = true
        }

        fun restorePlayback() {
            if (playbackController != null) {
                // A ready player only resumes. The saved song is rebuilt only when the player is
                // not ready.
                if (isPlayerReady) {
                    playbackController!!.resume()
                } else {
                    val mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context!!)
                    val isFirstPlay = mSharedPreferences.getBoolean("is_play_first_time", false)
                    // The saved song is restored only after is_play_first_time has been stored as
                    // true. Before that, nothing is queued.
                    if (isFirstPlay) {
                        // song_instance decides how current_song is parsed. True means it is read
                        // as a Song, false means a SongEntity, so the stored JSON must match this
                        // flag.
                        if (mSharedPreferences.getBoolean("song_instance", false)) {
                            val gson = Gson()
                            val json = mSharedPreferences.getString("current_song", "")
                            // A missing or empty current_song restores nothing.
                            if (json != null && json != "") {
                                val songs = ArrayList<Any>()
                                val song = gson.fromJson(json, Song::class.java)
                                songs.add(song)
                                // The saved song is replayed as a one-item, non-download queue.
                                // When online, it therefore passes through the contribution
                                // filter.
                                onSongSelected(song, songs, false)
                                val songLastPosition = mSharedPreferences.getInt("current_song_seekbar_position", 0)
                            }
                        } else {
                            val gson = Gson()
                            val json = mSharedPreferences.getString("current_song", "")
                            if (json != null && json != "") {
                                val songs = ArrayList<Any>()
                                val song = gson.fromJson(json, SongEntity::class.java)
                                songs.add(song)
                                onSongSelected(song, songs, false)
                                val songLastPosition = mSharedPreferences.getInt("current_song_seekbar_position", 0)
                            }
                        }
                    }


                }
            } else {
                // Without a controller the service is started instead, and no song is queued on
                // this call.
                startMusicService()
            }
        }

        fun showBookmarkButton() {
            btn_add_bookmark.visibility = View.VISIBLE
        }

        fun setGratitudeVisible(isVisible: Boolean) {
            if (isVisible)
                cv_express_gratitude.visibility = View.VISIBLE
            else {
                cv_express_gratitude.visibility = View.GONE
            }
        }


        fun startCountDown(timerTime: Long) {
            // Ticks arrive every 1000 ms, so 60000 gives about sixty ticks before onFinish.
            countDownTimer = object : CountDownTimer(timerTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                }
            }.start()


        }

        fun cancelCountDown() {
            // Does nothing when no timer has been started yet.
            if (countDownTimer != null)
                countDownTimer!!.cancel()
        }
    }

}
