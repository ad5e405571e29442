/*
 * Watches child views of the player's recycler leave the window. When the detached child is the
 * recycler's viewHolderParent and a player is attached, it removes the player view, resets
 * playingIndex to -1, hides the player view and shows the thumbnail. Attach events are ignored.
 */
package app.session.links.playback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.utils.exoplayer.ExoPlayerRecyclerView

class PlayerViewDetachListener(private val playerRecycler: ExoPlayerRecyclerView) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewDetachedFromWindow(view: View) {
        if (playerRecycler.viewHolderParent != null && playerRecycler.viewHolderParent == view) {
            if (playerRecycler.playerAttached) {
                playerRecycler.removePlayerView(playerRecycler.playerView)
                playerRecycler.playingIndex = -1
                playerRecycler.playerView!!.visibility = View.INVISIBLE
                playerRecycler.thumbnailView!!.visibility = View.VISIBLE
            }
        }
    }

    override fun onChildViewAttachedToWindow(view: View) {
    }
}
