package app.callback

/**
 *  Listener for category selection events and scrolling.
 */
interface CategorySelectionListener {
    /**
     * This method logs simple verbose text
     * @param integerValue Value to log
     */
    fun logVerbose(integerValue: Int, message: String, detail: Int)

    /**
     * This method logs simple debug info text
     * @param integerValue Value to log
     */
    fun logDebug(integerValue: Int, message: String, detail: Int)

    /**
     * This method logs simple error text
     * @param integerValue Value to log
     */
    fun logError(integerValue: Int, message: String, detail: Int)

    /**
     * This method logs simple warning text
     * @param integerValue Value to log
     */
    fun logWarning(integerValue: Int, message: String, detail: Int)

    /**
     * This method logs simple integer value
     * @param integerValue Value to log
     */
    fun logIntEvent(integerValue: Int, message: String, detail: Int)

    /**
     * This method logs simple text detail
     * @param textDetail Detailed description
     */
    fun logTextDetail(integerValue: Int, message: String, textDetail: String)

    /**
     * This method logs text message
     * @param message Text message to log
     */
    fun logTextEvent(integerValue: Int, message: String, textDetail: String)

    /**
     * This method receives info that the view has been scrolled
     */
    fun onScrolled(dx: Int, dy: Int)
}
