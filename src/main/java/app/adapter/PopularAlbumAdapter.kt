/*
 * Feeds a RecyclerView of PopularAlbum rows that grows through addAlbum or addAlbums, and each
 * added item notifies one insertion. While loadingVisible is true, the final list entry is bound
 * as a footer showing either a progress bar or an error message instead of an album. That footer
 * therefore takes up a list slot, which removeLastItem drops while clearing the flag. Album rows
 * load their image with Glide, show the name and put a PopularAlbumClickListener on the playlist
 * layout. The footer puts a PopularAlbumMoreListener on its error layout.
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
import app.download.FileDownloader
import com.app.vedicstudents.R
import com.app.vedicstudents.model.PopularAlbum
import com.app.vedicstudents.roomDB.AppDb
import com.bumptech.glide.Glide
import okhttp3.OkHttpClient

class PopularAlbumAdapter(
    private val context: Context,
    view: Any) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and nullable, and getItemCount treats null as an empty list.
     */
    @JvmField var albums: MutableList<PopularAlbum>? = ArrayList()
    val host: Any? = view
    /**
     * View type of the footer. Album rows use 0.
     */
    private val loadingViewType = 1
    @JvmField var loadingVisible = false
    /**
     * Read only when the footer is bound. With no message set, the footer falls back to
     * error_msg_unknown.
     */
    private var hasError = false
    private var errorMessage: String? = null
    /**
     * Because this is a lazy delegate, the FileDownloader and its OkHttpClient are built on the
     * first read of apiClient.value, not when the adapter is created.
     */
    private val apiClient = lazy {
        FileDownloader(
            OkHttpClient.Builder().build()
        )
    }

    init {
        AppDb.getInstance(context)
    }
    fun addAlbum(response: PopularAlbum?) {
        albums?.add(response!!)
        // Notifies a single insertion at the new last index. For example, adding to three items
        // reports position 3.
        notifyItemInserted(albums!!.size - 1)
    }

    fun addAlbums(moveResults: List<PopularAlbum>) {
        for (r in moveResults)
            addAlbum(r)
    }

    fun clearAll() {
        loadingVisible = false
        // indexOf on the first element returns 0, so each pass removes position 0 and notifies it,
        // until itemCount reaches zero.
        while (itemCount > 0) {
            val item = albums!![0]
            val i = albums!!.indexOf(item)
            if (i > -1) {
                albums!!.removeAt(i)
                notifyItemRemoved(i)
            }
        }
    }

    fun removeLastItem() {
        loadingVisible = false
        // The last index, for example 4 with five entries, is the footer slot when loadingVisible
        // was set.
        val position = albums!!.size - 1
        if (albums !![position] != null) {
            albums !!.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun getItemCount() = albums?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        return when {
            // Only the final position can become the footer, and only while loadingVisible is
            // true. With 10 entries and the flag set, position 9 binds as the footer and positions
            // 0 to 8 as albums.
            position == albums!!.size - 1 && loadingVisible -> loadingViewType
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val viewHolder = holder as AlbumViewHolder
                // Reads the holder's adapter position rather than the position argument.
                val album = albums?.get(viewHolder.getAdapterPosition())

                viewHolder.performerLayout.visibility = View.GONE
                // Smart-casts the nullable lookup to PopularAlbum, so a null entry throws here.
                album as PopularAlbum
                Glide.with(context).load(album.image).into(viewHolder.icon)
                viewHolder.titleView.text = album.name
                viewHolder.genreView.visibility = View.GONE
                viewHolder.premiumIcon.visibility = View.GONE
                viewHolder.playlistLayout.visibility = View.VISIBLE
                viewHolder.playlistLayout.setOnClickListener(PopularAlbumClickListener(album, this))
            }
            loadingViewType -> {
                val loadMoreHolder = holder as LoadMoreViewHolder
                if (hasError) {
                    loadMoreHolder.errorLayout.visibility = View.VISIBLE
                    loadMoreHolder.progressBar.visibility = View.GONE
                    loadMoreHolder.errorText.text =
                        if (errorMessage != null) errorMessage
                        else context.getString(R.string.error_msg_unknown)
                } else {
                    loadMoreHolder.errorLayout.visibility = View.GONE
                    loadMoreHolder.progressBar.visibility = View.VISIBLE
                }
                // The listener is attached whether or not the error layout is currently visible.
                loadMoreHolder.errorLayout.setOnClickListener(PopularAlbumMoreListener(this))
            }
        }
    }

    class AlbumViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val icon = itemView.findViewById<ImageView>(R.id.iv_music_icon)
        val titleView = itemView.findViewById<TextView>(R.id.tv_music_title)
        val genreView = itemView.findViewById<TextView>(R.id.tv_music_genre)
        val playlistLayout = itemView.findViewById<LinearLayout>(R.id.ll_create_playlist)
        val performerLayout = itemView.findViewById<LinearLayout>(R.id.ll_performer)
        val premiumIcon = itemView.findViewById<ImageView>(R.id.iv_premium_icon)
    }

    class LoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar = itemView.findViewById<ProgressBar>(R.id.loadmore_progress)
        init {
            itemView.findViewById<ImageView>(R.id.loadmore_retry)
        }
        val errorText = itemView.findViewById<TextView>(R.id.loadmore_errortxt)
        val errorLayout = itemView.findViewById<LinearLayout>(R.id.loadmore_errorlayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())
        // getItemViewType yields only 0 or loadingViewType, and any other type throws.
        return when (viewType) {
            0 -> AlbumViewHolder(
                inflater.inflate(R.layout.search_list_item, parent, false)
            )
            loadingViewType -> LoadMoreViewHolder(
                inflater.inflate(R.layout.item_progress, parent, false)
            )
            else -> { throw NullPointerException() }
        }
    }
}
