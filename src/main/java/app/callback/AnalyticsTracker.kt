package app.callback

/**
 * Interface definition for a callback to be invoked when a song is played.
 */
interface AnalyticsTracker {

    /**
     * Called when a song is played.
     */
    fun onPlay(trackCount:String,genre:Int)
}
