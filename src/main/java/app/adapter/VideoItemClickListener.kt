/*
 * Handles a tap on one video row by disabling the row, reading the stored "user_id" (empty if
 * absent) and passing the video, its allowed flag, the granted user list, that id and the row view
 * to VideoInterface.onItemShare.
 */
package app.adapter

import android.view.View
import com.app.vedicstudents.model.videomodel.videolist.Videoslist

class VideoItemClickListener(
    private val holder: VideoListAdapter.VideoViewHolder,
    private val videoInterface: VideoListAdapter.VideoInterface,
    private val mediaObject: Videoslist,
    private val allowed: Boolean,
    private val grantedUsers: ArrayList<String>
) : View.OnClickListener {
    override fun onClick(p0: View?) {

        // Nothing in this listener turns these back on, so the row stays unclickable until other
        // code re-enables it.
        holder.itemView.isClickable = false
        holder.itemView.isEnabled = false

        val preferences = holder.preferences

        val user = preferences.getString("user_id", "")!!

        videoInterface.onItemShare(
            mediaObject,
            allowed, grantedUsers, user,
            holder.itemView
        )
    }
}
