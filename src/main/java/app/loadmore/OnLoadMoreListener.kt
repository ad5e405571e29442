/*
 * Single callback that the scroll listener invokes when the list nears its end.
 */
package app.loadmore

interface OnLoadMoreListener {
    fun onLoadMore()
}
