package app.callback

/**
 * Interface definition for a callback to be invoked on dismissal.
 */
interface PlaybackCallback {

    /**
     * Called on dismissal.
     */
   fun onDismiss() {}

    /** Retry and reload requests of the list screens; each screen overrides the one it handles. */
    fun onShowMore() {}

    fun onRefresh() {}

    fun onRetry() {}

    fun onReconnected() {}

    fun refreshAlbums() {}

    fun onLoadMore() {}

    fun reload() {}

    fun retryLoad() {}

    fun loadSongs() {}
}
