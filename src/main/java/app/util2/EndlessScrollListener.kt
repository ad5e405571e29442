/*
 * Subclasses provide the loading state, the last-page state and the next-page request. onScrolled
 * calls loadMore when a downward scroll brings the end of the list into view. It works only with a
 * LinearLayoutManager.
 */
package app.util2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Paging scroll listener: on a downward scroll that shows the end of the list, asks the owner for
 * the next page unless a load is running or the last page has arrived.
 */
abstract class EndlessScrollListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    abstract fun isLoading(): Boolean

    abstract fun isLastPage(): Boolean

    abstract fun loadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Upward scrolls and dy 0, which a layout pass can report, never trigger a load.
        if (dy <= 0) return
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        if (!isLoading() && !isLastPage()) {
            // Example: 10 visible from position 40 in 50 items gives 50 ≥ 50, so it loads. A
            // position of -1 (nothing visible) is skipped.
            if (visibleItemCount + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0) {
                // Called again on every qualifying scroll until isLoading turns true, so
                // subclasses must set it before this returns.
                loadMore()
            }
        }
    }
}
