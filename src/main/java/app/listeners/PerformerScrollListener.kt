/*
 * Requests the next page for a PerformerDetailFragment once its NestedScrollView is scrolled to
 * the very bottom. It reads the fragment's recyclerList layout manager and its loading, isLastPage
 * and currentPage fields; other scroll positions are only logged.
 */
package app.listeners

import android.util.Log
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.vedicstudents.fragments.PerformerDetailFragment

class PerformerScrollListener(private val fragment: PerformerDetailFragment) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(nestedSV: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY > oldScrollY) {
            Log.i("TAG", "Scroll DOWN")
        }
        if (scrollY < oldScrollY) {
            Log.i("TAG", "Scroll UP")
        }
        if (scrollY == 0) {
            Log.i("TAG", "TOP SCROLL")
        }
        // The bottom offset is the content height minus the viewport height. With content 3000 and
        // viewport 2000, this fires only at scrollY 1000.
        if (scrollY == nestedSV.getChildAt(0).measuredHeight - nestedSV.measuredHeight) {
            Log.i("TAG", "BOTTOM SCROLL")
            // firstVisibleItemPosition is the attached child count, visibleItemCount is the total
            // item count, and totalItemCount is the first visible position. The cast assumes a
            // LinearLayoutManager.
            val firstVisibleItemPosition = (fragment.binding.recyclerList.layoutManager as LinearLayoutManager).childCount
            val visibleItemCount = (fragment.binding.recyclerList.layoutManager as LinearLayoutManager).itemCount
            val totalItemCount = (fragment.binding.recyclerList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            if (!fragment.loading && !fragment.isLastPage) {
                // currentPage is incremented before loadSongs is called. The >= 0 check excludes
                // -1, which findFirstVisibleItemPosition returns when no item is visible.
                if (firstVisibleItemPosition + totalItemCount >= visibleItemCount && totalItemCount >= 0) {
                    fragment.currentPage++
                    fragment.loadSongs()
                }
            }
        }
    }
}
