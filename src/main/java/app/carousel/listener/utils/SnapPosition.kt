/*
 * Finds the snapped item by asking the snap helper for its snap view, then asking the layout
 * manager for that view's adapter position.
 */
package app.carousel.listener.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Adapter position of the view this snap helper snaps to, or NO_POSITION when there is none.
 */
fun SnapHelper.getPosition(layoutManager: RecyclerView.LayoutManager?): Int {
    val manager = layoutManager ?: return RecyclerView.NO_POSITION
    val snapView = findSnapView(manager) ?: return RecyclerView.NO_POSITION
    return manager.getPosition(snapView)
}
