/*
 * Builds a horizontal carousel in code: a RecyclerView with CarouselLinearLayoutManager and
 * CarouselSnapHelper, a caption TextView along the bottom, and an optional CircleIndicator2.
 * setData replaces the adapter, resizes the indicator and posts CarouselCenterTask to the
 * RecyclerView. ImageCarouselScrollListener receives the whole view for scroll events. The
 * adapter's toDataPosition maps currentVirtualPosition back to a data index for the indicator.
 */
package com.app.vedicstudents.imageslider

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.carousel.CarouselCenterTask
import app.carousel.CarouselListener
import app.carousel.ImageCarouselScrollListener
import app.carousel.adapter.ItemAdapter
import app.carousel.headers.CarouselSnapHelper
import app.carousel.listener.CarouselOnScrollListener
import app.carousel.listener.utils.getPosition
import app.carousel2.CarouselAlignment
import app.carousel2.CarouselItem
import com.app.vedicstudents.imageslider.utils.CarouselLinearLayoutManager
import me.relex.circleindicator.CircleIndicator2

/**
 * Endless horizontal image carousel: a snapping RecyclerView over the items given to setData,
 * an optional caption line and a CircleIndicator2 that follows the snapped item.
 */
class ImageCarousel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), LifecycleObserver {

    lateinit var recyclerView: RecyclerView
    /**
     * Created with the view, added after the list at the bottom edge, and GONE from the start.
     */
    val tvCaption = TextView(context)
    var adapter: ItemAdapter? = null
    var snapHelper: SnapHelper? = null
    var dotIndicator: CircleIndicator2? = null
    var onScrollListener: CarouselOnScrollListener? = null
    var showCaption = false
    /**
     * Size of the list last given to setData; the indicator gets this many dots.
     */
    @JvmField var itemCount = 0
    @JvmField var alignment = CarouselAlignment.CENTER
    /**
     * Set back to false by every setData.
     */
    @JvmField var initialScrollDone = false
    private var carouselListener: CarouselListener? = null

    /** Adapter position of the snapped item; setting it scrolls there. */
    var currentVirtualPosition: Int
        get() = snapHelper?.getPosition(recyclerView.layoutManager) ?: RecyclerView.NO_POSITION
        set(value) = recyclerView.smoothScrollToPosition(value)

    init {
        recyclerView = RecyclerView(context)
        recyclerView.layoutManager = CarouselLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        tvCaption.visibility = GONE
        addView(tvCaption, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        // Attaching the snap helper makes a fling settle on a single item.
        snapHelper = CarouselSnapHelper().also { it.attachToRecyclerView(recyclerView) }
        recyclerView.addOnScrollListener(ImageCarouselScrollListener(this))
    }

    /**
     * Stored so that an adapter built later by setData gets it, and also pushed into the current
     * adapter, so setData and this call may come in either order.
     */
    fun setCarouselListener(listener: CarouselListener?) {
        carouselListener = listener
        adapter?.listener = listener
    }

    fun setData(data: List<CarouselItem>) {
        itemCount = data.size
        initialScrollDone = false
        // Every call builds a new adapter instead of updating the old one, so nothing from the
        // previous list is kept.
        adapter = ItemAdapter(carouselListener).also {
            it.setData(data)
            recyclerView.adapter = it
        }
        // An indicator that is already set starts again at dot 0.
        dotIndicator?.createIndicators(itemCount, 0)
        recyclerView.post(CarouselCenterTask(this))
    }

    fun setIndicator(indicator: CircleIndicator2) {
        dotIndicator = indicator
        // Before any data the adapter is null, so position is NO_POSITION (-1) and is clamped to
        // dot 0; any other negative result is clamped the same way.
        val position = adapter?.toDataPosition(currentVirtualPosition) ?: RecyclerView.NO_POSITION
        indicator.createIndicators(itemCount, if (position < 0) 0 else position)
    }
}
