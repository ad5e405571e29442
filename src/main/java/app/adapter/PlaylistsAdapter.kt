/*
 * Lists the user's playlists so that a tap adds the given audio to one of them. Each row gets a
 * click handler built from this adapter and its playlist. Pages arrive through addItems, which
 * appends one playlist at a time, with an insert notification for each. When showMore is true, the
 * last list element is drawn as the loader row and its playlist is not shown.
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
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import com.app.vedicstudents.model.CreatePlaylistDataClass
import com.bumptech.glide.Glide

/**
 * The user's playlists on the add-to-playlist screen: a tap adds audioId to that playlist. While
 * showMore is set, the last row is the loader row of the next page instead of a playlist.
 */
class PlaylistsAdapter(@JvmField val activity: Activity, @JvmField val audioId: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var showMore = false
    /**
     * View type of the loader row; playlist rows use 0.
     */
    private val loaderViewType = 1

    @JvmField
    var playlists: MutableList<CreatePlaylistDataClass>? = ArrayList()

    fun addItem(playlist: CreatePlaylistDataClass) {
        playlists!!.add(playlist)
        // Notifies only the new last position, so rows already on screen are not rebound.
        notifyItemInserted(playlists!!.size - 1)
    }

    fun addItems(moveResults: List<CreatePlaylistDataClass>) {
        for (playlist in moveResults) {
            addItem(playlist)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty. The other members read playlists with !!, so they need it
        // set.
        return playlists?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 5 playlists and showMore true, position 4 is the loader and positions 0 to
        // 3 are playlists. With showMore false, all 5 are playlists. Changing showMore needs a
        // notify before the last row changes type.
        return if (position == playlists!!.size - 1 && showMore) loaderViewType else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val playlistHolder = holder as PlaylistHolder
            val playlist = playlists!![position]
            // Holders are reused, so the premium icon is hidden on every bind; playlist rows never
            // show it.
            playlistHolder.premiumIcon.visibility = View.GONE
            playlistHolder.title.text = playlist.name
            Glide.with(activity).load(playlist.image).placeholder(R.drawable.app_icon_mini).into(playlistHolder.icon)
            playlistHolder.playlistContainer.setOnClickListener(DownloadPlaylistClickListener(this, playlist))
        } else {
            val loaderHolder = holder as LoaderHolder
            // Every bind resets the loader to its spinning state with the error layout hidden. A
            // tap on the error layout goes to ShowMoreClickListener with this adapter.
            loaderHolder.errorLayout.visibility = View.GONE
            loaderHolder.progressBar.visibility = View.VISIBLE
            loaderHolder.errorLayout.setOnClickListener(ShowMoreClickListener(this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Picks the layout from the view type given by getItemViewType, so the casts in
        // onBindViewHolder match.
        return if (viewType == loaderViewType) {
            LoaderHolder(inflater.inflate(R.layout.item_progress, parent, false))
        } else {
            PlaylistHolder(inflater.inflate(R.layout.music_list_item, parent, false))
        }
    }

    class PlaylistHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val playlistContainer: LinearLayout = itemView.findViewById(R.id.ll_create_playlist)
        val icon: ImageView = itemView.findViewById(R.id.iv_music_icon1)
        val title: TextView = itemView.findViewById(R.id.tv_music_title)
        val premiumIcon: ImageView = itemView.findViewById(R.id.iv_premium_icon)
    }

    class LoaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.loadmore_progress)
        val errorLayout: LinearLayout = itemView.findViewById(R.id.loadmore_errorlayout)
    }
}
