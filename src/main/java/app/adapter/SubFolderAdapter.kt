/*
 * Shows each SubFolder's folder_name in a VideoFolderItemBinding row, and reports a tap on the
 * row's linearLayout to the listener through onSubFolderSelected.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VideoFolderItemBinding
import com.app.vedicstudents.model.videosubfolder.videofolder.SubFolder
import java.util.ArrayList

class SubFolderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set before any row is tapped, because the click handler dereferences it with !!.
     */
    var listener: SubFolderClickListener? = null
    /**
     * A plain var with no notify call, so a caller that replaces it must notify the adapter for
     * the rows to change.
     */
    var subFolderList: ArrayList<SubFolder> = ArrayList()

    class SubFolderViewHolder(val binding: VideoFolderItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return subFolderList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder = holder as SubFolderViewHolder
        val context: Context = mHolder.itemView.context

        val subFolder = subFolderList[position]
        mHolder.binding.recentCategoryListTitle.text = subFolder.folder_name
        mHolder.binding.linearLayout.setOnClickListener {
            listener!!.onSubFolderSelected(subFolder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VideoFolderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubFolderViewHolder(binding)    }

    /**
     * Only onSubFolderSelected is called by this adapter; onSubFolderAction is not invoked here.
     */
    interface SubFolderClickListener {
        fun onSubFolderSelected(subFolder: SubFolder)

        fun onSubFolderAction(subFolder: SubFolder)
    }
}
