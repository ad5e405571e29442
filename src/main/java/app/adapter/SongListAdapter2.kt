/*
 * Lists Song entries in search_list_item rows showing the image, title, performer name and a
 * performer label. A premium icon marks songs the current user may not open. getItemViewType
 * returns SONG for every position, so while that holds only SongViewHolder rows are created and
 * bound, and the header and empty branches are not reached. Availability is worked out at bind
 * time from the song's is_contribute flag and its subcategory's comma-separated
 * temple_user_granted list. It is then passed to SongClickListener together with the song.
 */
package app.adapter

import android.content.Context
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.PreferenceHelper
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.Song
import com.bumptech.glide.Glide

class SongListAdapter2(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable, and getItemCount reports 0 for null.
     */
    var songs: MutableList<Song>? = ArrayList()

    fun clear() {
        // indexOf on the first element returns 0, so each pass removes index 0 and notifies that
        // removal until the list is empty.
        while (itemCount > 0) {
            val newsItem = songs!![0]
            val i: Int = songs!!.indexOf(newsItem)
            if (i > -1) {
                songs!!.removeAt(i)
                notifyItemRemoved(i)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return SONG
    }

    override fun getItemCount(): Int {
        return if (songs == null) {
            0
        } else {
            songs!!.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Casts to the shared base holder, then dispatches on the concrete type. Any other holder
        // type throws.
        val baseViewHolder = holder as BaseViewHolder<*>
        when (baseViewHolder) {
            is SongViewHolder -> {
                // With an empty list the row hides its playlist layout instead of binding song
                // data.
                if (songs!!.size > 0) {
                    // Uses the holder's adapter position rather than the position argument.
                    val song = songs!![baseViewHolder.getAdapterPosition()]
                    val genre = song.genres_values

                    val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

                    Glide.with(context).load(song.image).into(baseViewHolder.icon)
                    baseViewHolder.titleView.text = song.title
                    if (genre != null) {
                        if (genre.name != null) {
                            if (genre.name != "") genre.name!! else context.getString(R.string.genre_slash)
                        } else context.getString(R.string.genre_slash)
                    } else context.getString(R.string.genre_slash)
                    // The genre view receives the performer's name. performer, and category just
                    // below, must be non-null for every bound song, or the !! throws.
                    baseViewHolder.genreView.setText(song.performer!!.name)

                    // Takes its context from BaseActivity rather than from the adapter, and the
                    // label depends on the song's category id.
                    AppUtils.setPerformerLabel(
                        BaseActivity.context,
                        baseViewHolder.performerLabel,
                        song.category!!.id
                    )

                    PreferenceManager.getDefaultSharedPreferences(context)

                    baseViewHolder.premiumIcon.visibility = View.GONE

                    // Splits a value such as "12, 7,30" into ["12", "7", "30"] with each piece
                    // trimmed. The result is null when the subcategory or its field is null.
                    val temple_user_granted = song.subcategory?.temple_user_granted?.split(",")?.map { it.trim() }
                    var is_available = true

                    // Songs whose is_contribute is not 1 are available to everyone. For
                    // contributed songs the user id must equal one of the trimmed entries, so user
                    // "7" matches the list above while "70" does not. A missing list makes the
                    // song unavailable.
                    if (song.is_contribute != null && song.is_contribute == 1) {
                        is_available = temple_user_granted?.contains(PreferenceHelper.getUserId(context)) ?: false
                    }

                    if (is_available) {
                        baseViewHolder.premiumIcon.visibility = View.GONE
                    } else {
                        baseViewHolder.premiumIcon.visibility = View.VISIBLE
                    }

                    baseViewHolder.playlistLayout.visibility = View.VISIBLE

                    // The listener receives the availability computed above together with the
                    // song.
                    baseViewHolder.playlistLayout.setOnClickListener(SongClickListener(this, is_available, song))
                } else {
                    baseViewHolder.playlistLayout.visibility = View.GONE
                }
            }
            is EmptyHeaderViewHolder -> {

            }
            is HeaderViewHolder -> {
                // The header is shown only when the list has entries, and its text is always the
                // fixed songs string.
                if (songs!!.size > 0) {
                    val music = songs!![position]

                    baseViewHolder.titleView.setText(context.getString(R.string.songs))
                    baseViewHolder.headerLayout.setOnClickListener(NoOpClickListener2())
                    baseViewHolder.headerLayout.setVisibility(View.VISIBLE)
                } else {
                    baseViewHolder.headerLayout.setVisibility(View.GONE)
                }
            }
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * No member uses the type parameter. The holders only share this base type so binding can
     * dispatch on them.
     */
    abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)

    class SongViewHolder(itemView: View) : BaseViewHolder<Song>(itemView) {
        val icon = itemView.findViewById<ImageView>(R.id.iv_music_icon)
        val titleView = itemView.findViewById<TextView>(R.id.tv_music_title)
        val genreView = itemView.findViewById<TextView>(R.id.tv_music_genre)
        val playlistLayout = itemView.findViewById<LinearLayout>(R.id.ll_create_playlist)
        val premiumIcon = itemView.findViewById<ImageView>(R.id.iv_premium_icon)
        val performerLabel = itemView.findViewById<TextView>(R.id.tv_label_performer)
    }

    class HeaderViewHolder(itemView: View) : BaseViewHolder<Song>(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.tv_header_title)
        val headerLayout = itemView.findViewById<LinearLayout>(R.id.ll_header_view)
    }

    /**
     * Looks up the header views without keeping them, so binding this holder changes nothing.
     */
    class EmptyHeaderViewHolder(itemView: View) : BaseViewHolder<Song>(itemView) {
        init {
            itemView.findViewById<TextView>(R.id.tv_header_title)
            itemView.findViewById<LinearLayout>(R.id.ll_header_view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: BaseViewHolder<*>
        when (viewType) {
            HEADER -> {
                val headerView: View? = LayoutInflater.from(context).inflate(R.layout.layout_header_view, parent, false)
                viewHolder = HeaderViewHolder(headerView!!)
            }
            EMPTY -> {
                val headerView: View? = LayoutInflater.from(context).inflate(R.layout.layout_header_view, parent, false)
                viewHolder = EmptyHeaderViewHolder(headerView!!)
            }
            SONG -> {
                val listItemView: View? = LayoutInflater.from(context).inflate(R.layout.search_list_item, parent, false)
                viewHolder = SongViewHolder(listItemView!!)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
        return viewHolder
    }

    /**
     * View type codes. getItemViewType returns only SONG.
     */
    companion object {
        private const val EMPTY = 2
        private const val HEADER = 0
        private const val SONG = 1
    }
}
