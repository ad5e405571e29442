/*
 * Shows sub-folders passed in its arguments and makes no network request. onCreateView binds the
 * toolbar, fills a SubFolderAdapter from the Serializable under "sub_folder" and registers this
 * fragment as the adapter's click listener. onSubFolderSelected either opens another screen of
 * this kind with the tapped folder's children, or hands the folder to onSubFolderAction, which
 * opens the video list for its sub-category id.
 */
package com.app.vedicstudents.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SubFolderAdapter
import app.listeners.VideoSubFolderBackListener
import app.ui.binding.ToolbarBinding
import com.app.vedicstudents.R
import com.app.vedicstudents.model.videosubfolder.videofolder.SubFolder

/**
 * The sub-folders of a video folder, passed in whole: a sub-folder with children opens them on a
 * new screen of this kind, any other its videos.
 */
class VideoSubFolderFragment : Fragment(), SubFolderAdapter.SubFolderClickListener {

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * The suppression covers the unchecked cast of the Serializable argument to
     * ArrayList<SubFolder>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_video_sub_folder, container, false)
        ToolbarBinding.bind(view.findViewById(R.id.toolbar_lay)).apply {
            tvTitle.text = arguments?.getString("folder_name")
            ivImage.visibility = View.INVISIBLE
            tvText.visibility = View.INVISIBLE
            ivBack.setOnClickListener(VideoSubFolderBackListener(this@VideoSubFolderFragment))
        }
        val subFolderAdapter = SubFolderAdapter()
        // The argument must be present: a missing one is null, and the cast then throws.
        // VideoFolderFragment and this class both put the list under this key.
        subFolderAdapter.subFolderList = arguments?.getSerializable("sub_folder") as ArrayList<SubFolder>
        subFolderAdapter.listener = this
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = subFolderAdapter
        return view
    }

    /** The adapter reports every tap here, so a sub-folder without children opens its videos. */
    override fun onSubFolderSelected(subFolder: SubFolder) {
        // A sub-folder whose sub_folder is null or empty goes to the video list, while one with
        // two children opens a screen that lists those two.
        if (subFolder.sub_folder.isNullOrEmpty()) {
            onSubFolderAction(subFolder)
            return
        }
        val bundle = Bundle()
        bundle.putString("folder_name", subFolder.folder_name)
        bundle.putSerializable("sub_folder", subFolder.sub_folder)
        NavHostFragment.findNavController(this).navigate(R.id.videoSubFolderFragment, bundle)
    }

    /**
     * The keys match the ones VideoFolderFragment.onFolderSelected sends, so the video screen gets
     * the same shape of bundle from either screen.
     */
    override fun onSubFolderAction(subFolder: SubFolder) {
        val bundle = Bundle()
        bundle.putString("folder_name", subFolder.folder_name)
        bundle.putString("sub_category_id", subFolder.sub_category_id)
        NavHostFragment.findNavController(this).navigate(R.id.subVideoFragment, bundle)
    }
}
