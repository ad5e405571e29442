/*
 * Shows a paged list of recently uploaded audio tracks and handles back navigation for that
 * screen. onViewCreated resets the paging state and requests page zero through getSearchMusic with
 * an empty query. Its response goes to RecentAudioResponseCallback, which is given this fragment.
 * Later pages come from the endless scroll listener: loadMore sets isLoading, advances pageIndex
 * and calls loadSongs. The inline callback in loadSongs appends songs, then either adds a loading
 * row or marks the last page. Back presses from the system and from the toolbar arrow end in
 * navigateBack, which leaves the screen only while no download is counted.
 */
package com.app.vedicstudents.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SongAdapter2
import app.download.DownloadCounter
import app.listeners.RecentAudioResponseCallback
import app.listeners.RecentlyAddedClickListener
import app.network.ApiClient
import app.callback.PlaybackCallback
import app.util2.AppUtils
import app.util2.EndlessScrollListener
import com.app.vedicstudents.R
import com.app.vedicstudents.model.RecentUploadedAudioResponse
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The deprecated android.preference PreferenceManager and overridePendingTransition are used
 * below, so the warnings are silenced for the whole class.
 */
@Suppress("DEPRECATION")
class RecentlyAddedAudioFragment : Fragment(), PlaybackCallback {

    lateinit var songsList: RecyclerView

    /**
     * Zero-based page number sent to the server; loadMore raises it before each request and
     * onFailure lowers it again.
     */
    var pageIndex = 0
    private val pageSize = 25
    /**
     * While true, the scroll listener does not call loadMore, so only one page request is started
     * at a time.
     */
    private var isLoading = false
    /**
     * Set once a response shows no further page, which stops the scroll listener from asking for
     * more.
     */
    var isLastPage = false
    lateinit var rootView: View
    /**
     * Holds the most recent request; each load replaces it with a new call.
     */
    private lateinit var songsCall: Call<RecentUploadedAudioResponse>

    private lateinit var layoutManager: LinearLayoutManager
    lateinit var adapter: SongAdapter2
    lateinit var toolbarTitle: TextView
    lateinit var backButton: ImageView
    lateinit var toolbarIcon: ImageView
    lateinit var toolbarText: TextView
    private var backCallback: OnBackPressedCallback? = null

    companion object {
        const val FIRST_PAGE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_recently_uploaded_audio, container, false)!!

        songsList = rootView.findViewById(R.id.rv_songs_list)
        toolbarTitle = rootView.findViewById(R.id.toolbar_title)
        backButton = rootView.findViewById(R.id.toolbar_back)
        toolbarIcon = rootView.findViewById(R.id.toolbar_image)
        toolbarText = rootView.findViewById(R.id.toolbar_text)

        // The same toolbar layout is reused here with only the title and back arrow shown; the
        // icon stays INVISIBLE, so it still takes its space.
        toolbarTitle?.text = getString(R.string.recently_uploaded)
        backButton?.visibility = View.VISIBLE
        toolbarIcon?.visibility = View.INVISIBLE
        toolbarText?.visibility = View.INVISIBLE

        // The toolbar arrow is handled by RecentlyAddedClickListener, which receives this
        // fragment.
        backButton?.setOnClickListener(RecentlyAddedClickListener(this))

        adapter = SongAdapter2(requireActivity(), null)
        layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        songsList!!.layoutManager = layoutManager
        songsList!!.itemAnimator = DefaultItemAnimator()

        songsList!!.adapter = adapter

        // Initialize the callback
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }

        // Add the callback to the activity's onBackPressedDispatcher
        requireActivity().onBackPressedDispatcher.addCallback(backCallback!!)

        // Pagination state lives in this fragment's fields, and the listener only reads them
        // through these overrides.
        songsList.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoading
            }

            override fun loadMore() {
                isLoading = true
                pageIndex++
                loadSongs()
            }
        })

        return rootView
    }

    /**
     * A new back callback is added in every onCreateView, so removing it here keeps callbacks from
     * piling up on the activity dispatcher after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        backCallback!!.remove()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Resets paging so that a recreated view starts again from the first page.
        pageIndex = FIRST_PAGE
        isLoading = false
        isLastPage = false
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        val isConnected = AppUtils.isNetworkConnected(requireActivity())
        if (isConnected) {
            // The loading indicator is shown only while the fragment is attached, since
            // requireView needs a live view.
            if (isAdded) {
                requireView().findViewById<View>(R.id.recent_uploaded_audio_indicator_view).visibility = View.VISIBLE
            }
            val apiService = ApiClient.createApiService()

            // A token is sent only when the "logged_in" flag is set; otherwise the request goes
            // out with null. A logged-in user with no stored token sends an empty string.
            val accessToken = if (PreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean("logged_in", false)) {
                PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("access_token", "")
            } else {
                null
            }
            // The empty second argument asks for the full list rather than a search, and page and
            // size are sent as strings, for example "0" and "25".
            songsCall = apiService.getSearchMusic(
                accessToken,
                "",
                pageIndex.toString(),
                pageSize.toString()
            )!!
            songsCall.enqueue(RecentAudioResponseCallback(this))
        } else {
            // Builds a custom snackbar by hiding its default text and putting the floating toast
            // layout, with the no-internet message, at index 0 with zero padding.
            val activity = requireActivity()
            val rootView = rootView.findViewById<View>(R.id.recent_uploaded_audio_fragment_layout)
            val snackbar = Snackbar.make(rootView!!, "", Snackbar.LENGTH_SHORT)

            val customView = snackbar.view as Snackbar.SnackbarLayout
            val textView = customView.findViewById<View>(R.id.snackbar_text) as TextView
            textView.visibility = View.INVISIBLE
            val mInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val snackView: View = mInflater.inflate(R.layout.snackbar_toast_floating, null)

            val textViewTop = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
            textViewTop.text = activity.getString(R.string.no_internet)
            textViewTop.setTextColor(Color.WHITE)

            customView.setPadding(0, 0, 0, 0)
            customView.addView(snackView, 0)
            snackbar.show()
        }
    }

    /**
     * Reloads the current pageIndex without changing it, so the same page is requested again.
     */
    override fun onRefresh() {
        loadSongs()
    }

    /**
     * Requests the page in pageIndex. With no network connection it only shows the no-internet
     * snackbar, and pageIndex and isLoading keep the values that loadMore gave them.
     */
    override fun loadSongs() {
        if (AppUtils.isNetworkConnected(requireActivity())) {
            val apiService = ApiClient.createApiService()

            val accessToken = if (PreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean("logged_in", false)) {
                PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("access_token", "")
            } else {
                null
            }
            songsCall = apiService.getSearchMusic(
                accessToken,
                "",
                pageIndex.toString(),
                pageSize.toString()
            )!!
            songsCall.enqueue(object : Callback<RecentUploadedAudioResponse> {
                override fun onResponse(
                    call: Call<RecentUploadedAudioResponse>,
                    response: Response<RecentUploadedAudioResponse>
                ) {
                    // The loading row added after the previous page is taken out before new songs
                    // are appended, so it does not end up in the middle of the list.
                    adapter!!.removeLoadingItem()
                    // Cleared for every response, success or not, so scrolling can retry; onFailure
                    // clears it too and steps the page back.
                    isLoading = false
                    if (response.isSuccessful) {
                        val topTracksResponse = response.body()
                        val data = topTracksResponse!!.data
                        val status = topTracksResponse.status
                        // A false status in a successful HTTP response is reported with the same
                        // no-internet snackbar as a missing connection.
                        if (status!!) {
                            // Songs go through AppUtils.filterSongs before they are added. If the
                            // nested data is null, nothing is appended.
                            val songs_ = topTracksResponse.data?.data?.let { AppUtils.filterSongs(requireActivity(), it) }
                            songs_?.let { adapter!!.addSongs(it) }

                            // Example: with total_page 3, page 0 gives 1 < 3 and page 1 gives 2 <
                            // 3, so a loading row is added; page 2 gives 3 < 3, which is false, so
                            // isLastPage is set.
                            val total_page: Int = data?.total_page!!
                            if (pageIndex + 1 < total_page) {
                                // There are more pages
                                adapter!!.addLoadingItem()
                            } else {
                                // This is the last page
                                isLastPage = true
                            }
                        } else {
                            var activity = requireActivity()

                            val rootView = rootView.findViewById<View>(R.id.recent_uploaded_audio_fragment_layout)
                            val snackbar = Snackbar.make(rootView!!, "", Snackbar.LENGTH_SHORT)

                            val customView = snackbar.view as Snackbar.SnackbarLayout

                            val textView = customView.findViewById<View>(R.id.snackbar_text) as TextView
                            textView.visibility = View.INVISIBLE
                            val mInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


                            val snackView: View = mInflater.inflate(R.layout.snackbar_toast_floating, null)

                            val textViewTop = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                            textViewTop.text = activity.getString(R.string.no_internet)
                            textViewTop.setTextColor(Color.WHITE)

                            customView.setPadding(0, 0, 0, 0)
                            customView.addView(snackView, 0)
                            snackbar.show()
                        }

                    } else {
                        // Only a 401 is reported: the "msg" field of the JSON error body is shown
                        // in a dialog. Other HTTP errors show nothing.
                        if (response.code() == 401) {
                            val jObjError = JSONObject(response.errorBody()!!.string())
                            val serverMessage = jObjError.getString("msg").toString()
                            AppUtils.showErrorDialog(serverMessage, context)
                        }
                    }
                }

                override fun onFailure(call: Call<RecentUploadedAudioResponse>, t: Throwable) {
                    Log.e("TAG", "onFailure: ")
                    // Example: if loading page 3 fails, pageIndex drops to 2, so the next loadMore
                    // asks for page 3 again rather than skipping it.
                    if (isLoading) {
                        isLoading = false
                        pageIndex--
                    }
                    // The safe call on view avoids a crash when the request fails after the view
                    // has been destroyed.
                    view?.findViewById<View>(R.id.recent_uploaded_audio_indicator_view)?.visibility = View.GONE
                }
            })
        } else {
            var activity = requireActivity()

            val rootView = rootView.findViewById<View>(R.id.recent_uploaded_audio_fragment_layout)
            val snackbar = Snackbar.make(rootView!!, "", Snackbar.LENGTH_SHORT)

            val customView = snackbar.view as Snackbar.SnackbarLayout
            val textView = customView.findViewById<View>(R.id.snackbar_text) as TextView
            textView.visibility = View.INVISIBLE
            val mInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val snackView: View = mInflater.inflate(R.layout.snackbar_toast_floating, null)

            val textViewTop = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
            textViewTop.text = activity.getString(R.string.no_internet)
            textViewTop.setTextColor(Color.WHITE)

            customView.setPadding(0, 0, 0, 0)
            customView.addView(snackView, 0)
            snackbar.show()
        }
    }

    /**
     * Function to handle back navigation
     */
    fun navigateBack() {
        // While DownloadCounter.count is above zero, the back press is consumed by the enabled
        // callback and nothing happens, so the user stays on this screen.
        if (isVisible && DownloadCounter.count <= 0) {
            activity?.overridePendingTransition(0, 0)

            // The callback is disabled before navigating, so it no longer takes back presses from
            // the dispatcher while the screen is being left.
            backCallback!!.isEnabled = false
            // Perform the navigation action
            NavHostFragment.findNavController(this).navigateUp()
        }
    }
}
