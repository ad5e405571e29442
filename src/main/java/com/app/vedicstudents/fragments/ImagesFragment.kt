/*
 * Shows a searchable, paged list of album images from the network and hands the chosen image's
 * name and URL back to the previous screen. onCreateView binds the views, builds the adapter and
 * attaches a text watcher, and each text change calls searchImages. searchImages resets paging,
 * empties the adapter and requests page 0. Scrolling near the end raises currentPage and calls
 * fetchImages, whose reply goes to AlbumImagesCallback. Both paths share currentPage, isLoading
 * and isLastPage. Adapter events go to AnalyticsLogger, except a picked image, which is returned
 * through setFragmentResult before the back stack is popped.
 */
package com.app.vedicstudents.fragments

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import com.app.vedicstudents.model.AudioAlbumImagesResponse
import com.app.vedicstudents.model.Image
import com.google.android.material.snackbar.Snackbar
import app.adapter.ImageAdapter
import app.callback.CategorySelectionListener
import app.carousel.events.logging.AnalyticsLogger
import app.listeners.ImagesCloseListener
import app.listeners.AlbumImagesCallback
import app.network.ApiClient
import app.util2.AppUtils
import app.util2.EndlessScrollListener
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as its own click listener for the clear button and as the adapter's
 * CategorySelectionListener, so adapter events arrive in the on... callbacks below.
 */
class ImagesFragment : Fragment(), View.OnClickListener, CategorySelectionListener {

    private var imagesList = ArrayList<Image>()
    lateinit var rootView: View
    lateinit var clearEditText: ImageView
    lateinit var rv_search_image: RecyclerView
    lateinit var tv_search: EditText
    var imageAdapter: ImageAdapter? = null
    /**
     * Sent as the page-size argument of every getImages request, so each page holds at most 30
     * images.
     */
    private val pageSize = 30
    /**
     * Zero-based page index, so page 0 is the first request. searchImages resets it, and loadMore
     * raises it by one before each fetch.
     */
    var currentPage = defaultPage
    var isLastPage = false
    var isLoading = false
    private var searchActive = false
    lateinit var linearlayoutmanager: LinearLayoutManager
    private val logTag: String = ImagesFragment::class.java.simpleName
    lateinit var toolbar_back: ImageView
    lateinit var toolbar_image: ImageView
    lateinit var toolbar_text: TextView
    lateinit var toolbar_title: TextView

    @SuppressLint("WrongConstant")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_images, container, false)
        tv_search = rootView.findViewById(R.id.tv_search)
        clearEditText = rootView.findViewById<ImageView>(R.id.clearEditText)
        rv_search_image = rootView.findViewById(R.id.rv_search_image)
        toolbar_title = rootView.findViewById(R.id.toolbar_title)
        toolbar_back = rootView.findViewById(R.id.toolbar_back)
        toolbar_image = rootView.findViewById(R.id.toolbar_image)
        toolbar_text = rootView.findViewById(R.id.toolbar_text)
        toolbar_title.setText(getString(R.string.album_image))
        toolbar_back.visibility = View.VISIBLE
        toolbar_image.visibility = View.INVISIBLE
        toolbar_text.visibility = View.INVISIBLE
        // The back arrow's behaviour is left to ImagesCloseListener, which receives this fragment.
        toolbar_back.setOnClickListener(ImagesCloseListener(this))
        clearEditText.setOnClickListener(this)
        // Must run before onViewCreated, because searchImages calls imageAdapter!! and would throw
        // if the adapter were still null.
        setSearchImageAdapter() // Set search image adapter for search results
        rv_search_image.setItemAnimator(DefaultItemAnimator())
        rv_search_image.setAdapter(imageAdapter)
        linearlayoutmanager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL, false
        )
        rv_search_image.setLayoutManager(linearlayoutmanager)
        tv_search.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            // Runs after every edit. Any edit restarts the list from page 0 with the current text,
            // and an empty field reloads the unfiltered list by passing null as the search.
            override fun afterTextChanged(editable: Editable?) {
                if (editable?.length!! > 0) {
                    Log.e(logTag, "===callSearchApi:")
                    searchActive = true
                    searchImages(editable.toString())
                    clearEditText.visibility = View.VISIBLE
                } else {
                    clearEditText.visibility = View.GONE
                    searchImages(null)
                }
            }
        })
        return rootView
    }

    private fun setSearchImageAdapter() {
        imagesList = java.util.ArrayList<Image>()
        imageAdapter = ImageAdapter(requireActivity())
        imageAdapter!!.listener = this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the first unfiltered page as soon as the view exists, before the user types
        // anything.
        searchImages(null)
        val layoutManager = linearlayoutmanager
        rv_search_image.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            // Called by EndlessScrollListener near the end of the list. It moves to the next page
            // and keeps the current filter: the trimmed text when non-blank, otherwise null. For
            // example, if page 0 is shown, this requests page 1.
            override fun loadMore() {
                isLoading = true
                currentPage = currentPage.plus(1)
                if (tv_search.text.trim().isNotEmpty()) {
                    fetchImages(
                        tv_search.text.trim().toString()
                    )
                } else {
                    fetchImages(
                        null
                    )
                }

            }

            override fun isLoading(): Boolean {
                return isLastPage
            }

            override fun isLastPage(): Boolean {
                return isLoading
            }

        })
    }

    /**
     * Fetches one more page for the current filter at currentPage. The reply is handled by
     * AlbumImagesCallback, not by the inline callback in searchImages.
     */
    private fun fetchImages(search: String?) {
        if (AppUtils.isNetworkConnected(requireContext())) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
            val jsonApi = ApiClient.createApiService()
            jsonApi.getImages(
                prefs.getString("access_token", "") as String,
                currentPage.toString(),
                pageSize.toString(),
                search
            )!!.enqueue(AlbumImagesCallback(this))
        } else {
            // With no network the page increment from loadMore is undone and loading is cleared,
            // so the next scroll asks for the same page again.
            isLoading = false
            currentPage--
            AppUtils.showSnackBar(requireContext(), rootView.findViewById(R.id.images_fragment_layout), R.string.no_internet)
        }
    }

    /**
     * Starts a new result set: paging state is reset and the adapter is emptied before the
     * request, so old results are gone even if the call fails or the device is offline.
     */
    fun searchImages(search: String?) {
        currentPage = defaultPage
        isLoading = false
        isLastPage = false
        imageAdapter!!.removeAllImages()
        if (AppUtils.isNetworkConnected(requireContext())) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
            val jsonApi = ApiClient.createApiService()
            // The access token is read from default shared preferences, with an empty string when
            // none has been saved.
            jsonApi.getImages(
                prefs.getString("access_token", "") as String,
                currentPage.toString(),
                pageSize.toString(),
                search
            ).enqueue(object : Callback<AudioAlbumImagesResponse> {
                override fun onResponse(
                    call: Call<AudioAlbumImagesResponse>,
                    response: Response<AudioAlbumImagesResponse>
                ) {
                    if (response.body() != null) {
                        val result = response.body()!!
                        val data = result.data
                        if (result.status!!) {
                            val list = data!!.imageList
                            imageAdapter!!.addImages(list!!)
                            // Both totals must be present to decide about more pages. If either is
                            // null, no load-more item is added and isLastPage stays false.
                            val totalPages = data.totalPages
                            if (data.totalItems != null && totalPages != null) {
                                // currentPage is zero-based, so more pages exist only while
                                // totalPages exceeds currentPage + 1. For example, totalPages 3 on
                                // page 0 gives 3 > 1 and adds the load-more row, while totalPages
                                // 1 gives 1 > 1 false and marks the last page.
                                if (totalPages > currentPage + 1) {
                                    imageAdapter!!.addLoadMoreItem()
                                } else {
                                    isLastPage = true
                                }
                            }
                        } else {
                            // A body with status false shows the failed_genre message instead of
                            // adding images.
                            val activity = requireActivity()
                            val rootLayout = rootView.findViewById<View>(R.id.images_fragment_layout)
                            val noContentMessage = getString(R.string.failed_genre)
                            AppUtils.showSnackBar(activity, rootLayout, noContentMessage)
                        }
                    } else if (response.code() == 401) {
                        val message =
                            JSONObject(response.errorBody()!!.string()).getString("msg").toString()
                        AppUtils.showErrorDialog(message, context)
                    }
                }

                override fun onFailure(call: Call<AudioAlbumImagesResponse>, t: Throwable) {
                    Log.e("TAG", "onFailure: ")
                }
            })
        } else {
            AppUtils.showSnackBar(requireContext(), rootView.findViewById(R.id.images_fragment_layout), R.string.no_internet)
        }
    }

    /**
     * These item callbacks only log the event through AnalyticsLogger with the given URL, state or
     * value, and they do not change the list.
     */
    override fun onItemTap(`object`: Int, URL: String?, adapterPosition: Int) {
        AnalyticsLogger.logItemTap(this,URL)
    }


    override fun onItemMenu(`object`: Int, URL: String?, adapterPosition: Int) {
        AnalyticsLogger.logItemMenu(this,URL)
    }

    override fun onItemChanged(`object`: Int, currentState: String?, adapterPosition: Int) {
        AnalyticsLogger.logItemChanged(this,currentState)
    }

    override fun onItemRemoved(`object`: Int, URL: String?, adapterPosition: Int) {
        AnalyticsLogger.logItemRemoved(this,URL)
    }

    override fun onItemAction(`object`: Int, value: String?, adapterPosition: Int) {
        AnalyticsLogger.logItemAction(this,value)
    }

    override fun onClick(v: View?) {
        val viewID = v?.id
        when (viewID) {
            R.id.clearEditText -> {
                // Emptying the field also fires afterTextChanged, which reloads the unfiltered
                // list, so no search call is needed here.
                tv_search.setText("")
                clearEditText.visibility = View.GONE
                tv_search.clearFocus()
            }
        }

    }

    companion object {
        /**
         * First page index, shared by the initial value of currentPage and every reset in
         * searchImages.
         */
        private const val defaultPage = 0

    }

    /**
     * Returns the chosen image to whichever fragment registered for the result key "560", then
     * pops this fragment off the navigation back stack. The bundle keys image_name and image_url
     * must match what that listener reads.
     */
    override fun onImageSelected(id: Int, image_name: String, image_url: String) {
        val bundle = Bundle()
        bundle.putString("image_name", image_name)
        bundle.putString("image_url", image_url)
        setFragmentResult("560", bundle)
        NavHostFragment.findNavController(this)
            .popBackStack()
    }

    /**
     * Author selection and retry are part of CategorySelectionListener but have no effect on this
     * screen.
     */
    override fun onAuthorSelected(id: Int, author_name: String?, image_url: String?) {
    }

    override fun onRetry(categorySelected: Int, currentScreen: Int) {

    }

}
