/*
 * Binds a list of CategoryDataClass items into rows inflated from layout_language, showing each
 * item's name and highlighting the one row whose index equals selectedPosition with the
 * bg_notification drawable and a visible check image. With is_song_list set, each row also shows a
 * card holding the item's image loaded through Glide and hides view_language. Otherwise the card
 * is hidden and view_language is shown. Every bind attaches an ItemSelectClickListener built from
 * the adapter, the position and the holder, and selection state lives in selectedPosition on the
 * adapter.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.CategorySelectionListener
import com.app.vedicstudents.R
import com.app.vedicstudents.model.CategoryDataClass
import com.bumptech.glide.Glide

class CategoryAdapter(
    val activity: Activity?,
    val categoryList: List<CategoryDataClass>,
    var listener: CategorySelectionListener? = null,
    private val is_song_list: Boolean = false,
    val is_notification: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the highlighted row, where -1 means none. Binding reads it, so a change shows only
     * once the affected rows are rebound.
     */
    var selectedPosition = -1
    /**
     * For callers that pass both flags but no listener, which then starts as null.
     */
    constructor(
        activity: Activity?,
        categoryList: List<CategoryDataClass>,
        is_song_list: Boolean,
        is_notification: Boolean
    ) : this(activity, categoryList, null, is_song_list, is_notification)

    class CategoryViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val viewLanguage = itemView.findViewById<View>(R.id.view_language)
        val layoutLanguage = itemView.findViewById<View>(R.id.layout_language) as LinearLayout
        // Captured when the holder is created, before any bind can replace it, so binding can
        // restore the layout's own background on a recycled row.
        val defaultBackground = layoutLanguage.background
        val imgSelectedLanguage = itemView.findViewById<View>(R.id.img_selected_language) as ImageView
        val tvLanguage = itemView.findViewById<View>(R.id.tv_language) as TextView
        val cardImageView = itemView.findViewById<View>(R.id.cvImageView) as CardView
        val mainImage = itemView.findViewById<View>(R.id.ivMainImage) as ImageView
    }

    override fun getItemCount(): Int = categoryList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CategoryViewHolder
        val category = categoryList[position]

        // Reset before the selection check because holders are recycled. A holder highlighted for
        // an earlier position would otherwise keep its highlight.
        viewHolder.layoutLanguage.background = viewHolder.defaultBackground
        viewHolder.imgSelectedLanguage.visibility = View.INVISIBLE
        if (selectedPosition != -1) {
            if (selectedPosition == position){
                // activity must be non-null here, but it is dereferenced only when a row is
                // selected.
                viewHolder.layoutLanguage.background =
                    ContextCompat.getDrawable(activity!!, R.drawable.bg_notification)
                viewHolder.imgSelectedLanguage.visibility = View.VISIBLE
            }
        }

        if (is_song_list) {
            viewHolder.cardImageView.visibility = View.VISIBLE
            viewHolder.mainImage.visibility = View.VISIBLE
            viewHolder.viewLanguage.visibility = View.GONE
            // When activity is null the image load is skipped.
            activity?.let {
                Glide.with(it).load(category.image).into(viewHolder.mainImage)
            }
        } else {
            viewHolder.cardImageView.visibility = View.GONE
            viewHolder.mainImage.visibility = View.GONE
            viewHolder.viewLanguage.visibility = View.VISIBLE
        }

        viewHolder.tvLanguage.text = category.name
        // position is captured at bind time, so the listener sees the index this row had when it
        // was last bound.
        viewHolder.layoutLanguage.setOnClickListener(ItemSelectClickListener(this, position, viewHolder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_language, parent, false)
        return CategoryViewHolder(view)
    }
}
