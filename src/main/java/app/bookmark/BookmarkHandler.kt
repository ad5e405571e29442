/*
 * Declares what a concrete handler supplies for one bookmark: binding it to a view, delivering its
 * title through a callback, and deleting it.
 */
package app.bookmark

import android.view.View
import com.app.vedicstudents.model.Bookmark

/**
 * Abstract base bookmark handler.
 */
abstract class BookmarkHandler {
    abstract fun bindView(bookmarkItem: Bookmark, view: View)

    abstract fun loadTitle(bookmarkItem: Bookmark?, title: (String) -> Unit)

    abstract fun deleteBookmark(bookmarkItem: Bookmark)
}
