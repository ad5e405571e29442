package app.callback

/**
 * Interface definition for a click callback.
 */
interface ClickListener {

    /**
     * Called on click.
     */
    fun onClick()
}
