/*
 * Shows a list of playlists in a RecyclerView, with an optional footer that shows either loading
 * progress or an error. Callers add data through addItem or addAll, which send one insert
 * notification per element. The flags showFooter, showError and errorMessage are plain fields that
 * are read only when rows are bound. getItemViewType gives type 1 to the last position when
 * showFooter is set, and both onCreateViewHolder and onBindViewHolder branch on that type.
 * Playlist rows get a name, an image and a click listener, and the footer's error layout passes
 * the adapter to ShowAllClickListener.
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
import com.app.vedicstudents.model.CreatePlaylistDataClass

class CreatePlaylistAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These flags are read only when the footer row is bound, and setting them triggers no rebind,
     * so the caller must notify the adapter for the footer to change.
     */
    var showFooter = false
    var showError = false
    var errorMessage: String? = null
    /**
     * Must differ from 0, which super.getItemViewType returns for ordinary playlist rows.
     */
    private val loadMoreViewType = 1

    var playlists: MutableList<CreatePlaylistDataClass> = ArrayList()

    /**
     * A null argument fails the !! with a NullPointerException before the list changes; otherwise
     * the insert is reported at the new last index, e.g. index 3 after adding to a list of 3.
     */
    fun addItem(cpdc: CreatePlaylistDataClass?) {
        playlists.add(cpdc!!)
        notifyItemInserted(playlists.size - 1)
    }

    /**
     * Notifies once per element rather than as one range; an empty list changes nothing.
     */
    fun addAll(moveResults: List<CreatePlaylistDataClass>) {
        for (cpdc in moveResults) {
            addItem(cpdc)
        }
    }

    /**
     * The footer adds no extra row; when shown it takes over the last playlist position.
     */
    override fun getItemCount(): Int {
        return playlists.size
    }

    override fun getItemViewType(position: Int): Int {
        // With 5 playlists and showFooter set, position 4 gets type 1 and positions 0 to 3 get
        // type 0.
        return if (position == playlists.size - 1 && showFooter) {
            loadMoreViewType
        }
        else {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the holder's adapter position rather than the position parameter, both for the type
        // and for indexing playlists below.
        val viewHolder = getItemViewType(holder.adapterPosition)
        if (viewHolder == 0) {
            val songViewHolder = holder as SongViewHolder
            val cpdc = playlists[songViewHolder.adapterPosition]
            songViewHolder.premiumIcon.visibility = View.GONE
            songViewHolder.title.text = cpdc.name
            // The app icon shows until the image loads; the application context ties the Glide
            // request to the app rather than to a screen.
            Glide.with(context.applicationContext).load(cpdc.image).placeholder(R.drawable.app_icon_mini).into(songViewHolder.icon)
            songViewHolder.playlistContainer.setOnClickListener(PlaylistClickListener(cpdc, songViewHolder))
        }
        else if (viewHolder == loadMoreViewType) {
            val loadMoreHolder = holder as PlaylistLoadMoreHolder
            if (showError) {
                // errorLayout and errorText are nullable, so a footer layout without those ids is
                // skipped here instead of failing.
                if (loadMoreHolder.errorLayout != null)
                    loadMoreHolder.errorLayout.visibility = View.VISIBLE
                loadMoreHolder.progressBar.visibility = View.GONE
                if (loadMoreHolder.errorText != null) {
                    // Falls back to the generic error string when no message was set.
                    loadMoreHolder.errorText.text = errorMessage ?: context.getString(R.string.error_msg_unknown)
                }
            }
            else {
                if (loadMoreHolder.errorLayout != null)
                    loadMoreHolder.errorLayout.visibility = View.GONE
                loadMoreHolder.progressBar.visibility = View.VISIBLE
            }
            // The listener is attached on every footer bind, in both the error and the loading
            // state.
            loadMoreHolder.errorLayout?.setOnClickListener(ShowAllClickListener(this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: RecyclerView.ViewHolder?

        if (viewType == 0) {
            val v1 = inflater.inflate(R.layout.music_list_item, parent, false)
            holder = SongViewHolder(v1)

        }
        else if (viewType == loadMoreViewType) {
            val v1 = inflater.inflate(R.layout.item_progress, parent, false)
            holder = PlaylistLoadMoreHolder(v1)
        }
        else {
            // getItemViewType only yields 0 or 1, and any other type makes the !! below throw.
            holder = null
        }
        return holder!!
    }

    class SongViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val playlistContainer: LinearLayout = itemView.findViewById(R.id.ll_create_playlist)
        val icon: ImageView = itemView.findViewById(R.id.iv_music_icon1)
        val title: TextView = itemView.findViewById(R.id.tv_music_title)
        val premiumIcon: ImageView = itemView.findViewById(R.id.iv_premium_icon)
    }

    class PlaylistLoadMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.loadmore_progress)

        init {
            // the retry icon is looked up but not kept
            itemView.findViewById<ImageView>(R.id.loadmore_retry)
        }

        val errorText: TextView? = itemView.findViewById(R.id.loadmore_errortxt)
        val errorLayout: LinearLayout? = itemView.findViewById(R.id.loadmore_errorlayout)
    }
}
