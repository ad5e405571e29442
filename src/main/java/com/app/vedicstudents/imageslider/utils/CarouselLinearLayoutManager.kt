/*
 * Lays out a horizontal RecyclerView like LinearLayoutManager and, when scalingEnabled is set,
 * shrinks each visible child by how far its centre is from the middle. The scaling runs after
 * every horizontal scroll and after every layout pass, which reuses the scroll path with a zero
 * offset.
 */
package com.app.vedicstudents.imageslider.utils

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CarouselLinearLayoutManager : LinearLayoutManager {


    var minScale = 0f
    var scalingEnabled = false
    var useChildSize = false



    constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    ) {
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)

        if (scalingEnabled) {
            try {
                val d0 = 0f
                val s0 = 1f
                // With s0 = 1 this is -minScale, so scale = 1 - minScale * d / d1. That gives 1 at
                // the middle, falling to 1 - minScale at distance d1 or beyond.
                val s1mS0 = 1f - minScale - s0


                for (i in 0 until childCount) {
                    val child: View = getChildAt(i) ?: continue
                    var size = (child.right - child.left).toFloat()
                    val childMidpoint = child.left + size / 2f
                    // Measure against the whole layout width unless the child's own size is used
                    if (!useChildSize) {
                        size = width.toFloat()
                    }
                    val midpoint = size / 2f
                    val d1 = midpoint * 0.75f
                    val d1md0 = d1 - d0
                    // Distance is capped at d1. For example, a width of 1000 gives midpoint 500
                    // and d1 375, so with minScale 0.3 a child centred at 300 gets 1 - 0.3 * 200 /
                    // 375 = 0.84.
                    val d = Math.min(d1, Math.abs(midpoint - childMidpoint))
                    val scale = s0 + s1mS0 * (d - d0) / d1md0
                    child.scaleX = scale
                    child.scaleY = scale
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        return scrolled
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        scrollHorizontallyBy(0, recycler, state)
    }
}
