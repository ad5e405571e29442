/*
 * Shows a list of named images in a RecyclerView, with at most one selected item and an optional
 * load-more row at the end. Callers add items with addImages. While the next page loads,
 * addLoadMoreItem appends an empty Image, and removeLastImage takes it off afterwards.
 * isLoadingMore decides whether the last position is drawn as a progress or error row instead of
 * an image. The selection is an index in selectedPosition; each bind compares against it to set
 * the highlight. Clicks go to ImageItemClickListener and ImageLoadMoreListener together with this
 * adapter.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.callback.CategorySelectionListener

import com.app.vedicstudents.R
import com.app.vedicstudents.model.Image

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.util.ArrayList

class ImageAdapter(val activity: Activity?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is a public, mutable reference, so callers may replace it. The methods below edit the
     * list in place and send a notification for each item.
     */
    var images: MutableList<Image>? = ArrayList()
    /**
     * View type of the trailing load-more row; ordinary image rows use type 0.
     */
    private val progressViewType = 1

    /**
     * Set by addLoadMoreItem and cleared by removeLastImage and removeAllImages. While it is true,
     * getItemViewType treats the last index as the load-more row.
     */
    var isLoadingMore = false
    /**
     * hasError and errorMessage are read only when the load-more row is bound. They choose between
     * the spinner and the error text, and a null message falls back to a generic string resource.
     */
    var hasError = false
    var errorMessage: String? = null
    var listener: CategorySelectionListener? = null
    /**
     * -1 means no item is selected.
     */
    var selectedPosition = -1

    fun addImage(image: Image?) {
        if (images != null) {
            images!!.add(image!!)
        }
        // Notifies the index of the new last element; for example, a list that held 3 items
        // reports an insert at index 3.
        notifyItemInserted(images!!.size - 1)
    }

    fun addImages(moveResults: List<Image>) {
        for (category in moveResults) {
            addImage(category)
        }
    }

    fun addLoadMoreItem() {
        isLoadingMore = true
        // The placeholder Image carries no data and only holds the last position for the progress
        // row.
        addImage(Image())
    }

    fun removeAllImages() {
        isLoadingMore = false
        // Each pass removes index 0 and notifies it, so a list of 3 items sends three removals at
        // position 0 before itemCount reaches zero.
        while (this.itemCount > 0) {
            val image = images!![0]
            val position = images!!.indexOf(image)
            if (position > -1) {
                images!!.removeAt(position)
                notifyItemRemoved(position)
            }
        }
    }

    fun removeLastImage() {
        isLoadingMore = false
        // Drops the last element, which is normally the placeholder from addLoadMoreItem. On an
        // empty list last is -1 and nothing is removed.
        val last = images!!.size - 1
        if (last >= 0 && images!![last] != null) {
            images!!.removeAt(last)
            notifyItemRemoved(last)
        }
    }

    override fun getItemCount(): Int {
        return if (images != null) images!!.size else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last index can be a progress row, and only while loading. For example, with 11
        // items and isLoadingMore set, position 10 gets type 1 and positions 0 to 9 get type 0.
        return if (position == images!!.size - 1 && isLoadingMore) progressViewType else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == 0) {
            val viewHolder = holder as ImageViewHolder
            // Unselected rows get back the background captured when their holder was built, so a
            // recycled view does not keep a previous row's highlight.
            if (selectedPosition != -1 && selectedPosition == position) {
                viewHolder.container.background = ContextCompat.getDrawable(activity!!, R.drawable.bg_notification)
                viewHolder.selectedIcon.visibility = View.VISIBLE
            } else {
                viewHolder.container.background = viewHolder.defaultBackground
                viewHolder.selectedIcon.visibility = View.INVISIBLE
            }
            val image = images!![position]
            viewHolder.nameText.setText(image.name)
            Glide.with(activity!!.applicationContext)
                    .setDefaultRequestOptions(RequestOptions().placeholder(R.drawable.app_icon_mini))
                    .load(image.image)
                    .into(viewHolder.image)
            // The listener keeps the position from bind time, so it refers to that index even if
            // items move before the tap.
            viewHolder.container.setOnClickListener(ImageItemClickListener(this@ImageAdapter, position, viewHolder))
        } else if (type == progressViewType) {
            val viewHolder = holder as LoadMoreViewHolder
            if (hasError) {
                viewHolder.errorLayout.visibility = View.VISIBLE
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.errorText.text = if (errorMessage != null) errorMessage else activity!!.getString(R.string.error_msg_unknown)
            } else {
                viewHolder.errorLayout.visibility = View.GONE
                viewHolder.progressBar.visibility = View.VISIBLE
            }
            // Tapping the error area calls ImageLoadMoreListener whether the row is showing the
            // spinner or the error.
            viewHolder.errorLayout.setOnClickListener(ImageLoadMoreListener(this@ImageAdapter))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 0) {
            val view = inflater.inflate(R.layout.layout_album_image, parent, false)
            viewHolder = ImageViewHolder(view)
        } else if (viewType == progressViewType) {
            val view = inflater.inflate(R.layout.item_progress, parent, false)
            viewHolder = LoadMoreViewHolder(view)
        }
        // Any view type other than 0 or progressViewType leaves viewHolder null, and the !!
        // throws.
        return viewHolder!!
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container = itemView.findViewById<View>(R.id.layout_language) as LinearLayout
        /**
         * Captured right after inflation and before any selection styling, so it is the layout's
         * own background and is used to undo the highlight.
         */
        val defaultBackground = container.background
        val selectedIcon = itemView.findViewById<View>(R.id.img_selected_language) as ImageView
        val image: ImageView = itemView.findViewById(R.id.iv_image)
        val view_language = itemView.findViewById<View>(R.id.view_language)
        val nameText = itemView.findViewById<View>(R.id.tv_language) as TextView
    }

    class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar
        val errorText: TextView
        val errorLayout: LinearLayout
        private val retryImage: ImageView

        init {
            progressBar = itemView.findViewById(R.id.loadmore_progress)
            errorLayout = itemView.findViewById(R.id.loadmore_errorlayout)
            errorText = itemView.findViewById(R.id.loadmore_errortxt)
            retryImage = itemView.findViewById(R.id.loadmore_retry)
        }
    }
}
