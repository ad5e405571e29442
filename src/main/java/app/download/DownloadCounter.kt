/*
 * A shared count held in a singleton, which Java reads and writes directly as a static field.
 */
package app.download

/**
 * Number of audio downloads under way: raised when one starts, lowered when it ends or fails.
 * Screens keep back navigation locked while it is above zero.
 */
object DownloadCounter {
    @JvmField
    var count = 0
}
