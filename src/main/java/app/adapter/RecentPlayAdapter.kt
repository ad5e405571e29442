/*
 * Binds recently played audio into a RecyclerView list, using one of two row layouts fixed at
 * construction by showRecentLayout, plus a load-more footer row. Plays arrive through addItem or
 * addItems, which also append each play's audio to the songs list and notify the insertion. The
 * footer is not an extra row: when showFooter is set, the last entry of recentPlays is typed and
 * bound as the footer, and removeLastItem drops that entry. setShowFooter, setError and
 * setErrorMessage only store flags that are read the next time the footer row binds. Each bind
 * builds new click listeners that receive the row's access flag.
 */
package app.adapter

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.PreferenceHelper
import app.download.FileDownloader
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.AddToPlaylistScreenActivity
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.RecentPlay
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.roomDB.AppDb
import com.bumptech.glide.Glide
import okhttp3.OkHttpClient

class RecentPlayAdapter(
    val context: Context,
    private val showRecentLayout: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val tag = RecentPlayAdapter::class.java.simpleName
    /**
     * Row type codes returned by getItemViewType and matched again in onCreateViewHolder.
     */
    private val viewType = 0
    private val footerViewType = 1
    /**
     * A null list is treated as empty by getItemCount.
     */
    @JvmField var recentPlays: MutableList<RecentPlay>? = ArrayList()
    var songs: MutableList<Song>? = ArrayList()  // songs of the added plays, in the same order

    /**
     * Does not add a row; it makes the last existing entry render as the footer.
     */
    private var showFooter: Boolean = false
    private var isError: Boolean = false
    private var errorMessage: String? = null

    val database: AppDb

    /**
     * The HTTP client and downloader are built on first access, not when the adapter is created.
     */
    val apiService: FileDownloader by lazy {
        FileDownloader(OkHttpClient.Builder().build())
    }

    init {
        database = AppDb.getInstance(context)
    }

    /**
     * Both the play and its audio must be non-null, as both go through !!; the notified position
     * is the new last index, so a list that grows to 3 entries notifies position 2.
     */
    fun addItem(play: RecentPlay?) {
        recentPlays?.add(play!!)
        songs?.add(play?.audio!!)  // Add corresponding song
        notifyItemInserted(recentPlays!!.size - 1)
    }

    /**
     * Each play is inserted and notified on its own.
     */
    fun addItems(moveResults: List<RecentPlay>) {
        for (play in moveResults) {
            addItem(play)
        }
    }

    /**
     * Clears showFooter first so the row that is still bound as the footer is no longer typed as
     * one. The last row is removed only when it is the footer, so a real play is never dropped.
     */
    fun removeLastItem() {
        val footerShown = showFooter
        showFooter = false
        // With 5 entries and the footer shown, index 4 is removed from both lists and notified.
        val currentItemSize = recentPlays!!.size - 1
        if (footerShown) {
            recentPlays!!.removeAt(currentItemSize)
            songs?.removeAt(currentItemSize)
            notifyItemRemoved(currentItemSize)
        }
    }

    /**
     * No notify happens here, so the change shows only after the affected row rebinds.
     */
    fun setShowFooter(showFooter: Boolean) {
        this.showFooter = showFooter
    }

    fun setError(isError: Boolean) {
        this.isError = isError
    }

    fun setErrorMessage(message: String?) {
        this.errorMessage = message
    }

    override fun getItemCount(): Int {
        return if (null == recentPlays) 0 else recentPlays!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // With 10 entries and showFooter true, position 9 is the footer and positions 0 to 8 are
        // plays; with the flag off, every position is a play.
        return if (position == recentPlays!!.size - 1 && showFooter) footerViewType else  viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        if (itemViewType == viewType) {
            // Access defaults to granted; only audio with is_contribute equal to 1 is limited to
            // users listed in the subcategory's comma-separated temple_user_granted value.
            var isFavorite = true
            if (showRecentLayout) {
                val recentPlayViewHolder = holder as RecentPlayViewHolder2?
                val recentPlay = recentPlays!![position]
                recentPlayViewHolder!!.titleText.text = recentPlay.audio?.title
                val genreName = recentPlay.audio?.genres_values?.name
                // A null or empty genre name falls back to the genre_slash string.
                val genres = if (genreName == null || genreName == "") context.getString(R.string.genre_slash) else genreName
                recentPlayViewHolder.genresText.text = genres
                // The performer must be non-null, as the !! throws otherwise.
                recentPlayViewHolder.artistText.text = recentPlay.audio?.performer!!.name
                AppUtils.setPerformerLabel(
                    BaseActivity.context,
                    recentPlayViewHolder.performerLabel,
                    recentPlay.audio!!.category!!.id
                )
                val getSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                // Visibility is reset on every bind because recycled holders keep the state of the
                // row they showed before.
                recentPlayViewHolder.premiumIcon.visibility = View.GONE

                // Entries are trimmed so that "12, 34" becomes ["12","34"]; a user id of "34" then
                // matches and the premium icon stays hidden, while a missing list counts as not
                // granted.
                val strArr = recentPlay.audio?.subcategory?.temple_user_granted?.split(",")?.map { it.trim() }
                if (recentPlay.audio?.is_contribute == 1) {
                    isFavorite = strArr?.contains(PreferenceHelper.getUserId(context)) ?: false
                }

                if (isFavorite) {
                    recentPlayViewHolder.premiumIcon.visibility = View.GONE
                } else {
                    recentPlayViewHolder.premiumIcon.visibility = View.VISIBLE
                }
                Log.e(tag,"===onBindViewHolder:title: "+recentPlay.audio?.title)
                Log.e(tag,"===onBindViewHolder:isPurchase: "+recentPlay.audio?.is_purchased)

                // Glide shows the app icon while the image loads and keeps it when loading fails.
                Glide.with(context).load(recentPlay.audio!!.image).placeholder(R.drawable.app_icon_mini).into(
                    recentPlayViewHolder.thumbnail
                )
                // The access flag is passed to the listeners so a click can depend on whether the
                // user may play this audio.
                recentPlayViewHolder.playButton.setOnClickListener(
                    RecentPlayClickListener2(
                        isFavorite,
                        this,
                        recentPlayViewHolder,
                        recentPlay
                    )
                )
                recentPlayViewHolder.addPlaylistButton.setOnClickListener(
                    PlayClickListener(
                        this,
                        isFavorite,
                        recentPlay
                    )
                )
            } else {
                // The other layout repeats the same title, genre, performer and access logic and
                // also shows download state.
                val recentPlayViewHolder2 = holder as RecentPlayViewHolder?
                val recentPlay2 = recentPlays!![position]
                recentPlayViewHolder2!!.titleText.text = recentPlay2.audio?.title
                val genreName = recentPlay2.audio?.genres_values?.name
                val genres2 =
                    if (genreName == null || genreName == "") context.getString(R.string.genre_slash) else genreName
                recentPlayViewHolder2.genresText.text = genres2
                recentPlayViewHolder2.artistText.text = recentPlay2.audio?.performer!!.name
                AppUtils.setPerformerLabel(
                    BaseActivity.context,
                    recentPlayViewHolder2.performerLabel,
                    recentPlay2.audio!!.category!!.id
                )
                recentPlayViewHolder2.premiumIcon.visibility = View.GONE

                val strArr2 = recentPlay2.audio?.subcategory?.temple_user_granted?.split(",")?.map { it.trim() }
                if (1 == recentPlay2.audio?.is_contribute) {
                    isFavorite = strArr2?.contains(PreferenceHelper.getUserId(context)) ?: false
                }

                if (isFavorite) {
                    recentPlayViewHolder2.premiumIcon.visibility = View.GONE
                } else {
                    recentPlayViewHolder2.premiumIcon.visibility = View.VISIBLE
                }
                // is_download must be non-null; exactly one of the downloaded and download buttons
                // is visible.
                if (recentPlay2.audio?.is_download!!) {
                    recentPlayViewHolder2.downloadedButton.visibility = View.VISIBLE
                    recentPlayViewHolder2.downloadButton.visibility = View.GONE
                } else {
                    recentPlayViewHolder2.downloadedButton.visibility = View.GONE
                    recentPlayViewHolder2.downloadButton.visibility = View.VISIBLE
                }

                Glide.with(context).load(recentPlay2.audio!!.image).placeholder(R.drawable.app_icon_mini).into(
                    recentPlayViewHolder2.categoryImage
                )
                // Here the whole row plays the audio, while separate buttons add to a playlist and
                // download.
                recentPlayViewHolder2.addCategoryButton.setOnClickListener(RecentPlayClickListener3(this, isFavorite, recentPlay2))
                recentPlayViewHolder2.downloadButton.setOnClickListener(
                    DelayedPlayClickListener(
                        this,
                        isFavorite,
                        recentPlay2,
                        recentPlayViewHolder2
                    )
                )
                recentPlayViewHolder2.mainLayout.setOnClickListener(
                    RecentPlayClickListener2(
                        isFavorite,
                        this,
                        recentPlayViewHolder2,
                        recentPlay2
                    )
                )
            }
        } else if (itemViewType == footerViewType) {
            // The footer shows either a progress bar or an error layout, depending on the stored
            // error flag.
            val loadMoreViewHolder = holder as LoadMoreViewHolder?
            if (isError) {
                loadMoreViewHolder!!.errorLayout.visibility = View.VISIBLE
                loadMoreViewHolder.progressBar.visibility = View.GONE
                // A null message falls back to the generic unknown-error string.
                loadMoreViewHolder.errorText.text = errorMessage ?: context.getString(R.string.error_msg_unknown)
            } else {
                loadMoreViewHolder!!.errorLayout.visibility = View.GONE
                loadMoreViewHolder.progressBar.visibility = View.VISIBLE
            }
            // Tapping the error layout hands control to the load-more listener, which receives
            // this adapter.
            loadMoreViewHolder.errorLayout.setOnClickListener(
                RecentPlayLoadMoreListener(
                    this
                )
            )
        }
    }

    /**
     * The chosen song's id is sent to the playlist screen under the "audio_id" extra.
     */
    fun openAddToPlaylist(recentPlay: Song) {
        val intent = Intent(context, AddToPlaylistScreenActivity::class.java)
        intent.putExtra("audio_id", recentPlay.id)
        context.startActivity(intent)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The viewType parameter shadows the field, so this.viewType is needed to reach the stored
        // code.
        val viewHolder: RecyclerView.ViewHolder? = if (viewType == this.viewType) {
            if (showRecentLayout) {
                RecentPlayViewHolder2(
                    inflater.inflate(
                        R.layout.layout_recently_played,
                        parent,
                        false
                    )
                )
            } else {
                RecentPlayViewHolder(
                    inflater.inflate(
                        R.layout.layout__sub_category,
                        parent,
                        false
                    )
                )
            }
        } else if (viewType == footerViewType) {
            LoadMoreViewHolder(inflater.inflate(R.layout.item_progress, parent, false))
        } else {
            null
        }
        // Any type other than the two codes yields null, and the !! then throws.
        return viewHolder!!
    }

    /**
     * Holder for the sub-category row layout, used when showRecentLayout is false.
     */
    class RecentPlayViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val mainLayout: LinearLayout = itemView.findViewById(R.id.layout_main)
        val categoryImage: ImageView = itemView.findViewById(R.id.img_category_list)
        val addCategoryButton: Button = itemView.findViewById(R.id.img_add_category_list)

        val downloadButton: Button = itemView.findViewById(R.id.img_category_list_download)
        val titleText: TextView = itemView.findViewById(R.id.recent_category_list_title)
        val genresText: TextView = itemView.findViewById(R.id.recent_category_list_genres)
        val artistText: TextView = itemView.findViewById(R.id.recent_category_list_artist)

        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        val downloadedButton: Button = itemView.findViewById(R.id.img_category_already_downloaded)
        val premiumIcon: ImageView = itemView.findViewById(R.id.iv_premium_icon)
        val performerLabel: TextView = itemView.findViewById(R.id.tv_label_performer)

    }

    /**
     * Holder for the recently-played row layout, used when showRecentLayout is true.
     */
    class RecentPlayViewHolder2(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.img_recently_played)
        val titleText: TextView = itemView.findViewById(R.id.recent_played_title)
        val genresText: TextView = itemView.findViewById(R.id.recent_played_genres)
        val artistText: TextView = itemView.findViewById(R.id.recent_played_artist)
        val playButton: FrameLayout = itemView.findViewById(R.id.fl_play_button)
        val addPlaylistButton: ImageView = itemView.findViewById(R.id.img_add_playlist)
        val premiumIcon: ImageView = itemView.findViewById(R.id.iv_premium_icon)
        val performerLabel: TextView = itemView.findViewById(R.id.tv_label_performer)

    }

    /**
     * Holder for the footer row, giving access to its progress bar and error views.
     */
    class LoadMoreViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val errorLayout: LinearLayout
        val progressBar: ProgressBar
        val errorText: TextView

        init {
            progressBar = itemView.findViewById(R.id.loadmore_progress)
            val retryBtn: ImageView = itemView.findViewById(R.id.loadmore_retry)
            errorText = itemView.findViewById(R.id.loadmore_errortxt)
            errorLayout = itemView.findViewById(R.id.loadmore_errorlayout)
        }
    }
}
