/*
 * Lists video folders by name from userList, which starts empty and is filled by callers that
 * replace or change the list. Tapping a row creates a VideoFolderClickListener holding that folder
 * and this adapter. FolderListener is the callback type stored in listener, covering loaded
 * sub-folders and folder selection.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VideoFolderItemBinding
import com.app.vedicstudents.model.videosubfolder.videofolder.Data
import com.app.vedicstudents.model.videosubfolder.videofolder.SubFolder
import java.util.ArrayList

class VideoFolderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var userList: ArrayList<Data>
    var listener: FolderListener? = null

    init {
        userList = ArrayList<Data>()
    }

    override fun getItemCount(): Int {
        return userList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val b = holder as FolderViewHolder
        holder.itemView.context
        val folder: Data? = userList.get(position)
        // The element is typed nullable but asserted here, so a null entry in userList throws
        // during binding.
        b.binding.recentCategoryListTitle.setText(folder!!.folder_name)
        b.binding.linearLayout.setOnClickListener(VideoFolderClickListener(folder, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        return FolderViewHolder(VideoFolderItemBinding.inflate(inflater, parent, false))
    }

    /**
     * Holds the generated view binding, so row views are reached through typed fields instead of
     * findViewById.
     */
    class FolderViewHolder(val binding: VideoFolderItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface FolderListener {
        fun onSubFoldersLoaded(presentSubFolders: ArrayList<SubFolder>, tile: String)

        fun onFolderSelected(folder: Data?)
    }
}
