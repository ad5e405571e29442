/*
 * Runs when more performers are needed: it shows the header progress bar and calls
 * fetchPerformers(false) only while isLoading is set, and otherwise hides the bar.
 */
package app.listeners

import android.view.View
import app.loadmore.OnLoadMoreListener
import com.app.vedicstudents.fragments.VideoPerformerFragment

class VideoPerformerCallback (val fragment: VideoPerformerFragment) : OnLoadMoreListener {
    override fun onLoadMore() {
        if (fragment.isLoading) {
            fragment.binding.headerBinding.progressBar.visibility = View.VISIBLE
            fragment.fetchPerformers(false)
        } else {
            fragment.binding.headerBinding.progressBar.visibility = View.GONE
        }
    }
}
