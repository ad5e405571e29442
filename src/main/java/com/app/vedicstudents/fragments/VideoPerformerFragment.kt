/*
 * Lists the video category's performers, ten per page, through VideoFolderViewModel, and each page
 * reaches VideoPerformerObserver together with this fragment. onViewCreated titles the toolbar and
 * sets up the adapter and an EndlessScrollListener whose load-more goes to VideoPerformerCallback.
 * It then resets paging and fetches the first page with the progress shown. currentPage, subcats
 * and hasMorePages are public fields that the observer and the callback share with this class.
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
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.VideoPerformerAdapter
import app.listeners.CategoryFragmentArgs2
import app.listeners.VideoPerformerBackListener
import app.listeners.VideoPerformerCallback
import app.listeners.VideoPerformerObserver
import app.loadmore.EndlessScrollListener
import app.ui.binding.PaginationProgressBinding
import app.ui.binding.ProgressStatusBinding
import app.ui.binding.RelativeListBinding
import app.ui.binding.ToolbarBinding
import app.util2.AppUtils
import app.viewmodel.VideoFolderViewModel
import com.app.vedicstudents.R
import com.app.vedicstudents.model.videosubfolder.videoperformer.Subcat

/**
 * Performers of the video category, page by page; a performer opens its video folders.
 */
class VideoPerformerFragment : Fragment() {

    companion object {
        /** The screen's root; the performer rows navigate from it. */
        lateinit var rootLayout: RelativeLayout
        /**
         * Holds the same root as rootLayout. Both companion fields are shared by all instances and
         * are overwritten on each onCreateView, so they hold the most recently created view.
         */
        lateinit var video_performer_lay: RelativeLayout
    }

    lateinit var binding: RelativeListBinding
    lateinit var videoAdapter: VideoPerformerAdapter
    lateinit var scrollListener: EndlessScrollListener
    lateinit var viewModel: VideoFolderViewModel
    /**
     * Zero-based page sent by fetchPerformers, reset to 0 on each new view.
     */
    @JvmField var currentPage = 0
    /**
     * Performers gathered across pages, emptied on each new view.
     */
    @JvmField var subcats = ArrayList<Subcat>()
    /**
     * Reset to true on each new view; the isLoading property below reports it.
     */
    @JvmField var hasMorePages = true

    /** The load-more callback asks under this name whether another page is left. */
    val isLoading: Boolean
        get() = hasMorePages

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast holds only while fragment_video_performer has a RelativeLayout root; otherwise
        // it throws ClassCastException.
        val root = inflater.inflate(R.layout.fragment_video_performer, container, false) as RelativeLayout
        // Unlike the folder screen's binding, this one takes the root twice: as the root and again
        // in the sixth slot.
        binding = RelativeListBinding(
            root,
            PaginationProgressBinding.bind(root.findViewById(R.id.load_more)),
            ToolbarBinding.bind(root.findViewById(R.id.toolbar_lay)),
            root.findViewById(R.id.tv_error_text),
            ProgressStatusBinding.bind(root.findViewById(R.id.progressJobLay)),
            root,
            root.findViewById(R.id.recycler_view)
        )
        rootLayout = root
        video_performer_lay = root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(VideoFolderViewModel::class.java)
        binding.includedLayout.apply {
            tvTitle.text = CategoryFragmentArgs2.fromBundle(requireArguments()).categoryName
            ivImage.visibility = View.INVISIBLE
            tvText.visibility = View.INVISIBLE
            ivBack.setOnClickListener(VideoPerformerBackListener(this@VideoPerformerFragment))
        }
        videoAdapter = VideoPerformerAdapter()
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = videoAdapter
        // This EndlessScrollListener from app.loadmore is given a load-more handler object,
        // instead of the overridden methods the temple screens use.
        scrollListener = EndlessScrollListener(layoutManager)
        scrollListener.setOnLoadMoreListener(VideoPerformerCallback(this))
        binding.recyclerView.addOnScrollListener(scrollListener)
        // A view made again (back from a performer's folders) starts over with a fresh list.
        currentPage = 0
        subcats.clear()
        hasMorePages = true
        // true shows the progress for the first page; later calls pass whatever flag their caller
        // chooses.
        fetchPerformers(true)
    }

    /** Loads page currentPage; the observer appends it and advances the page. */
    fun fetchPerformers(showProgress: Boolean) {
        if (AppUtils.isNetworkConnected(requireContext())) {
            val accessToken = PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString("access_token", "")!!
            // Each call adds a new VideoPerformerObserver to what the view model returns, tied to
            // the view's lifecycle. The page size 10 goes as an Int here, not as a string.
            viewModel.fetchPerformers(accessToken, currentPage, 10)
                .observe(viewLifecycleOwner, VideoPerformerObserver(showProgress, this))
        } else {
            // Offline, no request is made and no observer is added.
            AppUtils.showSnackBar(requireContext(), binding.rootView, R.string.no_internet)
        }
    }
}
