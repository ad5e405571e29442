package app.carousel.headers

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class CarouselSnapHelper : LinearSnapHelper() {

    private var orientationHelper: OrientationHelper? = null

    /**
     * Supports only the horizontal orientation.
     *
     * @param recyclerView: instance of the `RecyclerView`.
     * @throws Exception
     */
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // A null RecyclerView or a null layout manager skips the orientation check and passes
        // straight to super.
        if (recyclerView != null) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager != null) {
                if (!layoutManager.canScrollHorizontally()) {
                    // Attaching to a layout manager that cannot scroll horizontally always throws.
                    throw Exception("This only works with linear layout manager with horizontal scroll!")
                }
            }
        }
        super.attachToRecyclerView(recyclerView)
    }

    /**
     * This method is used to calculate the distance to final snap position.
     *
     * @param layoutManager: LayoutManager associated with the `RecyclerView`
     * @param targetView: View which is needs to be snapped at the start of the `RecyclerView`.
     * @return Distance to final snap distance
     */
    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        val out = IntArray(2)
        // The helper is created for the first layout manager seen and reused after that.
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        val helper = orientationHelper!!
        // Horizontal shift that brings the target's decorated start to the start after padding.
        // out[1] stays 0, so there is never a vertical snap.
        out[0] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        return out
    }

    /**
     * This method just returns the view on which snap is found. Provides implementation for custom
     * logic to select a view on which snap is desired.
     *
     * @param layoutManager: LayoutManager associated with the `RecyclerView`
     * @return Snap view on which snap is desired.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // Same lazy creation as in calculateDistanceToFinalSnap, because either method may run
        // first.
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        var snapView: View? = null
        val orientationHelper = orientationHelper
        if (orientationHelper != null && layoutManager.childCount != 0) {
            if (layoutManager is LinearLayoutManager) {
                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
                // Once the last item is completely visible, no view is chosen and the list stays
                // at the end.
                val isEnd = lastVisibleItem == layoutManager.itemCount - 1
                if (firstVisibleItem != RecyclerView.NO_POSITION && !isEnd) {
                    val child = layoutManager.findViewByPosition(firstVisibleItem)
                    // Checks whether at least half of the first visible item is still on screen.
                    // For a 300px item, a decorated end of 160 keeps it (160 >= 150), while an end
                    // of 100 snaps to the next item.
                    val isMoreThanHalfVisible =
                            orientationHelper.getDecoratedEnd(child) >=
                                    orientationHelper.getDecoratedMeasurement(child) / 2
                    val hasVisibleAtLeastAPixel = orientationHelper.getDecoratedEnd(child) > 0
                    snapView = if (isMoreThanHalfVisible && hasVisibleAtLeastAPixel) {
                        child
                    } else if (lastVisibleItem != layoutManager.itemCount - 1) {
                        layoutManager.findViewByPosition(firstVisibleItem + 1)
                    } else {
                        null
                    }
                }
            } else {
                // Layout managers that are not linear fall back to LinearSnapHelper's default
                // choice.
                snapView = super.findSnapView(layoutManager)
            }
        }
        return snapView
    }
}
