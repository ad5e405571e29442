/*
 * Shows a paged list of songs in a RecyclerView, in one of two modes chosen by performerId. With
 * no performer it pages through getMoreSongs, filtered by the navigation argument's searchText;
 * with a performer it pages through getAudioPerformers for that performer. The first page is
 * requested from onViewCreated, either directly or through reloadSongs, and later pages come from
 * the endless scroll listener, which advances pageIndex and calls loadMoreSongs or
 * loadFeaturedSongs. pageIndex, isLoading and isLastPage are paging state that every loader reads
 * and writes, and the adapter's trailing loading row marks that another page may follow. Back
 * presses go through a callback registered in onCreateView and removed in onDestroyView.
 */
package com.app.vedicstudents.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.vedicstudents.R
import com.app.vedicstudents.model.FeaturedAudioListResponse
import com.app.vedicstudents.model.MoreSongResponse
import com.google.android.material.snackbar.Snackbar

import app.adapter.LanguageListAdapter
import app.adapter.SongAdapter2
import app.listeners.MoreSongsCallback
import app.listeners.MoreSongClickListener
import app.listeners.MoreSongFragmentArgs
import app.listeners.MoreSongLanguageClickListener
import app.listeners.MoreSongShareClickListener
import app.util2.AppUtils
import app.util2.EndlessScrollListener

import app.download.DownloadCounter
import app.callback.PlaybackCallback
import app.network.ApiClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import org.json.JSONObject

class MoreSongFragment : Fragment(), PlaybackCallback {

    /**
     * Holds the most recent getMoreSongs call; each new request for the general list replaces it.
     */
    private var moreSongsCall: Call<MoreSongResponse>? = null
    /**
     * Holds the most recent getAudioPerformers call in performer mode; every first-page or
     * next-page request replaces it.
     */
    private var featuredAudioCall: Call<FeaturedAudioListResponse>? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var adapter: SongAdapter2
    private lateinit var toolbarTitle: TextView
    private lateinit var toolbarText: TextView
    private lateinit var toolbarBack: ImageView
    lateinit var toolbarImage: ImageView
    lateinit var rcSongsList: RecyclerView
    /**
     * Set when a next-page request starts from the scroll listener and cleared when its response
     * or failure arrives; the failure handlers also read it to decide whether to step pageIndex
     * back.
     */
    private var isLoading = false;
    /**
     * Set once a response shows that no page remains after pageIndex; reset to false whenever the
     * list restarts from the first page.
     */
    var isLastPage = false;
    private lateinit var backCallback: OnBackPressedCallback
    lateinit var rootView: View
    /**
     * Search text taken from the navigation arguments and sent with every getMoreSongs request;
     * performer mode does not send it.
     */
    private var navArgId: String = ""
    /**
     * Filled from the arguments bundle when the bundle holds entries. A non-empty performerId
     * switches the whole fragment to performer mode, which changes both the toolbar and the
     * endpoint that is paged.
     */
    @JvmField var performerId: String? = ""
    @JvmField var performerName: String? = ""
    @JvmField var performerImage: String? = ""
    /**
     * Zero-based page number sent as a string with each request. It moves forward by one for each
     * scroll-triggered load and returns to FIRST_PAGE on a reload.
     */
    var pageIndex = FIRST_PAGE
    /**
     * Sent as a string query value, so each page asks for up to 15 songs.
     */
    private val pageSize = "15"
    /**
     * Compared in onActivityResult to pick out the result that triggers a reload with the current
     * language selection.
     */
    private val ACTIVITY_REQUEST_CODE = 12

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_songlist, container, false)
        navArgId = navArgs<MoreSongFragmentArgs>().value.searchText

        // An empty bundle means only the navigation search text is used. Otherwise the performer
        // values are read from the bundle by key, and any key that is absent leaves its field
        // null.
        if(arguments?.isEmpty == true){
            navArgId = navArgs<MoreSongFragmentArgs>().value.searchText
        }else{
            this.performerName = arguments?.getString("performerName")
            this.performerId = arguments?.getString("performerId")
            this.performerImage = arguments?.getString("performerImage")
        }

        toolbarTitle = rootView.findViewById(R.id.toolbar_title)
        toolbarBack = rootView.findViewById(R.id.toolbar_back)
        toolbarImage = rootView.findViewById(R.id.toolbar_image)
        toolbarText = rootView.findViewById(R.id.toolbar_text)
        toolbarBack.visibility = View.VISIBLE
        toolbarImage.visibility = View.INVISIBLE
        toolbarText.visibility = View.INVISIBLE

        // Without a performer, the title is a fixed string and the toolbar image gets
        // MoreSongLanguageClickListener but stays invisible. With a performer, the image is shown
        // as a tinted share icon handled by MoreSongShareClickListener.
        if(performerId.isNullOrEmpty()){
            toolbarTitle.text = getString(R.string.more_song)
            toolbarImage.setOnClickListener(MoreSongLanguageClickListener(this))
        }else{
            toolbarTitle.text = performerName
            toolbarImage.visibility = View.VISIBLE
            toolbarImage.setImageDrawable(requireContext().resources.getDrawable(R.drawable.ic_share,null))
            toolbarImage.setColorFilter(requireContext().resources.getColor(R.color.darkOrange))
            toolbarImage.setOnClickListener(MoreSongShareClickListener(this))
        }
        toolbarBack.setOnClickListener(MoreSongClickListener(this))

        // The selected language codes live on LanguageListAdapter, outside this fragment, so
        // clearing them here starts every visit with an empty selection.
        LanguageListAdapter.selectedLanguageCodes.clear() //clear languages if entering

        rcSongsList = rootView.findViewById(R.id.rc_songs_list)
        adapter = SongAdapter2(this.requireContext(), null).also { adapter = it }
        linearLayoutManager = LinearLayoutManager(requireContext())
        rcSongsList.layoutManager = linearLayoutManager
        rcSongsList.itemAnimator = DefaultItemAnimator()
        rcSongsList.adapter = adapter
        // When EndlessScrollListener decides more rows are needed, it calls loadMore. loadMore
        // marks a load in progress and advances pageIndex before the request, so the loader sends
        // the next page number. For example, after page 0 is shown, loadMore requests page 1.
        rcSongsList.addOnScrollListener(object : EndlessScrollListener(linearLayoutManager) {
            override fun isLoading(): Boolean {
                return isLastPage // Return whether the last page has been loaded
            }
            override fun isLastPage(): Boolean {
                return this@MoreSongFragment.isLoading // Return whether we are currently loading a page
            }
            override fun loadMore() {
                isLoading = true
                pageIndex += 1
                if(!performerId.isNullOrEmpty()){
                    loadFeaturedSongs()
                }else{
                    loadMoreSongs()

                }
            }
        })



        // Register a custom OnBackPressedCallback with the activity's dispatcher
        backCallback = object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                // Handle the back button event
               navigateBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(backCallback)

        return rootView
    }

    /**
     * Restarts the list from page zero. Paging state is reset and the adapter is emptied before
     * the request, so old rows and an old last-page flag do not carry over. It runs for the first
     * load in general mode and after onActivityResult.
     */
    fun reloadSongs(){
        // reload songs
        pageIndex = FIRST_PAGE //reload from first page
        this.isLoading = false
        this.isLastPage = false
        adapter.clearSongs()

        val tvErrorText = rootView.findViewById<TextView>(R.id.tv_error_text)
        val context: Context = requireContext()
        // When offline, nothing is requested and the list stays empty apart from the snackbar.
        if (!AppUtils.isNetworkConnected(context)) {
            // Show the "No Internet" snackbar
            AppUtils.showSnackBar(
                context, this.rootView.findViewById<View>(R.id.songlist_activity_layout),
                R.string.no_internet
            )
        } else {
            // The progress indicator is shown only while the fragment is attached; the response
            // and failure handlers hide it again.
            if(this.isAdded)
                requireView().findViewById<View>(R.id.songlist_indicator_view).visibility =
                    View.VISIBLE

            val apiService = ApiClient.createApiService()
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            var accessToken: String? = null
            val isLoggedIn = prefs.getBoolean("logged_in", false)
            // The token is read only for a logged-in user; otherwise null is passed to the API.
            if (isLoggedIn) accessToken = prefs.getString("access_token", "")

            moreSongsCall = apiService.getMoreSongs(
                accessToken,
                navArgId,
                pageIndex.toString(),
                pageSize
            )
            moreSongsCall!!.enqueue(object : Callback<MoreSongResponse?> {
                override fun onResponse(
                    call: Call<MoreSongResponse?>, response: Response<MoreSongResponse?>
                ) {
                    // The response may arrive after the fragment is detached, and requireView and
                    // requireContext would then throw, so the handler returns early.
                    if (!this@MoreSongFragment.isAdded) return
                    if (this@MoreSongFragment.isAdded)
                        requireView().findViewById<View>(R.id.songlist_indicator_view).visibility =
                            View.GONE
                    if (response.isSuccessful) {
                        val moreSongResponse = response.body()
                        if (moreSongResponse!!.status!!) {
                            tvErrorText.setVisibility(View.GONE)
                            // Rows from data.data pass through AppUtils.filterSongs. A null list
                            // skips both the empty-result message and the adapter update.
                            val songs = moreSongResponse.data?.data?.let { AppUtils.filterSongs(requireContext(), it) }
                            songs?.let {
                                // An empty result after filtering shows the server's msg in place
                                // of the list.
                                if (it.isEmpty()) {
                                    tvErrorText.text = moreSongResponse.msg
                                    tvErrorText.visibility = View.VISIBLE

                                } else {
                                    adapter.addSongs(songs)
                                }
                            }
                            // Pages are zero-based, so another page exists while pageIndex + 1 is
                            // below totalPage. For example, with totalPage 3, pages 0 and 1 append
                            // a loading row and page 2 sets isLastPage. The check runs only when
                            // totalCount is present.
                            val totalPages: Int? = moreSongResponse.data?.totalPage
                            if (moreSongResponse.data?.totalCount != null) {
                                if (pageIndex + 1 < totalPages!!) adapter.addLoadingItem() else isLastPage = true
                            }
                        } else {
                            // A false status shows the server message both as a snackbar and in
                            // the error text.
                            val context: Context = requireContext()
                            AppUtils.showSnackBar(
                                context, this@MoreSongFragment.rootView.findViewById<View>(R.id.songlist_activity_layout),
                                moreSongResponse.msg
                            )
                            tvErrorText.text = moreSongResponse.msg
                            tvErrorText.visibility = View.VISIBLE
                        }
                    } else if (response.code() == 401) { // handle expired or invalid token
                        // For a 401, the error body is parsed as JSON and its msg field is shown
                        // in a dialog. Other unsuccessful codes only hide the indicator.
                        val errorBody = response.errorBody()!!.string()
                        val jsonObject = JSONObject(errorBody)
                        val message = jsonObject.getString("msg").toString()
                        AppUtils.showErrorDialog(message, this@MoreSongFragment.context)
                    }
                }

                // On a network failure, only the indicator is hidden and the cleared list stays
                // empty.
                override fun onFailure(call: Call<MoreSongResponse?>, t: Throwable) {
                    Log.e("TAG", "onFailure: ")
                    if(this@MoreSongFragment.isAdded)
                        requireView().findViewById<View>(R.id.songlist_indicator_view).visibility =
                            View.GONE
                }
            })
        }
    }

    /**
     * Fetches the next general-list page. It expects pageIndex to be already advanced and
     * isLoading already set by loadMore; it is also reached through loadSongs.
     */
    fun loadMoreSongs(){
        val context: Context = requireContext().applicationContext
        if (AppUtils.isNetworkConnected(context)) {
            val apiService = ApiClient.createApiService()
            val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
            var accessToken: String? = null
            val isLoggedIn = prefs.getBoolean("logged_in", false)
            if (isLoggedIn) accessToken = prefs.getString("access_token", "")

            moreSongsCall = apiService.getMoreSongs(accessToken, navArgId, pageIndex.toString(), pageSize)
            moreSongsCall!!.enqueue(object : Callback<MoreSongResponse?> {
                override fun onResponse(call: Call<MoreSongResponse?>, response: Response<MoreSongResponse?>) {
                    // The loading row that the previous page appended is removed before any new
                    // rows are added, so it never ends up between songs.
                    adapter.removeLoadingItem()
                    isLoading = false
                    if (response.isSuccessful) {
                        val moreSongResponse = response.body()
                        if (moreSongResponse!!.status!!) {
                            val songs = moreSongResponse.data?.data?.let { AppUtils.filterSongs(requireContext(), it) }
                            // Filtered songs are appended after the rows already shown. An empty
                            // page appends nothing and, unlike the first page, shows no message.
                            songs?.let { adapter.addSongs(songs) }
                            val totalPages: Int? = moreSongResponse.data?.totalPage
                            if (moreSongResponse.data?.totalCount != null) {
                                if (pageIndex + 1 < totalPages!!) adapter.addLoadingItem() else isLastPage = true
                            }
                        } else {
                            // A false status here shows the no_internet string rather than the
                            // server msg.
                            val context: Context = requireContext()
                            AppUtils.showSnackBar(
                                context, this@MoreSongFragment.rootView.findViewById<View>(R.id.songlist_activity_layout),
                                R.string.no_internet
                            )
                        }
                    } else if (response.code() == 401) { // handle expired or invalid token
                        val errorBody = response.errorBody()!!.string()
                        val jsonObject = JSONObject(errorBody)
                        val message = jsonObject.getString("msg").toString()
                        AppUtils.showErrorDialog(message, this@MoreSongFragment.context)
                    }
                }

                override fun onFailure(call: Call<MoreSongResponse?>, t: Throwable) {
                    Log.e("TAG", "onFailure: ")
                    // The loading row stays for the next response to remove.
                    if (isLoading) pageIndex -= 1
                    isLoading = false
                    // Reading view with ?. lets this line run without throwing after the view has
                    // been destroyed.
                    this@MoreSongFragment.view?.findViewById<View>(R.id.songlist_indicator_view)?.visibility =
                        View.GONE
                }
            })
        } else { // Show the appropriate message to the user or handle the lack of network connectivity
            AppUtils.showSnackBar(
                requireContext(), this@MoreSongFragment.rootView.findViewById<View>(R.id.songlist_activity_layout),
                R.string.no_internet
            )
        }
    }

    /**
     * Leaves only while the fragment is visible and DownloadCounter.count is zero or below;
     * otherwise the press is consumed and nothing happens. overridePendingTransition(0, 0) turns
     * off the activity transition animation. The callback is disabled before navigateUp so that
     * this handler does not catch the press again.
     */
    fun navigateBack(){
       if(this.isVisible&&DownloadCounter.count <= 0) {
            activity?.overridePendingTransition(
                0, 0
            )
            backCallback.isEnabled = false
           findNavController().navigateUp()
        }
    }

    override fun onDestroyView(){
        super.onDestroyView()
        // The callback was added without a lifecycle owner, so without this removal it would keep
        // calling navigateBack on a fragment that has no view.
        backCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Performer mode loads its first page here, with the same resets as reloadSongs but
        // against getAudioPerformers. The response goes to MoreSongsCallback, which receives the
        // error text view.
        if (!performerId.isNullOrEmpty()) {
            // Show featured songs based on the selected performer, starting from the first page
            pageIndex = FIRST_PAGE
            this.isLoading = false
            this.isLastPage = false
            adapter.clearSongs()

            val tvErrorText = rootView.findViewById<TextView>(R.id.tv_error_text)
            val context: Context = requireContext()
            if (AppUtils.isNetworkConnected(context)) {
                // Here isVisible, rather than isAdded as in reloadSongs, decides whether the
                // indicator is shown.
                if (this.isVisible)
                    requireView().findViewById<View>(R.id.songlist_indicator_view).visibility =
                        View.VISIBLE

                val apiService = ApiClient.createApiService()
                val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
                var accessToken: String? = null
                val isLoggedIn = prefs.getBoolean("logged_in", false)
                if (isLoggedIn) accessToken = prefs.getString("access_token", "")

                featuredAudioCall = apiService.getAudioPerformers(accessToken, performerId!!, pageIndex.toString(), pageSize)
                featuredAudioCall!!.enqueue(MoreSongsCallback(this, tvErrorText))
            } else {
                AppUtils.showSnackBar(
                    requireContext(), this.rootView.findViewById<View>(R.id.songlist_activity_layout),
                    R.string.no_internet
                )
            }
        } else {
            // Show main song list
            reloadSongs()
        }
    }

    companion object {
        /**
         * First zero-based page index, used for the initial load and for every reload.
         */
        const val FIRST_PAGE = 0
    }

    /**
     * Performer-mode counterpart of loadMoreSongs, with the same loading-row, paging and failure
     * handling. It reads data.audioList, totalPages and totalItems from the featured audio
     * response.
     */
    fun loadFeaturedSongs() {
        val context: Context = requireContext().applicationContext
        if (AppUtils.isNetworkConnected(context)) {
            val apiService = ApiClient.createApiService()
            val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
            var accessToken: String? = null
            val isLoggedIn = prefs.getBoolean("logged_in", false)
            if (isLoggedIn) accessToken = prefs.getString("access_token", "")

            featuredAudioCall = apiService.getAudioPerformers(accessToken, performerId!!, pageIndex.toString(), pageSize)
            featuredAudioCall!!.enqueue(object : Callback<FeaturedAudioListResponse?> {
                override fun onResponse(call: Call<FeaturedAudioListResponse?>, response: Response<FeaturedAudioListResponse?>) {
                    adapter.removeLoadingItem()
                    isLoading = false
                    if (response.isSuccessful) {
                        val featuredAudioListResponse = response.body()
                        if (featuredAudioListResponse!!.status!!) {
                            val songs = featuredAudioListResponse.data?.audioList?.let { AppUtils.filterSongs(requireContext(), it) }
                            songs?.let { adapter.addSongs(songs) }
                            val totalPages: Int? = featuredAudioListResponse.data?.totalPages
                            if (featuredAudioListResponse.data?.totalItems != null) {
                                if (pageIndex + 1 < totalPages!!) adapter.addLoadingItem() else isLastPage = true
                            }
                        } else {
                            val context: Context = requireContext()
                            AppUtils.showSnackBar(
                                context, this@MoreSongFragment.rootView.findViewById<View>(R.id.songlist_activity_layout),
                                R.string.no_internet
                            )
                        }
                    } else if (response.code() == 401) { // handle expired or invalid token
                        val errorBody = response.errorBody()!!.string()
                        val jsonObject = JSONObject(errorBody)
                        val message = jsonObject.getString("msg").toString()
                        AppUtils.showErrorDialog(message, this@MoreSongFragment.context)
                    }
                }

                override fun onFailure(call: Call<FeaturedAudioListResponse?>, t: Throwable) {
                    Log.e("TAG", "onFailure: ")
                    // As in loadMoreSongs, a failed next page steps pageIndex back so that the
                    // next scroll retries it.
                    if (isLoading) pageIndex -= 1
                    isLoading = false
                    this@MoreSongFragment.view?.findViewById<View>(R.id.songlist_indicator_view)?.visibility =
                        View.GONE
                }
            })
        } else { // Show the appropriate message to the user or handle the lack of network connectivity
            AppUtils.showSnackBar(
                requireContext(), this@MoreSongFragment.rootView.findViewById<View>(R.id.songlist_activity_layout),
                R.string.no_internet
            )
        }
    }

    /**
     * Entry point from PlaybackCallback. It loads with the current pageIndex through the loader
     * for the current mode. Unlike loadMore, it neither advances pageIndex nor sets isLoading.
     */
    override fun loadSongs() {
        if (!performerId.isNullOrEmpty()) {
            // Show featured songs based on the selected performer
            loadFeaturedSongs()
        } else {
            // Show main song list
            loadMoreSongs()
        }
    }

    /**
     * When the request code matches, the current shared language selection is shown in a short
     * toast, joined by commas, and the list restarts from page zero through reloadSongs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ACTIVITY_REQUEST_CODE) {
            // Access the selected language codes
            val languageCodes = LanguageListAdapter.selectedLanguageCodes

            Toast.makeText(requireContext(), "code: "+languageCodes.joinToString(","), Toast.LENGTH_SHORT).show()
            reloadSongs()
        }
    }


}
