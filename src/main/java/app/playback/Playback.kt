package app.playback

import android.media.MediaPlayer
import app.bookmark.BookmarkHandler
import com.app.vedicstudents.model.Bookmark

interface Playback {

    fun play()
    fun pause()
    /**
     * Pauses while playing, otherwise resumes.
     */
    fun resume()
    fun release()
    fun stopPlayback()
    val isPlaying: Boolean
    /**
     * True once a MediaPlayer exists.
     */
    val isPrepared: Boolean
    fun seekTo(pos: Int)
    fun getCurrentPosition(): Int
    /**
     * Sets (or with null clears) the bookmarks of the current item.
     */
    fun seekToBookmark(bookmark: Bookmark?)
    fun getDuration(): Int
    val mediaPlayer: MediaPlayer?
    fun skipToNext()
    fun skipToPrevious()
    /**
     * Adds five minutes to the sleep timer.
     */
    fun toggleRepeat()
    /**
     * Starts the periodic progress reports again (the screen came back).
     */
    fun rewind()
    /**
     * The pending full (purna), half (ardha) and quarter (pada) requests: the next item that has
     * that audio plays it.
     */
    fun setRepeatEnabled(repeating: Boolean)
    fun setShuffleEnabled(shuffling: Boolean)
    /**
     * Playback state: 0 playing, 1 paused, 2 completed, 3 resumed; MediaNotification treats 1 as
     * the state that shows the play icon.
     */
    val state: Int
    /**
     * Minutes of the sleep timer.
     */
    fun getRepeatMode(): Int
    /**
     * Items are untyped; MediaNotification handles Song and SongEntity.
     */
    val currentItem: Any?
    val queue: List<Any>
    /**
     * Resets the sleep timer to zero minutes.
     */
    fun clearQueue()
    /**
     * Replaces the queue and sets which item is playing now.
     */
    fun setQueue(nowPlaying: Any?, queue: List<Any?>?)
    fun setListener(listener: BookmarkHandler)
    fun setCallback(callback: PlaybackCallback)
    /**
     * Moves to the next item (playwhenready true) or the previous one, reporting the given state
     * first.
     */
    fun updateState(playwhenready: Boolean, state: Int)
    fun setMuted(mute: Boolean)
    /**
     * Starts the current item.
     */
    fun dispose()
    fun getBookmark(): Bookmark?
    /**
     * Stops the periodic progress reports (the screen went away).
     */
    fun restart()
    fun setLooping(looping: Boolean)
    fun playFull()
    fun playHalf()
    fun playQuarterly()
    /**
     * Speed step: 1 is normal speed, 25 is 1.25x and 75 is 0.75x.
     */
    fun getSpeed(): Int
    fun increaseSpeed()
    fun resetSpeed()
    fun getRepeatCount(): Int
    fun increaseRepeatCount()
    fun resetRepeatCount()

}
