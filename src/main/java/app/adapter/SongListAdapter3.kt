/*
 * Lists songs in a RecyclerView with an optional trailing load-more row that shows either a
 * progress bar or an error message. The songs list drives both the item count and the row type:
 * when showLoadMore is true, the last list entry is drawn with the progress layout instead of as a
 * song. Callers add rows with addSong, empty the list with clearSongs, and set hasError and
 * errorMessage before the load-more row is rebound. Each song row's add button gets a
 * SongDownloadClickListener, and the error area gets a PlaylistMoreListener, both given this
 * adapter.
 */
package app.adapter

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.OptionClickListener
import app.callback.PlaybackCallback
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.Song
import com.bumptech.glide.Glide

class SongListAdapter3(
    val context: Context,
    val onClickListen: OptionClickListener): androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var songs: MutableList<Song>? = mutableListOf()
    /**
     * When true, the last entry of songs becomes the progress row; clearSongs resets it to false.
     */
    var showLoadMore: Boolean = false
    val itemViewType_Progress = 1
    var hasError: Boolean = false
    var errorMessage: String? = null
    var errorListener: PlaybackCallback? = null

    fun addSong(song: Song?) {
        songs?.add(song!!)
        // The new song is the last entry, so its position is size - 1, e.g. 4 after adding a fifth
        // song.
        notifyItemInserted(songs!!.size - 1)
    }

    fun clearSongs() {
        showLoadMore = false
        // Removes one row at a time from the front, sending a removal notice for each, until the
        // count reaches 0. A null list gives a count of 0, so the loop is skipped. pos is always 0
        // here, since the element was read from index 0.
        while(itemCount > 0) {
            val song = songs!![0]
            val pos = songs!!.indexOf(song)
            if (pos > -1) {
                songs!!.removeAt(pos)
                notifyItemRemoved(pos)
            }
        }
    }

    override fun getItemCount(): Int = songs?.count() ?: 0

    override fun getItemViewType(position: Int): Int {
        // getItemCount counts only songs, so the loader takes the place of the final entry. With 5
        // songs and showLoadMore true, positions 0 to 3 are songs and 4 is the progress row.
        return if (position == songs!!.size - 1 && showLoadMore) {
            itemViewType_Progress
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if(viewType == 0) {
            val songHolder = holder as SongListAdapter3.SongViewHolder
            // Reads the song by the holder's adapterPosition rather than by the position argument.
            val song = songs?.get(songHolder.adapterPosition)!!
            val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

            songHolder.titleText.text = song.title
            songHolder.performerText.text = song.performer!!.name
            AppUtils.setPerformerLabel(BaseActivity.context, songHolder.performerLabel, song.category!!.id)

            Glide.with(context).load(song.image).into(songHolder.musicIcon)

            val genres_values = song.genres_values
            // Falls back to the genre_slash string when the song has no genre or an empty genre
            // name.
            var genreName = context.getString(R.string.genre_slash)

            if(genres_values?.name != null && genres_values.name != "") {
                genreName = genres_values.name!!
            }

            val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
            // The crown appears only for contribution songs when the "is_user_saffron" preference
            // is false. Every branch sets the visibility, so a recycled holder never keeps an old
            // crown.
            if(song.is_contribute == 1) {
                //Show crown
                val isContributor = sharedPref.getBoolean("is_user_saffron", false)
                if(!isContributor) {
                    songHolder.premiumIcon.visibility = View.VISIBLE
                } else {
                    songHolder.premiumIcon.visibility = View.GONE
                }
            } else {
                songHolder.premiumIcon.visibility = View.GONE //Dont show anything
            }

            val temple_user_granted = song.subcategory?.temple_user_granted
            if(temple_user_granted!= null) {
                val templeGranted = temple_user_granted.split(",").map { it.trim() }
            }

            //Check if song is added to library.
            val isAddedToLibrary = song.isAdded!!
            // Shows a check icon when the song is already in the library and an add icon
            // otherwise.
            if(isAddedToLibrary) {
                songHolder.addButton.setImageResource(R.drawable.ic_check_24)
            } else {
                songHolder.addButton.setImageResource(R.drawable.ic_baseline_add_circle_24)
            }

            songHolder.genreText.text = genreName

            songHolder.addButton.setOnClickListener(SongDownloadClickListener(song, this, songHolder))
        } else if(viewType == itemViewType_Progress) {
            val pHolder = holder as SongListAdapter3.LoadMoreViewHolder
            // Exactly one of the error layout and the progress bar is visible. The error text
            // falls back to error_msg_unknown when errorMessage is null.
            if (hasError) {
                pHolder.errorLayout.visibility = View.VISIBLE
                pHolder.progressBar.visibility = View.GONE
                pHolder.errorText.text = if (errorMessage != null) errorMessage else context!!.getString(R.string.error_msg_unknown)
            } else {
                pHolder.errorLayout.visibility = View.GONE
                pHolder.progressBar.visibility = View.VISIBLE
            }
            pHolder.errorLayout.setOnClickListener(PlaylistMoreListener(this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var holder : RecyclerView.ViewHolder? = null
        if (viewType == 0){
            val view = inflater.inflate(R.layout.song_list_item, parent, false)
            holder = SongListAdapter3.SongViewHolder(view)
        } else if (viewType == itemViewType_Progress) {
            val view = inflater.inflate(R.layout.item_progress, parent, false)
            holder =
                SongListAdapter3.LoadMoreViewHolder(
                    view
                )
        }
        // getItemViewType only returns 0 or itemViewType_Progress, so one of the branches above
        // always sets holder.
        return holder!!
    }
    class SongViewHolder(val itemRoot: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemRoot) {
        val musicIcon = itemRoot.findViewById<ImageView>(R.id.iv_music_icon)
        val titleText: TextView = itemRoot.findViewById(R.id.tv_music_title)
        val performerText: TextView = itemRoot.findViewById(R.id.tv_performer_name)
        val genreText: TextView = itemRoot.findViewById(R.id.tv_music_genre)
        val addButton = itemRoot.findViewById<ImageView>(R.id.iv_add_song)
        val premiumIcon = itemRoot.findViewById<ImageView>(R.id.iv_premium_icon)
        val performerLabel = itemRoot.findViewById<TextView>(R.id.tv_label_performer)
    }

    class LoadMoreViewHolder(itemView: View) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.loadmore_progress)
        init {
            val retryLayout: ImageView = itemView.findViewById(R.id.loadmore_retry)
        }
        val errorText: TextView = itemView.findViewById(R.id.loadmore_errortxt)
        val errorLayout: LinearLayout = itemView.findViewById(R.id.loadmore_errorlayout)
    }
}
