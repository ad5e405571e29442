package app.callback

/**
 * Interface definition for a callback to be invoked on dismissal.
 */
fun interface PlaybackCallback {

    /**
     * Called on dismissal.
     */
   fun onDismiss()
}
