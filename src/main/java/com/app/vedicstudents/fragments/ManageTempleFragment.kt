/*
 * Lists, page by page, the temples a temple associate manages, asking for 20 at a time with the
 * stored access token and handing each reply to a callback that receives this fragment.
 * onViewCreated resets the paging fields and loads page 0 through ManageTempleResponseCallback.
 * After that, the RecyclerView's EndlessScrollListener reads isLoading and isLastPage through its
 * overrides, and its loadMore moves page on and hands the next reply to ManageTemplePageCallback.
 * A tapped temple comes back through onCategorySelected and is passed to the category screen in a
 * Bundle.
 */
package com.app.vedicstudents.fragments

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.TempleAdapter
import app.callback.CategorySelectionListener
import app.listeners.ManageTempleNavListener
import app.listeners.ManageTemplePageCallback
import app.listeners.ManageTempleResponseCallback
import app.network.ApiClient
import app.ui.binding.ConstraintListBinding
import app.util2.AppUtils
import app.util2.EndlessScrollListener
import com.app.vedicstudents.R

/**
 * Temples a temple associate manages (from the settings screen), page by page; a tapped temple
 * opens its categories with this screen as the starting point, so its sub-categories offer the
 * grant-by-email dialog.
 */
class ManageTempleFragment : Fragment(), CategorySelectionListener {

    companion object {
        const val classInit = 0
        /**
         * Sent as a string because getTempleList takes its paging values as strings; the first
         * page and every later page use the same size.
         */
        private const val PAGE_SIZE = "20"
    }

    /**
     * Assigned in onCreateView; any earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ConstraintListBinding
    lateinit var chooseTempleAdapter: TempleAdapter

    /** Zero-based page of the temple list. */
    var page = 0
    /**
     * Reported to the scroll listener through its isLastPage override, and reset to false each
     * time the view is created.
     */
    var isLastPage = false
    /**
     * Reported to the scroll listener through its isLoading override, raised by loadMore, and
     * reset to false each time the view is created.
     */
    var isLoading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConstraintListBinding.bind(inflater.inflate(R.layout.fragment_manage_temple, container, false))
        binding.includedLayout.tvTitle.setText(R.string.manage_temple)
        // INVISIBLE, unlike GONE, keeps the toolbar image's space in the layout.
        binding.includedLayout.ivImage.visibility = View.INVISIBLE
        // The toolbar's text action creates a sub-category in one of these temples.
        binding.includedLayout.tvText.setText(R.string.create_subcategory)
        binding.includedLayout.tvText.setOnClickListener { findNavController().navigate(R.id.createSubcategory) }
        // ManageTempleNavListener receives this fragment and handles the back arrow.
        binding.includedLayout.ivBack.setOnClickListener(ManageTempleNavListener(this))
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun isLoading(): Boolean = isLoading

            override fun isLastPage(): Boolean = isLastPage

            override fun loadMore() {
                // The flag is raised before the page moves on, so a scroll event that arrives
                // while this request is out sees isLoading as true. For example, after page 0 the
                // first loadMore asks for page 1.
                isLoading = true
                page++
                ApiClient.createApiService().getTempleList(token(), page.toString(), PAGE_SIZE, "")
                    .enqueue(ManageTemplePageCallback(this@ManageTempleFragment))
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment and its fields outlive its view, so paging starts over at page 0 whenever
        // the view is created again, for example on return from the category screen.
        page = 0
        isLastPage = false
        isLoading = false
        // Offline, only the snackbar shows and no page is requested, so the list stays empty.
        if (AppUtils.isNetworkConnected(requireContext())) {
            binding.includedBinding.frameLayout.visibility = View.VISIBLE
            ApiClient.createApiService().getTempleList(token(), page.toString(), PAGE_SIZE, "")
                .enqueue(ManageTempleResponseCallback(this))
        } else {
            AppUtils.showSnackBar(requireContext(), binding.contentLayout, R.string.no_internet)
        }
    }

    /**
     * Read anew for each request, so a token stored after the view was built is used; a missing
     * token gives the empty default.
     */
    private fun token(): String =
        PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("access_token", "") as String

    /**
     * Only the temple's id and name are passed on, and position is not used. isStartFrom carries
     * this class's simple name, so the category screen can tell where it was opened from.
     */
    override fun onCategorySelected(position: Int, name: String, id: Int) {
        val bundle = Bundle()
        bundle.putInt("templeId", id)
        bundle.putString("templeName", name)
        bundle.putString("isStartFrom", ManageTempleFragment::class.java.simpleName)
        findNavController().navigate(R.id.action_navigation_startplaylist_to_categoryListTempleFragment, bundle, null)
    }
}
