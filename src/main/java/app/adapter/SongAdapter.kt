/*
 * Lists a user's songs with title, genre, approval status, play counts and a premium marker, and
 * can show a trailing load-more row with a spinner or an error. Songs are appended through addSong
 * or addSongs. removeLoadMore clears loadMoreVisible and removes the last list entry, which is the
 * one drawn as the progress row while the flag was set. Approval status decides which of the
 * status text, edit icon and play counts a row shows.
 */
package app.adapter

import android.content.Context
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.PreferenceHelper
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.model.Song
import com.bumptech.glide.Glide

class SongAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var loadMoreVisible: Boolean = false
    var hasError: Boolean = false
    var errorMessage: String? = null
    val progressViewType = 1

    /**
     * Backing list for every row, including the entry that is drawn as the progress row while
     * loadMoreVisible is true.
     */
    var songs: MutableList<Song>? = ArrayList()

    fun addSong(song: Song?) {
        songs?.add(song!!)
        notifyItemInserted(songs!!.size - 1)
    }

    fun addSongs(moveResults: List<Song>) {
        for (song in moveResults) {
            addSong(song)
        }
    }

    /**
     * Must be called with a non-empty list: on an empty list, position is -1 and the get throws
     * IndexOutOfBoundsException.
     */
    fun removeLoadMore() {
        loadMoreVisible = false
        val position = songs!!.size - 1
        val item = songs!![position]
        if (item != null) {
            songs!!.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    override fun getItemCount(): Int {
        return songs?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == songs!!.size - 1 && loadMoreVisible) progressViewType else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val holder1 = holder as SongViewHolder
                // Status text is made visible first because the approved branch hides it and
                // holders are recycled.
                if (songs!!.size > 0) {

                    holder1.statusText.visibility = View.VISIBLE;

                    holder1.titleText.text = songs?.get(position)?.title
                    // Shows the genres label followed by the genre name, or the slash string when
                    // the name is null or empty.
                    holder1.genreText.text = context.getString(R.string.genres) + " " + if (songs!![position].genres_values?.name != null && songs!![position].genres_values?.name != "") songs!![position].genres_values?.name else context.getString(R.string.genre_slash)
                    val pref = PreferenceManager.getDefaultSharedPreferences(context)
                    holder1.premiumIcon.visibility = View.GONE
                    // Example: temple_user_granted "12, 7" splits and trims to [12, 7], so a user
                    // id of 7 is granted. A missing subcategory gives a null list, which counts as
                    // not granted.
                    val grant = songs!![position].subcategory?.temple_user_granted?.split(",")?.map { it.trim() }
                    // contributed songs show the premium icon unless the login user is granted
                    val isPremium = if (songs!![position].is_contribute != null && songs!![position].is_contribute == 1) grant?.contains(PreferenceHelper.getUserId(context)) ?: false else true
                    // isPremium is true for songs that are not contributed and for granted users,
                    // and the icon is shown only when it is false.
                    if (isPremium)
                        holder1.premiumIcon.visibility = View.GONE
                    else
                        holder1.premiumIcon.visibility = View.VISIBLE
                    // Both counts are read with the holder's adapter position rather than
                    // position, and a null count throws through the non-null assertion.
                    val UniquePlayCount = AppUtils.formatFileSize(songs!![holder1.adapterPosition].no_of_unique_plays!!.toLong())
                    val TotalCount = AppUtils.formatFileSize(songs!![holder1.adapterPosition].no_of_plays!!.toLong())
                    // Only "0", "1" and "2" change the status views; any other value leaves the
                    // edit icon and play count visibility as the recycled holder last had them.
                    when (songs?.get(position)?.is_approved) {
                        "0" -> {
                            holder1.statusText.text = context.getString(R.string.pending)
                            holder1.editIcon.visibility = View.GONE
                            holder1.playCountLayout.visibility = View.GONE
                        }
                        "1" -> {
                            // Approved rows hide the status text and show the formatted unique and
                            // total counts.
                            holder1.statusText.text = context.getString(R.string.approved)
                            holder1.statusText.visibility = View.GONE;
                            holder1.playCountLayout.visibility = View.VISIBLE
                            holder1.uniquePlaysText.text = UniquePlayCount
                            holder1.totalPlaysText.text = TotalCount
                        }
                        "2" -> {
                            holder1.statusText.text = context.getString(R.string.rejected)
                            holder1.editIcon.visibility = View.GONE
                            holder1.playCountLayout.visibility = View.GONE
                        }
                    }

                    // Each count text gets its own listener holding the adapter and that count's
                    // formatted string.
                    holder1.uniquePlaysText.setOnClickListener(
                        PlayCountClickListener2(
                            this,
                            UniquePlayCount
                        )
                    )
                    holder1.totalPlaysText.setOnClickListener(
                        PlayCountClickListener2(
                            this,
                            TotalCount
                        )
                    )
                    Glide.with(context).load(songs?.get(position)?.image).placeholder(R.drawable.app_icon_mini)
                        .into(holder1.icon)
                    holder1.editIcon.setOnClickListener(NoOpItemClickListener.INSTANCE )

                }
            }
            // Shows the spinner or the error text, never both, and tapping the error area attaches
            // a ShowAllSongsClickListener with this adapter.
            progressViewType -> {
                val holder3 = holder as ProgressViewHolder
                if (hasError) {
                    holder3.errorLayout.visibility = View.VISIBLE
                    holder3.progressBar.visibility = View.GONE
                    holder3.errorText.text = errorMessage ?: context.getString(R.string.error_msg_unknown)
                } else {
                    holder3.errorLayout.visibility = View.GONE
                    holder3.progressBar.visibility = View.VISIBLE
                }
                holder3.errorLayout.setOnClickListener(ShowAllSongsClickListener(this))
            }
        }
    }

    /**
     * The song row layout is used for type 0 and the shared load-more layout for progressViewType;
     * any other type leaves holder null and throws at the return.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 0) {
            val v = inflater.inflate(R.layout.music_list_item, parent, false)
            holder = SongViewHolder(v)
        } else if (viewType == progressViewType) {
            val v = inflater.inflate(R.layout.item_progress, parent, false)
            holder = ProgressViewHolder(v)
        }
        return holder!!
    }

    /**
     * Caches every view a song row binds, including the edit and premium icons and the play count
     * group.
     */
    class SongViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.iv_music_icon1)
        val titleText: TextView = itemView.findViewById(R.id.tv_music_title)
        val editIcon: ImageView = itemView.findViewById(R.id.iv_edit)
        val statusText: TextView = itemView.findViewById(R.id.tv_status)
        val genreText: TextView = itemView.findViewById(R.id.tv_music_genre)
        val playCountLayout: LinearLayout = itemView.findViewById(R.id.ll_song_play_count)
        val totalPlaysText: TextView = itemView.findViewById(R.id.tv_total_no_play)
        val uniquePlaysText: TextView = itemView.findViewById(R.id.tv_no_unique_play)
        val premiumIcon: ImageView = itemView.findViewById(R.id.iv_premium_icon)
    }

    class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar
        val errorText: TextView
        val errorLayout: LinearLayout

        init {
            progressBar = itemView.findViewById(R.id.loadmore_progress)
            val view: ImageView = itemView.findViewById(R.id.loadmore_retry)
            errorText = itemView.findViewById(R.id.loadmore_errortxt)
            errorLayout = itemView.findViewById(R.id.loadmore_errorlayout)
        }
    }
}
