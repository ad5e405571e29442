package app.callback

/**
 * Interface definition for a callback to be invoked when particular options item is clicked.
 */
fun interface OptionClickListener {

    /**
     * Called when an item is clicked.
     *
     * @param position Position of the option that has been clicked
     * @param title Title of the option that has been clicked
     */
    fun onTitleChanged(position: Int, title: String)
}
