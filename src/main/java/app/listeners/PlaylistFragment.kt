/*
 * Shows the signed-in user's playlists as a paged list, fetched 25 at a time. When the user is
 * logged out or has no playlists, it shows a create-playlist panel instead. refreshPlaylists
 * empties the adapter and loads page zero. The scroll listener then calls loadPage for each later
 * page, and both paths share currentPage, isLoading and isLastPage. While more pages remain, a
 * blank placeholder item sits at the end as a loading footer, and loadPage strips it before
 * appending the next page. Views are bound in onCreateView and the adapter is attached in
 * onViewCreated, which must happen before any refresh touches playlistAdapter.
 */
package app.listeners

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.model.CreatePlaylistDataClass
import com.app.vedicstudents.model.UserPlayDataClass
import com.app.vedicstudents.model.UserPlayListResponse

import app.adapter.CreatePlaylistAdapter
import app.network.ApiClient
import app.network.ApiService
import app.callback.PlayerUiListener
import app.util2.AppUtils
import app.util2.EndlessScrollListener

import kotlinx.android.synthetic.main.fragment_playlist.*
import kotlinx.android.synthetic.main.fragment_playlist.view.*

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * onRefresh below overrides a member of PlayerUiListener, because neither Fragment nor
 * View.OnClickListener declares it; it is the entry point for pull-to-refresh.
 */
class PlaylistFragment : Fragment(), View.OnClickListener, PlayerUiListener {
    lateinit var createPlaylistButton: Button
    lateinit var createPlaylistLayout: LinearLayout
    lateinit var playlistRecycler: RecyclerView
    /**
     * Set by loadMore before a page request and cleared on every exit from loadPage;
     * refreshPlaylists also resets it.
     */
    var isLoading: Boolean = false
    /**
     * Becomes true once the server's totalPages no longer exceeds currentPage + 1, and is reset
     * only by refreshPlaylists.
     */
    var isLastPage: Boolean = false
    /**
     * True only during a swipe-started refresh, so the full-screen indicator stays hidden while
     * the swipe layout shows its own spinner; the refresh callbacks clear it.
     */
    @JvmField
    var isRefreshing = false
    lateinit var layoutManager: LinearLayoutManager
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var playlistAdapter: CreatePlaylistAdapter
    lateinit var rootView: View
    /**
     * Compared with the result code, not the request code, in onActivityResult.
     */
    val loginRequestCode = 10

    companion object {
        @JvmField
        var currentPage = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_playlist, container, false)
        createPlaylistButton = rootView.findViewById(R.id.btn_create_new_playlist)
        createPlaylistLayout = rootView.findViewById(R.id.ll_create_playlist)
        playlistRecycler = rootView.findViewById(R.id.rv_playlists)
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh)
        swipeRefresh.setColorSchemeResources(R.color.darkOrange)
        createPlaylistButton.setOnClickListener(this)
        createPlaylistLayout.setOnClickListener(this)
        return rootView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A matching result swaps the create panel for the list and reloads from page zero.
        if (resultCode == loginRequestCode) {
            include_create_playlist.visibility = View.GONE
            include_playlists.visibility = View.VISIBLE
            refreshPlaylists()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playlistAdapter = CreatePlaylistAdapter(requireContext())
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        playlistRecycler.layoutManager = layoutManager
        playlistRecycler.itemAnimator = DefaultItemAnimator()
        playlistRecycler.adapter = playlistAdapter
        swipeRefresh.setOnRefreshListener(SwipeRefreshListener(this))
        // Wires scrolling to pagination: reaching the end triggers loadMore, which advances the
        // page and fetches it.
        playlistRecycler.addOnScrollListener(object :
            EndlessScrollListener(layoutManager) {
            override fun isLoading(): Boolean {
                return isLastPage
            }

            override fun isLastPage(): Boolean {
                return isLoading
            }

            override fun loadMore() {
                // Set before the request starts and cleared in loadPage's onResponse and
                // onFailure.
                isLoading = true
                // Incremented before the request so loadPage reads the new index. If page 1 fails,
                // loadPage rolls it back to 0, so the next loadMore asks for page 1 again.
                currentPage++
                loadPage()
            }
        })
    }

    /**
     * Runs on every resume, so a logged-in user's list is cleared and reloaded from page zero each
     * time the fragment returns.
     */
    override fun onResume() {
        super.onResume()
        val sharedPref: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(requireContext())
        val isLoggedIn = sharedPref.getBoolean("logged_in", false)
        if (isLoggedIn) {
            refreshPlaylists()
        } else {
            include_create_playlist.visibility = View.VISIBLE
            include_playlists.visibility = View.GONE
        }
    }

    fun refreshPlaylists() {
        // Pagination state is reset first, so any scroll-triggered load that follows starts
        // counting from page zero.
        currentPage = 0
        isLoading = false
        isLastPage = false
        playlistAdapter.showFooter = false
        // Empties the list from the front, one item at a time, announcing each removal to the
        // adapter; the notifyDataSetChanged afterwards resyncs the whole view.
        while (playlistAdapter.itemCount > 0) {
            val m = playlistAdapter.playlists!![0]
            val mIndex = playlistAdapter.playlists!!.indexOf(m)
            if (mIndex > -1) {
                playlistAdapter.playlists!!.removeAt(mIndex)
                playlistAdapter.notifyItemRemoved(mIndex)
            }
        }
        playlistAdapter.notifyDataSetChanged()

        if (AppUtils.isNetworkConnected(requireContext())) {
            // The full-screen indicator is shown only for non-swipe refreshes on a visible
            // fragment, since a swipe already shows its own spinner.
            if (!isRefreshing && isVisible) {
                playlist_fragment_indicator_layout.visibility = View.VISIBLE
            }

            val sharedPref: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(requireContext())
            val apiService: ApiService = ApiClient.createApiService()
            // The page index is sent as a string with a fixed page size of "25", the same request
            // shape that loadPage uses.
            val call: Call<UserPlayListResponse>? = apiService.getUserPlaylists(
                sharedPref.getString("access_token", "") as String,
                currentPage.toString(),
                "25"
            )
            call!!.enqueue(object : Callback<UserPlayListResponse?> {
                override fun onResponse(
                    call: Call<UserPlayListResponse?>,
                    response: Response<UserPlayListResponse?>
                ) {
                    // Progress UI and isRefreshing are cleared before the body is inspected, so
                    // they end the same way whether the response succeeds or fails.
                    if (!isRefreshing && isVisible) {
                        playlist_fragment_indicator_layout.visibility = View.GONE
                    }
                    swipeRefresh.isRefreshing = false
                    isRefreshing = false

                    if (response.isSuccessful) {
                        val userPlayListResponse: UserPlayListResponse = response.body()!!
                        if (userPlayListResponse.status!!) {
                            val data: UserPlayDataClass? = userPlayListResponse.data
                            // The !! throws if either data or its playList is null, so the server
                            // is expected to always send a list, even an empty one.
                            val dataListSize: Int = data?.playList?.size!!
                            if (dataListSize > 0) {
                                if (isVisible) {
                                    include_create_playlist.visibility = View.GONE
                                    include_playlists.visibility = View.VISIBLE
                                    playlistAdapter.addAll(data.playList)
                                    val totalPages = data.totalPages
                                    val totalItems = data.totalItems
                                    // Check if this is the last page (total pages reached)
                                    if (totalPages!! > currentPage + 1) {
                                        playlistAdapter.showFooter = true
                                        // A blank CreatePlaylistDataClass is appended as the
                                        // footer row, and loadPage removes it before appending
                                        // real items.
                                        playlistAdapter.addItem(CreatePlaylistDataClass())
                                    } else {
                                        isLastPage = true
                                    }
                                } else {
                                    if (isVisible) {
                                        include_create_playlist.visibility =
                                            View.VISIBLE
                                        include_playlists.visibility = View.GONE
                                    }
                                }
                            } else if (isVisible) {
                                include_create_playlist.visibility = View.VISIBLE
                                include_playlists.visibility = View.GONE
                            }
                        } else {
                            // A successful HTTP reply whose status flag is false shows the
                            // server's msg text.
                            if (isVisible) {
                                AppUtils.showSnackBar(
                                    requireContext(),
                                    rootView.playlist_fragment_layout,
                                    userPlayListResponse.msg
                                )
                            }
                        }
                    } else {
                        // Only a 401 gives feedback: the error body is parsed as JSON and its
                        // "msg" field is shown in a dialog, while other error codes are silent.
                        if (response.code() == 401) {
                            AppUtils.showErrorDialog(
                                JSONObject(response.errorBody()!!.string()).getString("msg")
                                    .toString(),
                                context
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<UserPlayListResponse?>, t: Throwable) {
                    Log.e("TAG", "onFailure: ", t)
                    if (isVisible) {
                        AppUtils.showSnackBar(
                            requireActivity(),
                            rootView.playlist_fragment_layout,
                            t.message
                        )
                    }
                    // The same cleanup as in onResponse, so the indicator and swipe spinner always
                    // stop after a failure.
                    if (!isRefreshing && isVisible) {
                        playlist_fragment_indicator_layout.visibility = View.GONE
                    }
                    swipeRefresh.isRefreshing = false
                    isRefreshing = false
                }
            })
        } else {
            // Offline, only a snackbar appears; the adapter has already been emptied above, so the
            // list stays blank.
            if (isVisible) {
                AppUtils.showSnackBar(
                    requireContext(),
                    rootView.playlist_fragment_layout,
                    R.string.no_internet
                )
            }
        }
    }

    /**
     * Fetches the page already chosen by loadMore and appends it. Every path out of this method
     * clears isLoading, either in a callback or in the offline branch.
     */
    private fun loadPage() {
        if (AppUtils.isNetworkConnected(requireContext())) {
            val sharedPref: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(requireContext())
            val apiService: ApiService = ApiClient.createApiService()
            val call: Call<UserPlayListResponse>? = apiService.getUserPlaylists(
                sharedPref.getString("access_token", "") as String,
                currentPage.toString(),
                "25"
            )
            call!!.enqueue(object : Callback<UserPlayListResponse?> {
                override fun onResponse(
                    call: Call<UserPlayListResponse?>,
                    response: Response<UserPlayListResponse?>
                ) {
                    // The footer is removed before the response is checked, so the placeholder
                    // never stays under newly added items or after an error reply.
                    val hadFooter = playlistAdapter.showFooter
                    playlistAdapter.showFooter = false
                    // Remove the loading footer item
                    val lastIndex: Int = playlistAdapter.playlists!!.size - 1
                    if (hadFooter && lastIndex >= 0 && playlistAdapter.playlists!![lastIndex] != null) {
                        playlistAdapter.playlists!!.removeAt(lastIndex)
                        playlistAdapter.notifyItemRemoved(lastIndex)
                    }
                    // Cleared here so the scroll listener may ask for another page once this reply
                    // is handled.
                    isLoading = false
                    if (response.isSuccessful) {
                        val dataModel: UserPlayListResponse = response.body()!!
                        if (dataModel.status!!) {
                            val data: UserPlayDataClass? = dataModel.data
                            val dataListSize: Int = data?.playList?.size!!

                            if (dataListSize > 0) {
                                playlistAdapter.addAll(data.playList)
                                val totalPages = data.totalPages
                                val totalItems = data.totalItems
                                // Check if this is the last page (total pages reached)
                                if (totalPages!! > currentPage + 1) {
                                    playlistAdapter.showFooter = true
                                    playlistAdapter.addItem(CreatePlaylistDataClass())
                                } else {
                                    isLastPage = true
                                }
                            } else {
                                include_create_playlist.visibility = View.VISIBLE
                                include_playlists.visibility = View.GONE
                            }
                        } else {
                            // Here a generic failure string is shown instead of the server's msg,
                            // unlike in refreshPlaylists.
                            AppUtils.showSnackBar(
                                requireContext(),
                                rootView.playlist_fragment_layout,
                                getString(R.string.failed_genre)
                            )
                        }
                    } else {
                        if (response.code() == 401) {
                            AppUtils.showErrorDialog(
                                JSONObject(response.errorBody()!!.string()).getString("msg")
                                    .toString(),
                                context
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<UserPlayListResponse?>, t: Throwable) {
                    Log.e("TAG", "onFailure: ", t)
                    // A failed request drops the footer, rolls currentPage back so the same page
                    // is retried next, and frees isLoading.
                    if (playlistAdapter.showFooter) {
                        playlistAdapter.showFooter = false
                        val lastIndex: Int = playlistAdapter.playlists!!.size - 1
                        if (lastIndex >= 0) {
                            playlistAdapter.playlists!!.removeAt(lastIndex)
                            playlistAdapter.notifyItemRemoved(lastIndex)
                        }
                    }
                    currentPage--
                    isLoading = false
                    if (isVisible) {
                        AppUtils.showSnackBar(
                            requireContext(),
                            rootView.playlist_fragment_layout,
                            t.message
                        )
                    }
                }
            })
        } else {
            // Offline, the page increment from loadMore is undone, so a later scroll asks for the
            // same page again.
            currentPage--
            isLoading = false
            AppUtils.showSnackBar(
                requireContext(),
                rootView.playlist_fragment_layout,
                R.string.no_internet
            )
        }
    }

    /**
     * isRefreshing is set before refreshPlaylists runs, so that method hides the full-screen
     * indicator in favour of the swipe spinner.
     */
    override fun onRefresh() {
        // Reloading from the first page
        isRefreshing = true
        refreshPlaylists()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The button and the panel behave the same way: a logged-in user goes to the create-playlist
     * screen, and anyone else is sent to LoginActivity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_create_new_playlist -> {
                val sharedPref: SharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(requireContext())
                val isLoggedIn = sharedPref.getBoolean("logged_in", false)
                if (isLoggedIn) {
                    BaseActivity.navController
                        .navigate(R.id.createPlaylistFragment, null, null)
                } else {
                    // This branch is reached when the "logged_in" preference is absent or false.
                    val loginIntent = Intent(context, LoginActivity::class.java)
                    context?.startActivity(loginIntent)
                }
            }
            R.id.ll_create_playlist -> {
                val sharedPref: SharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(requireContext())
                val isLoggedIn = sharedPref.getBoolean("logged_in", false)
                if (isLoggedIn) {
                    BaseActivity.navController
                        .navigate(R.id.createPlaylistFragment, null, null)
                } else {
                    val loginIntent = Intent(context, LoginActivity::class.java)
                    context?.startActivity(loginIntent)
                }
            }
        }
    }
}

