package app.callback

/**
 * Interface definition for a callback to be invoked to
 * refresh the player UI.
 */
fun interface PlayerUiListener {

    /**
     * Called to refresh the player UI.
     */
    fun onRefresh()
}
