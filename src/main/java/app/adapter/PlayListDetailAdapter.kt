/*
 * Backs a RecyclerView of playlist audio entries, with an optional trailing progress/error row for
 * paging. The adapter owns a mutable list of Audio items. addAudio and addAudios append to it, and
 * removeAudio deletes by equality; each notifies the RecyclerView of the exact position changed.
 * getItemViewType marks the last list position as the loading row while showLoadMore is set, and
 * onCreateViewHolder and onBindViewHolder switch on that type to inflate and fill either a
 * SongViewHolder or a ProgressViewHolder. Row clicks, downloads, deletes, info and drag touches
 * are handed to listener objects built with the adapter and, for most of them, the holder.
 */
package app.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.PreferenceHelper
import app.download.FileDownloader
import app.drag.OnDragListener
import app.util2.AppUtils as AppUtils2
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.Audio
import com.app.vedicstudents.roomDB.AppDb
import com.bumptech.glide.Glide
import okhttp3.OkHttpClient

/**
 * activity must be non-null at construction, because init passes activity!! to AppDb.getInstance.
 */
class PlayListDetailAdapter(val activity: Activity?, val fragmentMangr: FragmentManager, val playlist_id: String, val dragListner : OnDragListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When true, the last entry of audios is drawn as the loading row instead of a song; for
     * example, with 10 audios, position 9 becomes the progress view.
     */
    var showLoadMore = false
    /**
     * Selects, for the loading row, the error layout (true) or the spinner (false).
     */
    var showError = false
    /**
     * Text shown in the error layout; null falls back to the error_msg_unknown string.
     */
    var errorMessage: String? = null
    val tag = PlayListDetailAdapter::class.java.simpleName
    /**
     * View type of the progress/error row; song rows use 0.
     */
    val loadingViewType = 1
    /**
     * Backing list for every position; all adapter methods dereference it with !!, so it must stay
     * non-null.
     */
    var audios: MutableList<Audio>? = ArrayList()
    /**
     * Database instance obtained once in init.
     */
    val database: AppDb?
    private val apiService by lazy { FileDownloader(OkHttpClient.Builder().build()) }

    /**
     * Appends at the end and notifies insertion at the new last index, so a size of 4 becomes 5
     * and position 4 is notified. A null audio throws because of the !!.
     */
    fun addAudio(audio: Audio?) {
        audios?.add(audio!!)
        notifyItemInserted(audios!!.size - 1)
        Log.e(tag, "add: " + audios!!.size)
    }

    /**
     * Adds items one at a time so each insertion gets its own notification; a null list throws.
     */
    fun addAudios(audios: List<Audio>?) {
        for (audio in audios!!) {
            addAudio(audio)
        }
    }

    /**
     * Removes only the first entry equal to audio; when indexOf returns -1, the list and the view
     * are left unchanged.
     */
    fun removeAudio(audio: Audio?) {
        val position = audios!!.indexOf(audio)
        if (position > -1) {
            audios!!.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    init {
        database = AppDb.getInstance(activity!!)
    }

    override fun getItemCount(): Int {
        // Counts every entry, including one rendered as the loading row.
        return audios?.size!!
    }

    override fun getItemViewType(position: Int): Int {
        // Only the final position can become the loading row, and only while showLoadMore is true.
        return if (position == audios!!.size - 1 && showLoadMore)
            loadingViewType
        else
            0
    }


    /**
     * The suppression covers the touch listener set on the drag handle further down.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on the computed view type, which must match the type used in onCreateViewHolder
        // for the holder cast to succeed.
        when (getItemViewType(position)) {
            0 -> {
                val h = holder as SongViewHolder
                val item = audios!![h.adapterPosition]
                h.songTitle.text = audios?.get(h.adapterPosition)?.audio?.title.toString()
                // The label depends on the category id; a null category throws here.
                AppUtils2.setPerformerLabel(
                    BaseActivity.context,
                    h.performerLabel,
                    item.audio?.category!!.id
                )
                h.performerName.text = item.audio?.performer!!.name
                h.premiumIcon.visibility = View.GONE
                // Parses temple_user_granted as comma-separated IDs with whitespace trimmed, so
                // "12, 7 ,30" becomes ["12", "7", "30"]; the result is null when the field is
                // absent.
                val isGranted =
                    if (audios?.get(h.adapterPosition)?.audio?.subcategory?.temple_user_granted != null) {
                        // Split the granted user IDs by "," and trim each one
                        audios?.get(h.adapterPosition)?.audio?.subcategory?.temple_user_granted?.split(
                            ","
                        )?.map { it.trim().toString() }
                    } else {
                        null
                    }
                // An is_contribute value of 1 marks the audio as restricted to granted users.
                val isGrantedEnabled =
                    audios?.get(h.adapterPosition)?.audio?.is_contribute == 1
                // For restricted audio, the user ID from PreferenceHelper must match an entry in
                // the granted list, so ["12", "7"] with user "7" gives true; a missing list gives
                // false. Unrestricted audio is playable by every user.
                val isShowAudio = if (isGrantedEnabled) {
                    isGranted?.contains(
                        PreferenceHelper.getUserId(
                            activity!!.applicationContext
                        )
                    ) == true
                } else {
                    // If isGrantedEnabled is false (not 1), all users can hear it
                    true
                }
                // The premium icon marks restricted audio whether or not this user is granted.
                if (isGrantedEnabled) {
                    h.premiumIcon.visibility = View.VISIBLE
                } else {
                    h.premiumIcon.visibility = View.GONE
                }
                // Check if is_download condition is met
                if (item.audio?.is_download!!) {
                    // A downloaded audio shows the downloaded marker and hides the download
                    // button; the else branch does the reverse. is_download must be non-null.
                    h.downloadedButton.visibility = View.VISIBLE
                    h.downloadButton.visibility = View.GONE
                } else {
                    h.downloadedButton.visibility = View.GONE
                    h.downloadButton.visibility = View.VISIBLE
                }
                // The image loads only when both activity and the URL are non-null, with
                // app_icon_mini shown as a placeholder.
                if (activity != null) {
                    val imageURL = audios?.get(h.adapterPosition)?.audio?.image
                    if(imageURL != null){
                        Glide.with(activity).load(imageURL).placeholder(R.drawable.app_icon_mini)
                            .into(h.songImage)
                    }
                }
                // Listeners are created on every bind, so they capture this row's current item and
                // access decision.
                h.songLayout.setOnClickListener(AudioClickListener(isShowAudio, item, this))
                h.downloadButton.setOnClickListener(
                    SongClickListener3(
                        this,
                        isShowAudio,
                        item,
                        h
                    )
                )
                h.deleteButton.setOnClickListener(DeleteSongClickListener(this, h))
                h.moreOptionButton.setOnClickListener(AudioInfoClickListener(this, h))
                h.dragHandle.setOnTouchListener(AudioTouchListener(this, h))
            }
            loadingViewType -> {
                val pHolder = holder as ProgressViewHolder
                // The error state swaps the spinner for the error layout.
                if (showError) {
                    pHolder.errorLayout.visibility = View.VISIBLE
                    pHolder.progressBar.visibility = View.GONE
                    if (errorMessage != null) {
                        pHolder.errorText.text = errorMessage
                    } else {
                        pHolder.errorText.text = activity!!.getString(R.string.error_msg_unknown)
                    }
                } else {
                    pHolder.errorLayout.visibility = View.GONE
                    pHolder.progressBar.visibility = View.VISIBLE
                }
                // A tap on the error layout is handled by AudioMoreListener, which receives the
                // adapter.
                pHolder.errorLayout.setOnClickListener(AudioMoreListener(this))
            }
        }
    }


    /**
     * Inflates by view type; any type other than 0 or loadingViewType leaves vHolder null, and the
     * !! then throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            0 -> {
                val v1 = inflater.inflate(R.layout.layout_play_list_songs, parent, false)
                vHolder = SongViewHolder(v1)
            }
            loadingViewType -> {
                val v = inflater.inflate(R.layout.item_progress, parent, false)
                vHolder = ProgressViewHolder(v)
            }
        }
        return vHolder!!
    }

    /**
     * Looks up each child view of layout_play_list_songs once per inflated row, so binds reuse the
     * references.
     */
    class SongViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val songLayout: LinearLayout
        val songImage: ImageView
        val songTitle: TextView
        val performerName: TextView
        val moreOptionButton: ImageView
        val downloadButton: Button
        val deleteButton: ImageView
        val songProgressBar: ProgressBar
        val downloadedButton: Button
        val premiumIcon: ImageView
        val dragHandle: ImageView
        val performerLabel : TextView

        init {
            songLayout = itemView.findViewById(R.id.layout_playlist_song)
            songImage = itemView.findViewById(R.id.iv_image_song)
            songTitle = itemView.findViewById(R.id.tv_song_name)
            performerName = itemView.findViewById(R.id.tv_performer_name)
            moreOptionButton = itemView.findViewById(R.id.iv_more_option)
            downloadButton = itemView.findViewById(R.id.btn_download_song)
            deleteButton = itemView.findViewById(R.id.iv_delete_song)
            songProgressBar = itemView.findViewById(R.id.progressBar)
            downloadedButton = itemView.findViewById(R.id.img_category_already_downloaded)
            premiumIcon = itemView.findViewById(R.id.iv_premium_icon)
            dragHandle = itemView.findViewById(R.id.iv_drag_drop)
            performerLabel = itemView.findViewById(R.id.tv_label_performer)
        }
    }

    /**
     * Holds the spinner, error text and error container of the item_progress layout.
     */
    class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar
        val errorText: TextView
        val errorLayout: LinearLayout

        init {
            progressBar = itemView.findViewById(R.id.loadmore_progress)
            val retryButton: ImageView = itemView.findViewById(R.id.loadmore_retry)
            errorText = itemView.findViewById(R.id.loadmore_errortxt)
            errorLayout = itemView.findViewById(R.id.loadmore_errorlayout)
        }
    }
}
