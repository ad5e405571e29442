/*
 * Reorders the adapter's audios list in place on every drag step, and remembers the last moved
 * song and its target index. Only when the drag ends does clearView send one swap call with that
 * song's id and the final index. It then forgets the song, so a later touch with no move sends
 * nothing.
 */
package app.drag

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PlayListDetailAdapter
import app.adapter.callSwapApi
import com.app.vedicstudents.model.Audio

/**
 * Moves a playlist song up or down while it is dragged by its handle, and when it is dropped
 * sends its new position to the server through the adapter's swap call.
 */
class PlaylistItemTouchCallback(private val adapter: PlayListDetailAdapter) : ItemTouchHelper.Callback() {
    /**
     * Set by onMove and cleared by clearView; a non-null value means a move is waiting to be sent.
     */
    private var movedAudio: Audio? = null
    private var toPosition = -1

    // Only song rows can be dragged; the load-more row stays where it is.
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder is PlayListDetailAdapter.SongViewHolder)
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        else 0

    // Drags start from the handle (OnDragListener.onStartDrag), not from a long press.
    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        if (target !is PlayListDetailAdapter.SongViewHolder) return false
        val audios = adapter.audios ?: return false
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // Adapter positions are -1 while a holder is being laid out, and skipping those keeps
        // removeAt and add in range.
        if (from < 0 || to < 0) return false
        val audio = audios.removeAt(from)
        // Example: dragging from 1 to 3 in [a, b, c, d] removes b and inserts it at 3, giving [a,
        // c, d, b].
        audios.add(to, audio)
        adapter.notifyItemMoved(from, to)
        movedAudio = audio
        // Every step overwrites toPosition, so a drag across several rows sends only the last
        // index.
        toPosition = to
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    // The drag has ended: the final position of the moved song goes to the server once.
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val audio = movedAudio ?: return
        movedAudio = null
        // A song with a null audio_id is reordered on screen but not sent.
        audio.audio_id?.let { adapter.callSwapApi(it, toPosition) }
    }
}
