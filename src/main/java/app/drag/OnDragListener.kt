/*
 * Lets rows of the playlist detail list hand drag starts and reload requests to whatever hosts the
 * list.
 */
package app.drag

import androidx.recyclerview.widget.RecyclerView

/**
 * Callbacks from the playlist detail list: a row's drag handle was pressed, or the playlist
 * changed on the server (a song was removed) and must be loaded again.
 */
interface OnDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder?)

    fun refreshPlaylist()
}
