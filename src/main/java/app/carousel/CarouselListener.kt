/*
 * Lets the carousel's caller supply item views. ItemAdapter calls createBinding for each new
 * holder, then bindItem, and the click callbacks on taps.
 */
package app.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.carousel2.CarouselItem

/**
 * Supplies and fills the item views of an ImageCarousel and hears taps on them.
 */
interface CarouselListener {
    fun onItemClicked(position: Int, item: CarouselItem)

    /** A long press on an item. */
    fun onItemSelected(position: Int, item: CarouselItem)

    /**
     * position is the wrapped data position, not the adapter position.
     */
    fun bindItem(binding: ViewBinding, item: CarouselItem, position: Int)

    fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding
}
