/*
 * Responds to the video list's load-more event: while the activity's isFirstLoad is true it shows
 * the pagination spinner and calls loadVideos(false), and otherwise it only hides the spinner.
 */
package app.splash

import android.view.View
import app.loadmore.OnLoadMoreListener
import com.app.vedicstudents.activity.VideoListActivity

class VideoListListener  (val activity: VideoListActivity) :
    OnLoadMoreListener {

    override fun onLoadMore() {
        if (activity.isFirstLoad) {
            activity.binding.paginationProgressLayout.progressBar.visibility = View.VISIBLE

            activity.loadVideos(false)
        } else {
            activity.binding.paginationProgressLayout.progressBar.visibility = View.GONE
        }
    }

}
