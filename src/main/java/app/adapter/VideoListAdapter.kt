/*
 * Shows a list of videos, each with a cover, performer image, title and performer name. A lock
 * overlay covers a row when the whole list is locked and the signed-in user is not among the
 * granted users. The user id comes from default preferences through the holder. Share taps and row
 * taps go to listener classes. These get the host's VideoInterface, the video and, for row taps,
 * the lock state and granted list, so the host decides what a tap does.
 */
package app.adapter

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import com.app.vedicstudents.model.videomodel.videolist.Videoslist
import com.bumptech.glide.Glide

/**
 * locked and grantedUsers apply to every row alike, not to single videos.
 */
class VideoListAdapter(
    private var locked: Boolean,
    private var grantedUsers: ArrayList<String>,
    private var videoInterface: VideoInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mediaObjects: ArrayList<Videoslist> = ArrayList()
    private var viewHolders: MutableMap<Int, VideoViewHolder> = HashMap()

    /**
     * Callbacks the host implements; the adapter never calls them itself and only passes this
     * interface on to the click listeners.
     */
    interface VideoInterface {
        fun onItemClick(videoId: Videoslist)
        fun onItemShare(videoId: Videoslist,locked: Boolean,grantedUsers: ArrayList<String>,sha:String,hare:View)
    }

    override fun getItemCount(): Int {
        return mediaObjects.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val videoHolder = holder as VideoViewHolder
        val video = mediaObjects[position]
        val userId = videoHolder.preferences.getString("user_id", "")!!
        // Locked videos stay hidden behind the lock layout unless the current user was granted access
        if(locked){
            if(grantedUsers.isNotEmpty() && grantedUsers.contains(userId)){
                videoHolder.lockLayout.visibility = View.GONE
            }else{
                videoHolder.lockLayout.visibility = View.VISIBLE
            }
        }else{
            videoHolder.lockLayout.visibility = View.GONE
        }

        // The root view's tag holds its holder, so code that has only the view can get the holder
        // back.
        videoHolder.rootView.tag = videoHolder
        // A TextView only scrolls a marquee title while selected, so it is selected on each bind.
        videoHolder.titleView.isSelected = true
        videoHolder.titleView.text = video.video_name
        videoHolder.userHandleView.text = "Rendered by " + video.video_performers.name

        Glide.with(videoHolder.itemView.context)
            .load(video.thumbnail)
            .into(videoHolder.coverImage)
        Glide.with(videoHolder.itemView.context)
            .load(video.video_performers.image)
            .into(videoHolder.performerImage)

        // The share listener gets the interface and video but not the lock state.
        videoHolder.shareButton.setOnClickListener(VideoClickListener(videoInterface,video))

        // Row taps carry locked and grantedUsers, so the click handling can apply the same access
        // rule as the overlay.
        videoHolder.itemView.setOnClickListener(VideoItemClickListener(videoHolder, videoInterface, video,
            locked,grantedUsers))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_video_list_item,
            parent,
            false
        )
        return VideoViewHolder(view)
    }

    /**
     * All child views are looked up once per holder and reused on every bind.
     */
    class VideoViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
        val rootView: View = parent
        var lockLayout: LinearLayout = itemView.findViewById(R.id.lock_lay)
        var mediaContainer: FrameLayout = itemView.findViewById(R.id.mediaContainer)
        var coverImage: ImageView = itemView.findViewById(R.id.ivMediaCoverImage)
        var shareButton: ImageView = itemView.findViewById(R.id.iv_share)
        var performerImage: ImageView = itemView.findViewById(R.id.imageView)
        var volumeControl: ImageView = itemView.findViewById(R.id.ivVolumeControl)
        var progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        val userHandleView: TextView = itemView.findViewById(R.id.tvUserHandle)
        /**
         * Each holder keeps its own preferences handle, used on bind to read user_id.
         */
        val preferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(itemView.context)
    }

}
