/*
 * Orders SongEntity items by title in String's natural, case-sensitive order, so uppercase letters
 * sort before lowercase.
 */
package app.download.tasks

import app.db.SongEntity

class TitleComparator<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val o1Name = (o1 as SongEntity).title
        val o2Name = (o2 as SongEntity).title
        return compareValues(o1Name, o2Name)
    }
}
