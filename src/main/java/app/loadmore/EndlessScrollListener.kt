package app.loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessScrollListener(layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    val layoutManager: RecyclerView.LayoutManager = layoutManager
    var listener: OnLoadMoreListener? = null
    /**
     * Set when a load is requested and never cleared here, so the owner must reset it to allow the
     * next request.
     */
    var loading: Boolean = false
    var lastVisibleItem: Int = 0
    var totalItemCount: Int = 0
    /**
     * With 40 items and the last visible at index 35, 40 <= 35 + 5 triggers a load.
     */
    val visibleThreshold = 5


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only downward scrolls can bring the end of the list closer
        if (dy <= 0)
            return
        totalItemCount = layoutManager.itemCount
        if (layoutManager is LinearLayoutManager) {
            // Other layout managers leave lastVisibleItem at its previous value.
            this@EndlessScrollListener.lastVisibleItem = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        }
        // Ask for more once the last visible item is within the threshold of the end
        if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
            listener?.onLoadMore()
            // Blocks repeat calls on further scrolls until the flag is reset.
            loading = true
        }
    }

    fun setOnLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener) {
        this.listener = mOnLoadMoreListener
    }
}
