/*
 * Listens to scrolling of the list that hosts an ExoPlayerRecyclerView and acts only when
 * scrolling comes to rest: it shows the thumbnail view if one is set, then calls updatePlayback
 * with true when the list cannot scroll further down and false otherwise.
 */
package app.session.links.playback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.utils.exoplayer.ExoPlayerRecyclerView

class PlaybackScrollListener(private val playerRecycler: ExoPlayerRecyclerView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (playerRecycler.thumbnailView != null) playerRecycler.thumbnailView!!.visibility = View.VISIBLE
            if (!recyclerView.canScrollVertically(1)) {
                playerRecycler.updatePlayback(true)
            } else {
                playerRecycler.updatePlayback(false)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, i: Int, dY: Int) {}
}
