/*
 * Lets the user browse songs, or search them, and page through the results for the playlist whose
 * id arrives in the fragment arguments. Every load builds a Retrofit call from the search box
 * text, the zero-based page counter and the saved access token. loadFirstPage resets paging and
 * replaces the list, while loadMusicPage appends the next page to it. The scroll listener advances
 * page, and a failed load rolls it back. Typing cancels the running call and posts a delayed
 * SearchTextRunnable. The header buttons leave the screen through the activity or the navigation
 * controller.
 */
package com.app.vedicstudents.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.SongListAdapter3 as PlaylistAdapter
import app.listeners.SearchTextRunnable
import app.network.ApiClient
import app.callback.OptionClickListener
import app.callback.PlaybackCallback
import app.util2.AppUtils
import app.util2.EndlessScrollListener

import com.app.vedicstudents.R
import com.app.vedicstudents.model.GetAllMusicResponse
import com.app.vedicstudents.model.Song
import com.google.android.material.snackbar.Snackbar

import org.json.JSONObject

/**
 * Also serves as the adapter's PlaybackCallback, so onRefresh can be triggered from the list, and
 * as the click handler for the three header icons.
 */
class AddSongsPlaylistFragment : Fragment(), PlaybackCallback, View.OnClickListener {

    private lateinit var songAdapter: PlaylistAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var etSearch: EditText
    private lateinit var rvSongLists: RecyclerView
    private val TAG = AddSongsPlaylistFragment::class.java.simpleName
    private var isLoadingMore = false
    private var isLastPage = false
    /**
     * Zero-based page index sent to the server as a string; loadFirstPage resets it to 0.
     */
    private var page = 0
    /**
     * Holds the empty Song appended as a progress row, so loadMusicPage can find and remove that
     * exact instance by identity.
     */
    private var loaderSong: Song? = null
    /**
     * Set to true only when loadFirstPage starts a search request; both callbacks clear it, and
     * onTextChanged reads it to decide whether to cancel.
     */
    @JvmField var isREquesting = false
    /**
     * Always refers to the most recent request, since each load replaces it; onTextChanged checks
     * isInitialized before touching it.
     */
    lateinit var musicCall: retrofit2.Call<GetAllMusicResponse>
    private lateinit var titleAddSong : TextView
    private lateinit var toolbarBackground : RelativeLayout
    lateinit var rootView : View
    private lateinit var ivClose : ImageView
    private lateinit var ivAddSong : ImageView
    /**
     * When true, the header buttons finish through the activity's back press instead of the
     * navigation controller.
     */
    private var isFromActivity : Boolean = false
    lateinit var ivResetSearch: ImageView


    companion object {
        /**
         * Shared by every instance and passed with every request, so it must be set from the
         * arguments before any load runs.
         */
        lateinit var playList_id : String
    }

    @SuppressLint("WrongConstant")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        rootView = inflater.inflate(R.layout.activity_add__songs__playlist, container, false)!!

        // When there are no arguments the block is skipped, so playList_id keeps any value set by
        // an earlier instance.
        arguments?.also {
            playList_id = it.getString("playlist_id")!!
            // the playlist name argument must be present
            it.getString("playlistName")!!
            isFromActivity = it.getBoolean("isFromActivity",false)
        }

        toolbarBackground = rootView.findViewById(R.id.rl_toolbar_background) as RelativeLayout
        toolbarBackground.background = resources.getDrawable(R.color.app_background,activity?.theme)
        rvSongLists = rootView.findViewById(R.id.rv_songlists) as RecyclerView
        etSearch = rootView.findViewById(R.id.et_search) as EditText
        titleAddSong = rootView.findViewById(R.id.title_add_song) as TextView
        ivClose = rootView.findViewById(R.id.iv_close) as ImageView
        ivAddSong = rootView.findViewById(R.id.iv_add_song) as ImageView
        ivResetSearch = rootView.findViewById(R.id.iv_reset_search)
        ivAddSong.setOnClickListener(this)
        ivClose.setOnClickListener(this)
        ivResetSearch.setOnClickListener(this)

        linearLayoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        songAdapter =
            PlaylistAdapter(
                requireActivity(),
                SongSelectionListener()
            )
        // Gives the adapter this fragment as its listener, which routes onRefresh back to
        // loadMusicPage.
        songAdapter.errorListener = this

        rvSongLists!!.layoutManager = linearLayoutManager
        rvSongLists!!.adapter = songAdapter

        titleAddSong.text = getString(R.string.add_songs)

        return rootView
    }
    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)


        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                // An empty box hides the reset icon.
                if (charSequence?.length!! <= 0) {
                    ivResetSearch.visibility = View.GONE
                }

                // Typing cancels an in-flight request so a stale response for the old query does
                // not overwrite the list; nothing is cancelled if no request was made yet.
                if (::musicCall.isInitialized && (!musicCall.isExecuted() || isREquesting)) {
                    musicCall.cancel()
                    isREquesting = false
                    Log.e(TAG, "===onTextChanged: cancel:" + musicCall.isCanceled())
                }
            }

            override fun afterTextChanged(editable: Editable?) {
                // Each text change posts its own runnable 110 ms later on the main thread, and
                // earlier posts are not removed, so a burst of typing schedules one run per edit.
                val handler = Handler()
                val searchTextRunnable =
                    SearchTextRunnable(editable, this@AddSongsPlaylistFragment)
                handler.postDelayed(searchTextRunnable, 110)
            }
        })


        // The two overrides expose the fragment's own flags to the scroll listener, and loadMore
        // is where paging advances.
        rvSongLists?.addOnScrollListener(object : EndlessScrollListener(linearLayoutManager) {
            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoadingMore
            }

            // Pagination is driven by page, which is advanced before the request; a failed request
            // steps it back.
            override fun loadMore() {
                isLoadingMore = true
                // For example, from page 0 this requests page "1", and on success the results are
                // appended after the existing rows.
                page = page + 1
                loadMusicPage()
            }
        })

        // Runs the first load as soon as the view exists, using whatever text the search box holds
        // at that point.
        loadFirstPage()

    }

    /**
     * The page is not changed and isLoadingMore is not set, so this fetches the current page again
     * and appends its results.
     */
    override fun onRefresh() {
        loadMusicPage()
    }


    /**
     * Starts a fresh list. Paging flags are reset and the adapter is cleared before the request,
     * so the old rows disappear even when the device is offline.
     */
    fun loadFirstPage() {
        // Reset the pagination variables
        page = 0
        isLoadingMore = false
        isLastPage = false
        songAdapter?.clearSongs()
        var activity = requireActivity()
        val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        var errorText = rootView.findViewById<TextView>(R.id.tv_error_text)

        if (AppUtils.isNetworkConnected(activity)) {
            // Load the first page of data
            val apiService = ApiClient.createApiService()
            // Falls back to an empty token when none is saved, so the request is still sent.
            val accessToken = sharedPreferences.getString("access_token", "") as String

            var isSearch = false
            // Non-empty text selects the search endpoint. Empty text selects the playlist listing,
            // and both receive page "0".
            if(etSearch.text.length>0){
                isSearch = true
                musicCall = apiService.searchAllMusic(accessToken, etSearch.text.toString(), page.toString(), playList_id)!!
                isREquesting = true
                Log.e(TAG, "===loadFirstPage: params: "+etSearch.text)
            }
            else {
                isSearch = false
                musicCall = apiService.searchMusicInPlaylist(accessToken, page.toString(), playList_id)!!
            }
            // The loading indicator appears only for the plain listing and only while the fragment
            // is visible; a search shows no indicator.
            if(!isSearch && isVisible){
                requireView().findViewById<View>(R.id.add_song_playlist_indicator_layout).visibility = View.VISIBLE
            }
            musicCall.enqueue(object: retrofit2.Callback<GetAllMusicResponse> {
                override fun onResponse(call: retrofit2.Call<GetAllMusicResponse>, response: retrofit2.Response<GetAllMusicResponse>) {
                    isREquesting = false
                    if(!isSearch && isVisible){
                        requireView().findViewById<View>(R.id.add_song_playlist_indicator_layout).visibility = View.GONE
                    }
                    if (response.isSuccessful()) {
                        // Clears once more so that rows added while the request was running are
                        // replaced rather than mixed in.
                        songAdapter?.clearSongs()
                        val homeDataEntity = response.body()
                        // A false status takes the error branch, which shows the server's msg both
                        // as a floating snackbar and as the inline error text.
                        if (homeDataEntity!!.status!!) {
                            errorText.visibility = View.GONE
                            val songsListItem: List<Song> =
                                homeDataEntity.data!!
                            Log.e(TAG, "===onResponse: list size" + songsListItem.size)

                            if (isAdded) { // inflate only if a Context is available
                                // Results pass through AppUtils.filterSongs. If nothing remains,
                                // the server msg is shown in place of an empty list.
                                val songList = AppUtils.filterSongs(requireActivity(), songsListItem)
                                if (songList.isEmpty()) {
                                    errorText.text = homeDataEntity.msg
                                    errorText.visibility = View.VISIBLE
                                } else {
                                    songAdapter.songs = songList as MutableList<Song>
                                    songAdapter.notifyDataSetChanged()
                                }
                            }

                            // The check is guarded by total_count, but the comparison uses
                            // total_pages. With total_pages = 3 and page 0, 3 > 1 adds the loader
                            // row; at page 2, 3 > 3 is false, so paging stops.
                            if (homeDataEntity.total_count != null) {
                                if (homeDataEntity.total_pages!! > page + 1) {
                                    // this is not last page
                                    songAdapter?.showLoadMore = true
                                    loaderSong = Song()
                                    songAdapter?.addSong(loaderSong!!) // add empty to show progressbar
                                } else {
                                    isLastPage = true
                                }
                            }
                        } else {
                            songAdapter?.clearSongs()

                            var snakLayout = rootView!!.findViewById<View>(R.id.add_song_playlist_activity_layout)
                            val message = homeDataEntity.msg
                            if (snakLayout != null) {
                                // Builds a custom snackbar by hiding the default text, removing
                                // the padding and inserting the floating toast layout as the first
                                // child. The same steps appear in both offline branches.
                                val snackBar = Snackbar.make(snakLayout, "", Snackbar.LENGTH_SHORT)
                                val snackbarLayout = snackBar.view as Snackbar.SnackbarLayout
                                val textView = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
                                textView.visibility = View.INVISIBLE
                                val mInflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                                val textViewTop = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                                textViewTop.text = message
                                textViewTop.setTextColor(Color.WHITE)
                                snackbarLayout.setPadding(0, 0, 0, 0)
                                snackbarLayout.addView(snackView, 0)
                                snackBar.show()
                            }

                            errorText.text = homeDataEntity.msg
                            errorText.visibility = View.VISIBLE
                        }
                    }else if (response.code() == 401) {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        val msg = jObjError.getString("msg").toString()
                        AppUtils.showErrorDialog(msg, activity)
                    }

                }

                // Retrofit reports a cancelled call here too, so a cancel from onTextChanged also
                // clears the list.
                override fun onFailure(call: retrofit2.Call<GetAllMusicResponse>, t: Throwable) {
                    isREquesting = false
                    songAdapter?.clearSongs()
                    Log.e("TAG", "onFailure: ")
                    if(!isSearch && isVisible){
                        requireView().findViewById<View>(R.id.add_song_playlist_indicator_layout).visibility = View.GONE
                    }
                }
            })
        } else {
            // Offline case: nothing is requested, and the list was already cleared at the start,
            // so the user sees only the no-internet snackbar.
            var snakLayout = rootView.findViewById<View>(R.id.add_song_playlist_activity_layout)!!
            val snackBar = Snackbar.make(snakLayout, "", Snackbar.LENGTH_SHORT)
            val snackbarLayout = snackBar.view as Snackbar.SnackbarLayout
            val textView = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
            textView.visibility = View.INVISIBLE
            val mInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
            val textViewTop = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
            textViewTop.setText(R.string.no_internet)
            textViewTop.setTextColor(Color.WHITE)
            snackbarLayout.setPadding(0, 0, 0, 0)
            snackbarLayout.addView(snackView, 0)
            snackBar.show()
        }
    }

    /**
     * Requests the current value of page and appends the results. It relies on loadMore having
     * advanced page, or on onRefresh reusing it.
     */
    fun loadMusicPage() {
        // Load additional pages of data
        var activity = requireActivity()
        val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)

        if (AppUtils.isNetworkConnected(activity)) {

            val apiService = ApiClient.createApiService()
            val accessToken = sharedPreferences.getString("access_token", "") as String

            // The endpoint is chosen again from the current box text, so text edited between pages
            // switches the source of the appended rows.
            if(etSearch.text.length>0){
                musicCall = apiService.searchAllMusic(accessToken, etSearch.text.toString(), page.toString(),playList_id)!!
            }
            else {
                musicCall = apiService.searchMusicInPlaylist(accessToken, page.toString(), playList_id)!!
            }


            musicCall.enqueue(object : retrofit2.Callback<GetAllMusicResponse> {
                override fun onResponse(
                    call: retrofit2.Call<GetAllMusicResponse>,
                    response: retrofit2.Response<GetAllMusicResponse>
                ) {
                    // Loader handling runs before the success check, so the progress row goes away
                    // even on an error response.
                    songAdapter?.showLoadMore = false
                    // On a page response the last adapter item is removed only when it is the
                    // empty Song added as a loader placeholder.
                    val lastPosition = songAdapter.songs!!.size - 1
                    if (lastPosition >= 0 && songAdapter?.songs!![lastPosition] === loaderSong) {
                        songAdapter?.songs!!.removeAt(lastPosition)
                        songAdapter?.notifyItemRemoved(lastPosition)
                    }
                    // Cleared here for every response, so the scroll listener can ask for the next
                    // page.
                    isLoadingMore = false

                    if (response.isSuccessful()) {
                        val homeDataEntity = response.body()
                        // On a false status nothing is appended and no error is shown, and page
                        // stays advanced.
                        if (homeDataEntity!!.status!!) {
                            val songsListItem: List<Song>? =
                                homeDataEntity.data
                            if (isAdded) { // inflate only if a Context is available
                                songsListItem?.let {
                                    val songList =
                                        AppUtils.filterSongs(requireActivity(), it)
                                    // Rows are appended one at a time through addSong and never
                                    // replace what is already listed.
                                    for (music in songList) {
                                        songAdapter.addSong(music)
                                    }
                                }
                            }
                            //reached last page check using count and page
                            if (homeDataEntity.total_count != null) {
                                // Same last-page rule as in loadFirstPage: a new loader row is
                                // appended only while total_pages exceeds page + 1.
                                if (homeDataEntity.total_pages!! > page + 1) {
                                    // this is not last page
                                    songAdapter?.showLoadMore = true
                                    loaderSong = Song()
                                    songAdapter?.addSong(loaderSong!!) // add empty to show progressbar
                                } else {
                                    isLastPage = true
                                }
                            }
                        }
                    } else if (response.code() == 401) {
                        val jObjError = JSONObject(response.errorBody()!!.string())
                        val msg = jObjError.getString("msg").toString()
                        AppUtils.showErrorDialog(msg, activity)
                    }
                }

                // On failure a load-more is undone, so the scroll listener can request the page
                // again.
                override fun onFailure(call: retrofit2.Call<GetAllMusicResponse>, t: Throwable) {
                    Log.e("TAG", "onFailure: ")
                    // For example, if page 2 fails, page returns to 1, and the next loadMore
                    // requests 2 again. An onRefresh failure leaves page unchanged because
                    // isLoadingMore was never set.
                    if (isLoadingMore) {
                        isLoadingMore = false
                        page = page - 1
                    }
                    // Hides the same indicator that loadFirstPage shows, whether or not it is
                    // visible.
                    requireView().findViewById<View>(R.id.add_song_playlist_indicator_layout).visibility = View.GONE
                }


            })
        } else {
            // Undoes the advance from loadMore just as onFailure does, then shows the no-internet
            // snackbar.
            if (isLoadingMore) {
                isLoadingMore = false
                page = page - 1
            }
            var snakLayout = rootView.findViewById<View>(R.id.add_song_playlist_activity_layout)!!
            val snackBar = Snackbar.make(snakLayout, "", Snackbar.LENGTH_SHORT)
            val snackbarLayout = snackBar.view as Snackbar.SnackbarLayout
            val textView = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
            textView.visibility = View.INVISIBLE
            val mInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
            val textViewTop = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
            textViewTop.setText(R.string.no_internet)
            textViewTop.setTextColor(Color.WHITE)
            snackbarLayout.setPadding(0, 0, 0, 0)
            snackbarLayout.addView(snackView, 0)
            snackBar.show()
        }
    }



    /**
     * A nested, non-inner class, so it holds no reference to the fragment. Its single callback
     * does nothing, and title changes reported by the adapter are ignored.
     */
    class SongSelectionListener : OptionClickListener {
        override fun onTitleChanged(position: Int, data: String) {

        }
    }

    override fun onClick(v: View?) {

        val id = v?.id
        // Both header icons leave the screen. Add uses navigateUp and close uses popBackStack,
        // unless the fragment was opened from an activity, in which case both fall back to the
        // activity's back press.
        if (id == R.id.iv_add_song) {
            if(isFromActivity){
                requireActivity().onBackPressed()
            }
            else {
                val navController: NavController = NavHostFragment.findNavController(this)

                navController.navigateUp()
            }
        } else if (id == R.id.iv_close) {
            if(isFromActivity){
                requireActivity().onBackPressed()
            }
            else {

                val navController: NavController = NavHostFragment.findNavController(this)

                navController.popBackStack()
            }

        } else if (id == R.id.iv_reset_search) {
            // Clearing the text also fires the TextWatcher, which hides the icon, cancels a
            // running search and posts a SearchTextRunnable, while loadFirstPage is also called
            // directly here.
            etSearch.setText("")
            ivResetSearch.visibility = View.GONE
            loadFirstPage()
            etSearch.clearFocus()

            // Takes the window token from the activity's content view to hide the soft keyboard
            // after the search box loses focus.
            val view: View = activity?.window!!.decorView.findViewById(android.R.id.content)
            val inputMethodManager: InputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)

        }
    }
}
