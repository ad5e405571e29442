/*
 * Shows a paged, searchable list of temples fetched from the server and opens a temple's category
 * list when one is picked. loadTemples resets paging, requests page 0 and replaces the adapter's
 * contents with the result. The endless scroll listener then asks for each next page and hands the
 * reply to CollectionsPageCallback. Each change to the search text posts a delayed
 * SearchTextRunnable2, and the clear button empties the search and reloads. page, isLoadingMore
 * and isLastPage are shared by both paths: loadTemples resets them, loadMore advances page, and a
 * first-page reply whose total pages is not beyond page + 1 sets isLastPage.
 */
package com.app.vedicstudents.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.vedicstudents.R
import com.app.vedicstudents.model.temple.TempleResponse

import app.adapter.TempleAdapter
import app.callback.CategorySelectionListener
import app.ui.binding.ContentListBinding
import app.listeners.CollectionsPageCallback
import app.listeners.SearchTextRunnable2
import app.network.ApiClient
import app.util2.AppUtils
import app.util2.EndlessScrollListener

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CollectionsFragment : Fragment(), CategorySelectionListener, View.OnClickListener {
    /**
     * Sent as the limit query parameter of every list request, so it is kept as a string.
     */
    val pageSize: String = "15"

    /**
     * Holds the most recently enqueued request; every load, first page or next page, overwrites
     * it.
     */
    lateinit var call: Call<TempleResponse>
    lateinit var binding: ContentListBinding
    lateinit var chooseTempleAdapter: TempleAdapter
    /**
     * True only while the first-page request started by loadTemples has had neither a response nor
     * a failure.
     */
    var isLoading = false
    var isLoadingMore = false
    /**
     * Zero-based page index: loadTemples requests 0, and each loadMore increments it before
     * requesting.
     */
    var page: Int = 0
    /**
     * Once true, the scroll listener's isLastPage() reports it and no further pages load until
     * loadTemples resets it.
     */
    var isLastPage = false

    override fun onClick(view: View?) {
        when (view?.id) {
            // Clearing the text also fires afterTextChanged, which posts a search runnable in
            // addition to the reload below.
            R.id.ivClearEditText -> {
                binding.searchInput.setText("")
                binding.imageView.visibility = View.GONE
                loadTemples()
                binding.searchInput.clearFocus()
                val hostActivity = requireActivity()
                // hideSoftInputFromWindow needs a window token, taken here from the activity's
                // content view; flag 0 hides the keyboard unconditionally.
                val contentView = activity?.window!!.decorView.findViewById<View>(android.R.id.content)
                val imm = hostActivity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(contentView.windowToken, 0)
            }
        }
    }

    @SuppressLint("WrongConstant")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ContentListBinding.inflate(inflater, container, false)
        val linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The fragment is set as the adapter's languageChooser, a CategorySelectionListener whose
        // callback here is onCategorySelected.
        chooseTempleAdapter = TempleAdapter(requireActivity(), true, false).apply {
            languageChooser = this@CollectionsFragment
        }
        val rvCollectionTemples = binding.recyclerView
        rvCollectionTemples.layoutManager = linearLayoutManager
        rvCollectionTemples.adapter = chooseTempleAdapter

        rvCollectionTemples.addOnScrollListener(object :
                EndlessScrollListener(linearLayoutManager){
            override fun loadMore() {
                // Set before the request so that isLoading() reports true and the scroll listener
                // does not fire loadMore again for the same page. Without network it is reset at
                // once.
                isLoadingMore= true
                // Example: after page 0 is shown, the first loadMore requests page 1; offline,
                // page-- puts it back to 0 so the same page is requested next time.
                page++
                if (AppUtils.isNetworkConnected(requireContext())) {
                    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    val templeService = ApiClient.createApiService()
                    // The token is read from default shared preferences under "access_token", and
                    // the current search text is sent again so later pages match the same filter.
                    call = templeService.getTempleList(sharedPreferences.getString("access_token", "")!!, page = page.toString(), limit = pageSize.toString(), search = binding.searchInput.text.toString())
                    call.enqueue(CollectionsPageCallback(this@CollectionsFragment))
                } else {
                    isLoadingMore = false
                    page--
                    AppUtils.showSnackBar(requireContext(), view?.findViewById(R.id.collectionFrament),getString(R.string.no_internet))
                }
            }

            // The scroll listener consults this and the next override before calling loadMore.
            override fun isLoading(): Boolean = isLoadingMore

            override fun isLastPage(): Boolean = isLastPage

        })
        binding.imageView.setOnClickListener(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only hides the clear button when the field becomes empty; it is not shown again
                // here.
                if (s!!.length <= 0) {
                    binding.imageView.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit posts a new runnable after 110 ms on the current thread's looper;
                // earlier posts are not removed, so fast typing leaves one pending per keystroke.
                Handler().postDelayed(SearchTextRunnable2(s, this@CollectionsFragment), 110L)
            }
        })
        loadTemples()
    }

    fun loadTemples() {
        if (AppUtils.isNetworkConnected(requireContext())) {
            // A new search or reload always starts again from page 0 with paging flags cleared.
            page = 0
            isLoadingMore = false
            isLastPage = false
            isLoading = true
            // The progress overlay is touched only while the fragment is visible; the response and
            // failure handlers hide it under the same check.
            if (isVisible) {
                binding.progressBinding.frameLayout.visibility = View.VISIBLE
            }
            val templeService = ApiClient.createApiService()
            val sharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(requireContext())
            // requireView throws if there is no view; loadTemples is called from onViewCreated and
            // from the clear click, when the view exists.
            val errorText = requireView().findViewById<TextView>(R.id.tv_error_text)

            call = templeService.getTempleList(sharedPreferences.getString("access_token", "")!!, page = page.toString(), limit = pageSize, search = binding.searchInput.text.toString())
            call.enqueue(object : Callback<TempleResponse> {
                override fun onResponse(call: Call<TempleResponse>, response: Response<TempleResponse>) {
                    isLoading = false
                    if (isVisible) {
                        binding.progressBinding.frameLayout.visibility = View.GONE
                    }
                    if (response.isSuccessful) {
                        // A successful response is assumed to carry a body, and status is assumed
                        // non-null.
                        val templeResponse = response.body()!!
                        val data = templeResponse.data
                        when {
                            templeResponse.status!! -> {
                                errorText.visibility = View.GONE
                                chooseTempleAdapter.showProgress = false
                                // Clear the previous results before showing the new page
                                while (chooseTempleAdapter.itemCount > 0) {
                                    // indexOf(temples[0]) is always 0, so each pass removes the
                                    // head element and notifies that single removal.
                                    chooseTempleAdapter.temples[0]
                                            .let { chooseTempleAdapter.temples.indexOf(it) }
                                            .takeIf { it > -1 }
                                            ?.let {
                                                chooseTempleAdapter.temples.removeAt(it)
                                                chooseTempleAdapter.notifyItemRemoved(it)
                                            }
                                }
                                // A null or empty list falls through to the run block, which shows
                                // the server's msg in the error text instead.
                                data?.templeList.takeIf {  it?.isNotEmpty() == true }?.let {
                                    it
                                }?.let {
                                    chooseTempleAdapter.addTemples(it)
                                } ?: kotlin.run {
                                    errorText.text = templeResponse.msg
                                    errorText.visibility = View.VISIBLE
                                }
                                // Example: totalPages 3 with page 0 gives 3 > 1, so a loading item
                                // is appended for scrolling; totalPages 1 sets isLastPage. A null
                                // totalPages does neither.
                                data?.totalPages?.let {
                                    if (it > page + 1)
                                        chooseTempleAdapter.addLoadingItem()
                                    else isLastPage = true
                                }
                                Log.e("TAG", "onResponse: ")
                            }

                            else -> {
                                // A false status leaves the list as it was and shows msg both in a
                                // snackbar and in the error text.
                                context?.let {
                                    AppUtils.showSnackBar(it, this@CollectionsFragment.view?.findViewById(R.id.collectionFrament),
                                            templeResponse.msg)
                                }
                                errorText.text = templeResponse.msg
                                errorText.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                override fun onFailure(call: Call<TempleResponse>, t: Throwable) {
                    // isLoading is cleared even for a cancelled call.
                    isLoading = false
                    // A search that replaced this request cancelled it; the new request owns the
                    // overlay.
                    if (call.isCanceled) return
                    if (isVisible) {
                        binding.progressBinding.frameLayout.visibility = View.GONE
                    }
                    context?.let {
                        AppUtils.showSnackBar(it, this@CollectionsFragment.view?.findViewById(R.id.collectionFrament),
                                it.getString(R.string.no_internet))
                    }
                    Log.e("TAG", "onFailure: ")
                }
            })
        } else {
            // Offline, only a snackbar is shown; the list, page and flags are left unchanged.
            AppUtils.showSnackBar(requireContext(), this.view?.findViewById(R.id.collectionFrament),
                    requireContext().getString(R.string.no_internet))
        }
    }

    /**
     * Passes templeId, templeName and this class's simple name as isStartFrom to the category list
     * destination.
     */
    override fun onCategorySelected(position: Int, templeName: String, templeId: Int) {
        val bundle = Bundle().apply {
            putInt("templeId", templeId)
            putString("templeName", templeName)
            putString("isStartFrom", CollectionsFragment::class.java.simpleName)
        }
        Navigation.findNavController(binding.contentLayout)
                .navigate(R.id.action_navigation_startplaylist_to_categoryListTempleFragment, bundle, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
