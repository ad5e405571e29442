/*
 * Shows a paged list of videos for one subcategory, whose id and title come from the fragment
 * arguments. onCreateView binds the required child views by hand into a RelativeRecyclerBinding
 * and throws if any is missing. onViewCreated then reads the arguments, sets up the adapter, the
 * endless scroll listener and the back button, and starts the first fetch. fetchVideos reads the
 * stored access token. With a network it requests a page of ten items through the view model's API
 * service and observes fresh LiveData with the view lifecycle; without one it shows a custom
 * snackbar.
 */
package com.app.vedicstudents.fragments

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import app.adapter.SubcatAdapter
import app.ui.binding.RelativeRecyclerBinding
import app.ui.binding.ProgressStatusBinding
import app.ui.binding.PaginationProgressBinding
import app.ui.binding.ToolbarBinding
import com.app.vedicstudents.interfaces.RefreshListener
import com.app.vedicstudents.model.videomodel.videosub.Subcat
import app.util2.AppUtils
import app.loadmore.EndlessScrollListener
import app.viewmodel.ErrorConsumerR
import app.viewmodel.RetrySignalConsumerO
import app.viewmodel.VideoSubLoadedConsumer
import app.viewmodel.VideoViewModel
import app.listeners.SubVideoCloseListener
import app.listeners.SubVideoPageObserver
import app.listeners.VideoScrollCallback
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class SubVideoFragment : Fragment(), RefreshListener {
    lateinit var binding: RelativeRecyclerBinding
    lateinit var videoAdapter: SubcatAdapter
    lateinit var viewModel: VideoViewModel
    lateinit var scrollListener: EndlessScrollListener
    /**
     * Read as page_name whenever a request is built; it is public and mutable, and helper objects
     * that receive this fragment can reach it.
     */
    var pageNumber = START_PAGE
    var subCategories = ArrayList<Subcat>()
    var folderName = ""
    var subCategoryId = ""
    var isFirstLoad = true

    companion object {
        const val START_PAGE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root must be a RelativeLayout, because it is cast to one below; attachToRoot is
        // false because the fragment manager attaches the returned view.
        var view = layoutInflater.inflate(R.layout.fragment_sub_video, container, false)
        // Holds the id of the first lookup that failed, so the exception names the missing view;
        // if progressJobLay itself is absent, this initial value is reported.
        var id = R.id.progressJobLay
        val progressJobLay = view.findViewById<View>(R.id.progressJobLay)
        if (progressJobLay != null) {
            val progressJobBinding = PaginationProgressBinding.bind(progressJobLay)
            // The same root is passed twice to the binding, once as root and once as the layout
            // field.
            val relativeLayout = view as RelativeLayout
            val subVideoList = view.findViewById<RecyclerView>(R.id.sub_video_list)
            if (subVideoList != null) {
                val toolbarLay = view.findViewById<View>(R.id.toolbar_lay)
                if (toolbarLay != null) {
                    val toolbarLayoutBinding = ToolbarBinding.bind(toolbarLay)
                    val tvErrorText = view.findViewById<TextView>(R.id.tv_error_text)
                    if (tvErrorText != null) {
                        val videoFragmentIndicatorLayout =
                            view.findViewById<View>(R.id.video_fragment_indicator_layout)
                        if (videoFragmentIndicatorLayout != null) {
                            binding = RelativeRecyclerBinding(
                                relativeLayout,
                                progressJobBinding,
                                relativeLayout,
                                subVideoList,
                                toolbarLayoutBinding,
                                tvErrorText,
                                ProgressStatusBinding.bind(videoFragmentIndicatorLayout)
                            )
                            // This is the only path that returns; every failed lookup falls
                            // through to the throw below.
                            return relativeLayout
                        }
                        id = R.id.video_fragment_indicator_layout
                    } else {
                        id = R.id.tv_error_text
                    }
                } else {
                    id = R.id.toolbar_lay
                }
            } else {
                id = R.id.sub_video_list
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        val missingId: String = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, but fetchVideos replaces the view model's disposables and
        // LiveData on each call.
        viewModel = ViewModelProvider(this).get(VideoViewModel::class.java)

        arguments?.let {

            // An absent key leaves the empty-string default, so the toolbar title and the
            // request's sub_category_id are blank.
            if (arguments?.getString("folder_name") != null)
                folderName = arguments?.getString("folder_name")!!
            if (arguments?.getString("sub_category_id") != null)
                subCategoryId = arguments?.getString("sub_category_id")!!

        }

        //Recyclerview setup with linear layout manager
        videoAdapter = SubcatAdapter()
        binding.recyclerView.adapter = videoAdapter
        binding.recyclerView.setHasFixedSize(true)

        //Adding scrollListener to recyclerView
        scrollListener = EndlessScrollListener(binding.recyclerView.layoutManager as LinearLayoutManager)
        scrollListener.setOnLoadMoreListener(VideoScrollCallback(this))
        binding.recyclerView.addOnScrollListener(scrollListener)
        // Runs after the arguments are read, so the title shows folderName rather than the empty
        // default.
        binding.includedLayout.tvTitle.text = folderName

        //Set header layout visibility
        binding.includedLayout.apply {
            ivBack.visibility = View.VISIBLE
            ivImage.visibility = View.INVISIBLE
            tvText.visibility = View.INVISIBLE
        }

        binding.includedLayout.ivBack.setOnClickListener(SubVideoCloseListener(this))
        // The initial load is flagged as a refresh request, and the flag is passed on to the page
        // observer.
        fetchVideos(true)
    }


    override fun onRefresh() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun fetchVideos(isRefreshRequested: Boolean) {
            // Falls back to an empty token when none is stored, and the request is still sent.
            val accessToken: String =
                PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("access_token", "") as String
            if (AppUtils.isNetworkConnected(requireContext())) {

                // Each call installs a new CompositeDisposable and LiveData; the old ones are
                // replaced here without being disposed.
                viewModel.disposables = CompositeDisposable()
                viewModel.videoSubLiveData = MutableLiveData()
                // The request runs on the IO scheduler, and results are delivered on the main
                // thread to the consumers, which post into the view model. The doOnSubscribe
                // consumer runs as soon as the subscription starts.
                viewModel.disposables.add(
                    viewModel.apiService.getSubCategoryVideos(
                            authToken = accessToken,
                            page_name = pageNumber,
                            limit = 10,
                            sub_category_id = subCategoryId,
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(RetrySignalConsumerO(viewModel))
                        .subscribe(
                            VideoSubLoadedConsumer(viewModel),
                            ErrorConsumerR(viewModel)
                        )
                )
                // Bound to viewLifecycleOwner so the observer stops when the view is destroyed; it
                // receives the refresh flag and this fragment.
                viewModel.videoSubLiveData!!.observe(viewLifecycleOwner, SubVideoPageObserver(isRefreshRequested,this))
            }else{
                // The snackbar is built only while the fragment is visible, so there is no
                // feedback when offline and hidden.
                if (isVisible)
                {
                    // The anchor is looked up inside this fragment's view, and the !! throws if
                    // the layout lacks it. A duration of -1 is Snackbar.LENGTH_SHORT.
                    val snack = Snackbar.make(
                        binding.root.findViewById<View>(R.id.language_activity_layout)!!,
                        "",
                        -1)
                    val view = snack.view as Snackbar.SnackbarLayout
                    val textView = view.findViewById<TextView>(R.id.snackbar_text)
                    // The default text is hidden and the custom view is inserted at index 0 with
                    // the padding cleared, so only the inflated message shows.
                    textView.visibility = View.INVISIBLE
                    val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val snackbarView = inflater.inflate(R.layout.snackbar_toast_floating, null)
                    snackbarView.findViewById<TextView>(R.id.snackbar_toast_text).setText(R.string.no_internet)
                    view.setPadding(0,0,0,0)
                    view.addView(snackbarView, 0)
                    snack.show()
                }
            }

    }
}
