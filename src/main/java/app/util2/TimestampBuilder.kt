/*
 * Formats the current local time to the second, with a new formatter for each call.
 */
package app.util2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Builds the timestamp that ends an upload's file name, for example "20240131142501".
 */
class TimestampBuilder {

    fun buildTimestamp(): String = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())
}
