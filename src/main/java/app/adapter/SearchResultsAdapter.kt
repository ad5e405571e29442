/*
 * Shows search results as rows of PopularAlbumDetailsDataClass items. getItemViewType always
 * returns TYPE_SONG, so this adapter only ever creates SongItemViewHolder rows. The header
 * branches are reached only if a different view type is supplied. Each song row loads the item's
 * image with Glide, shows its name, hides the performer and premium views, and wires
 * ll_create_playlist to SearchAlbumClickListener. clearItems empties the list one notified removal
 * at a time.
 */
package app.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import com.app.vedicstudents.model.PopularAlbumDetailsDataClass
import com.app.vedicstudents.model.Song
import com.bumptech.glide.Glide

class SearchResultsAdapter(
    private val context: Context,
    val view: Any
) : RecyclerView.Adapter<SearchResultsAdapter.SearchViewHolder<*>>() {

    /**
     * Public and nullable; changing it from outside bypasses the notify calls that clearItems
     * makes.
     */
    var items: MutableList<PopularAlbumDetailsDataClass>? = mutableListOf()

    /**
     * Empties the list by repeatedly taking the first element, so RecyclerView receives one
     * removal event per item instead of a full reset. For example, 3 items give three
     * notifyItemRemoved(0) calls. The loop stops when itemCount reaches 0.
     */
    fun clearItems() {
        while (itemCount > 0) {
            val paddc = items!![0]
            // indexOf on the element just read from index 0 returns 0, so each pass removes and
            // notifies position 0.
            val m = items!!.indexOf(paddc)
            if (m > -1) {
                items!!.removeAt(m)
                notifyItemRemoved(m)
            }
        }
    }

    // Every row is shown as a song row
    override fun getItemViewType(position: Int): Int {
        return TYPE_SONG
    }

    override fun getItemCount(): Int {

        // Dereferences items before the null check on the next line, and logs on every count
        // query.
        Log.e("TAG", "===getItemCount: " + this.items!!.size.toString())
        return if (this.items != null) this.items?.size!! else 0
    }

    override fun onBindViewHolder(holder: SearchViewHolder<*>, position: Int) {

        when (holder) {
            is HeaderViewHolder -> {

                // Size is checked before indexing, so an empty list hides the header instead of
                // reading a missing position.
                if (items!!.size > 0){
                    val paddc = items!![position] as PopularAlbumDetailsDataClass
                    holder.headerTitle.text = context.getString(R.string.album)
                    holder.headerLayout.setOnClickListener(NoOpViewClickListener.INSTANCE)
                    holder.headerLayout.visibility = View.VISIBLE
                } else {
                    holder.headerLayout.visibility = View.GONE
                }

            }


            is SongItemViewHolder -> {
                if (items!!.size > 0) {
                    // The cast repeats the list's element type and has no effect.
                    val paddc = items!![position] as PopularAlbumDetailsDataClass
                    Glide.with(context)
                            .load(paddc.image)
                            .into(holder.icon)
                    holder.title.text = paddc.name
                    // Search rows never show the performer or premium views, whatever the item
                    // holds.
                    holder.performerLayout.visibility = View.GONE
                    holder.premiumIcon.visibility = View.GONE
                    holder.createPlaylistLayout.visibility = View.VISIBLE
                    // The listener gets both the clicked item and this adapter.
                    holder.createPlaylistLayout.setOnClickListener(SearchAlbumClickListener(paddc, this))
                } else {
                    holder.createPlaylistLayout.visibility = View.GONE
                }

            }
            is EmptyHeaderViewHolder -> {
            }
            else -> {
                // Any holder type other than the three declared here throws.
                throw IllegalArgumentException()
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder<*> {
        val holder: SearchViewHolder<*>


        // Maps each view type to a layout. Header and empty header share layout_header_view and
        // differ only in their holder class.
        holder = when (viewType) {
            TYPE_SONG -> {
                val view = LayoutInflater.from(context).inflate(R.layout.search_list_item, parent, false)
                SongItemViewHolder(
                    view
                )
            }

            TYPE_HEADER -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_header_view, parent, false)
                HeaderViewHolder(view)
            }
            TYPE_EMPTY_HEADER -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_header_view, parent, false)
                EmptyHeaderViewHolder(view)
            }
            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }

        return holder
    }

    /**
     * The type parameter only labels each holder; nothing in this class uses it.
     */
    abstract class SearchViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)
    class HeaderViewHolder(itemView: View) : SearchViewHolder<Song>(itemView) {
        val headerTitle = itemView.findViewById<TextView>(R.id.tv_header_title)
        val headerLayout = itemView.findViewById<LinearLayout>(R.id.ll_header_view)
    }

    class SongItemViewHolder(itemView: View) : SearchViewHolder<PopularAlbumDetailsDataClass>(itemView) {
        val icon = itemView.findViewById<ImageView>(R.id.iv_music_icon)
        val title = itemView.findViewById<TextView>(R.id.tv_music_title)
        val performerLayout = itemView.findViewById<LinearLayout>(R.id.ll_performer)
        val createPlaylistLayout = itemView.findViewById<LinearLayout>(R.id.ll_create_playlist)
        val premiumIcon = itemView.findViewById<ImageView>(R.id.iv_premium_icon)
    }

    class EmptyHeaderViewHolder(itemView: View) : SearchViewHolder<Song>(itemView) {
        val emptyHeaderTitle = itemView.findViewById<TextView>(R.id.tv_header_title)
        val emptyHeaderLayout = itemView.findViewById<LinearLayout>(R.id.ll_header_view)
    }

    /**
     * TYPE_SONG is the only value getItemViewType returns.
     */
    companion object {
        const val TYPE_SONG = 1
        const val TYPE_HEADER = 0
        const val TYPE_EMPTY_HEADER = 2
    }

}
