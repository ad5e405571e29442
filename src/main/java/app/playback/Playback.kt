package app.playback

import android.media.MediaPlayer
import app.bookmark.BookmarkHandler
import com.app.vedicstudents.model.Bookmark

interface Playback {

    fun play()
    fun pause()
    fun resume()
    fun release()
    fun stopPlayback()
    fun isPlaying(): Boolean
    fun isPrepared(): Boolean
    fun seekTo(pos: Int)
    fun getCurrentPosition(): Int
    fun seekToBookmark(bookmark: Bookmark)
    fun getDuration(): Int
    fun getMediaPlayer(): MediaPlayer?
    fun skipToNext()
    fun skipToPrevious()
    fun toggleRepeat()
    fun rewind()
    fun setRepeatEnabled(repeating: Boolean)
    fun setShuffleEnabled(shuffling: Boolean)
    /**
     * Playback state as an Int; MediaNotification treats 1 as the state that shows the play icon.
     */
    fun getState(): Int
    fun getRepeatMode(): Int
    fun shuffle()
    /**
     * Items are untyped; MediaNotification handles Song and SongEntity.
     */
    fun getCurrentItem(): Any?
    fun getQueue(): MutableList<Any?>?
    fun getQueueSize(): Int
    fun clearQueue()
    /**
     * Replaces the queue and sets which item is playing now.
     */
    fun setQueue(nowPlaying: Any?, queue: List<Any?>?)
    fun setListener(listener: BookmarkHandler)
    fun setCallback(callback: PlaybackCallback)
    /**
     * Applies a new state along with whether playback should start once ready.
     */
    fun updateState(playwhenready: Boolean, state: Int)
    fun setMuted(mute: Boolean)
    fun dispose()
    fun getBookmark(): Bookmark
    fun prepare()
    fun restart()
    fun setLooping(looping: Boolean)

}
