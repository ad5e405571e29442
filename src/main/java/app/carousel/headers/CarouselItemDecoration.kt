/*
 * Insets only the first and last carousel items, so the ends of the list can scroll toward the
 * middle; every other item gets zero offsets.
 */
package app.carousel.headers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CarouselItemDecoration(private val spacing: Int, screenWidth: Int) :
        RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        val position = layoutParams.viewAdapterPosition

        outRect.set(0, 0, 0, 0)

        /** 0 as a spacing is a valid option to remove padding */
        outRect.right = 0
        outRect.left = 0

        //First Item
        if (parent.getChildLayoutPosition(view) == 0) {
            // With a measured width of 1080 and spacing of 200, the first item gets 540 - 100 =
            // 440 pixels on its left; a spacing of 0 or less gives no inset.
            outRect.left = if (spacing > 0) parent.measuredWidth / 2 - spacing / 2 else 0
        }

        //Last Item
        if (state.itemCount - 1 == parent.getChildLayoutPosition(view)) {
            outRect.right = if (spacing > 0) parent.measuredWidth / 2 - spacing / 2 else 0
        }
    }
}
