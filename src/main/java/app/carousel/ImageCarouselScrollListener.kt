/*
 * Keeps the carousel's caption, dot indicator and optional external scroll listener in step with
 * scrolling. On each event the snapped view's position comes from the snap helper and is mapped to
 * a data position through the adapter, with RecyclerView.NO_POSITION (-1) whenever the helper or
 * adapter is null. State changes are forwarded only for a valid position, while scroll deltas are
 * forwarded on every call.
 */
package app.carousel

import androidx.recyclerview.widget.RecyclerView
import app.carousel.listener.utils.getPosition
import com.app.vedicstudents.imageslider.ImageCarousel

class ImageCarouselScrollListener(private val carousel: ImageCarousel) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        carousel.onScrollListener?.apply {
            val snapPosition = carousel.snapHelper?.getPosition(recyclerView.layoutManager) ?: RecyclerView.NO_POSITION
            val carouselPosition = carousel.adapter?.toDataPosition(snapPosition) ?: RecyclerView.NO_POSITION
            // A negative value means nothing is snapped or nothing could be mapped, so the state
            // change is not reported.
            if (carouselPosition >= 0) {
                onStateChangedAt(
                    recyclerView,
                    newState,
                    carouselPosition,
                    carousel.adapter?.getItem(carouselPosition)
                )
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val snapPosition = carousel.snapHelper?.getPosition(recyclerView.layoutManager) ?: RecyclerView.NO_POSITION
        val carouselPosition = carousel.adapter?.toDataPosition(snapPosition) ?: RecyclerView.NO_POSITION
        // The caption is updated only when showCaption is on and the position is valid; otherwise
        // item stays null and the listener receives null.
        val item = carousel.showCaption.takeIf { it && carouselPosition >= 0 }?.let {
            carousel.adapter?.getItem(carouselPosition)?.also { carouselItem ->
                carousel.tvCaption.text = carouselItem.caption
            }
        }
        // Both the indicator and the listener get carouselPosition unchecked, so they can receive
        // -1.
        carousel.dotIndicator?.animatePageSelected(carouselPosition)
        carousel.onScrollListener?.onScrolledAt(recyclerView, dx, dy, carouselPosition, item)
    }
}
