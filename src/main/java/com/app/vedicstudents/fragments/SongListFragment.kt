/*
 * Shows one subcategory's songs as a paged list. onCreateView reads the navigation arguments and
 * any language choice, then sets up the toolbar, the RecyclerView with SongAdapter2 and an
 * end-of-list scroll listener, and onViewCreated requests page zero through loadSongs. loadSongs
 * resets the paging state and clears the adapter before its request, while loadMoreSongs requests
 * whatever page pageOffset holds, which the scroll listener advances first. Both send the saved
 * access token (if logged in), the subcategory id and the comma-joined language codes to getSongs,
 * append the filtered songs, then either add a loading row or set isLastPage from totalCount.
 * Language choices arrive through the shared LanguageListAdapter.selectedLanguageCodes, which
 * onDestroy clears, and back navigation waits until DownloadCounter.count drops to zero.
 */
package com.app.vedicstudents.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.preference.PreferenceManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.activity.OnBackPressedCallback

import com.app.vedicstudents.R
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.model.SongsListResponse
import com.google.android.material.snackbar.Snackbar

import app.adapter.LanguageListAdapter
import app.adapter.SongAdapter2
import app.callback.PlaybackCallback
import app.listeners.SongListFragmentArgs
import app.listeners.SongListLanguageClickListener
import app.listeners.SongListRetryClickListener
import app.network.ApiClient
import app.download.DownloadCounter
import app.util2.AppUtils as AppUtils2
import app.util2.EndlessScrollListener

import org.json.JSONObject

import java.util.Objects

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * As a PlaybackCallback, loadSongs and onRetry can be called from outside, but rootView and
 * adapter must already be set by onCreateView, because both methods use them straight away.
 */
class SongListFragment : Fragment(), PlaybackCallback {
    private lateinit var songsRecyclerView: RecyclerView
    private lateinit var adapter: SongAdapter2
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Each load replaces this reference, so only the most recent request is held here.
     */
    private var songsCall: Call<SongsListResponse>? = null
    private val languageRequestCode = 12
    /**
     * Comma-separated codes sent with every request, or null when nothing is selected, so an empty
     * selection is never sent as an empty string.
     */
    private var selectedLanguages:String? = null
    private lateinit var toolbarTitle: TextView
    private lateinit var toolbarBack: ImageView
    private lateinit var toolbarImage: ImageView
    private lateinit var toolbarText: TextView
    lateinit var rootView: View
    private var title:String = ""
    private var categoryId:String = ""
    private var subcategoryId:String = ""
    /**
     * isLoading goes true in the scroll listener before loadMoreSongs and false when its response
     * arrives; isLastPage is set once totalCount is reached and is cleared only by loadSongs.
     */
    private var isLoading:Boolean = false
    private var isLastPage:Boolean = false
    /**
     * Zero-based page index sent to the API as a string; loadSongs resets it and loadMore
     * increments it before each further request.
     */
    private var pageOffset = ZERO
    /**
     * Kept so navigateBack can disable it before navigating up and onDestroyView can remove it; it
     * is non-null only after onCreateView has run.
     */
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Resetting the three paging fields and clearing the adapter first means a reload after a
     * language change starts from an empty list at page zero.
     */
    override fun loadSongs(){
        pageOffset = ZERO
        isLoading = false
        isLastPage = false
        adapter.clearSongs()
        val context = requireContext()
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // This view is captured by the callback below, so the response writes to the error text of
        // the view that existed when the request was made.
        val errorText: TextView = rootView.findViewById(R.id.tv_error_text)

        val isConnected = AppUtils2.isNetworkConnected(requireContext())
        if(isConnected) {
            // The null check and isAdded guard the requireView call, which throws once the
            // fragment has no view.
            if((view?.findViewById<View>(R.id.songlist_indicator_view) != null) && (isAdded)) {
                requireView()
                    .findViewById<View>(R.id.songlist_indicator_view)
                    .visibility = View.VISIBLE
            }
            val apiService = ApiClient.createApiService()
            val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
            val isLoggedIn = preferences.getBoolean("logged_in", false)
            // A logged-in user sends the stored token, defaulting to an empty string if none is
            // saved; a guest sends null.
            val accessToken: String? = if (isLoggedIn) {
                preferences.getString("access_token", "")!!
            } else {
                null
            }
            // The !! makes a null Call from the service throw here instead of skipping the
            // request.
            songsCall = apiService.getSongs(accessToken, subcategoryId, selectedLanguages,pageOffset.toString())!!

            songsCall?.enqueue(object : Callback<SongsListResponse> {
                // A failed request only logs and hides the indicator, leaving no error text or
                // snackbar.
                override fun onFailure(call: Call<SongsListResponse>, t: Throwable) {
                    Log.e("TAG", "onFailure: ", t)
                    if((view?.findViewById<View>(R.id.songlist_indicator_view) != null) && (isAdded)) {
                        requireView()
                            .findViewById<View>(R.id.songlist_indicator_view)
                            .visibility = View.GONE
                    }
                }

                override fun onResponse(call: Call<SongsListResponse>, response: Response<SongsListResponse>) {
                    if((view?.findViewById<View>(R.id.songlist_indicator_view) != null) && (isAdded)) {
                        requireView()
                            .findViewById<View>(R.id.songlist_indicator_view)
                            .visibility = View.GONE
                    }
                    // When the fragment is not visible the body is ignored, so a response arriving
                    // after the user leaves does not touch the list.
                    if (response.isSuccessful && isVisible) {
                        val songsListResponse = response.body()
                        // The !! throws if the body or its status is null; a false status goes to
                        // the message branch below.
                        if (songsListResponse?.status!!) {
                            errorText.visibility = View.GONE

                            val data = songsListResponse!!.data
                            var songs: List<Song>? = null

                            if (data != null) {
                                songs = AppUtils2.filterSongs(
                                    requireContext(),
                                    data
                                )
                            }

                            if (songs != null) {
                                // An empty page after filtering shows the server's msg instead of
                                // adding rows.
                                if(songs.isEmpty()){
                                    errorText.text = songsListResponse.msg
                                    errorText.visibility = View.VISIBLE
                                }
                                else {
                                    adapter.addSongs(songs)
                                }
                            }

                            val currentPageSize = songsListResponse.pageSize
                            val totalCount = songsListResponse.totalCount
                            // Keep the loading footer while the total exceeds the page size plus the offset
                            val totalItemsLoaded = 1 * currentPageSize!! + pageOffset
                            // With pageOffset zero this compares totalCount against one page: page
                            // size 20 and total 35 adds a loading row, total 20 sets isLastPage,
                            // and a null totalCount does neither.
                            if (totalCount != null) {
                                if (totalCount > totalItemsLoaded) {
                                    adapter.addLoadingItem()
                                } else {
                                    isLastPage = true
                                }
                            }
                        } else {
                            // A false status shows the server's msg both as a snackbar, when the
                            // layout is found, and in the error text.
                            val context = requireContext()
                            val parentLayout = rootView.findViewById<View>(R.id.songlist_activity_layout)
                            if (parentLayout != null) {
                                showSnackbar(context, parentLayout, songsListResponse?.msg)
                            }
                            errorText.text = songsListResponse!!.msg
                            errorText.visibility = View.VISIBLE
                        }
                    } else {
                        // Handle error responses
                        if (response.code() == 401) {
                            // A 401 error body is parsed as JSON and its msg is shown in a dialog;
                            // this throws if the body is missing or has no msg, and other error
                            // codes show nothing.
                            val responseBody = response.errorBody()!!
                            val responseBodyString = responseBody.string() // This is a String
                            val jsonObject = JSONObject(responseBodyString)
                            val msg = jsonObject.getString("msg").toString()
                            AppUtils2.showErrorDialog(msg, getContext())
                        }
                    }
                }
            })
        }else {
            // Without a connection no request is made, so the list stays cleared and only the
            // no_internet snackbar appears.
            val context = requireContext()
            val parentLayout = rootView.findViewById<View>(R.id.songlist_activity_layout)
            showSnackbar(context, parentLayout!!, context.getString(R.string.no_internet))
        }
    }
    /**
     * Requests the page at the current pageOffset, which loadMore has already advanced and onRetry
     * leaves unchanged.
     */
    private fun loadMoreSongs() {
        val context = this.context

        // The !! throws if the fragment is detached when this runs.
        val isConnected =
            AppUtils2.isNetworkConnected(context?.applicationContext!!)
        if (isConnected) {
            val apiService = ApiClient.createApiService()
            val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
            val isLoggedIn = preferences.getBoolean("logged_in", false)
            val accessToken: String? = if (isLoggedIn) {
                preferences.getString("access_token", "")!!
            } else {
                null
            }
            songsCall = apiService.getSongs(accessToken, subcategoryId, selectedLanguages,pageOffset.toString())!!

            songsCall?.enqueue(object : Callback<SongsListResponse> {
                // Failure only logs and hides the indicator view.
                override fun onFailure(call: Call<SongsListResponse>, t: Throwable) {
                    Log.e("TAG", "onFailure: ", t)
                    if (view?.findViewById<View>(R.id.songlist_indicator_view) != null) {
                        requireView().findViewById<View>(R.id.songlist_indicator_view).visibility = View.GONE
                    }
                }

                override fun onResponse(call: Call<SongsListResponse>, response: Response<SongsListResponse>) {
                    // The loading row and isLoading are cleared on every response, successful or
                    // not, before new rows are appended, so the footer never ends up above the new
                    // songs.
                    adapter.removeLoadingItem()
                    isLoading = false

                    // Unlike loadSongs, this path does not check isVisible before updating the
                    // adapter.
                    if (response.isSuccessful) {
                        val songsListResponse = response.body()
                        if (songsListResponse?.status!!) {
                            var songs: List<Song>? = null
                            val data = songsListResponse.data
                            if (data != null) {
                                songs = AppUtils2.filterSongs(requireContext(), data)
                            }
                            if (songs != null) {
                                adapter.addSongs(songs)
                            }
                            val pageSize = songsListResponse.pageSize
                            val totalCount = songsListResponse.totalCount
                            // pageOffset pages follow the first: page size 20 with offset 2 has
                            // loaded 60, so a total of 61 adds another loading row, while a total
                            // of 60 or less sets isLastPage.
                            val totalItemsLoaded = (pageOffset + 1) * pageSize!!
                            // A null totalCount adds no loading row and leaves isLastPage
                            // unchanged.
                            if (totalCount != null) {
                                if (totalCount > totalItemsLoaded) {
                                    adapter.addLoadingItem()
                                } else {
                                    isLastPage = true
                                }
                            }
                        } else {
                            // A false status here shows the no_internet string rather than the
                            // server's msg.
                            val context = requireContext()
                            val parentLayout: View = rootView.findViewById<View>(R.id.songlist_activity_layout)
                            showSnackbar(context, parentLayout, context.getString(R.string.no_internet))
                        }
                    } else {
                        // Handle error responses
                        if (response.code() == 401) {
                            // Same 401 handling as in loadSongs: the msg from the JSON error body
                            // goes to a dialog.
                            val responseBody = response.errorBody()!!
                            val responseBodyString = responseBody.string() // This is a String
                            val jsonObject = JSONObject(responseBodyString)
                            val msg = jsonObject.getString("msg").toString()
                            AppUtils2.showErrorDialog(msg, getContext())
                        }
                    }
                }
            })
        }else {
            val context = requireContext()
            val parentLayout: View = rootView.findViewById<View>(R.id.songlist_activity_layout)
            showSnackbar(context, parentLayout, context.getString(R.string.no_internet))
        }
    }
    /**
     * Navigates up only while visible and with DownloadCounter.count zero or less; otherwise the
     * still-enabled callback absorbs the back press and nothing happens.
     */
    fun navigateBack() {
        val lpos = DownloadCounter.count
        if (isVisible && lpos <= 0) {
            this.activity?.overridePendingTransition(0, 0)
            // The callback is disabled before navigateUp, so later back presses no longer reach
            // this fragment; overridePendingTransition(0, 0) suppresses the transition animation.
            backPressedCallback!!.isEnabled = false
            val navController = findNavController()
            navController.navigateUp()
        }
    }
    // Shows a floating snackbar built from the snackbar_toast_floating layout
    private fun showSnackbar(context: Context, parentLayout: View, message: String?) {
        val snackbar = Snackbar.make(parentLayout, "", Snackbar.LENGTH_SHORT)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        val snackbarText = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
        snackbarText.visibility = View.INVISIBLE
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
        val toastText = customView.findViewById<View>(R.id.snackbar_toast_text) as TextView
        toastText.text = message
        toastText.setTextColor(Color.WHITE)
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.addView(customView, 0)
        snackbar.show()
    }
    // Handle the returned language code
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == languageRequestCode) {
            selectedLanguages = LanguageListAdapter.selectedLanguageCodes.joinToString(",")
            // The toast shows the joined string before it is mapped to null, so an empty selection
            // shows "code: ".
            Toast.makeText(requireContext(), "code: "+selectedLanguages, Toast.LENGTH_SHORT).show()
            if(selectedLanguages=="") selectedLanguages = null
            loadSongs()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers a listener for request_key whose body does nothing with the result.
        setFragmentResultListener("request_key") { requestKey, bundle -> }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_songlist, container, false)
        val navController = findNavController()
        // A true result_multiple_language on the current back stack entry applies the shared
        // language codes before onViewCreated triggers the first load.
        val savedStateHandle = navController.currentBackStackEntry?.savedStateHandle
        val isMultipleLanguage = savedStateHandle?.get<Boolean>("result_multiple_language")
        if(isMultipleLanguage == true) {
            selectedLanguages = LanguageListAdapter.selectedLanguageCodes.joinToString(",")
            if(selectedLanguages=="") selectedLanguages = null
        }
        val args: SongListFragmentArgs by navArgs()
        categoryId = args.categoryId.toString()
        title = args.categoryName
        subcategoryId = args.subCategoryId.toString()

        songsRecyclerView = rootView.findViewById(R.id.rc_songs_list)
        // For categoryId "-1" the values are read again from the arguments bundle; categoryName
        // must be present there or the !! throws.
        if(categoryId == "-1") {
            title = arguments?.getString("categoryName")!!
            categoryId = arguments?.getInt("categoryName").toString()
            subcategoryId = arguments?.getInt("subcategoryId").toString()
        }

        toolbarTitle = rootView.findViewById(R.id.toolbar_title)
        toolbarBack = rootView.findViewById(R.id.toolbar_back)
        toolbarImage = rootView.findViewById(R.id.toolbar_image)
        toolbarText = rootView.findViewById(R.id.toolbar_text)
        toolbarTitle.setText(title)
        toolbarBack.visibility = View.VISIBLE
        toolbarText.visibility = View.INVISIBLE
        // Categories 4 and 6 hide the language image, though its click listener is still attached
        // below.
        if(Objects.equals(categoryId, "4") || Objects.equals(categoryId, "6")) toolbarImage.visibility = View.INVISIBLE
        else toolbarImage.visibility = View.VISIBLE
        toolbarBack.setOnClickListener(SongListRetryClickListener(this))
        toolbarImage.setOnClickListener(SongListLanguageClickListener(this))
        // The adapter has to exist before onViewCreated, because loadSongs calls clearSongs on it
        // first.
        adapter = SongAdapter2(requireContext(), null)
        linearLayoutManager = LinearLayoutManager(requireContext())
        songsRecyclerView.layoutManager = linearLayoutManager
        songsRecyclerView.itemAnimator = DefaultItemAnimator()
        songsRecyclerView.adapter = adapter

        // Created enabled, so every back press is routed to navigateBack until it is disabled or
        // removed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        backPressedCallback = callback
        // It is added without a lifecycle owner, so it is removed by hand in onDestroyView.
        requireActivity().onBackPressedDispatcher.addCallback(callback)

        songsRecyclerView.addOnScrollListener(object :
            EndlessScrollListener(linearLayoutManager) {
            override fun isLoading(): Boolean {
                return this@SongListFragment.isLastPage
            }

            override fun isLastPage(): Boolean {
                return this@SongListFragment.isLoading
            }

            // Marking the load and advancing pageOffset before the call means the request carries
            // the next page index; for example, the first scroll to the end asks for offset 1.
            override fun loadMore() {
                this@SongListFragment.isLoading = true
                pageOffset++
                loadMoreSongs()
            }
        })

        return rootView
    }

    /**
     * The language set is shared through LanguageListAdapter, so clearing it here means the next
     * song list starts unfiltered.
     */
    override fun onDestroy() {
        super.onDestroy()
        LanguageListAdapter.selectedLanguageCodes.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The !! assumes onCreateView set the callback.
        backPressedCallback!!.remove()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load runs only once the view exists, so the indicator lookup inside loadSongs
        // can find its view.
        loadSongs()
    }
    companion object{
        /**
         * Starting page offset used by the pageOffset field and by every reset in loadSongs.
         */
        const val ZERO = 0
    }

    /**
     * Repeats the request for the current pageOffset without changing the offset or isLoading.
     */
    override fun onRetry() {
        loadMoreSongs()
    }
}
