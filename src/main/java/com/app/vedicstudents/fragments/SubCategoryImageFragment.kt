/*
 * Shows a vertical, paged list of images from the server, filtered by the text in the search field
 * when it has any. onCreateView builds the binding, adapter and scroll listener. onViewCreated and
 * every text change call loadImages, which resets paging, clears the list and requests page zero.
 * Scrolling near the end makes PagingScrollListener advance currentPage, and the companion's
 * fetchImages requests that page with the current query. Both paths share currentPage, isLoading,
 * isLastPage and requestGeneration, and a reply whose generation no longer matches is dropped, so
 * only the newest search fills the list.
 */
package com.app.vedicstudents.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import com.app.vedicstudents.databinding.FragmentSubCategoryImageBinding
import com.app.vedicstudents.model.AudioAlbumImagesResponse
import com.app.vedicstudents.model.Image
import androidx.recyclerview.widget.DefaultItemAnimator
import org.json.JSONObject
import app.adapter.ImageAdapter
import app.callback.CategorySelectionListener
import app.listeners.SubCategoryImageNavigateBackListener
import app.network.ApiClient
import app.carousel.events.logging.AnalyticsLogger
import app.util2.AppUtils
import app.util2.EndlessScrollListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubCategoryImageFragment : Fragment(), View.OnClickListener,
    CategorySelectionListener {
    /**
     * Created in onCreateView, so nothing may call loadImages before the view exists.
     */
    lateinit var chooseImagesAdapter: ImageAdapter

    /**
     * Zero-based page index sent to the server. loadMore raises it before a request, and offline
     * or failed requests lower it again so the same page is asked for next time.
     */
    var currentPage = INITIAL_PAGE
    private var searching = false
    /**
     * Sent as a string with every request, for the first page and for later pages alike.
     */
    private val pageSize = 30

    private val chosenImages: MutableList<Image> = ArrayList()
    /**
     * Both flags are read through PagingScrollListener. isLoading is true while a next-page
     * request is pending, and isLastPage becomes true once the server reports no further pages.
     */
    var isLoading = false
    var isLastPage = false
    /**
     * Raised by every loadImages call, and each callback compares it with the value it captured.
     * Typing "a" then "ab" gives generations 1 and 2, so a late reply for "a" is ignored.
     */
    private var requestGeneration = 0
    /**
     * Stays empty when the argument is missing, and then onImageSelected does nothing.
     */
    private var isFrom: String=""

    private lateinit var binding: FragmentSubCategoryImageBinding

    private lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            isFrom = args.getString("isFrom", "")
        }
    }

    /**
     * Runs after onCreateView, so the adapter already exists when the first unfiltered page is
     * requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadImages(null)

    }


    /**
     * A null query requests images without a filter. Paging state is reset and the adapter is
     * cleared before the request, so old rows vanish at once.
     */
    fun loadImages(query: String?) {
        currentPage= INITIAL_PAGE
        isLoading= false
        isLastPage= false
        chooseImagesAdapter.removeAllImages()
        // Raising the counter here voids any first-page or next-page request still in flight.
        val generation = ++requestGeneration
        if (AppUtils.isNetworkConnected(requireContext())) {
            val pref = PreferenceManager.getDefaultSharedPreferences(requireContext())

            val service = ApiClient.createApiService()

            // The access token comes from the default shared preferences, with an empty string
            // when none is stored.
            service.getSubCategoryImages(
                pref.getString("access_token", "") as String,
                currentPage.toString(),
                pageSize.toString(),
                query
            ).enqueue(object : Callback<AudioAlbumImagesResponse> {
                override fun onResponse(call: Call<AudioAlbumImagesResponse>, response: Response<AudioAlbumImagesResponse>) {
                    // Stale or detached replies stop here, before requireActivity or the adapter
                    // is touched.
                    if (generation != requestGeneration || !isAdded) return
                    if (response.isSuccessful) {
                        val resp = response.body()!!
                        val data = resp.data
                        if (!resp.status!!) {
                            requireActivity()
                            // nothing is shown here; rootView only has to be assigned
                            rootView
                            return
                        }
                        val audioImagesList = data!!.imageList

                        chooseImagesAdapter.addImages(
                            audioImagesList!!
                        )

                        // With totalPages 3: at page 0, 3 > 1, so a load-more row is appended. At
                        // page 2, 3 > 3 fails, so isLastPage is set. If totalItems or totalPages
                        // is null, neither happens.
                        val totalPages = data.totalPages
                        if (data.totalItems != null && totalPages != null) {
                            if (totalPages > currentPage + 1) chooseImagesAdapter.addLoadMoreItem() else isLastPage =
                                true
                        }

                    } else if (response.code() == 401) {
                        // On 401 the error body is parsed as JSON and its "msg" is shown in a
                        // dialog. Other failing codes show nothing.
                        val errorResponse: String = response.errorBody()!!.string()
                        val errorResponseObject = JSONObject(errorResponse)
                        val errorMsg: String? = errorResponseObject.getString("msg").toString()
                        AppUtils.showErrorDialog(errorMsg!!, context)
                    }


                }

                // A failed first page is only logged. The list stays empty and the paging flags
                // keep their reset values.
                override fun onFailure(call: Call<AudioAlbumImagesResponse>, t: Throwable) {
                    Log.e("TAG", "onFailure: $call", t)
                }
            })


        } else {
            requireContext()
            // nothing is shown here; rootView only has to be assigned
            rootView
        }
    }

    override fun onCategoryClick(index: Int, CategoryId: Int) {
    }

    /**
     * Links the base scroll listener to the fragment's paging flags and starts next-page loads. It
     * holds the fragment itself, so it reads and writes the fragment's fields directly.
     */
    class PagingScrollListener(
        layoutManager: LinearLayoutManager,
        private val fragment: SubCategoryImageFragment
    ) :
        EndlessScrollListener(layoutManager) {
        /**
         * isLoading is set before the page is raised. The trimmed search text is reused as the
         * query, so later pages match the current filter, and blank text means no filter.
         */
        override fun loadMore() {
            fragment.isLoading = true
            fragment.currentPage++
            if (fragment.binding.tvSearch.text.trim().isNotEmpty()) {
                fetchImages(fragment,fragment.binding.tvSearch.text.trim().toString())

            } else {
                fetchImages(fragment,null)

            }
        }

        override fun isLastPage(): Boolean {
            return fragment.isLastPage
        }

        override fun isLoading(): Boolean {
            return fragment.isLoading
        }

    }

    companion object {

        const val INITIAL_PAGE = 0

        /**
         * Requests the page already chosen by loadMore. When offline it returns at once, undoing
         * isLoading and the page increment, so if loadMore moved the page from 1 to 2, it goes
         * back to 1.
         */
        private fun fetchImages(
            fragment: SubCategoryImageFragment, query: String?
        ) {
            if (!AppUtils.isNetworkConnected(fragment.requireContext())) {
                fragment.isLoading = false
                fragment.currentPage--
                fragment.requireContext()
                // nothing is shown here; rootView only has to be assigned
                fragment.rootView
                return
            }
            val pref = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())
            // run gives the block unqualified access to the fragment's adapter, paging fields and
            // pageSize.
            fragment.run {
                // Captured without being raised, so a later loadImages makes this reply stale
                // while an older next-page request cannot.
                val generation = requestGeneration
                val service = ApiClient.createApiService()

                service.getSubCategoryImages(
                    pref.getString("access_token", "") as String,
                    currentPage.toString(),
                    pageSize.toString(),
                    query
                ).enqueue(object : Callback<AudioAlbumImagesResponse> {
                    override fun onResponse(
                        call: Call<AudioAlbumImagesResponse>,
                        response: Response<AudioAlbumImagesResponse>,
                    ) {
                        if (generation != fragment.requestGeneration || !fragment.isAdded) return
                        // The load-more row that this page was requested from is dropped first.
                        chooseImagesAdapter.removeLastImage()
                        // Cleared for every current reply, successful or not, so scrolling can
                        // trigger the next load.
                        fragment.isLoading = false
                        if (response.isSuccessful) {
                            val resp = response.body()!!
                            val data = resp.data
                            if (!resp.status!!) {
                                requireActivity()
                                // nothing is shown here; rootView only has to be assigned
                                rootView
                                return
                            }
                            val audioImagesList = data!!.imageList

                            chooseImagesAdapter.addImages(audioImagesList!!)
                            val totalPages = data.totalPages
                            // Uses the same rule as the first page: a load-more row while
                            // totalPages exceeds currentPage + 1, otherwise the last page is
                            // marked.
                            if (data.totalItems != null && totalPages != null) {
                                if (totalPages > currentPage + 1) chooseImagesAdapter.addLoadMoreItem() else fragment.isLastPage =
                                    true
                            }

                        } else if (response.code() == 401) {
                            // On 401 the error body's "msg" is shown in a dialog, as on the first
                            // page.
                            val errorResponse: String = response.errorBody()!!.string()
                            val errorResponseObject = JSONObject(errorResponse)
                            val errorMsg: String? = errorResponseObject.getString("msg").toString()
                            AppUtils.showErrorDialog(errorMsg!!, fragment.context)
                        }


                    }

                    override fun onFailure(call: Call<AudioAlbumImagesResponse>, t: Throwable) {
                        Log.e("TAG", "onFailure: $call", t)
                        // The same page is requested again on the next scroll.
                        if (generation == fragment.requestGeneration) {
                            // Rolling back only for the current generation matters. Otherwise
                            // loadImages has already reset currentPage to 0, and a decrement would
                            // make it -1.
                            fragment.isLoading = false
                            fragment.currentPage--
                        }
                    }
                })

            }


        }
    }

    @SuppressLint("WrongConstant")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // rootView keeps the inflated root, which the offline and failed-status branches refer to.
        binding = FragmentSubCategoryImageBinding.inflate(layoutInflater, container, false)
        rootView = binding.root

        binding.toolbar.tvTitle.text = getString(R.string.title_sub_category)

        binding.toolbar.run {
            ivBack.visibility = View.VISIBLE
            // The back arrow is shown and handled, while the toolbar's image and text slots are
            // hidden.
            ivBack.setOnClickListener(SubCategoryImageNavigateBackListener(this@SubCategoryImageFragment))
            ivImage.visibility = View.INVISIBLE
            tvText.visibility = View.INVISIBLE
        }
        // Clicks on the clear button go to onClick.
        binding.clearEditText.setOnClickListener(this)

        chooseImagesAdapter = ImageAdapter(requireActivity())
        // The adapter reports image selections and category actions back to this fragment.
        chooseImagesAdapter.listener = this
        val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvSearchImage.run {
            itemAnimator = DefaultItemAnimator()
            adapter = chooseImagesAdapter
            layoutManager = linearLayoutManager
            // The scroll listener gets the same layout manager the list uses.
            addOnScrollListener(PagingScrollListener(linearLayoutManager, this@SubCategoryImageFragment))

        }


        binding.tvSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Every edit restarts from page zero with the whole text as the query. Emptied text
            // reloads without a filter and hides the clear button.
            override fun afterTextChanged(p0: Editable?) {
                val length = p0!!.length
                if (length > 0) {
                    Log.e("TAG", "===callSearchApi:")
                    searching = true
                    loadImages(p0.toString())
                    binding.clearEditText.visibility = View.VISIBLE

                } else {
                    binding.clearEditText.visibility = View.GONE
                    loadImages(null)

                }


            }
        })



        return binding.root
    }

    /**
     * Clearing the text fires afterTextChanged with empty text, which reloads the unfiltered list,
     * so no reload is needed here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clearEditText -> {
                binding.tvSearch.setText("")
                binding.clearEditText.visibility = View.GONE
                binding.tvSearch.clearFocus()

                val hostActivity = this.requireActivity()

                // Get the root view of the current activity
                val contentView = this.activity?.window!!.decorView.findViewById<View>(android.R.id.content)

                // Hide the keyboard
                val imm =
                    hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the keyboard using the window token of the activity's content view.
                imm.hideSoftInputFromWindow(contentView.windowToken, 0)
            }


        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }






    /**
     * This and the rename, delete, share and open callbacks only log the action with the fragment
     * and the name, and ignore index and catId.
     */
    override fun onCategoryEdit(index: Int, name: String, catId: Int) {

        AnalyticsLogger.logEdit(
            this, name
        )
    }

    override fun onCategoryDelete(index: Int, name: String, catId: Int) {

        AnalyticsLogger.logDelete(
            this, name
        )

    }

    override fun onCategoryRename(index: Int, name: String, catId: Int) {
        AnalyticsLogger.logRename(
            this, name
        )

    }

    override fun onCategoryShare(index: Int, name: String, catId: Int) {

        AnalyticsLogger.logShare(
            this, name
        )

    }

    override fun onCategoryOpen(index: Int, name: String, catId: Int) {

        AnalyticsLogger.logOpen(
            this, name
        )

    }

    override fun onTitleClick(index: Int, name: String,title: String) { }

    /**
     * Acts only when the screen was opened from CreateSubCategoryFragment. It returns the image
     * name and URL under "selectSubcategoryImage", then pops back. Otherwise a selection does
     * nothing.
     */
    override fun onImageSelected(index: Int, image_name: String, image_url: String) {
        if (isFrom == CreateSubCategoryFragment::class.java.simpleName) {
            val resultBundle = Bundle()
            resultBundle.putString("image_name", image_name)
            resultBundle.putString("image_url", image_url)

            setFragmentResult(
                "selectSubcategoryImage", resultBundle
            )


            findNavController().popBackStack()
        }
    }


}
