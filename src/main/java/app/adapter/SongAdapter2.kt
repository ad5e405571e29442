/*
 * Feeds a RecyclerView with a growable list of Song rows plus an optional trailing loading row
 * that shows either a spinner or an error message. Callers append songs, then add and later remove
 * a placeholder Song while more results load, and the loading flag makes the last position render
 * as the progress view. Binding decides per song whether it is selectable from its contribution
 * flag and a comma-separated list of granted user ids, and checks the local database for a
 * download. It then passes that flag, the position and the song to the click listener classes.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.OptionClickListener
import app.download.FileDownloader
import app.PreferenceHelper
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.roomDB.AppDb
import com.bumptech.glide.Glide
import okhttp3.OkHttpClient

class SongAdapter2 internal constructor(val context: Context,
                                        val listener: OptionClickListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val logTag = SongAdapter2::class.java.simpleName
    /**
     * Set to the parent's context each time a view holder is created; nothing else in this class
     * reads it.
     */
    private var parentContext: Context? = null
    @JvmField var songs: MutableList<Song>? = null
    /**
     * View type of the trailing loading row; 0 is the song row type.
     */
    private val progressViewType = 1
    /**
     * While true, the last list entry is a placeholder and is drawn as the loading row instead of
     * a song.
     */
    @JvmField var loading: Boolean = false
    /**
     * Together with errorMessage, chooses what the loading row shows on its next bind; a null
     * message falls back to the generic error string.
     */
    var hasError: Boolean = false
    var errorMessage: String? = null
    val database = AppDb.getInstance(context)
    /**
     * Built on first access through ClientFactory, so each adapter instance gets its own
     * OkHttp-backed FileDownloader.
     */
    val api by lazy { ClientFactory.invoke() }

    init {
        songs = ArrayList()
    }

    fun addSong(song: Song?) {
        // The song must not be null; the insert is signalled at the new last index, e.g. index 3
        // when the list grows from 3 to 4 entries.
        songs?.add(song!!)
        notifyItemInserted(songs!!.size - 1)
    }

    fun addSongs(moveResults: List<Song>) {
        // Songs are inserted and notified one at a time, so the view receives one insert event per
        // item.
        for (song in moveResults) {
            addSong(song)
        }
    }

    fun addLoadingItem() {
        // The flag is set before the empty placeholder Song is appended, so getItemViewType treats
        // that new last entry as the loading row.
        loading = true
        addSong(Song())
    }

    fun clearSongs() {
        loading = false
        // Removes from the front until the list is empty, notifying each removal at the index
        // found by indexOf, which for the head item is 0.
        while (itemCount > 0) {
            val item = getItem(0)
            val position = songs?.indexOf(item)
            if (position != null && position > -1) {
                songs?.removeAt(position)
                notifyItemRemoved(position)
            }
        }
    }

    fun removeLoadingItem() {
        loading = false
        // Relies on the placeholder being the last entry, where addLoadingItem leaves it.
        val position = (songs?.count() ?: 0) - 1
        val item = getItem(position)
        if (item != null) {
            songs?.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    private fun getItem(position: Int): Song? {
        return songs?.get(position)
    }

    override fun getItemCount(): Int {
        return songs?.count() ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position is the loading row, and only while loading is true; e.g. with 5
        // songs plus the placeholder, position 5 gets type 1 and positions 0 to 4 get 0.
        return if (position == (songs?.count() ?: 0) - 1 && loading) progressViewType else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == 0) {
            val songViewHolder = holder as SongViewHolder
            var genres: String
            var is_select: Boolean
            val song = getItem(position)!!
            val songCategory = song.category!!.name
            val songSubCategory = song.subcategory
            songViewHolder.titleText.text = song.title
            songViewHolder.artistText.text = song.performer!!.name
            AppUtils.setPerformerLabel(BaseActivity.context,songViewHolder.performerLabel,song.category!!.id)
            songViewHolder.premiumIcon.visibility=View.GONE
            var genreList: List<String>? = null
            // temple_user_granted holds comma-separated user ids; trimming turns "12, 7" into
            // ["12", "7"].
            if ( songSubCategory != null && songSubCategory.temple_user_granted != null ) {
                genreList = songSubCategory.temple_user_granted?.split(",")?.map { string2 -> string2.trim() }
            }
            // non-contribution songs are always selectable, the others only for granted user ids
            is_select = song.is_contribute==null || song.is_contribute != 1
            // A contribution song (is_contribute == 1) is selectable only if the stored user id is
            // among the granted ids, e.g. user "7" with the list above.
            if ( !is_select ) {
                is_select = genreList?.contains(PreferenceHelper.getUserId(context)) == true
            }
            // The premium icon marks every contribution song, whether or not this user may select
            // it.
            if ( song.is_contribute ==1 ) {
                songViewHolder.premiumIcon.visibility = View.VISIBLE

            } else {
                songViewHolder.premiumIcon.visibility = View.GONE
            }

            // Falls back to the genre_slash string when there is no genre object or when its name
            // is null or empty.
            if (song.genres_values != null && song.genres_values!!.name != null && song.genres_values!!.name != "") {
                genres = song.genres_values!!.name!!
            } else {
                genres = context!!.getString(R.string.genre_slash)!!
            }
            songViewHolder.genresText.text = genres
            val isDownload = song!!.is_download
            // For songs flagged as downloadable, the audio id the DAO returns for this song
            // decides whether the downloaded indicator replaces the download button; the match is
            // a substring test on the song id.
            if (isDownload!!) {
                val songDao = database.getSongDao()
                val audioId = songDao.getAudioId(song!!.id!!)
                if (song!!.id!!.contains(audioId!!)) {
                    songViewHolder.downloadButton.visibility = View.GONE
                    songViewHolder.downloadedButton.visibility = View.VISIBLE
                } else {
                    songViewHolder.downloadButton.visibility = View.VISIBLE
                    songViewHolder.downloadedButton.visibility = View.GONE
                }
            } else {
                songViewHolder.downloadButton.visibility = View.VISIBLE
                songViewHolder.downloadedButton.visibility = View.GONE
            }


            // Listeners are recreated on each bind, so they always carry this bind's position and
            // selectability.
            songViewHolder.addButton.setOnClickListener(
                AddToPlaylistClickListener(
                    this,
                    is_select,
                    position,
                    song,

                )
            )
            songViewHolder.downloadButton.setOnClickListener(
                SongPlayClickListener(
                    is_select,
                    this,
                    position,
                    song,
                    songViewHolder
                )
            )
            songViewHolder.itemView.setOnClickListener(
                SongOptionClickListener(
                    is_select,
                    this,
                    position,
                    songViewHolder,
                    song
                )
            )

            Glide.with(context!!)
                .load(song!!.image)
                .into(songViewHolder.thumbnail)

        } else if (viewType == progressViewType) {
            val loadingViewHolder = holder as LoadingViewHolder

            // hasError and errorMessage are read at bind time, so a change to them takes effect
            // only when this row is rebound.
            if (hasError) {
                loadingViewHolder.errorLayout.visibility = View.VISIBLE
                loadingViewHolder.loadingProgress.visibility = View.GONE
                loadingViewHolder.errorText.text =
                    errorMessage ?: context.getString(R.string.error_msg_unknown)
            } else {
                loadingViewHolder.errorLayout.visibility = View.GONE
                loadingViewHolder.loadingProgress.visibility = View.VISIBLE
            }
            // Tapping the error area hands the adapter to SongLoadMoreListener.
            loadingViewHolder.errorLayout.setOnClickListener(SongLoadMoreListener(this))
        }
    }

    class SongViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mainLayout: LinearLayout = itemView.findViewById<View>(R.id.layout_main) as LinearLayout
        val addButton: android.widget.Button = itemView.findViewById<View>(R.id.img_add_category_list) as android.widget.Button
        val thumbnail: ImageView = itemView.findViewById<View>(R.id.img_category_list) as ImageView
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        val downloadButton: android.widget.Button =
            itemView.findViewById<View>(R.id.img_category_list_download) as android.widget.Button
        val titleText: TextView = itemView.findViewById<View>(R.id.recent_category_list_title) as TextView

        val genresText: TextView = itemView.findViewById<View>(R.id.recent_category_list_genres) as TextView

        val artistText: TextView = itemView.findViewById<View>(R.id.recent_category_list_artist) as TextView

        val downloadedButton: Button =
            itemView.findViewById(R.id.img_category_already_downloaded)

        val premiumIcon: ImageView = itemView.findViewById(R.id.iv_premium_icon)

        val performerLabel: TextView = itemView.findViewById(R.id.tv_label_performer)
    }

    class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val loadingProgress: ProgressBar = itemView.findViewById(R.id.loadmore_progress)
        val retryBtn: ImageView = itemView.findViewById(R.id.loadmore_retry)
        val errorText: TextView = itemView.findViewById(R.id.loadmore_errortxt)
        val errorLayout: LinearLayout = itemView.findViewById(R.id.loadmore_errorlayout)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        this.parentContext = parent.context
        var holder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 0) {
            val view = inflater.inflate(
                R.layout.layout__sub_category,
                parent,
                false
            )
            holder = SongViewHolder(view)
        } else if (viewType == progressViewType) {
            val view = inflater.inflate(
                R.layout.item_progress,
                parent,
                false
            )
            holder = LoadingViewHolder(view)
        }
        // Any view type other than 0 or progressViewType leaves holder null and fails here.
        return holder!!
    }

    class ClientFactory {
        companion object {
            /**
             * The invoke operator lets callers write ClientFactory() to get a FileDownloader
             * backed by a freshly built OkHttpClient with default settings.
             */
            operator fun invoke(): FileDownloader {
                val client = OkHttpClient.Builder().build()
                return FileDownloader(client)
            }
        }
    }
}
