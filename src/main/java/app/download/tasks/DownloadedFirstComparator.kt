/*
 * Sorts downloaded SongEntity items first. isDownload is negated, so downloaded songs compare as
 * false, which precedes true.
 */
package app.download.tasks

import app.db.SongEntity

class DownloadedFirstComparator<T> : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        val o1IsDownloaded = !(o1 as SongEntity).isDownload
        val o2IsDownloaded = !(o2 as SongEntity).isDownload
        return compareValues(o1IsDownloaded, o2IsDownloaded)
    }
}
