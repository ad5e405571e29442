package com.app.vedicstudents.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.PlaybackParams
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import com.app.vedicstudents.SlidingPanelLayout.SlidingUpPanelLayout
import com.app.vedicstudents.model.PlayOption
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.playback.MusicService
import com.app.vedicstudents.roomDB.AppDb
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import i.b.c.i_2
import i.v.b.h_2
import java.util.ArrayList
import shared.app.core.savePreference
import shared.app.core.adapter.PlayOptionAdapter
import shared.app.core.listener.OptionActionListener
import shared.app.core.listener.OptionClickListener
import app.playback.Playback
import shared.app.core.room.songEntity
import shared.app.core.util.AppUtils
import l.h.a.b.m0

/**
 * Hosts the player panel, its options bottom sheet and the bottom bar; player views and playback
 * state live in the companion so other screens reach them without an instance.
 */
@SuppressLint("ClickableViewAccessibility")
class BaseActivity : i_2(),
        OptionClickListener,
        View.OnClickListener,
        BottomNavigationView.a, View.OnLongClickListener,
        m0.a, OptionActionListener

         {

    lateinit var db: AppDb
    var frameLayout: FrameLayout? = null
    val logTag = javaClass.simpleName
    // Companion fields outlive any single BaseActivity, so a view stored here keeps pointing at
    // the last activity that assigned it until it is replaced.
    companion object {
        var musicService: MusicService? = null
        var playbackController: Playback? = null
        var coverImage: ImageView? = null
        var bottomNext: ImageView? = null
        var currentSongTitle = ""
        lateinit var tv_performer_name: TextView
        lateinit var tv_play_title: TextView
        var slidingPanel: SlidingUpPanelLayout? = null
        var playerLayout: LinearLayout? = null
        var controlsLayout: LinearLayout? = null
        var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
        @SuppressLint("StaticFieldLeak")
        var bottomSheetLayout: LinearLayout? = null
        var downloadButton: Button? = null
        lateinit var repeatButton: Button
        lateinit var txt_speed_text: TextView
        lateinit var txt_timer_count: TextView
        lateinit var count_down_lay: LinearLayout
        lateinit var rc_play_option_list: RecyclerView
        lateinit var mContext: Activity
        var countDownTimer: CountDownTimer? = null
        /**
         * Null until a timer has been set; onClick cancels the countdown on skip only when this is
         * true.
         */
        var timerActive: Boolean? = null
    }

    // Routes clicks from the player panel, its bottom bar and the options sheet
    @SuppressLint("WrongConstant", "SetTextI18n")
    override fun onClick(view: View?) {
        var result: String? = null
        when (view?.id) {
            R.id.ll_halfly -> {
                // A stored true flag means the half version is already playing, so the click does
                // nothing and the position is not saved again.
                val ardhaStatus = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("isardhaplaying", false)
                if (!ardhaStatus) {
                    val currentSong = playbackController?.getCurrentAudio()
                    // Starts as this activity's toString so that an audio of neither known type
                    // skips the empty check and still goes on to save the position and switch.
                    result = toString()
                    if (currentSong is Song) {
                        result = currentSong.half_audio
                    } else if (currentSong is songEntity) {
                        result = currentSong.halfAudio
                    }
                    // A null or empty half_audio means this item has no half version; a toast is
                    // shown and playback is left unchanged.
                    if (result == null || result == "") {

                        var tvTranscriptTemp = getString(R.string.ardha_no_available)
                        Toast.makeText(mContext, tvTranscriptTemp, Toast.LENGTH_SHORT).show()

                    } else {
                        // The current position is saved under the song title before switching, so
                        // it is stored against the song being left; the double-bang throws if no
                        // media player exists.
                        val playState = playbackController?.getMediaPlayer()
                        val currentPosition = playState!!.currentPosition
                        AppUtils.savePlaybackState(mContext, currentSongTitle, currentPosition)
                        playbackController?.playHalf()
                    }
                }
            }
            R.id.ll_fully -> {
                // Same flow as the half option, guarded by the "ispurnaplaying" flag and using the
                // full-audio field.
                val purnaStatus = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("ispurnaplaying", false)
                if (!purnaStatus) {
                    val currentSong = playbackController?.getCurrentAudio()
                    result = toString()
                    if (currentSong is Song) {
                        result = currentSong.full_audio
                    } else if (currentSong is songEntity) {
                        result = currentSong.fullAudio
                    }
                    if (result == null || result == "") {

                        var tvTranscriptTemp = getString(R.string.pruna_no_available)
                        Toast.makeText(mContext, tvTranscriptTemp, Toast.LENGTH_SHORT).show()

                    } else {
                        val playState = playbackController?.getMediaPlayer()
                        val currentPosition = playState!!.currentPosition
                        AppUtils.savePlaybackState(mContext, currentSongTitle, currentPosition)
                        playbackController?.playFull()
                    }
                }
            }
            R.id.ll_quarterly -> {
                // Same flow as the half option, guarded by the "ispadaplaying" flag and using the
                // quarterly-audio field.
                val padaStatus = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("ispadaplaying", false)
                if (!padaStatus) {
                    val currentSong = playbackController?.getCurrentAudio()
                    result = toString()
                    if (currentSong is Song) {
                        result = currentSong.quarterly_audio
                    } else if (currentSong is songEntity) {
                        result = currentSong.quarterlyAudio
                    }
                    if (result == null || result == "") {

                        var tvTranscriptTemp = getString(R.string.pada_no_available)
                        Toast.makeText(mContext, tvTranscriptTemp, Toast.LENGTH_SHORT).show()

                    } else {
                        val playState = playbackController?.getMediaPlayer()
                        val currentPosition = playState!!.currentPosition
                        AppUtils.savePlaybackState(mContext, currentSongTitle, currentPosition)
                        playbackController?.playQuarterly()
                    }
                }
            }
            R.id.tv_performer_name -> {
                var id = ""
                val name: String
                val image: String
                // The id stays empty when the current audio is neither type; the double-bang
                // accessors throw if any performer field of a known type is null.
                if (playbackController?.getCurrentAudio() is Song) {
                    val audio = playbackController?.getCurrentAudio() as Song
                    id = audio.performer!!.id!!.toString()
                    name = audio.performer!!.name!!
                    image = audio.performer!!.image!!
                } else if (playbackController?.getCurrentAudio() is songEntity) {
                    val audio = playbackController?.getCurrentAudio() as songEntity
                    id = audio.performerId.toString()
                    name = audio.performerName!!
                    image = audio.performerImage!!
                } else {
                    name = ""
                    image = ""
                }
                // Without a connection the click is ignored and the panel stays as it was.
                if (AppUtils.isNetworkConnected(this@BaseActivity)) {
                    slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                    navigateToPerformer(id, name, image)
                }
            }
            R.id.repeatButton -> {
                // The repeat count stops growing once it reaches 1024; further clicks leave the
                // label unchanged.
                if (playbackController?.getRepeatCount()!! < 1024) {
                    playbackController?.increaseRepeatCount()
                    repeatButton.text = playbackController?.getRepeatCount().toString()
                }
            }
            R.id.iv_fast_forward, R.id.bottom_next -> {
                // Skipping is ignored until the player is prepared, but a running sleep timer is
                // cancelled either way.
                if (playbackController!!.isPrepared()) {
                    playbackController!!.skipToNext(true, 2)
                }
                if (timerActive == true) countDownTimer?.cancel()
            }
            R.id.iv_rewind, R.id.bottom_previous -> {
                if (playbackController!!.isPrepared()) {
                    playbackController!!.skipToPrevious()
                }
                if (timerActive == true) countDownTimer?.cancel()
            }
            R.id.back_30_sec -> {
                rewind()

            }
            R.id.forward_30_sec -> {
                fastForward()
            }
            R.id.play_pause, R.id.bottom_play_pause -> restorePlayback()
            R.id.bottom_close_player -> {
                countDownTimer?.cancel()
                // The pause toggle runs first, then the player is stopped, so the saved state
                // reflects a paused track.
                if (playbackController != null && playbackController?.isPlaying()!!) {
                    restorePlayback()
                    playbackController!!.getMediaPlayer()?.stop()
                }
                // 1012 is the id of the playback notification cancelled here; this line throws if
                // musicService has not been set.
                musicService!!.getNotificationHelper()!!.getNotificationManager().cancel(1012)
                playbackController!!.setActive(false)
                slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
                // Clearing these keys resets the saved song, seek bar and position so the next
                // launch starts with no restored track.
                savePreference(getPrefs(), "is_play_first_time", false)
                savePreference(getPrefs(), "current_song_seekbar_position", 0)
                savePreference(getPrefs(), "current_playback_position", mContext.getString(R.string.media_player_initial_time))
                savePreference(getPrefs(), "current_song", "")
            }
            // Change the playback speed here
            R.id.speed_lay -> {
                // Each click raises the speed step until it reaches 75; the click after that
                // resets to normal instead. Only the values 75 and 25 get a custom label, shown as
                // 0.75x and 1.25x, while any other step shows the normal-speed label.
                if (playbackController?.getSpeed()!! < 75) {
                    playbackController?.increaseSpeed()
                    if (playbackController?.getSpeed() == 75)
                        txt_speed_text.text = "0."+playbackController?.getSpeed()+"x"
                    else if (playbackController?.getSpeed() == 25)
                        txt_speed_text.text = "1."+playbackController?.getSpeed()+"x"
                    else
                        txt_speed_text.text = getString(R.string.normal_speed)

                    val playback = getPrefs()
                    // The label text, not the raw step, is saved and then parsed back into the
                    // float speed, so the label format must match what AppUtils.parseSpeed
                    // expects.
                    savePreference(playback, "playback_speed", txt_speed_text.text.toString())

                    val speed = AppUtils.parseSpeed(txt_speed_text.text.toString())

                    // PlaybackParams exists only from API 23, and it is applied only while
                    // playing. A paused player keeps its old speed even though the preference has
                    // changed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val params = PlaybackParams()
                        params.speed = speed
                        if (playbackController != null && playbackController!!.isPlaying()) {
                            playbackController!!.getMediaPlayer()!!.setPlaybackParams(params)
                        }
                    }


                } else {
                    playbackController!!.resetSpeed()
                    txt_speed_text.text = getString(R.string.normal_speed)

                    val playback = getPrefs()
                    savePreference(playback, "playback_speed", getString(R.string.normal_speed))

                    val speed = AppUtils.parseSpeed(getString(R.string.normal_speed))

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val params = PlaybackParams()
                        params.speed = speed
                        if (playbackController != null && playbackController!!.isPlaying()) {
                            playbackController!!.getMediaPlayer()!!.setPlaybackParams(params)
                        }
                    }
                }
            }
            R.id.timer_lay -> {
                // The sleep timer can be set only during playback.
                if (playbackController == null || !playbackController!!.isPlaying())
                    Toast.makeText(this,"Please Play Audio First",Toast.LENGTH_SHORT).show()
                else
                    if (playbackController?.getTimerMinutes()!! < 60) {
                        playbackController?.increaseTimer()
                        txt_timer_count.text = playbackController?.getTimerMinutes().toString() + " min"

                        countDownTimer?.cancel()
                        val timeForCountDown = playbackController?.getTimerMinutes()!! * 1000 * 60
                        Log.e(logTag, "timeLog: $timeForCountDown")
                        // Any earlier countdown is cancelled first so only one timer can fire.
                        countDownTimer = Companion.PlaybackTimer(timeForCountDown).start()

                    } else {
                        count_down_lay.visibility = View.GONE
                        playbackController!!.resetTimer()
                        txt_timer_count.text = "Timer"
                        timerActive = false
                        countDownTimer?.cancel()
                    }
            }

            // Open the play options sheet
            R.id.img_more -> {
                // Users who are not logged in are sent to login instead of getting the options
                // sheet.
                if (getPrefs().getBoolean("logged_in", false)) {
                    if (playbackController != null && playbackController!!.getCurrentAudio() != null) {
                        var optionAdapter: PlayOptionAdapter = PlayOptionAdapter(this, playbackController!!.getCurrentAudio()!!, this, this)
                        rc_play_option_list.layoutManager = LinearLayoutManager(this, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
                        rc_play_option_list.itemAnimator = h_2()
                        rc_play_option_list.adapter = optionAdapter
                        // A songEntity gets a list with playback speed and, when online, view
                        // album. A Song gets view album plus, when is_contribute is 0, the embed
                        // option. These lists replace the adapter's defaults.
                        if (playbackController?.getCurrentAudio() is songEntity) {
                            rc_play_option_list.layoutManager = LinearLayoutManager(this, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
                            var data_list = ArrayList<PlayOption>()
                            data_list.add(PlayOption(getString(R.string.play_option_playback_speed), R.drawable.playback))
                            if (AppUtils.isNetworkConnected(mContext))
                                data_list.add(PlayOption(getString(R.string.play_option_view_album), R.drawable.ic_view_album))
                            optionAdapter.setOptions(data_list)
                        } else if (playbackController?.getCurrentAudio() is Song) {
                            var data_list = ArrayList<PlayOption>()
                            var song = (playbackController!!.getCurrentAudio()) as Song
                            data_list.add(PlayOption(getString(R.string.play_option_view_album), R.drawable.ic_view_album))
                            if(song.is_contribute != null && song.is_contribute==0)
                                data_list.add(PlayOption(getString(R.string.play_option_embed_iframe), R.drawable.ic_view_album))
                            optionAdapter.setOptions(data_list)
                        }

                        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                } else startActivity(Intent(mContext, LoginActivity::class.java)).also { overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up) }
            }

            R.id.save_lay -> {
                val songId: String
                val audioObject = playbackController!!.getCurrentAudio()

                if (audioObject is Song) {
                    songId = audioObject.id.toString()
                }else
                {
                    // Any audio that is not a Song is cast to songEntity, so a null or other type
                    // throws here.
                    songId = (audioObject as songEntity).id.toString()
                }

                if (AppUtils.isNetworkConnected(this@BaseActivity)) {
                    startActivity(Intent(this@BaseActivity, AddToPlaylistScreenActivity::class.java).putExtra("audio_id",songId))
                } else {
                    showNoInternetDialog()
                }
                hideBottomSheet(true)
            }
            R.id.img_play_song -> {
                if (AppUtils.isNetworkConnected(this@BaseActivity)) {
                    showShareDialog()
                } else {
                      // The snackbar is shown only when the playlist layout is in this view tree.
                      // Its built-in text is hidden and a custom floating view is inserted at
                      // index 0 in its place.
                      val snackParent = findViewById<View>(R.id.add_to_playlist_activity_layout)
                      val text = getString(R.string.failed_genre)
                      if (snackParent != null) {
                          val snackToast = Snackbar.make(snackParent, "", Snackbar.LENGTH_SHORT)
                          val layout = snackToast.view as Snackbar.SnackbarLayout
                          val messageTxtObj = layout.findViewById<View>(R.id.snackbar_text) as TextView
                          messageTxtObj.visibility = View.INVISIBLE

                          val mInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                          val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                          val messageTxt = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                          messageTxt.text = text
                          messageTxt.setTextColor(Color.WHITE)
                          layout.setPadding(0, 0, 0, 0)
                          layout.addView(snackView, 0)
                          snackToast.show()
                      }
                }
            }
            R.id.img_download -> {

                if (AppUtils.isNetworkConnected(this@BaseActivity)) {
                    var preferences = PreferenceManager.getDefaultSharedPreferences(this)
                    if (preferences.getBoolean("logged_in", false)) {
                        if (playbackController != null && playbackController!!.getCurrentAudio() != null) {
                            val audioObject = playbackController!!.getCurrentAudio()
                            if (audioObject is Song) {
                                val song = audioObject
                                // The download id is read before the delayed runnable, and the
                                // runnable tests that captured value after 300 ms. The
                                // isDownloaded result is discarded.
                                val download_id = db.songDao().getAudioId(song.id!!)
                                db.songDao().isDownloaded(song.id!!)

                                val redirectToDownload = Runnable {
                                    if (download_id.isNullOrBlank()) {
                                        showAlertRedirectTranscription("", song.title!!)
                                    } else if (song.title != null && song.title!!.length > 20) {
                                        val titles = ("${song.title!!.substring(0, 20)}...")
                                        showAlertRedirectTranscription(getString(R.string.alert_download), "\"$titles\" from Gallery?")
                                    } else showAlertRedirectTranscription(getString(R.string.alert_download), "\"${song.title}\" from Gallery?")
                                }
                                Handler(Looper.getMainLooper()).postDelayed(redirectToDownload, 300)
                            } else Toast.makeText(this, "Already Downloaded", Toast.LENGTH_SHORT).show()
                        }
                    } else startActivity(Intent(this@BaseActivity, LoginActivity::class.java))

                    hideBottomSheet(false)
                } else {
                    showNoInternetDialog()
                    hideBottomSheet(true)
                }
            }
            R.id.img_down_arrow -> slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            R.id.share_lay -> {
                val settings = PreferenceManager.getDefaultSharedPreferences(this)
                if (playbackController!!.getCurrentAudio() is Song) {
                    val song = playbackController!!.getCurrentAudio() as Song
                    // An empty string replaces a null deeplink image so the non-null share call
                    // below does not throw.
                    if (song.deeplink_img == null) {
                        song.deeplink_img = ""
                    }
                    if (AppUtils.isNetworkConnected(this@BaseActivity)) {
                        val id = song.id!!.toInt()
                        // The share count is reported only for Song items, and only when online.
                        observeShareCount("share", id, getPrefs().getString("access_token", "")!!)
                        val playbackType = AppUtils.getPlaybackType(settings)
                        //id: Int, category: String?, title: String, performer: String, deeplinkImg: String, panelType: String?, encrypt: Boolean
                        AppUtils.shareAudioLink(mContext, song.id!!, song.category?.id!!,
                                song.title!!, song.performer!!.name, song.deeplink_img!!, playbackType, "audio", "")
                    } else showNoInternetDialog()
                } else {
                    val audio = playbackController!!.getCurrentAudio() as songEntity
                    if (AppUtils.isNetworkConnected(this@BaseActivity)) {
                        if (audio.deeplinkImg == null) {
                            audio.deeplinkImg = ""
                        }
                        val playbackType = AppUtils.getPlaybackType(settings)
                        AppUtils.shareAudioLink(mContext, audio.songId, audio.categoryId,
                                audio.title, audio.performerName, audio.deeplinkImg!!, playbackType, "audio", "")
                    } else showNoInternetDialog()
                }
                hideBottomSheet(true)
            }
            R.id.btn_liveClass -> {
                slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                val audioName: String = tv_play_title.text.toString()
                val speaker: String = tv_performer_name.text.toString()
                val message = "Hi, I want to join Live class to learn $audioName from $speaker."
                val url = "https://wa.me/" + "+15550100123" + "?text=$message"
                AppUtils.openUrlInBrowser(this@BaseActivity, url)
            }
            R.id.tv_gratitude -> {
                val uri = Uri.parse("https://www.paypal.me/example?locale.x=en_US")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            R.id.btn_add_bookmark -> {
                var bookmarkAudio = playbackController!!.getBookmark()
                if (AppUtils.isNetworkConnected(mContext)) {
                    // A bookmark is added when none exists yet or when fewer than 10 slot times
                    // are stored. With 10 or more the toast refuses, and a null slot list throws
                    // here.
                    if ((!(bookmarkAudio != null && bookmarkAudio.bookmark_slot_time_list!!.size < 10))) {
                        if (bookmarkAudio == null) {
                            addBookmark(bookmarkAudio)
                            Log.e(logTag, "===onClick bookmark null: ")
                        } else {
                            Toast.makeText(mContext, getString(R.string.cannot_add_bookmark), Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Log.e(logTag, "===onClick : " + bookmarkAudio.bookmark_slot_time_list!!.size)
                        addBookmark(bookmarkAudio)
                    }
                } else {
                    Toast.makeText(mContext, "Get Online to add bookmarks", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
