/*
 * Reacts to the state of the recycler's shared player. Buffering shows the row's progress bar.
 * Ready hides it and, once only, moves the player view into the row's container in place of the
 * thumbnail. Ended seeks back to the start. The playerAttached flag on ExoPlayerRecyclerView
 * records whether the view is already in place.
 */
package app.session.links.playback

import android.view.View
import com.app.vedicstudents.utils.exoplayer.ExoPlayerRecyclerView
import com.google.android.exoplayer2.Player

/**
 * Player events of an ExoPlayerRecyclerView: shows the row's progress bar while buffering, puts
 * the player view into the row once ready, and rewinds at the end.
 */
class PlayerEventListener(private val playerRecycler: ExoPlayerRecyclerView) : Player.EventListener {
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            // The progress bar is optional, so a missing one is simply skipped.
            Player.STATE_BUFFERING -> playerRecycler.progressBar?.visibility = View.VISIBLE
            Player.STATE_READY -> {
                playerRecycler.progressBar?.visibility = View.GONE
                // A view that already has a parent cannot be added again, so the flag keeps later
                // READY events from adding it twice.
                if (!playerRecycler.playerAttached) addPlayerView()
            }
            // Only the position goes back to 0; playWhenReady is left as it was.
            Player.STATE_ENDED -> playerRecycler.player?.seekTo(0)
        }
    }

    private fun addPlayerView() {
        // Without a player view or container, the method returns before setting the flag, so the
        // next READY tries again.
        val playerView = playerRecycler.playerView ?: return
        val container = playerRecycler.playerContainer ?: return
        container.addView(playerView)
        playerRecycler.playerAttached = true
        playerView.requestFocus()
        playerView.visibility = View.VISIBLE
        playerView.alpha = 1f
        // The thumbnail is hidden after the player view is shown, so the row is never left blank.
        playerRecycler.thumbnailView?.visibility = View.GONE
    }
}
