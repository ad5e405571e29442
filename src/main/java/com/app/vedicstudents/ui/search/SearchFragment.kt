/*
 * Runs the search screen: typing in the search field swaps the browse layout for the results
 * layout, cancels any search still in flight and enqueues a new search whose response goes to
 * SearchCallback. Once the view exists, categories and popular albums are requested and their
 * responses go to CategoryCallback and PopularAlbumCallback. The four category tiles and four
 * popular-album tiles read categoryList and albumList by position, and toast when the list is too
 * short. onCreateView must run before onViewCreated, clicks or text events, because it assigns
 * every lateinit view, list and adapter those paths use.
 */
package com.app.vedicstudents.ui.search

import android.annotation.SuppressLint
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
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import app.adapter.SearchResultsAdapter
import app.adapter.SongListAdapter2
import app.callback.OptionClickListener
import com.app.vedicstudents.model.CategoryDataClass
import com.app.vedicstudents.model.PopularAlbum
import com.app.vedicstudents.model.PopularAlbumDetailsDataClass
import com.app.vedicstudents.model.SearchResponse
import com.app.vedicstudents.model.Song
import app.network.ApiClient
import app.util2.AppUtils
import app.search.callback.ActionSearchToSonglist
import app.search.callback.ActionSearchToSubCategory
import app.search.callback.CategoryCallback
import app.search.callback.PopularAlbumCallback
import app.search.callback.SearchCallback
import retrofit2.Call

class SearchFragment : Fragment(), View.OnClickListener, OptionClickListener {
    private val tag = SearchFragment::class.java.simpleName
    /** The log tag as the search callbacks read it. */
    @JvmField val TAG = tag
    lateinit var tvSearch: EditText
    lateinit var toolbarClose: ImageView
    lateinit var rvSearchMusic: RecyclerView
    lateinit var rvPopularAlbum: RecyclerView
    /**
     * Set to true on the first non-empty text. Together with a non-null searchCall, it gates the
     * cancel-and-clear step in onTextChanged.
     */
    var searchStarted = false
    lateinit var llFooterMoreSong: LinearLayout
    /**
     * Positions 0 to 3 feed the Vedas, Gnana, Naada and Yoga tiles in that order. A tile whose
     * position is past the end shows a toast instead of navigating.
     */
    lateinit var categoryList: MutableList<CategoryDataClass>
    lateinit var llFooterMoreAlbum: LinearLayout
    /**
     * Positions 0 to 3 feed popular album tiles 1 to 4. Each navigation reads name, category_id
     * and id from the entry at that position.
     */
    lateinit var albumList: MutableList<PopularAlbum>
    lateinit var llHeaderAlbum: LinearLayout
    lateinit var llHeaderSongs: LinearLayout
    lateinit var llPopularAlbumSeeMore: LinearLayout
    var songList = ArrayList<Song>()
    var albumDetailsList = ArrayList<PopularAlbumDetailsDataClass>()
    lateinit var songAdapter: SongListAdapter2
    lateinit var albumAdapter: SearchResultsAdapter
    /**
     * The most recently enqueued search request, kept so the next text change can cancel it before
     * a new one starts.
     */
    var searchCall: Call<SearchResponse>? = null
    /**
     * The inflated root, kept so the text watcher and adapter setup can look up views outside the
     * local scope of onCreateView.
     */
    lateinit var rootView: View


    /**
     * Inflates the layout, binds the views, routes every tile, footer and close-button click to
     * onClick, and builds both result lists and the text watcher. Nothing here starts a network
     * request; that waits for onViewCreated.
     */
    @SuppressLint("WrongConstant")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root = inflater.inflate(R.layout.fragment_search, container, false)
        rootView = root

        // call view's findview by id
        tvSearch = root.findViewById(R.id.tv_search)
        toolbarClose = root.findViewById(R.id.toolbar_close)
        rvSearchMusic = root.findViewById(R.id.rv_search_music)
        rvPopularAlbum = root.findViewById(R.id.rv_popular_album)

        val llVedas = root.findViewById<View>(R.id.layout_vedas) as LinearLayout
        val llGnana = root.findViewById<View>(R.id.layout_gnana) as LinearLayout
        val llNaada = root.findViewById<View>(R.id.layout_naada) as LinearLayout
        val llYoga = root.findViewById<View>(R.id.layout_yoga) as LinearLayout
        val llPopularAlbum1 = root.findViewById<LinearLayout>(R.id.ll_popular_album_1)
        val llPopularAlbum2 = root.findViewById<LinearLayout>(R.id.ll_popular_album_2)
        val llPopularAlbum3 = root.findViewById<LinearLayout>(R.id.ll_popular_album_3)
        val llPopularAlbum4 = root.findViewById<LinearLayout>(R.id.ll_popular_album_4)
        llFooterMoreSong = root.findViewById(R.id.ll_footer_more_song)
        llFooterMoreAlbum = root.findViewById(R.id.ll_footer_more_album)
        llHeaderAlbum = root.findViewById(R.id.ll_header_album)
        llHeaderSongs = root.findViewById(R.id.ll_header_songs)
        llPopularAlbumSeeMore = root.findViewById(R.id.ll_popular_album_see_more)

        // set click listeners
        llFooterMoreSong.setOnClickListener(this)
        llFooterMoreAlbum.setOnClickListener(this)
        llPopularAlbumSeeMore.setOnClickListener(this)
        llVedas.setOnClickListener(this)
        llGnana.setOnClickListener(this)
        llNaada.setOnClickListener(this)
        llYoga.setOnClickListener(this)
        llPopularAlbum1.setOnClickListener(this)
        llPopularAlbum2.setOnClickListener(this)
        llPopularAlbum3.setOnClickListener(this)
        llPopularAlbum4.setOnClickListener(this)
        // All these views share this fragment as their listener, and onClick tells them apart by
        // view id.
        toolbarClose.setOnClickListener(this)

        // start with empty lists
        songList = ArrayList()
        albumDetailsList = ArrayList()
        categoryList = ArrayList()
        albumList = ArrayList()

        // set up songs recyclerview
        songAdapter = SongListAdapter2(this.requireContext())
        rvSearchMusic.itemAnimator = DefaultItemAnimator()
        rvSearchMusic.adapter = songAdapter
        rvSearchMusic.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)


        // set up albums recyclerview
        albumAdapter = SearchResultsAdapter(this.requireContext(), rootView.findViewById(R.id.search_fragment_layout))
        rvPopularAlbum.itemAnimator = DefaultItemAnimator()
        rvPopularAlbum.adapter = albumAdapter
        rvPopularAlbum.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        val llMainLayout = root.findViewById<LinearLayout>(R.id.ll_main_layout)
        val llSearchLayout = root.findViewById<LinearLayout>(R.id.ll_search_layout)

        // set listener for search text
        tvSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // For one edit, onTextChanged fires before afterTextChanged. So the old request is
            // cancelled and both adapters are emptied before the replacement is enqueued. For
            // example, typing "o" then "m" enqueues a call for "o"; the second keystroke cancels
            // it and then enqueues one for "om".
            override fun onTextChanged(searchParam: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // a running search is cancelled as soon as the text changes again
                if (searchCall != null && searchStarted) {
                    Log.e(tag, "===callSearchApi: cancel= true ")
                    searchCall!!.cancel()
                    albumAdapter.clearItems()
                    songAdapter.clear()
                    llHeaderSongs.visibility = View.GONE
                    llFooterMoreSong.visibility = View.GONE
                }
            }

            override fun afterTextChanged(searchParam: Editable?) {
                // Non-empty text switches to the results layout. Empty text, for example after the
                // close button clears the field, switches back to the browse layout without any
                // request.
                if (searchParam?.length!! > 0) {
                    Log.e(tag, "===callSearchApi:")
                    searchStarted = true
                    val query = searchParam.toString()
                    val tvError = rootView.findViewById<TextView>(R.id.tv_error_text)
                    val context = requireContext()
                    // The access token is read from default shared preferences under
                    // "access_token", with an empty string when the key is absent.
                    val p = PreferenceManager.getDefaultSharedPreferences(context)
                    // When offline, no request is made and only a snackbar is shown. The layout
                    // switch further down still happens either way.
                    if (AppUtils.isNetworkConnected(context)) {
                        // Old results, headers and "more" footers are cleared and hidden before
                        // the new request. This keeps the previous query's rows from showing while
                        // the new one is pending.
                        albumAdapter.clearItems()
                        songAdapter.clear()
                        llHeaderAlbum.visibility = View.GONE
                        llFooterMoreAlbum.visibility = View.GONE
                        llHeaderSongs.visibility = View.GONE
                        llFooterMoreSong.visibility = View.GONE
                        val call =
                            ApiClient.createApiService().searchMusic(
                                p.getString("access_token", "") as String,
                                query
                            )!!
                        // Stored before enqueueing so a keystroke that arrives while this request
                        // is pending can cancel it.
                        searchCall = call
                        searchStarted = true
                        Log.e(tag, "===callSearchApi: params= $query ")
                        // enqueue returns at once and the response arrives later on
                        // SearchCallback, which receives this fragment and the error TextView.
                        searchCall!!.enqueue(SearchCallback(this@SearchFragment, tvError))
                    } else {
                        AppUtils.showSnackBar(
                            context, rootView.findViewById(R.id.search_fragment_layout),
                            context.getString(R.string.no_internet)
                        )
                    }
                    // Runs whether or not the device is online, so the results layout is shown
                    // even when no request was sent.
                    llSearchLayout.visibility = View.VISIBLE
                    llMainLayout.visibility = View.GONE
                    toolbarClose.visibility = View.VISIBLE
                } else {
                    // With empty text, the close button is hidden and the browse layout returns.
                    // Any pending call has already been cancelled in onTextChanged if a search had
                    // started.
                    toolbarClose.visibility = View.GONE
                    llMainLayout.visibility = View.VISIBLE
                    llSearchLayout.visibility = View.GONE
                }
            }
        })

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A null view or an id not listed here falls through the when and does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.toolbar_close -> {
                // Clearing the text triggers the watcher. onTextChanged cancels a pending search,
                // and afterTextChanged sees length 0 and restores the browse layout.
                tvSearch.setText("")
                toolbarClose.visibility = View.GONE
                tvSearch.clearFocus()
            }
            R.id.layout_vedas -> {
                // Each category tile needs the list to hold its position, 1 to 4 entries. The
                // entry's name and id must be non-null, because both are force-unwrapped.
                if (categoryList.isNotEmpty()) {
                    val categoryItem =
                        ActionSearchToSubCategory(categoryList[0].name!!, categoryList[0].id!!)
                    // The navigation controller is looked up from the search_fragment_layout view
                    // inside this fragment's current view.
                    Navigation.findNavController(requireView().findViewById(R.id.search_fragment_layout))
                        .navigate(categoryItem)
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.not_available),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            R.id.layout_gnana -> {
                if (categoryList.isNotEmpty() && categoryList.size >= 2) {
                    val categoryItem =
                        ActionSearchToSubCategory(categoryList[1].name!!, categoryList[1].id!!)
                    Navigation.findNavController(requireView().findViewById(R.id.search_fragment_layout))
                        .navigate(categoryItem)
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.not_available),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            R.id.layout_naada -> {
                if (categoryList.isNotEmpty() && categoryList.size >= 3) {
                    val categoryItem =
                        ActionSearchToSubCategory(categoryList[2].name!!, categoryList[2].id!!)
                    Navigation.findNavController(requireView().findViewById(R.id.search_fragment_layout))
                        .navigate(categoryItem)
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.not_available),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Unlike the other three category tiles, this one navigates by action id with a Bundle
            // holding "category_name" and "category_id", rather than through
            // ActionSearchToSubCategory.
            R.id.layout_yoga -> {
                if (categoryList.isNotEmpty() && categoryList.size >= 4) {
                    val categoryName = categoryList[3].name!!
                    val categoryId = categoryList[3].id!!
                    Navigation.findNavController(requireView().findViewById(R.id.search_fragment_layout))
                        .navigate(
                            R.id.action_navigation_home_to_navigation_video_performer,
                            Bundle().apply {
                                putString("category_name", categoryName)
                                putInt("category_id", categoryId)
                            },
                            null
                        )
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.not_available),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Popular album tiles 1 to 4 read albumList positions 0 to 3. They need at least that
            // many entries and non-null name, category_id and id.
            R.id.ll_popular_album_1 -> {
                if (albumList.isNotEmpty()) {
                    val item = ActionSearchToSonglist(albumList[0].name!!, albumList[0].category_id!!, albumList[0].id!!)
                    Navigation.findNavController(requireView().findViewById(R.id.search_fragment_layout))
                        .navigate(item)

                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.not_available),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            R.id.ll_popular_album_2 -> {
                if (albumList.isNotEmpty() && albumList.size >= 2) {
                    val item = ActionSearchToSonglist(albumList[1].name!!, albumList[1].category_id!!, albumList[1].id!!)
                    Navigation.findNavController(requireView().findViewById(R.id.search_fragment_layout))
                        .navigate(item)
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.not_available),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            R.id.ll_popular_album_3 -> {
                if (albumList.isNotEmpty() && albumList.size >= 3) {
                    val item = ActionSearchToSonglist(albumList[2].name!!, albumList[2].category_id!!, albumList[2].id!!)
                    Navigation.findNavController(requireView().findViewById(R.id.search_fragment_layout))
                        .navigate(item)
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.not_available),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            R.id.ll_popular_album_4 -> {
                if (albumList.isNotEmpty() && albumList.size >= 4) {
                    val item = ActionSearchToSonglist(albumList[3].name!!, albumList[3].category_id!!, albumList[3].id!!)
                    Navigation.findNavController(requireView().findViewById(R.id.search_fragment_layout))
                        .navigate(item)
                } else {
                    Toast.makeText(
                        context,
                        getString(R.string.not_available),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Passes the current search text under "search_text" so the destination can repeat the
            // query for more albums.
            R.id.ll_footer_more_album -> {
                val searchStr = tvSearch.text.toString()
                Navigation.findNavController(requireView().findViewById(R.id.search_fragment_layout))
                    .navigate(
                        R.id.action_navigation_search_to_navigation_more_album,
                        Bundle().apply { putString("search_text", searchStr) },
                        null
                    )
            }
            // Passes the current search text plus featured_list_id -1 to the more-songs
            // destination.
            R.id.ll_footer_more_song -> {
                val searchStr = tvSearch.text.toString()
                Navigation.findNavController(requireView().findViewById(R.id.search_fragment_layout))
                    .navigate(
                        R.id.action_navigation_search_to_navigation_more_song,
                        Bundle().apply {
                            putString("search_text", searchStr)
                            putInt("featured_list_id", -1)
                        },
                        null
                    )
            }
            // Navigates straight to a destination id, with no arguments and no navigation options.
            R.id.ll_popular_album_see_more -> {
                Navigation.findNavController(requireView().findViewById(R.id.search_fragment_layout))
                    .navigate(R.id.navigation_see_more_popular_album, null, null)
            }
        }
    }

    /**
     * This OptionClickListener callback has an empty body here, so title changes have no effect on
     * this screen.
     */
    override fun onTitleChanged(position: Int, data: String) {

    }

    // request categories and popular albums
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs after onCreateView returns, so the lateinit fields are set by the
        // time either callback is created. The two network checks are separate, so going offline
        // shows the no-internet snackbar once for each request.
        if (AppUtils.isNetworkConnected(requireContext())) {
            // The indicator is shown only if the view contains it and the fragment is still added.
            if (requireView().findViewById<View?>(R.id.search_fragment_indicator_layout) != null
                && this@SearchFragment.isAdded
            ) requireView().findViewById<View>(R.id.search_fragment_indicator_layout).visibility =
                View.VISIBLE
            val call = ApiClient.createApiService().getCategories()!!
            // CategoryCallback receives this fragment and the view handed to onViewCreated.
            call.enqueue(CategoryCallback(this, view))
        } else {
            AppUtils.showSnackBar(
                requireActivity(), view.findViewById(R.id.search_fragment_layout),
                getString(R.string.no_internet)
            )
        }


        // request popular albums
        if (AppUtils.isNetworkConnected(requireContext())) {
            // The two arguments are passed as the strings "0" and "4". The response is handled by
            // PopularAlbumCallback, which gets this fragment and the view.
            val call = ApiClient.createApiService().getPopularAlbums("0", "4")!!
            call.enqueue(PopularAlbumCallback(this, view))
        } else {
            AppUtils.showSnackBar(
                requireActivity(), view.findViewById(R.id.search_fragment_layout),
                getString(R.string.no_internet)
            )
        }
    }
}
