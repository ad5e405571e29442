/*
 * Renders album search results in a RecyclerView and adds them through addItem or addAll, with one
 * insert notification each. When showFooter is set, the last album position is typed as a
 * load-more footer instead of an album row. onCreateViewHolder inflates a search row or the
 * progress layout by type, and onBindViewHolder fills it. Album rows get an image, a name and a
 * click listener that carries the album and this adapter. The footer shows either a spinner or an
 * error message, and its error layout passes the adapter to ShowAllAlbumsClickListener.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import com.bumptech.glide.Glide
import com.app.vedicstudents.model.PopularAlbumDetailsDataClass

class SearchAdapter(private val context: Context, val container1: View) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read only when the footer row is bound; changing them triggers no rebind, so the caller must
     * notify the adapter afterwards.
     */
    var showFooter = false
    var showError = false
    var errorMessage: String? = null
    val loadMoreViewType = 1

    /**
     * getItemCount reports this list's size, so when the footer is shown it occupies the list's
     * last index.
     */
    var albums: MutableList<PopularAlbumDetailsDataClass> = ArrayList()

    /**
     * A null argument throws at the !! before anything is added; otherwise the insert is reported
     * at the new last index.
     */
    fun addItem(paddc: PopularAlbumDetailsDataClass?) {
        albums.add(paddc!!)
        notifyItemInserted(albums.size - 1)
    }

    /**
     * One notification per element; an empty list leaves the adapter untouched.
     */
    fun addAll(moveResults: List<PopularAlbumDetailsDataClass>) {
        for (paddc in moveResults) {
            addItem(paddc)
        }
    }

    override fun getItemCount(): Int {
        return albums.size
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 albums and showFooter set, position 2 is the footer (type 1) and positions 0 and
        // 1 are albums (type 0, the default from super).
        return if (position == albums.size - 1 && showFooter) {
            loadMoreViewType
        }
        else {
            super.getItemViewType(position)
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The bound position is used directly, both to pick the type and to index albums.
        val viewType: Int = getItemViewType(position)
        if (viewType == 0) {
            val searchViewHolder = holder as SearchViewHolder
            val paddc = albums[position]
            // Glide.with(context) ties the image load to that context's lifecycle, and no
            // placeholder is set.
            Glide.with(context).load(paddc.image).into(searchViewHolder.icon)
            searchViewHolder.title.text = paddc.name
            // Every album bind hides the genre, premium and performer views and shows the
            // container, so a row ends in the same state whatever its holder showed before.
            searchViewHolder.genre.visibility = View.GONE
            searchViewHolder.premiumIcon.visibility = View.GONE
            searchViewHolder.performerLayout.visibility = View.GONE
            searchViewHolder.playlistContainer.visibility = View.VISIBLE
            searchViewHolder.playlistContainer.setOnClickListener(AlbumClickListener(paddc, this))
        }
        else if (viewType == loadMoreViewType) {
            val loadMoreHolder = holder as SearchLoadMoreHolder
            if (showError) {
                loadMoreHolder.errorLayout.visibility = View.VISIBLE
                loadMoreHolder.progressBar.visibility = View.GONE
                // Falls back to the generic error string when errorMessage is null.
                loadMoreHolder.errorText.text = errorMessage ?: context.getString(R.string.error_msg_unknown)
            }
            else {
                loadMoreHolder.errorLayout.visibility = View.GONE
                loadMoreHolder.progressBar.visibility = View.VISIBLE
            }
            // errorLayout is declared non-null here, so the listener is attached on every footer
            // bind without a check.
            loadMoreHolder.errorLayout.setOnClickListener(ShowAllAlbumsClickListener(this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder?

        if (viewType == 0) {
            val v1: View = inflater.inflate(R.layout.search_list_item, parent, false)
            holder = SearchViewHolder(v1)
        }
        else if (viewType == loadMoreViewType) {
            val v1: View = inflater.inflate(R.layout.item_progress, parent, false)
            holder = SearchLoadMoreHolder(v1)
        }
        else {
            // Only types 0 and 1 come from getItemViewType; any other type makes the !! below
            // throw.
            holder = null
        }
        return holder!!
    }

    class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.iv_music_icon)
        val title: TextView = itemView.findViewById(R.id.tv_music_title)
        val genre: TextView = itemView.findViewById(R.id.tv_music_genre)
        val playlistContainer: LinearLayout = itemView.findViewById(R.id.ll_create_playlist)
        val performerLayout: LinearLayout = itemView.findViewById(R.id.ll_performer)
        val premiumIcon: ImageView = itemView.findViewById(R.id.iv_premium_icon)
    }

    class SearchLoadMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.loadmore_progress)

        init {
            // the retry icon is looked up but not kept
            itemView.findViewById<ImageView>(R.id.loadmore_retry)
        }

        /**
         * Declared non-null, so binding the footer relies on item_progress containing both ids.
         */
        val errorText: TextView = itemView.findViewById(R.id.loadmore_errortxt)
        val errorLayout: LinearLayout = itemView.findViewById(R.id.loadmore_errorlayout)
    }
}
