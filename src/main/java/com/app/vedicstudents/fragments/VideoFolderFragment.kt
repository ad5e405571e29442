/*
 * Lists a video performer's folders. They are fetched through VideoFolderViewModel and delivered
 * to VideoFolderObserver, which receives this fragment. onCreateView builds a RelativeTextBinding
 * by hand from the inflated layout's child views. onViewCreated then titles the toolbar, sets the
 * adapter and starts the fetch. The adapter's taps return through the FolderListener methods:
 * onSubFoldersLoaded opens the sub-folder screen with the whole list, and onFolderSelected opens
 * the video list for one sub-category id.
 */
package com.app.vedicstudents.fragments

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.VideoFolderAdapter
import app.listeners.CategoryFragmentArgs2
import app.listeners.VideoFolderBackClickListener
import app.listeners.VideoFolderObserver
import app.ui.binding.PaginationProgressBinding
import app.ui.binding.ProgressStatusBinding
import app.ui.binding.RelativeTextBinding
import app.ui.binding.ToolbarBinding
import app.util2.AppUtils
import app.viewmodel.VideoFolderViewModel
import com.app.vedicstudents.R
import com.app.vedicstudents.model.videosubfolder.videofolder.Data
import com.app.vedicstudents.model.videosubfolder.videofolder.SubFolder

/**
 * A video performer's folders: a folder with sub-folders opens them, any other its videos.
 */
class VideoFolderFragment : Fragment(), VideoFolderAdapter.FolderListener {

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Assigned in onCreateView, before onViewCreated uses it.
     */
    lateinit var binding: RelativeTextBinding
    lateinit var videoAdapter: VideoFolderAdapter
    lateinit var viewModel: VideoFolderViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast holds only while fragment_video_folder has a RelativeLayout root; otherwise it
        // throws ClassCastException here.
        val root = inflater.inflate(R.layout.fragment_video_folder, container, false) as RelativeLayout
        // The arguments follow the binding's constructor order: root, load-more bar, toolbar,
        // error text, progress block, list.
        binding = RelativeTextBinding(
            root,
            PaginationProgressBinding.bind(root.findViewById(R.id.load_more)),
            ToolbarBinding.bind(root.findViewById(R.id.toolbar_lay)),
            root.findViewById(R.id.tv_error_text),
            ProgressStatusBinding.bind(root.findViewById(R.id.progressJobLay)),
            root.findViewById(R.id.recycler_view)
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes the view model to the fragment, so it outlives a
        // recreated view, but the fetch still starts on every onViewCreated.
        viewModel = ViewModelProvider(this).get(VideoFolderViewModel::class.java)
        // The performer arrives as category name and id.
        val args = CategoryFragmentArgs2.fromBundle(requireArguments())
        binding.includedLayout.apply {
            tvTitle.text = args.categoryName
            ivImage.visibility = View.INVISIBLE
            tvText.visibility = View.INVISIBLE
            ivBack.setOnClickListener(VideoFolderBackClickListener(this@VideoFolderFragment))
        }
        videoAdapter = VideoFolderAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = videoAdapter
        if (AppUtils.isNetworkConnected(requireContext())) {
            val accessToken = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString("access_token", "")!!
            // Observing with viewLifecycleOwner delivers only while the view is alive and drops
            // the observer when the view is destroyed.
            viewModel.fetchFolders(accessToken, args.categoryId)
                .observe(viewLifecycleOwner, VideoFolderObserver(this))
        } else {
            // Offline, nothing is fetched and no observer is added.
            AppUtils.showSnackBar(requireContext(), binding.rootView, R.string.no_internet)
        }
    }

    /**
     * tile becomes the next screen's toolbar title. The list goes as a Serializable under
     * "sub_folder", the key VideoSubFolderFragment reads back.
     */
    override fun onSubFoldersLoaded(presentSubFolders: ArrayList<SubFolder>, tile: String) {
        val bundle = Bundle()
        bundle.putString("folder_name", tile)
        bundle.putSerializable("sub_folder", presentSubFolders)
        NavHostFragment.findNavController(this).navigate(R.id.videoSubFolderFragment, bundle)
    }

    /**
     * A null folder sends null for both the name and the sub-category id.
     */
    override fun onFolderSelected(folder: Data?) {
        val bundle = Bundle()
        bundle.putString("folder_name", folder?.folder_name)
        bundle.putString("sub_category_id", folder?.sub_category_id)
        NavHostFragment.findNavController(this).navigate(R.id.subVideoFragment, bundle)
    }
}
