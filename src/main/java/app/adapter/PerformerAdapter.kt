/*
 * Feeds a RecyclerView with performer rows plus an optional trailing loader row used for paging.
 * showLoader appends a placeholder Performer and sets loading, so getItemViewType reports the last
 * position as the loader type; hideLoader clears the flag and removes that last entry. The loader
 * row shows a progress bar, or an error message when showError is set, and a tap on its error
 * layout goes to PerformerLoadMoreListener. Ordinary rows bind a name, an optional Glide image and
 * a click handler that carries the row position.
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
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import com.app.vedicstudents.model.Performer
import com.bumptech.glide.Glide

class PerformerAdapter(
    val activity: Activity?,
    val showImages: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True only between showLoader and hideLoader, and while it is set the last list entry is the
     * placeholder rather than a real performer.
     */
    var loading = false
    var showError = false
    var errorMessage: String? = null
    /**
     * -1 means no row is highlighted, and any other value is the position drawn with the selected
     * background.
     */
    var selectedPosition = -1
    var performers: MutableList<Performer>? = ArrayList()

    /**
     * Real performer rows use type 0, and this value marks the loader row in both
     * onCreateViewHolder and onBindViewHolder.
     */
    val loaderViewType = 1

    fun addPerformer(performer: Performer?) {
        // A null performer throws at the non-null assertion before anything is added.
        performers?.add(performer!!)
        // Only the new last index is notified; for example, after adding to a list of 3 the
        // inserted position is 3.
        notifyItemInserted((performers!!.size) - 1)
    }

    /**
     * Each item is added and notified one at a time, so a batch of 5 gives 5 separate insert
     * notifications.
     */
    fun addPerformers(moveResults: List<Performer>) {
        for (result in moveResults)
            addPerformer(result)
    }

    fun showLoader() {
        loading = true
        addPerformer(Performer())
    }

    fun hideLoader() {
        loading = false
        // The last entry is expected to be the placeholder from showLoader, and on an empty list
        // the index is -1 and the lookup throws.
        val position: Int = (performers!!.size) - 1
        val item: Performer? = performers!![position]
        if (item != null) {
            performers!!.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun getItemCount(): Int {
        return performers?.size ?: 0
    }

    // While loading, the last row is the loader row.
    override fun getItemViewType(position: Int): Int {
        return if (position == (performers!!.size) - 1 && loading) loaderViewType else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val b = holder as PerformerViewHolder
                val subcategoryData = performers!![position]
                b.nameText.text = subcategoryData.name
                if (showImages) {
                    b.cardView.visibility = View.VISIBLE
                    activity?.let {
                        Glide.with(it).load(subcategoryData.image)
                            .into(b.image)
                    }
                } else {
                    b.cardView.visibility = View.GONE
                }
                // Highlights only the row at selectedPosition, and the -1 check leaves every row
                // unhighlighted when nothing is selected.
                if (selectedPosition != -1 && selectedPosition == position) {
                    b.layout.background = ContextCompat.getDrawable(activity!!, R.drawable.bg_notification)
                }
                b.layout.setOnClickListener(PerformerClickListener(this, position))
            }

            loaderViewType -> {
                val loadMoreViewHolder = holder as LoadMoreViewHolder
                if (showError) {
                    loadMoreViewHolder.errorLayout.visibility = View.VISIBLE
                    loadMoreViewHolder.progressBar.visibility = View.GONE
                    // Falls back to the generic unknown-error string when errorMessage is null.
                    loadMoreViewHolder.errorText.text = errorMessage
                        ?: activity!!.getString(R.string.error_msg_unknown)
                } else {
                    loadMoreViewHolder.errorLayout.visibility = View.GONE
                    loadMoreViewHolder.progressBar.visibility = View.VISIBLE
                }
                // The retry listener is attached on every bind, whether or not the error layout is
                // visible.
                loadMoreViewHolder.errorLayout.setOnClickListener(PerformerLoadMoreListener(this))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.layout_language, parent, false)
                PerformerViewHolder(view)
            }

            loaderViewType -> {
                val view = inflater.inflate(R.layout.item_progress, parent, false)
                LoadMoreViewHolder(view)
            }

            else -> {
                null
            }
        }!!
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets text,
     * visibility and listeners.
     */
    class PerformerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView
        val divider: View
        val selectedIcon: ImageView
        val layout: LinearLayout
        val cardView: CardView
        val image: ImageView

        init {
            layout = itemView.findViewById(R.id.layout_language)
            divider = itemView.findViewById(R.id.view_language)
            selectedIcon = itemView.findViewById(R.id.img_selected_language)
            nameText = itemView.findViewById(R.id.tv_language)
            cardView = itemView.findViewById(R.id.cvImageView)
            image = itemView.findViewById(R.id.ivMainImage)
        }
    }

    class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar
        val errorText: TextView
        val errorLayout: LinearLayout

        init {
            progressBar = itemView.findViewById(R.id.loadmore_progress)
            errorText = itemView.findViewById(R.id.loadmore_errortxt)
            errorLayout = itemView.findViewById(R.id.loadmore_errorlayout)
            itemView.findViewById<ImageView>(R.id.loadmore_retry)
        }
    }
}
