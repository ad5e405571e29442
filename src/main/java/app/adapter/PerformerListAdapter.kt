/*
 * Shows a fixed list of SubcategoryData as selectable rows, either as image cards loaded with
 * Glide or as plain rows with a divider, depending on showCards. The row at selectedPosition gets
 * a highlight background and a visible check icon, and every other row gets back the background
 * its layout had when inflated. Each bind attaches click and long-click listeners that receive the
 * adapter, the position and the holder, while selectionListener is kept on the adapter.
 */
package app.adapter

import android.content.Context
import android.graphics.drawable.Drawable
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
import com.app.vedicstudents.model.SubcategoryData
import com.bumptech.glide.Glide

class PerformerListAdapter(
    val context: Context,
    val subcategoryList: List<SubcategoryData>,
    val showCards: Boolean,
    val enableLongClick: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means nothing is selected, and each bind compares its position against this value.
     */
    var selectedPosition = -1

    var selectionListener: CategorySelectionListener? = null

    override fun getItemCount(): Int {
        return subcategoryList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val b = holder as PerformerViewHolder
        val subcategoryData = subcategoryList[position]
        if (showCards) {
            b.cardView.visibility = View.VISIBLE
            b.mainImage.visibility = View.VISIBLE
            b.divider.visibility = View.GONE
            Glide.with(context).load(subcategoryData.image).into(b.mainImage)

        } else {
            b.cardView.visibility = View.GONE
            b.mainImage.visibility = View.GONE
            b.divider.visibility = View.VISIBLE
        }

        // Both branches set the background and the icon, so a recycled holder never keeps a
        // previous row's highlight.
        if (selectedPosition != -1 && selectedPosition == position) {
            b.layout.background =
                ContextCompat.getDrawable(context, R.drawable.bg_notification)
            b.selectedIcon.visibility = View.VISIBLE
        } else {
            b.layout.background = b.defaultBackground
            // INVISIBLE rather than GONE keeps the icon's space, so the row text does not shift
            // when the selection changes.
            b.selectedIcon.visibility = View.INVISIBLE
        }

        b.nameText.text = subcategoryData.name

        b.layout.setOnClickListener(PerformerItemClickListener(this, position, b))
        b.layout.setOnLongClickListener(ItemLongClickListener(b, this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.layout_language, parent, false)
        return PerformerViewHolder(view)
    }

    class PerformerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView
        val divider: View
        val selectedIcon: ImageView
        val layout: LinearLayout
        val cardView: CardView
        val mainImage: ImageView
        /**
         * Captured in init from the freshly inflated layout, before any highlight is applied, so
         * onBindViewHolder can restore it for unselected rows.
         */
        var defaultBackground: Drawable? = null

        init {
            layout = itemView.findViewById(R.id.layout_language)
            defaultBackground = layout.background
            divider = itemView.findViewById(R.id.view_language)
            selectedIcon = itemView.findViewById(R.id.img_selected_language)
            nameText = itemView.findViewById(R.id.tv_language)
            cardView = itemView.findViewById(R.id.cvImageView)
            mainImage = itemView.findViewById(R.id.ivMainImage)
        }
    }
}
