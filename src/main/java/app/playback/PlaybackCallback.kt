package app.playback

/**
 * Callbacks that report changes of the player.
 */
abstract class PlaybackCallback {
    /**
     * Called when the current item finishes playing.
     */
    abstract fun onCompletion()

    abstract fun onPlaybackStatusChanged(state: Int)

    abstract fun onSeek(position: Int)

    abstract fun onPlay()

}
