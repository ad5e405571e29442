/*
 * Reacts to a load-more request on SubVideoFragment. It fetches more videos only while isFirstLoad
 * is true, showing the header progress bar first. Otherwise it hides the bar and fetches nothing.
 */
package app.listeners

import android.view.View
import app.loadmore.OnLoadMoreListener
import com.app.vedicstudents.fragments.SubVideoFragment

class VideoScrollCallback(private val fragment: SubVideoFragment) : OnLoadMoreListener {
    override fun onLoadMore() {
        if (fragment.isFirstLoad) {
            fragment.binding.headerBinding.progressBar.visibility = View.VISIBLE
            // The fetch is started with false; the request is sent only in this branch.
            fragment.fetchVideos(false)
        } else {
            fragment.binding.headerBinding.progressBar.visibility = View.GONE
        }
    }
}
