/*
 * Shows one course's audio, 20 items per page. A user without access sees only a no-access message
 * and the WhatsApp button. The course, temple, sub-category id and access flag are read from the
 * arguments in onCreateView. refreshList then either shows the message, or resets paging, clears
 * the adapter and loads page 0 through TempleAudioListCallback. The scroll listener's loadMore
 * moves currentPage on and hands the next reply to TempleAudioListCallback2. Both paths build the
 * request with fetchPage.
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
import app.adapter.SongAdapter2
import app.listeners.TempleAudioListCallback
import app.listeners.TempleAudioListCallback2
import app.listeners.TempleAudioRefreshListener
import app.listeners.TempleAudioShareClickListener
import app.network.ApiClient
import app.ui.binding.ConstraintListBinding
import app.util2.AppUtils
import app.util2.EndlessScrollListener
import com.app.vedicstudents.R

/**
 * Audio list of one temple sub-category (course), page by page. A user without access to the
 * course ("isSubCategoryAccess" false) gets no list, only a message and a WhatsApp link to ask
 * for the course.
 */
class TempleAudioListFragment : Fragment() {

    companion object {
        private const val PAGE_SIZE = "20"
        private const val WHATSAPP_NUMBER = "+15550100123"
    }

    lateinit var binding: ConstraintListBinding
    lateinit var adapter: SongAdapter2

    @JvmField var courseName: String? = null
    @JvmField var teacherName: String? = null
    /**
     * Starts as the companion constant. TempleAudioShareClickListener receives this fragment, and
     * this public field is reachable from it.
     */
    @JvmField var whatsappNumber: String? = WHATSAPP_NUMBER

    /** Zero-based page of the audio list. */
    var currentPage = 0
    var isLastPage = false
    var isLoading = false
    private var subCategoryId = 0
    private var hasAccess = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConstraintListBinding.inflate(inflater, container, false)
        courseName = arguments?.getString("subCategoryName")
        teacherName = arguments?.getString("templeName")
        // A missing id becomes 0 and a missing flag becomes false, so with no arguments at all the
        // no-access message shows.
        subCategoryId = arguments?.getInt("subCategoryId", 0) ?: 0
        hasAccess = arguments?.getBoolean("isSubCategoryAccess", false) ?: false

        binding.includedLayout.tvTitle.text = courseName
        binding.includedLayout.ivImage.visibility = View.INVISIBLE
        // Both toolbar extras are INVISIBLE, so the toolbar keeps its layout with only the title,
        // the back arrow and the share icon in use.
        binding.includedLayout.tvText.visibility = View.INVISIBLE
        binding.includedLayout.ivBack.setOnClickListener { findNavController().navigateUp() }
        binding.includedLayout.ivShare.setImageResource(R.drawable.ic_whats_app)
        // The share icon is reused as the WhatsApp button.
        binding.includedLayout.ivShare.setOnClickListener(TempleAudioShareClickListener(this))
        // titleText, which carries the no-access message, passes its taps to
        // TempleAudioRefreshListener.
        binding.titleText.setOnClickListener(TempleAudioRefreshListener(this))

        adapter = SongAdapter2(requireContext(), null)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun isLoading(): Boolean = isLoading

            override fun isLastPage(): Boolean = isLastPage

            override fun loadMore() {
                // fetchPage reads currentPage when it is called, so the page is moved on first.
                // After page 0, the first loadMore sends page 1.
                isLoading = true
                currentPage++
                fetchPage().enqueue(TempleAudioListCallback2(this@TempleAudioListFragment))
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshList()
    }

    /**
     * The page size is passed before the page here, unlike ManageTempleFragment's getTempleList
     * call, which passes the page first. A missing token is sent as the empty default.
     */
    private fun fetchPage() = ApiClient.createApiService().getTempleAudioList(
        PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("access_token", "") as String,
        subCategoryId.toString(), PAGE_SIZE, currentPage.toString()
    )

    /** Loads the list again from the first page (or shows the no-access message). */
    fun refreshList() {
        // The WhatsApp button shows exactly when access is missing.
        binding.includedLayout.ivShare.visibility = if (hasAccess) View.GONE else View.VISIBLE
        if (!hasAccess) {
            binding.recyclerView.visibility = View.INVISIBLE
            binding.titleText.setText(R.string.no_access_course)
            binding.titleText.visibility = View.VISIBLE
            // The early return leaves paging and the adapter untouched. hasAccess is set only from
            // the arguments, so every refresh without access takes this branch again.
            return
        }
        currentPage = 0
        isLastPage = false
        isLoading = false
        // Songs are cleared before page 0 is requested, so a refresh replaces the list instead of
        // appending to it.
        adapter.clearSongs()
        binding.recyclerView.visibility = View.VISIBLE
        if (AppUtils.isNetworkConnected(requireContext())) {
            binding.includedBinding.frameLayout.visibility = View.VISIBLE
            fetchPage().enqueue(TempleAudioListCallback(this))
        } else {
            // Offline, the list stays visible but empty, and only the snackbar shows.
            AppUtils.showSnackBar(requireContext(), binding.contentLayout, R.string.no_internet)
        }
    }
}
