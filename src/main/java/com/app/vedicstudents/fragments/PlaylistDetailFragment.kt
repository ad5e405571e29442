/*
 * Shows one playlist's audio items in a paged list whose rows can be dragged to reorder, and lets
 * the user play the items, open an add-song screen, or edit the playlist name. Each time the
 * fragment resumes, reloadPlaylist empties the adapter and fetches page 0. After that, the scroll
 * listener and the adapter's load-more hook call loadNextPage, which shares pageIndex, loadingMore
 * and isLastPage with it and appends a blank Audio row while more pages remain. As pages arrive,
 * accessGranted and the Play All button's state are set from each item's contribute flag and
 * granted-user list, and a Play All tap uses the same rule to choose which songs reach the player.
 * A back-press callback is registered again in each onResume and removed in onDestroyView, and
 * looked-up views are cached until the view is destroyed.
 */
package com.app.vedicstudents.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.Audio
import com.app.vedicstudents.model.PlayListAudioListResponse
import com.app.vedicstudents.model.Song
import com.bumptech.glide.Glide
import app.PreferenceHelper
import app.adapter.PlayListDetailAdapter
import app.callback.PlaybackCallback
import app.drag.OnDragListener
import app.drag.PlaylistItemTouchCallback
import app.listeners.PlaylistAddSongListener
import app.listeners.PlaylistNameDialogListener
import app.listeners.PlaylistDeleteClickListener
import app.listeners.PlaylistDetailFragmentArgs
import app.listeners.PlaylistDialogNoOpListener
import app.listeners.PlaylistEditClickListener
import app.listeners.PlaylistNavigateBackTask
import app.network.ApiClient
import app.util2.AppUtils
import app.util2.EndlessScrollListener
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlaylistDetailFragment : Fragment(), View.OnClickListener,
    PlaybackCallback, OnDragListener {
    /**
     * Clears accessGranted before reloading so the Play All state is worked out again from
     * scratch; reloadPlaylist called on its own, as from onResume, keeps a grant found on earlier
     * pages.
     */
    override fun refreshPlaylist() {
        accessGranted = false
        reloadPlaylist()
    }

    /**
     * Resets paging to page 0, empties the adapter and requests the first page. The while loop
     * ends only because each removeAudio call shrinks itemCount, and removing index 0 each time
     * also drops any load-more row.
     */
    fun reloadPlaylist() {
        pageIndex = 0
        loadingMore = false
        isLastPage = false
        playListAdapter.showLoadMore = false
        while (playListAdapter.itemCount > 0) {
            playListAdapter.removeAudio(playListAdapter.audios!![0])
        }
        // Without a connection nothing is requested and the list stays empty; only the snackbar
        // appears.
        if (AppUtils.isNetworkConnected(requireActivity())) {
            // The isVisible guard is needed because getCachedView returns null once the view is
            // gone, and the !! would then throw.
            if (isVisible) getCachedView(R.id.playlist_activity_indicator_layout)!!.visibility =
                View.VISIBLE
            // A missing token is read as an empty string and is still sent with the request.
            val accessToken = PreferenceManager.getDefaultSharedPreferences(requireActivity())
                .getString("access_token", "")
            val authToken = ApiClient.createApiService()
            // Page index and page size are passed as strings; the size is always the fixed
            // pageSize of 15.
            val playlistResponse = authToken.getPlaylistAudioList(
                accessToken!!,
                pageIndex.toString(),
                pageSize,
                playlistId
            )
            playlistResponse!!.enqueue(object : Callback<PlayListAudioListResponse?> {
                override fun onResponse(
                    call: Call<PlayListAudioListResponse?>,
                    response: Response<PlayListAudioListResponse?>
                ) {
                    if (isVisible) getCachedView(R.id.playlist_activity_indicator_layout)!!.visibility =
                        View.GONE
                    if (response.isSuccessful) {
                        val playListAudioListResponse = response.body()
                        if (playListAudioListResponse!!.status!!) {
                            val data = playListAudioListResponse.data
                            // A non-empty page is appended; an empty first page means the playlist
                            // has no songs yet.
                            if (data?.audioList?.size!! > 0) {
                                playListAdapter.addAudios(data!!.audioList)
                                val totalPages = data.totalPages
                                val totalItems = data.totalItems
                                // Worked example: with totalPages 3 and pageIndex 0, 3 > 1 so a
                                // load-more row is added; at pageIndex 2, 3 > 3 is false, so
                                // isLastPage is set and the scroll listener stops asking for
                                // pages.
                                if (totalPages!! > pageIndex + 1) {
                                    playListAdapter.showLoadMore = true
                                    // The blank Audio acts as the load-more row; loadNextPage
                                    // removes the last row before it appends the next page.
                                    playListAdapter.addAudio(Audio())
                                } else {
                                    isLastPage = true
                                }
                                // The loop acts only until accessGranted turns true. The first
                                // item that is not a contribution, or whose granted list includes
                                // the current user id, enables the button, and the rest of this
                                // page and any later page are skipped. If every item checked is
                                // restricted, the button stays at half alpha and disabled.
                                for (i in data.audioList.indices) {
                                    if (!accessGranted) {

                                        // An is_contribute value of exactly 1 marks a restricted
                                        // item; null or any other value falls to the else branch
                                        // and counts as open.
                                        if (data.audioList[i].audio?.is_contribute != null && data.audioList[i].audio?.is_contribute == 1) {
                                            if (data.audioList[i].audio?.subcategory!!.temple_user_granted
                                                    .isNullOrEmpty()
                                            ) {
                                                playAllButton.alpha = 0.5f
                                                playAllButton.isEnabled = false
                                                playAllButton.isClickable = false
                                            } else {
                                                // The user id from PreferenceHelper must appear in
                                                // temple_user_granted; an empty or null list is
                                                // handled above and always disables the button.
                                                if (data.audioList[i].audio?.subcategory!!.temple_user_granted!!.contains(
                                                        PreferenceHelper.getUserId(BaseActivity.context)
                                                    )
                                                ) {
                                                    accessGranted = true
                                                    playAllButton.alpha = 1f
                                                    playAllButton.isEnabled = true
                                                    playAllButton.isClickable = true
                                                } else {
                                                    playAllButton.alpha = 0.5f
                                                    playAllButton.isEnabled = false
                                                    playAllButton.isClickable = false
                                                }
                                            }
                                        } else {
                                            accessGranted = true
                                            playAllButton.alpha = 1f
                                            playAllButton.isEnabled = true
                                            playAllButton.isClickable = true
                                        }
                                    }
                                }
                            } else {
                                // The playlist is empty, set the text to "Add Song"
                                if (isAdded) {
                                    // isAdded is checked because getString needs a context that is
                                    // attached to the fragment.
                                    playAllButton.text = getString(R.string.add_songs)
                                }
                            }
                        } else if (isAdded) {
                            // An HTTP success whose status flag is false shows the generic failure
                            // text rather than the server message.
                            AppUtils.showSnackBar(
                                requireActivity(),
                                rootView.findViewById(R.id.playlist_activity_layout),
                                getString(R.string.failed_genre)
                            )
                        }
                    } else if (response.code() == 401 && isAdded) {
                        // Only a 401 is reported. The error body is read once, and JSONObject and
                        // getString throw JSONException if the body is not JSON or has no "msg"
                        // key.
                        val json = response.errorBody()!!.string()
                        val jsonObject = JSONObject(json)
                        val message = jsonObject.getString("msg").toString()
                        AppUtils.showErrorDialog(
                            message,
                            activity
                        )
                    }
                }

                override fun onFailure(
                    call: Call<PlayListAudioListResponse?>,
                    t: Throwable
                ) {
                    // A transport failure leaves the list empty with the indicator hidden; no
                    // retry is made.
                    Log.e("TAG", "onFailure: " + t.message)
                    if (isVisible) getCachedView(R.id.playlist_activity_indicator_layout)!!.visibility =
                        View.GONE
                }
            })
        } else {
            AppUtils.showSnackBar(
                requireActivity(),
                rootView.findViewById(R.id.playlist_activity_layout),
                getString(R.string.no_internet)
            )
        }
    }

    lateinit var rootView: View
    lateinit var playListRecyclerView: RecyclerView
    private lateinit var playlistImage: ImageView
    lateinit var playlistNameText: TextView
    lateinit var playAllButton: Button
    /**
     * True while a next-page request is in flight; EndlessScrollListener reads it through
     * isLoading, so no second request starts until both loadNextPage callbacks clear it.
     */
    private var loadingMore = false
    /**
     * Set once totalPages is no longer greater than pageIndex + 1; reloadPlaylist clears it again.
     */
    private var isLastPage = false
    /**
     * Stays true until refreshPlaylist resets it, and while true the per-item access check in
     * reloadPlaylist is skipped.
     */
    private var accessGranted = false
    /**
     * A new callback is created in every onResume; the previous one is removed first.
     */
    var backPressedCallback: OnBackPressedCallback? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    private lateinit var playListAdapter: PlayListDetailAdapter
    lateinit var playlistId: String
    lateinit var playlistName: String
    private lateinit var playlistImageUrl: String
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Maps view ids to views already found; cleared in onDestroyView so lookups against a new view
     * hierarchy are not served views from the old one.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Reused across Play All taps and refilled from the adapter on each tap.
     */
    private val selectedSongs: MutableList<Song> = ArrayList()
    private val pageSize = "15"
    /**
     * Zero-based page number shared by reloadPlaylist and loadNextPage; the scroll listener raises
     * it before a request, and it is lowered again when that request cannot complete.
     */
    private var pageIndex = 0
    private lateinit var toolbarTitle: TextView
    private lateinit var toolbarBack: ImageView
    private lateinit var toolbarImage: ImageView
    private lateinit var currentFragment: PlaylistDetailFragment
    private lateinit var playlistNameIcon: ImageView
    private lateinit var addSongIcon: ImageView
    /**
     * Holds childFragmentManager, which is handed to the adapter.
     */
    private lateinit var fragmentManager: FragmentManager




    /**
     * Inflates the layout, reads the playlist id, name and image URL from the navigation
     * arguments, binds views and click listeners, sizes the header image and attaches the adapter
     * with drag support. No data is fetched here; onResume starts the first load.
     */
    @SuppressLint("WrongConstant", "CutPasteId")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.activity_play_list, container, false)
        rootView = view
        // The navArgs delegate parses the fragment's arguments on first access, which happens in
        // the next line.
        val arguments: PlaylistDetailFragmentArgs by navArgs()
        playlistId = arguments.playlistId
        playlistName = arguments.playlistName
        playlistImageUrl = arguments.playlistImage


        val pref = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        playListRecyclerView = view.findViewById(R.id.rc_play_list)
        playlistImage = view.findViewById(R.id.iv_playlist_image)
        playlistNameText = view.findViewById(R.id.tv_playlist_name)
        playAllButton = view.findViewById(R.id.btn_play_all)
        playlistNameIcon = view.findViewById(R.id.iv_playlist_name)

        // The fragment's own onClick handles Play All and the rename icon; the toolbar back,
        // add-song and toolbar image clicks go to separate listener objects that hold this
        // fragment.
        playAllButton.setOnClickListener(this)
        playlistNameIcon.setOnClickListener(this)
        playlistNameText.text = playlistName

        currentFragment = this
        fragmentManager = childFragmentManager

        toolbarTitle = rootView.findViewById(R.id.toolbar_title)
        toolbarBack = rootView.findViewById(R.id.toolbar_back)
        toolbarImage = rootView.findViewById(R.id.toolbar_image)
        addSongIcon = rootView.findViewById(R.id.iv_add_song)

        toolbarTitle.text = playlistName
        toolbarBack.visibility  = View.VISIBLE
        toolbarImage.visibility  = View.VISIBLE

        toolbarBack.setOnClickListener(PlaylistEditClickListener(this))
        addSongIcon.setOnClickListener(PlaylistAddSongListener(this))
        toolbarImage.setOnClickListener(PlaylistDeleteClickListener(this))




        val screenHeight = resources.displayMetrics.heightPixels
        // Sets the header height to 800/1920 of the screen height, multiplying first to keep
        // integer precision; for example a 2400 px screen gives 2400 * 800 / 1920 = 1000 px.
        val imageHeight = screenHeight * 800 / 1920

// Create a new LayoutParams for the ImageView
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.height = imageHeight

// Apply the LayoutParams to the ImageView
        playlistImage.layoutParams = layoutParams

        // Glide shows the app icon until the URL loads and ties the request to the activity's
        // lifecycle.
        Glide.with(requireActivity())
            .load(playlistImageUrl)
            .placeholder(R.drawable.app_icon_mini)
            .into(playlistImage)

        linearLayoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        playListRecyclerView.layoutManager = linearLayoutManager
        // The adapter receives the child fragment manager, the playlist id and this fragment,
        // which implements PlaybackCallback and OnDragListener.
        playListAdapter = PlayListDetailAdapter(requireActivity(), fragmentManager, playlistId,this)

        // ItemTouchHelper drives drag reordering through a callback wrapping the adapter;
        // onStartDrag starts drags on this same helper.
        val callback = PlaylistItemTouchCallback(playListAdapter)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper!!.attachToRecyclerView(playListRecyclerView)

        playListRecyclerView.adapter = playListAdapter



        return view
    }

    /**
     * Removing the back callback stops the activity dispatcher from calling into a fragment that
     * has no view, and clearing the cache drops views from the destroyed hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback!!.remove()
        viewCache.clear()
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched again every time the fragment returns to the foreground.
        reloadPlaylist()
        // Only the newest callback is removed in onDestroyView, so drop the previous one here
        backPressedCallback?.remove()
        // An enabled callback takes every back press while it stays registered.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        }
        // Registered without a lifecycle owner, so it stays registered until remove() is called
        // explicitly.
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paging is driven by scrolling: the listener checks isLastPage and isLoading, then
        // loadMore sets loadingMore and moves to the next page before requesting it.
        playListRecyclerView.addOnScrollListener(object :
            EndlessScrollListener(linearLayoutManager) {
            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun isLoading(): Boolean {
                return loadingMore
            }

            override fun loadMore() {
                loadingMore = true
                pageIndex++
                loadNextPage()
            }
        })
    }

    /**
     * This PlaybackCallback hook requests the page at the current pageIndex and does not change
     * the index.
     */
    override fun onLoadMore() {
        loadNextPage()
    }

    /**
     * Fetches the page at pageIndex and appends it, so callers must set pageIndex to the page they
     * want first. If the request fails or there is no connection, pageIndex is lowered and
     * loadingMore cleared, so the next scroll asks for the same page again.
     */
    fun loadNextPage() {
        if (AppUtils.isNetworkConnected(requireActivity())) {
            val accessToken = PreferenceManager.getDefaultSharedPreferences(requireActivity())
                .getString("access_token", "")
            val authToken = ApiClient.createApiService()
            val playlistResponse = authToken.getPlaylistAudioList(
                accessToken!!,
                pageIndex.toString(),
                pageSize,
                playlistId
            )
            playlistResponse!!.enqueue(object : Callback<PlayListAudioListResponse?> {
                override fun onResponse(
                    call: Call<PlayListAudioListResponse?>,
                    response: Response<PlayListAudioListResponse?>
                ) {
                    // The load-more row is removed on any HTTP response, before the status is
                    // checked, so an error still leaves no load-more row in the list.
                    playListAdapter.showLoadMore = false
                    // Drop the trailing load-more placeholder
                    val lastPosition = playListAdapter.audios!!.size - 1
                    if (playListAdapter.audios!![lastPosition] != null) {
                        playListAdapter.audios!!.removeAt(lastPosition)
                        playListAdapter.notifyItemRemoved(lastPosition)
                    }
                    // Cleared here so the scroll listener can ask for another page.
                    loadingMore = false
                    if (response.isSuccessful) {
                        val playListAudioListResponse = response.body()
                        if (playListAudioListResponse!!.status!!) {
                            if (playListAudioListResponse.data!!.audioList!!.size > 0) {
                                playListAdapter.addAudios(playListAudioListResponse.data!!.audioList)
                                val totalPages = playListAudioListResponse.data!!.totalPages
                                val totalItems = playListAudioListResponse.data!!.totalItems
                                if (totalPages!! > pageIndex + 1) {
                                    playListAdapter.showLoadMore = true
                                    playListAdapter.addAudio(Audio())
                                } else {
                                    isLastPage = true
                                }
                            } else {
                                // An empty later page relabels Play All with the add-songs text,
                                // as reloadPlaylist does for an empty first page.
                                playAllButton.text= getString(R.string.add_songs)
                            }
                        } else {
                            // When the status flag is false, the server's own msg is shown.
                            AppUtils.showSnackBar(
                                requireActivity(),
                                rootView.findViewById(R.id.playlist_activity_layout),
                                response.body()!!.msg
                            )
                        }
                    } else if (response.code() == 401) {
                        // Same 401 handling as in reloadPlaylist, including the JSONException
                        // cases.
                        val json = response.errorBody()!!.string()
                        val jsonObject = JSONObject(json)
                        val message = jsonObject.getString("msg").toString()
                        AppUtils.showErrorDialog(
                            message,
                            activity
                        )
                    }
                }

                override fun onFailure(
                    call: Call<PlayListAudioListResponse?>,
                    t: Throwable
                ) {
                    Log.e("TAG", "onFailure: " + t.message)
                    // Undoing the increment lets the same page be requested again on the next
                    // scroll.
                    loadingMore = false
                    pageIndex--
                }
            })
        } else {
            loadingMore = false
            pageIndex--
            AppUtils.showSnackBar(
                requireActivity(),
                rootView.findViewById(R.id.playlist_activity_layout),
                getString(R.string.no_internet)
            )
        }
    }
    /**
     * Starts a drag for the holder passed in, using the ItemTouchHelper attached in onCreateView.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        itemTouchHelper!!.startDrag(viewHolder!!)
    }


    /**
     * Dispatches by view id; only the Play All button and the rename icon use this listener.
     */
    override fun onClick(view: View?) {
        if (view != null) {
            when (view.id) {
                R.id.btn_play_all -> {
                    // With items present, a playable queue is built; with none, the add-song
                    // screen opens instead.
                    if (playListAdapter.itemCount > 0) {
                        // selectedSongs is cleared on each tap, and the empty placeholder,
                        // whose audio is null, is skipped.
                        selectedSongs.clear()
                        for (playListResponse in playListAdapter.audios!!) {
                            if (selectedSongs == null) {
                                continue
                            }
                            playListResponse?.audio?.let { selectedSongs.add(it) }
                        }
                        val audiosList: MutableList<Song> = ArrayList()
                        audiosList.clear()
                        audiosList.addAll(selectedSongs)

                        if (audiosList.size > 15) {
                            // Drop the last song once the list is longer than a page
                            audiosList.removeAt(audiosList.size - 1)
                        }

                        // Filters with the same rule as reloadPlaylist: songs that are not
                        // contributions are always kept, while contributions are kept only when
                        // their granted list contains the current user id; an empty list drops the
                        // song.
                        var temp: MutableList<Song> = ArrayList()
                        for (audio in audiosList) {
                            if (audio.is_contribute == null || audio.is_contribute != 1) {
                                temp.add(audio)
                            } else {
                                if (audio.subcategory!!.temple_user_granted.isNullOrEmpty()) {
                                } else {
                                    if (audio.subcategory!!.temple_user_granted!!.contains(
                                            PreferenceHelper.getUserId(BaseActivity.context)
                                        )
                                    ) {
                                        temp.add(audio)
                                    }
                                }
                            }
                        }

                        // If nothing is playable the tap does nothing. Otherwise the panel expands
                        // and the first filtered song starts, with the whole filtered list as the
                        // queue.
                        if (!temp.isEmpty()) {
                            BaseActivity.slidingPanel?.panelState =
                                SlidingUpPanelLayout.PanelState.EXPANDED
                            BaseActivity.onSongSelected(temp.get(0)!!, temp, false)
                        }

                    } else {
                        // The add-song screen receives the playlist id and name under the keys
                        // "playlist_id" and "playlistName".
                        val bundle = Bundle()
                        bundle.putString("playlist_id", playlistId)
                        bundle.putString("playlistName", playlistName)

                        val navController = BaseActivity.navController
                        navController.navigate(R.id.addSongPlaylistFragment, bundle)
                    }
                }
                R.id.iv_playlist_name -> { // Get the current playlist name
                    val currentPlaylistName = playlistNameText.text.toString()

                    // Create the alert dialog
                    val alertDialogBuilder = AlertDialog.Builder(requireActivity())
                    val inflater = layoutInflater
                    // The view is inflated with a null parent because the AlertDialog supplies the
                    // container.
                    val dialogView = inflater.inflate(R.layout.layout_playlist_dialog, null)
                    alertDialogBuilder.setView(dialogView)

                    val etPlaylistName = dialogView.findViewById<TextView>(R.id.et_playlist_name)
                    etPlaylistName.text = currentPlaylistName

                    alertDialogBuilder.setTitle("Edit Playlist:")
                    // The positive listener gets the text field, this fragment and the name shown
                    // before editing.
                    alertDialogBuilder.setPositiveButton("Change", PlaylistNameDialogListener(etPlaylistName,this,currentPlaylistName))
                    // Add the cancel button
                    alertDialogBuilder.setNegativeButton(
                        "Cancel",
                        PlaylistDialogNoOpListener.INSTANCE
                    )
                    alertDialogBuilder.create()
                    val alert2: AlertDialog = alertDialogBuilder.show()
                    alert2.show()
                }
            }
        }
    }

    /**
     * Navigation back runs 200 ms later through PlaylistNavigateBackTask. When the fragment is not
     * visible, the enabled callback still takes the back press and nothing happens.
     */
    fun handleBackPress() {
        if (isVisible) {
            // The no-argument Handler posts to the looper of the calling thread, which for
            // back-press callbacks is the main thread.
            Handler().postDelayed(PlaylistNavigateBackTask(this), 200)
        }
    }

    /**
     * Looks the view up in the fragment's current view and stores non-null results by id. It
     * returns null when the view is not created or the id is absent; a null is not stored, so
     * later calls try the lookup again.
     */
    private fun getCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = getView()?.findViewById(viewId)
            view?.let {
                viewCache[viewId] = it
            }
        }
        return view
    }
}
