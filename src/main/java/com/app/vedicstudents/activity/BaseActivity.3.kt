package com.app.vedicstudents.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.app.vedicstudents.R
import com.app.vedicstudents.model.Bookmark
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.app.core.analytics.ActionListener
import com.app.core.analytics.AnalyticsTracker
import app.bookmark.BookmarkHandler
import app.playback.Playback
import app.splash.CreateBookmarkJob
import app.splash.DeleteBookmarkJob
import app.splash.PlayerErrorObserver
import app.util2.AppUtils
import app.util2.SwipeTouchListener
import app.viewmodel.CommonViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import l.h.a.b.m0

// This file shows part of the class BaseActivity: its touch and swipe handling, the bottom
// navigation reselection, the creation of bookmarks and their markers on the seek bar, and the
// static state these use.
// Used here, declared in other parts:
//   val prefs: SharedPreferences
//   class Companion.PlaybackStateListener
/**
 *
 * Common Activity Class
 *
 * This activity holds fragments - Common Activity Class
 *
 */
@SuppressLint("ClickableViewAccessibility")
class BaseActivity : AppCompatActivity(), View.OnClickListener,
    BottomNavigationView.OnNavigationItemReselectedListener, ActionListener, View.OnLongClickListener, m0.a,
    AnalyticsTracker {

    val logTag: String=BaseActivity::class.java.simpleName

    lateinit var shareCountViewModel: CommonViewModel


    override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {
        //  bottom sheet
        if (event!!.action == MotionEvent.ACTION_DOWN) {
            if (bottomSheetBehavior2!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                val outRect = android.graphics.Rect()
                bottomSheetLayout2!!.getGlobalVisibleRect(outRect)
                // This compares raw screen coordinates with the sheet's global visible rect, so a
                // press outside it hides the sheet. A press inside leaves the sheet open.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt()))
                    bottomSheetBehavior2!!.state = BottomSheetBehavior.STATE_HIDDEN

            }
            if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                val outRect = android.graphics.Rect()
                bottomSheetLayout!!.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt()))
                    bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN

            }
        }
        return super.dispatchGenericMotionEvent(event)
    }


    /**
     * Hides an expanded bottom sheet when the user touches outside it, and closes the keyboard
     * when the user touches outside the focused text field
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        //  bottom sheet
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (bottomSheetBehavior2!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                val outRect = android.graphics.Rect()
                bottomSheetLayout2!!.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt()))
                    bottomSheetBehavior2!!.state = BottomSheetBehavior.STATE_HIDDEN

            }
            if (bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                val outRect = android.graphics.Rect()
                bottomSheetLayout!!.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt()))
                    bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN

            }
        }


        //close keyboard onclick on other page
        val view = currentFocus
        // Only a non-webkit EditText is handled. UP and MOVE events are checked, but DOWN is not.
        if (view != null && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_MOVE) && view is EditText && !view.javaClass.name.startsWith("android.webkit.")) {
            val scrcoords = IntArray(2)
            view.getLocationOnScreen(scrcoords)
            // This converts screen coordinates into the view's parent coordinates so they can be
            // compared with left, right, top and bottom.
            val x = event.rawX + view.getLeft() - scrcoords[0]
            val y = event.rawY + view.getTop() - scrcoords[1]
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {
                val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(window.decorView.applicationWindowToken, 0)
            }
        }

        return super.dispatchTouchEvent(event)
    }


    override fun onNavigationItemReselected(item: MenuItem) {
        val fragment_tag=navController.currentDestination
        when (item.itemId) {
            // Pressing the selected tab again pops back to that tab's root destination, unless the
            // current label already names the root. popBackStack is called with inclusive false,
            // so the root itself stays.
            R.id.navigation_download -> if (fragment_tag!!.label!! != (getString(R.string.downloads))){
                navController.popBackStack(R.id.navigation_download, false)
            }

            // Only the home branch tolerates a null destination or label. The other branches throw
            // a NullPointerException on null.
            R.id.navigation_home -> if (fragment_tag?.label != (getString(R.string.title_home))){
                navController.popBackStack(R.id.navigation_home, false)
            }

            R.id.navigation_search -> if (fragment_tag!!.label!! != (getString(R.string.title_search))){
                navController.popBackStack(R.id.navigation_search, false)
            }


            R.id.navigation_setting -> if (fragment_tag!!.label!! != (getString(R.string.title_notifications))){
                navController.popBackStack(R.id.navigation_setting, false)
            }

            R.id.navigation_startplaylist -> if (fragment_tag!!.label!! != (getString(R.string.title_library))){
                navController.popBackStack(R.id.navigation_startplaylist, false)
            }

        }
    }

    fun addBookmark(bookmarkResult: Bookmark?) {
        val progress = seekbar_music.progress.toString()
        var isValid = true
        // a new bookmark must be more than 10 seconds away from every existing one
        val slotTimeList = bookmarkResult?.bookmark_slot_time_list
        if (slotTimeList != null) {
            for ((key, value) in slotTimeList) {
                // Keys and progress are milliseconds, so a bookmark is rejected when it lies
                // within 10000 ms (10 s) on either side of an existing key, inclusive at exactly
                // 10000. With a key at 60000, progress 50000 or 70000 fails and 49999 passes.
                if (!(progress.toInt() > key + 10000 || progress.toInt() < key - 10000)) {
                    isValid = false
                    break
                } else
                    isValid = true

            }
        }
        if (isValid) {
            val position = progress.toFloat()
            // This maps progress to pixels along the bar. With a 1000 px bar, max 200000 and
            // progress 50000, newADP is 1000 / 200000 * 50000 = 250 px.
            val newADP = seekbar_music.width.toFloat() / seekbar_music.max * position
            Log.e(logTag, "===addNewBookmark slot position: $newADP")
            Log.e(logTag, "===addNewBookmark seekbar position: $progress")
            addBookmarkMarker(progress.toInt(), newADP)
            playbackController!!.bookmark?.let {
                // The key and the stored string are the same millisecond value, so the swipe-up
                // handler can find the entry again by the flag's view id.
                it.bookmark_slot_time_list!![progress.toInt()] = progress
                playbackController!!.seekToBookmark(it)
            }
            val isPurnaPlaying = prefs.getBoolean("ispurnaplaying", false)
            val isArdhaPlaying = prefs.getBoolean("isardhaplaying", false)
            prefs.getBoolean("ispadaplaying", false)
            val textBookmark: String?
            when {
                isPurnaPlaying -> textBookmark = "purna"
                isArdhaPlaying -> textBookmark = "ardha"
                else -> textBookmark = "pada"
            }

            // This copies the title before launching, so the job gets the title as it was when the
            // bookmark was added.
            val songTitle = currentSongTitle
            lifecycleScope.launch(Dispatchers.Default) {
                CreateBookmarkJob(
                    timeDuration = progress,
                    bookmarkTitle = songTitle,
                    mAudioTYPE = textBookmark!!
                )
            }
        } else {
            Toast.makeText(
                mContext,
                "cannot add bookmark within 10 second",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun observeShareCount(title: String, flagId: Int, type: String) {
        shareCountViewModel.fetchAudioType(title, flagId, type).observe(this, PlayerErrorObserver(this))
    }

    fun hideBottomSheet(isOption: Boolean = false) {
        if (isOption) {
            // This collapses the sheet rather than hiding it, and does nothing unless isOption is
            // true.
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * These are static references to views and the activity. They hold whichever instance assigned
     * them last.
     */
    companion object {
        lateinit var navController: NavController
        lateinit var seekbar_music: SeekBar
        lateinit var rl_music_progress_layout: RelativeLayout
        lateinit var bottomBarLayout: LinearLayout
        lateinit var coverImage: ImageView
        lateinit var playerLayout: LinearLayout
        lateinit var controlsLayout: LinearLayout
        var currentSongTitle = ""
        lateinit var miniPlayerTitle: TextView
        var mediaPlayer: MediaPlayer? = null
        lateinit var mContext: Activity

        //bookmark
        var playbackController: Playback? = null
        lateinit var musicHolder: PlaybackStateListener
        var bookmarkFlagAdapter: BookmarkHandler? = null
        //bookmark
        //bottom Sheet
        var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
        @SuppressLint("StaticFieldLeak")
        var bottomSheetLayout: LinearLayout? = null
        var bottomSheetBehavior2: BottomSheetBehavior<LinearLayout>? = null
        @SuppressLint("StaticFieldLeak")
        var bottomSheetLayout2: LinearLayout? = null
        //bottom Sheet
    }

    fun addBookmarkMarker(bookmarkTime: Int, adjustedDistancePortrait: Float) {
        var adjustedDistance = adjustedDistancePortrait

        val imageHeight = AppUtils.dpToPx(30F, mContext)
        val imaageWidth = AppUtils.dpToPx(14F, mContext)
        val layoutParam = RelativeLayout.LayoutParams(imaageWidth, imageHeight)
        layoutParam.addRule(RelativeLayout.ABOVE, seekbar_music.id)
        val imageView = ImageView(mContext)
        imageView.setImageDrawable(mContext.getDrawable(R.drawable.flag))
        // The view id is the bookmark time, and the swipe-up handler uses it to remove the
        // matching map entry.
        imageView.id = bookmarkTime
        val mMultiplyFactor = 4
        // This splits the bar's max into quarters. With max 200000, quarter boundaries fall at
        // 50000, 100000 and 150000.
        val mSeekDoubbleWidth = seekbar_music.max / mMultiplyFactor
        // the flag is shifted by a different amount depending on which part of the bar it sits in
        if (bookmarkTime > ((seekbar_music.max) - (30 * 1000))) {
            imageView.x = adjustedDistance - ((imaageWidth / 2) + AppUtils.dpToPx(6F, mContext))
        } else if (bookmarkTime > (mSeekDoubbleWidth * 3)) {
            imageView.x = adjustedDistance - ((imaageWidth / 2) + AppUtils.dpToPx(3F, mContext))
        } else if (bookmarkTime > (mSeekDoubbleWidth * 2)) {
            imageView.x = adjustedDistance - ((imaageWidth / 2) + AppUtils.dpToPx(2F, mContext))
        } else if (bookmarkTime > mSeekDoubbleWidth) {
            imageView.x = adjustedDistance - ((imaageWidth / 2) - AppUtils.dpToPx(2F, mContext))
        } else {
            imageView.x = adjustedDistance
        }

        // This places the flag 3 dp above the top of the seek bar.
        imageView.y = seekbar_music.y - (AppUtils.dpToPx(3F, mContext) + imageHeight)
        rl_music_progress_layout.addView(imageView)
        // The layout params, including the ABOVE rule, are set after addView, so they replace
        // whatever params addView assigned.
        imageView.layoutParams = layoutParam
        imageView.setOnTouchListener(object : SwipeTouchListener(mContext) {
            override fun onSwipeUp() {
                val bookmark = playbackController!!.bookmark
                val id = bookmark!!.id.toString()
                // The value is read before the entry is removed, because the delete job needs the
                // stored time string.
                val deletedItem = bookmark.bookmark_slot_time_list!![bookmarkTime]!!
                lifecycleScope.launch(Dispatchers.Default) {
                    DeleteBookmarkJob(id, deletedItem)
                }
                bookmarkFlagAdapter!!.bindView(bookmark, imageView)
                // Removal comes after bindView, so bindView still sees the entry in the map.
                bookmark.bookmark_slot_time_list!!.remove(bookmarkTime)
            }
        })
    }



}
