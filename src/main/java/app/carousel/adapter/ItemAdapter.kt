/*
 * Feeds an endless carousel. With data present it reports Int.MAX_VALUE items and maps each
 * adapter position to position % data.size, so scrolling wraps round. Holders come from the
 * listener's createBinding, or are a cropped, full-size ImageView when there is no listener. Every
 * bind sets click and long-click handlers. These route back through onItemClicked and
 * onItemLongClicked to the listener, carrying the data position.
 */
package app.carousel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.carousel.CarouselListener
import app.carousel.item.ItemClickListener
import app.carousel.item.ItemLongClickListener
import app.carousel.utils.CarouselImageUtils
import app.carousel2.CarouselItem

/**
 * Adapter of the ImageCarousel: endless virtual positions that wrap round the data list; item
 * views come from the listener, or are plain images without one.
 */
class ItemAdapter(var listener: CarouselListener?) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    class ItemViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private var data: List<CarouselItem> = emptyList()

    fun setData(items: List<CarouselItem>) {
        data = items
        notifyDataSetChanged()
    }

    /**
     * Empty data shows nothing; otherwise the count is in effect endless.
     */
    override fun getItemCount(): Int = if (data.isEmpty()) 0 else Int.MAX_VALUE

    fun toDataPosition(position: Int): Int =
        if (data.isEmpty() || position < 0) RecyclerView.NO_POSITION else position % data.size

    /**
     * Takes a data position, not an adapter position; a position out of range gives null.
     */
    fun getItem(position: Int): CarouselItem? = data.getOrNull(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = listener?.createBinding(LayoutInflater.from(parent.context), parent)
            ?: ImageView(parent.context).let { image ->
                image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                // ViewBinding has one abstract method, so this lambda makes the image its own
                // root.
                ViewBinding { image }
            }
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val dataPosition = toDataPosition(position)
        // Binding only happens while the count is nonzero, so data is not empty here and
        // dataPosition is in range.
        val item = data[dataPosition]
        holder.binding.root.setOnClickListener(ItemClickListener(this, dataPosition, item))
        holder.binding.root.setOnLongClickListener(ItemLongClickListener(this, dataPosition, item))
        val current = listener
        // Copied to a local because a var property cannot be smart-cast to non-null.
        if (current != null) current.bindItem(holder.binding, item, dataPosition)
        else CarouselImageUtils.loadImage(holder.binding.root as ImageView, item, null, 0)
    }

    fun onItemClicked(position: Int, item: CarouselItem) {
        listener?.onItemClicked(position, item)
    }

    fun onItemLongClicked(position: Int, item: CarouselItem) {
        listener?.onItemSelected(position, item)
    }
}
