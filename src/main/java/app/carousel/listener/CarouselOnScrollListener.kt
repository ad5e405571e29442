/*
 * Scroll callbacks that carry the snapped item's data position and item, so listeners need not map
 * the carousel's endless adapter positions themselves.
 */
package app.carousel.listener

import androidx.recyclerview.widget.RecyclerView
import app.carousel2.CarouselItem

/**
 * Hears the scrolling of an ImageCarousel, with the data position of the snapped item.
 */
interface CarouselOnScrollListener {
    fun onStateChangedAt(recyclerView: RecyclerView, newState: Int, position: Int, carouselItem: CarouselItem?)

    fun onScrolledAt(recyclerView: RecyclerView, dx: Int, dy: Int, position: Int, carouselItem: CarouselItem?)
}
