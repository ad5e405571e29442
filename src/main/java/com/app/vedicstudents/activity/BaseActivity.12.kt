package com.app.vedicstudents.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.SlidingPanelLayout.SlidingUpPanelLayout
import com.app.vedicstudents.model.Bookmark
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.playback.MusicService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.review.ReviewManagerFactory

import i.b.c.i
import com.app.vedicstudents.analytics.AnalyticsCallback
import com.app.vedicstudents.analytics.AnalyticsTracker
import app.bookmark.BookmarkHandler
import app.playback.Playback
import app.playback.PlaybackCallback
import com.app.vedicstudents.roomDB.songEntity
import app.splash.CachedImageLoader
import app.splash.CoroutineStartRunnable
import app.splash.InAppRatingFailureListener
import app.splash.PlaySongUiUpdater
import app.splash.RemoveViewRunnable
import app.splash.ReviewFlowListener
import app.splash.SongDisplayUpdater
import app.splash.TextStyleRunnable
import app.splash.ThreeTextAltHighlightRunnable
import app.splash.ThreeTextHighlightRunnable
import com.app.vedicstudents.util.AppUtils
import l.h.a.b.m0

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@SuppressLint("ClickableViewAccessibility")
class BaseActivity : i(),
    View.OnClickListener, BottomNavigationView.a, AnalyticsCallback, View.OnLongClickListener,
    m0.a, AnalyticsTracker {
    val logTag: String

    @SuppressLint("StaticFieldLeak")
    companion object {
        lateinit var mContext: Activity

        val isPlayerReady: Boolean
            get() = playbackController!!.isReady

        var playbackController: Playback? = null
        var isBound: Boolean? = null
        var bottomBarLayout: LinearLayout? = null
        var controlsLayout: LinearLayout? = null
        var slidingPanel: SlidingUpPanelLayout? = null
        var downloadButton: Button? = null
        lateinit var ll_fully: LinearLayout
        lateinit var ll_halfly: LinearLayout
        lateinit var ll_quarterly: LinearLayout
        lateinit var play_pause: ImageView
        lateinit var iv_rewind: ImageView
        lateinit var forward_30_sec: ImageView
        lateinit var iv_fast_forward: ImageView
        lateinit var back_30_sec: ImageView
        lateinit var bottom_play_pause: ImageView
        lateinit var seekbar_music: SeekBar
        lateinit var playButton: Button
        lateinit var repeatButton: Button
        lateinit var rv_playback_speed: RecyclerView
        lateinit var rl_music_progress_layout: RelativeLayout
        lateinit var timerLay: LinearLayout
        lateinit var btn_add_bookmark: LinearLayout
        lateinit var bottom_previous: ImageView
        lateinit var bottom_next: ImageView
        lateinit var navController: NavController

        @SuppressLint("ResourceAsColor")
        fun loadPlaybackStates() {
            // The three flags are checked in order full, half, quarter, so if more than one is set
            // the first true one wins; if none is set the texts are left unchanged.
            val preferences = PreferenceManager.getDefaultSharedPreferences(mContext)
            val isFullyPlaying = preferences.getBoolean("ispurnaplaying", false)
            val isHalfPlaying = preferences.getBoolean("isardhaplaying", false)
            val isQuarterPlaying = preferences.getBoolean("ispadaplaying", false)
            val fully = mContext.findViewById<TextView>(R.id.tv_fully)
            val halfly = mContext.findViewById<TextView>(R.id.tv_halfly)
            val quarterly = mContext.findViewById<TextView>(R.id.tv_quarterly)
            when {
                // Preferences are read on the calling thread, but the text styling is posted to
                // the UI thread because this is also called from a background task.
                isFullyPlaying -> ThreadUtils.runOnUiThread(TextStyleRunnable(fully, halfly, quarterly))
                isHalfPlaying -> ThreadUtils.runOnUiThread(ThreeTextAltHighlightRunnable(fully, halfly, quarterly))
                isQuarterPlaying -> ThreadUtils.runOnUiThread(ThreeTextHighlightRunnable(fully, halfly, quarterly))
            }
        }
        fun setBookmarkEnabled(enabled: Boolean) {
            if (enabled) {
                btn_add_bookmark.run { alpha = 1.0f }
            } else {
                btn_add_bookmark.run { alpha = .5f }
            }
            btn_add_bookmark.run { isEnabled = enabled }
        }

        /**
         * The service is both bound and started: binding gives access through serviceConnection,
         * and starting it keeps it running after the activity unbinds.
         */
        fun startMusicService() {
            mContext.bindService(
                Intent(mContext, MusicService::class.java), serviceConnection,
                Context.BIND_AUTO_CREATE
            )
            // isBound is set right after the bind request, before the connection callback has
            // arrived, so it records that binding was asked for, not that it has completed.
            isBound = true
            mContext.startService(Intent(mContext, MusicService::class.java))
        }

        class PlaybackStateListener() : PlaybackCallback() {
            val sp = PreferenceManager.getDefaultSharedPreferences(mContext)

            override fun onStop() {

                val manager = ReviewManagerFactory.create(mContext)
                val request = manager.requestReviewFlow()
                request.addOnCompleteListener(ReviewFlowListener(manager))
                    .addOnFailureListener(InAppRatingFailureListener)
            }

            override fun onSeek(progress: Int) {
                // The position work runs on the IO dispatcher in GlobalScope, so it is not
                // cancelled when the activity goes away.
                GlobalScope.launch(Dispatchers.IO) {
                    PlaybackPositionHandler(progress)
                }
            }

            override fun onSetRepeatMode(state: Int) {
                Log.e("TAG", "===onStateChanged: " )
                Handler().postDelayed(CoroutineStartRunnable, 200)

                // Playback is started again only when the controller's state is not 1;
                // playbackController must already be set, or the !! throws.
                if (playbackController!!.state != 1) {
                    startPlayback(false, true)
                }
            }
            override fun onPlay() {
            }
        }

        // Refreshes the player texts and the details of the current playback item.
        class SongSaveTask(val context: Context) : AsyncTask<String, Void, String>() {
            override fun onPreExecute() {
                super.onPreExecute()
                Log.d("Kotlin", "On PreExecute Method")
            }

            /**
             * This runs off the main thread, so every view update below is posted through
             * runOnUiThread.
             */
            override fun doInBackground(vararg params: String): String {
                val preferences = PreferenceManager.getDefaultSharedPreferences(context)
                loadPlaybackStates()
                // The current item is either a Song or a songEntity; anything else, or a null
                // controller, makes the cast or !! in the else branch throw.
                if (playbackController?.currentItem is Song) {
                    val playSong = playbackController!!.currentItem as Song
                    ThreadUtils.runOnUiThread(PlaySongUiUpdater(playSong, preferences, this))
                } else {
                    val entity = playbackController!!.currentItem as songEntity
                    ThreadUtils.runOnUiThread(SongDisplayUpdater(entity, preferences))
                    val mbLink = entity.link
                    val title = entity.title
                    // The cover image is loaded only when the entity has a non-empty link.
                    if (mbLink.isNotEmpty()) {
                        ThreadUtils.runOnUiThread(CachedImageLoader(mbLink, title))
                    }
                }
                // The result string is unused, so an empty string is returned.
                return ""
            }

            override fun onPostExecute(result: String?) {
                super.onPostExecute(result)
            }

        }
    }

    class BookmarkListener : BookmarkHandler() {
        override fun bindView(bookmark: Bookmark, view: View) {
            // The view is removed on the UI thread before the base binding runs, since loadTitle
            // may call this from a non-UI thread.
            ThreadUtils.runOnUiThread(RemoveViewRunnable(view))
            super.bindView(bookmark, view)
        }

        override fun loadTitle(bookmark: Bookmark?, callback: (String) -> Unit) {
            bookmark?.run {
                // Each key in the slot time list is used as a view id inside the progress layout;
                // keys with no matching view are skipped.
                bookmark_slot_time_list?.let { slotTimes ->
                    slotTimes.forEach { (k, v) ->
                        println("$k = $v")
                        val removeView = rl_music_progress_layout.findViewById<View>(k)
                        removeView?.let { bindView(this, it) }
                    }

                    playbackController!!.seekToBookmark(null)
                }
            }
            // The callback always receives an empty string, even when bookmark is null.
            callback.invoke("")
            super.loadTitle(bookmark, callback)
        }

        override fun deleteBookmark(bookmark: Bookmark) {
            // bookmark_slot_time is a comma-separated list; a null or empty list adds no markers.
            bookmark.bookmark_slot_time?.let { AppUtils.parseCommaList(it) }?.run {
                if (isNotEmpty())
                    forEach {
                        val indexToDel = playbackController!!.bookmark!!.bookmark_slot_time_list?.run {
                            // An empty slot time list gives index 0; otherwise each parsed value
                            // is used as a key into the list, and a missing key throws on !!.
                            if (isEmpty()) 0 else get(it.toInt())!!.toInt()
                        } ?: 0
                        // The marker x position scales the value by pixels per seekbar unit, for
                        // example width 600 and max 300 put value 100 at 200 pixels.
                        val point = (seekbar_music.width / seekbar_music.max.toFloat()) * it.toFloat()
                        (mContext as BaseActivity).addBookmarkMarker(indexToDel, point)
                    }
            }
            super.deleteBookmark(bookmark)
        }

    }
}
