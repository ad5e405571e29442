/*
 * Shows a list of Temple items in a RecyclerView as name rows that can also show an image loaded
 * with Glide, with the row at selectedPosition highlighted. A paging footer is an empty
 * placeholder Temple appended by addLoadingItem. While showProgress is set, the last position
 * reports progressViewType, so onCreateViewHolder inflates the progress layout and
 * onBindViewHolder shows either a spinner or an error row. Callers should pair addLoadingItem with
 * removeLoadingItem before adding real items, because the footer is known only by being last while
 * the flag is set. Row clicks go to TempleClickListener and footer error clicks go to
 * TempleLoadMoreListener.
 */
package app.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.CategorySelectionListener
import com.app.vedicstudents.R
import com.app.vedicstudents.model.temple.Temple
import com.bumptech.glide.Glide

class TempleAdapter(
    val activity: Activity?, private val showImages: Boolean, val useCardLayout: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read by getItemCount and binding; editing it directly skips the notify calls
     * that addTemple makes.
     */
    @JvmField var temples: MutableList<Temple> = mutableListOf()
    var languageChooser: CategorySelectionListener? = null
    /**
     * When true, the last entry in temples is drawn as the loading footer instead of a temple row.
     */
    @JvmField var showProgress = false
    private var hasError = false
    private var errorMessage: String? = null
    /**
     * Index of the highlighted row, with -1 meaning none; it tracks a position, not an item, so
     * inserts or removals before it move the highlight to another temple.
     */
    @JvmField var selectedPosition = -1
    /**
     * Footer view type; ordinary rows use 0.
     */
    private val progressViewType = 1
    fun addTemple(temple: Temple) {
        temples.add(temple)
        // Notifies the new last index, e.g. a list growing from 3 to 4 items reports an insert at
        // 2.
        notifyItemInserted(temples.size - 1)
    }

    fun addTemples(moveResults: List<Temple>) {
        for (result in moveResults) {
            addTemple(result)
        }
    }

    fun addLoadingItem() {
        showProgress = true
        // The empty Temple makes getItemCount include the footer row.
        addTemple(Temple())
    }

    /**
     * Expects at least one item: it clears the flag, then removes whatever is last on the
     * assumption that it is the placeholder, e.g. index 4 in a five-item list.
     */
    fun removeLoadingItem() {
        showProgress = false
        val position = temples.size - 1
        val item: Temple? = temples[position]
        if (item != null) {
            temples.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun getItemCount(): Int {
        return temples.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position can be the footer, e.g. size 6 with the flag set gives
        // progressViewType at position 5 and 0 elsewhere.
        if (position == temples.size - 1 && showProgress) return progressViewType
        return 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == 0) {
            val v1 = inflater.inflate(R.layout.layout_language, parent, false)
            viewHolder = LanguageViewHolder(v1)
        } else if (viewType == progressViewType) {
            val v2 = inflater.inflate(R.layout.item_progress, parent, false)
            viewHolder = ProgressViewHolder(v2)
        }
        // getItemViewType only yields 0 or progressViewType, so one branch above has assigned a
        // holder.
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == 0) {
            val languageViewHolder = holder as LanguageViewHolder
            val language = temples[position]
            // showImages picks one visual per row: the image card with languageView hidden, or the
            // reverse.
            if (showImages) {
                languageViewHolder.imageCard.visibility = View.VISIBLE
                languageViewHolder.image.visibility = View.VISIBLE
                languageViewHolder.languageView.visibility = View.GONE
                // Without an activity no load starts, so a recycled image view keeps its earlier
                // picture.
                if (activity != null) {
                    Glide.with(activity).load(language.image).into(languageViewHolder.image)
                }
            } else {
                languageViewHolder.imageCard.visibility = View.GONE
                languageViewHolder.image.visibility = View.GONE
                languageViewHolder.languageView.visibility = View.VISIBLE
            }

            // Both branches set the background and the icon, so a recycled holder never keeps an
            // earlier row's highlight.
            if (selectedPosition != -1 && selectedPosition == position) {
                languageViewHolder.layout.background =
                    ContextCompat.getDrawable(activity!!, R.drawable.bg_notification)
                languageViewHolder.selectedIcon.visibility = View.VISIBLE
            } else {
                languageViewHolder.layout.background = languageViewHolder.defaultBackground
                languageViewHolder.selectedIcon.visibility = View.INVISIBLE
            }
            languageViewHolder.nameText.text = language.name
            // The listener is rebuilt on every bind so it carries the current position, holder and
            // item.
            languageViewHolder.layout.setOnClickListener(
                TempleClickListener(
                    this,
                    position,
                    languageViewHolder,
                    language
                )
            )
        } else if (viewType == progressViewType) {
            val progressViewHolder = holder as ProgressViewHolder
            if (hasError) {
                progressViewHolder.errorLayout.visibility = View.VISIBLE
                progressViewHolder.loadMoreProgress.visibility = View.GONE
                // Falls back to a string resource when no message is stored.
                progressViewHolder.errorText.text = errorMessage ?: activity!!.getString(
                    R.string.error_msg_unknown
                )
            } else {
                progressViewHolder.errorLayout.visibility = View.GONE
                progressViewHolder.loadMoreProgress.visibility = View.VISIBLE
            }
            progressViewHolder.errorLayout.setOnClickListener(TempleLoadMoreListener(this))
        }
    }

    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val languageView: View = itemView.findViewById(R.id.view_language)
        val layout: LinearLayout = itemView.findViewById(R.id.layout_language)
        /**
         * Read when the holder is created, before any highlight replaces it, so unselected rows
         * can restore it.
         */
        val defaultBackground: Drawable? = layout.background
        val selectedIcon: ImageView = itemView.findViewById(R.id.img_selected_language)
        val nameText: TextView = itemView.findViewById(R.id.tv_language)
        val imageCard: CardView = itemView.findViewById(R.id.cvImageView)
        val image: ImageView = itemView.findViewById(R.id.ivMainImage)
    }

    class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val loadMoreProgress: ProgressBar = itemView.findViewById(R.id.loadmore_progress)

        init {
            val retry: ImageView = itemView.findViewById(R.id.loadmore_retry)
        }

        val errorText: TextView = itemView.findViewById(R.id.loadmore_errortxt)
        val errorLayout: LinearLayout = itemView.findViewById(R.id.loadmore_errorlayout)

    }
}
