/*
 * Shows a list of chosen images plus an add-image cell, picking the cell kind for each item from
 * the model's isFirst flag. onCreateViewHolder inflates the layout for view type 0 or 1.
 * onBindViewHolder then fills image cells from the model's URI and passes delete and select taps
 * to separate listener classes that receive this adapter. The adapter itself never modifies
 * playlist.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import com.app.vedicstudents.model.ImageClassModel
import app.callback.CategorySelectionListener

class ImageListAdapter(
    val context: Context,
    val playlist: ArrayList<ImageClassModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var imageListener: CategorySelectionListener? = null

    override fun getItemCount(): Int {
        return playlist.size
    }

    override fun getItemViewType(position: Int): Int {
        // isFirst true maps to 0 (add-image cell) and false maps to 1 (image cell); a null isFirst
        // throws. These numbers must match the cases in onCreateViewHolder.
        return if (!playlist[position].isFirst!!) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // This unchecked cast holds because onCreateViewHolder only ever creates the two
        // BaseImageViewHolder subclasses.
        val h: BaseImageViewHolder<ImageClassModel> = holder as BaseImageViewHolder<ImageClassModel>
        val model = playlist[position]

        when (h) {
            is ImageViewHolder -> {

                val imageViewHolder = h
                imageViewHolder.image.setImageURI(model.uri)

                imageViewHolder.closeButton.setOnClickListener(DeletePicClickListener(h, this))
            }
            is AddImageViewHolder -> {

                // The position is captured at bind time, so the listener keeps that number until
                // the row is rebound.
                h.addImageLayout.setOnClickListener(ImageSelectClickListener(this, position))
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        lateinit var holder: BaseImageViewHolder<ImageClassModel>
        val inflater = LayoutInflater.from(context)
        when (viewType) {
            0 -> {
                val v = inflater.inflate(R.layout.add_image_layout_item, parent, false)
                holder = AddImageViewHolder(v)
            }
            1 -> {
                val v = inflater.inflate(R.layout.images_list_item, parent, false)
                holder = ImageViewHolder(v)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
        return holder
    }

    abstract class BaseImageViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ImageViewHolder(itemView: View) : BaseImageViewHolder<ImageClassModel>(itemView) {
        val image: ImageView = itemView.findViewById(R.id.iv_image)
        val closeButton: Button = itemView.findViewById(R.id.btn_close)
    }

    class AddImageViewHolder(itemView: View) : BaseImageViewHolder<ImageClassModel>(itemView) {
        val addImageLayout: LinearLayout = itemView.findViewById(R.id.lay_add_report_image)
    }
}
