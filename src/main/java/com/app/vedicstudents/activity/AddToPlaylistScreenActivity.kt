/*
 * Lists the user's playlists in a paged list so the audio named by the "audio_id" extra can be
 * added to one, or a new playlist can be created for it. onCreate binds the views, builds the
 * adapter with that id, attaches an endless-scroll listener and calls reloadPlaylists for page 0.
 * reloadPlaylists clears the adapter and the paging state, then handles the first page's response
 * itself. Later pages come from loadMore and go to UserPlaylistCallback. The fields currentPage,
 * isLoadingMore, isLastPage and indicatorSuppressed carry state between these paths, and the
 * offline and failure cases show a snackbar built from a custom inflated view instead of its
 * default text.
 */
package com.app.vedicstudents.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.vedicstudents.R
import com.app.vedicstudents.model.CreatePlaylistDataClass
import com.app.vedicstudents.model.UserPlayListResponse
import com.google.android.material.snackbar.Snackbar
import app.adapter.PlaylistsAdapter
import app.network.ApiClient
import app.splash.AddToPlaylistRefreshListener
import app.splash.UserPlaylistCallback
import app.util2.AppUtils
import app.util2.EndlessScrollListener
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Also serves as the click listener for its own new-playlist and back buttons.
 */
class AddToPlaylistScreenActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Set when loadMore starts a request. It is cleared by reloadPlaylists, or by loadMore itself
     * when there is no network.
     */
    var isLoadingMore = false

    lateinit var Libadapter: PlaylistsAdapter

    /**
     * While true, reloadPlaylists neither shows nor hides the loading indicator layout. Each
     * finished first-page request, whether it succeeds or fails, sets it back to false, so one
     * suppression covers a single reload.
     */
    var indicatorSuppressed = false
    /**
     * Set only when a non-empty first page reports no further pages; reloadPlaylists clears it.
     */
    var isLastPage = false

    lateinit var rv_playlists: RecyclerView
    lateinit var swipeRefresh: SwipeRefreshLayout

    lateinit var btn_new_playlist: Button
    lateinit var toolbar_back: TextView
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Stays empty when the intent has no "audio_id". It is given to the adapter and forwarded to
     * CreatePlaylistActivity.
     */
    var audioId = ""

    /**
     * Sent as the request code when opening CreatePlaylistActivity, and compared with the result
     * code in onActivityResult.
     */
    private val createPlaylistRequestCode = 10

    /**
     * Zero-based page index, sent to getUserPlaylists as a string; 0 is the first page.
     */
    var currentPage: Int = 0
    /**
     * Kept as a string because getUserPlaylists takes the page size in that form.
     */
    private val pageSize = "25"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_to_playlist_screen)

        // binding views
        rv_playlists = findViewById(R.id.rv_playlists)
        swipeRefresh = findViewById(R.id.swipeRefresh)
        btn_new_playlist = findViewById(R.id.btn_new_playlist)
        toolbar_back = findViewById(R.id.toolbar_back)

        // receiving intent extras
        if (intent.getStringExtra("audio_id") != null) {
            audioId = intent.getStringExtra("audio_id")!!
        }

        btn_new_playlist.setOnClickListener(this)
        toolbar_back.setOnClickListener(this)


        // The adapter receives audioId when it is built, so the extra must be read before this
        // line.
        Libadapter = PlaylistsAdapter(this, audioId)
        linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_playlists.layoutManager = linearLayoutManager
        rv_playlists.itemAnimator = DefaultItemAnimator()
        rv_playlists.adapter = Libadapter

        // The overridden isLoading and isLastPage return fields of this activity, and loadMore
        // requests the next page.
        rv_playlists.addOnScrollListener(object : EndlessScrollListener(
            linearLayoutManager
        ) {
            override fun isLoading(): Boolean {
                return isLastPage
            }

            override fun isLastPage(): Boolean {
                return isLoadingMore
            }

            override fun loadMore() {
                isLoadingMore = true
                // The page counter is advanced before the request, so the request sends the new
                // page number; offline, the counter and loading flag are restored.
                currentPage++
                if (AppUtils.isNetworkConnected(this@AddToPlaylistScreenActivity)) {
                    val sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(this@AddToPlaylistScreenActivity)
                    val api = ApiClient.createApiService()
                    val token = sharedPreferences.getString("access_token", "")
                    val responseCall =
                        api.getUserPlaylists(token!!, currentPage.toString(), pageSize)
                    // Results for pages after the first are delivered to UserPlaylistCallback,
                    // not to the callback in reloadPlaylists.
                    responseCall!!.enqueue(UserPlaylistCallback(this@AddToPlaylistScreenActivity))
                } else {
                    // Undoes the increment so a later scroll asks for the same page again. For
                    // example, a failed attempt at page 1 returns the counter to 0, and the retry
                    // again requests 1.
                    currentPage--
                    isLoadingMore = false
                    val addToPlaylistActivityLayout =
                        findViewById<View>(R.id.add_to_playlist_activity_layout)
                    // The snackbar is made with empty text and its built-in text view is hidden.
                    // The inflated snackbar_toast_floating view is then inserted at index 0 with
                    // the padding removed, so only the custom message shows.
                    val snackbarInternet = Snackbar.make(
                        addToPlaylistActivityLayout,
                        "",
                        Snackbar.LENGTH_SHORT
                    )
                    val sbLayoutInternet =
                        snackbarInternet.view as Snackbar.SnackbarLayout
                    val textViewInternet =
                        sbLayoutInternet.findViewById<TextView>(R.id.snackbar_text)
                    textViewInternet.visibility = View.INVISIBLE
                    val mInflaterInternet =
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val snackViewInternet: View =
                        mInflaterInternet.inflate(R.layout.snackbar_toast_floating, null)
                    val textViewMsgInternet =
                        snackViewInternet.findViewById<TextView>(R.id.snackbar_toast_text)
                    textViewMsgInternet.text = getString(R.string.no_internet)
                    textViewMsgInternet.setTextColor(Color.WHITE)
                    sbLayoutInternet.setPadding(0, 0, 0, 0)
                    sbLayoutInternet.addView(snackViewInternet, 0)
                    snackbarInternet.show()
                }
            }
        })

        // The first page is requested as soon as the list is set up, before pull-to-refresh is
        // wired.
        reloadPlaylists()

        swipeRefresh.setOnRefreshListener(AddToPlaylistRefreshListener(this))
        swipeRefresh.setColorSchemeResources(R.color.darkOrange)
    }

    /**
     * Resets paging to page 0 and empties the list before requesting the first page, so repeated
     * calls from onActivityResult do not stack rows from earlier loads.
     */
    fun reloadPlaylists() {
        currentPage = 0
        isLoadingMore = false
        isLastPage = false
        // Cleared so no "more" state carries over; it is set again only if the new first page has
        // further pages.
        Libadapter.showMore = false
        // Always removes the item at index 0 and notifies that removal. The loop ends only when
        // itemCount reaches zero, so it depends on itemCount falling as playlists shrinks.
        while (Libadapter.itemCount > ZERO_INT) {
            val cpdc: CreatePlaylistDataClass = Libadapter.playlists!![ZERO_INT]
            val position = Libadapter.playlists!!.indexOf(cpdc)
            if (position > -1) {
                Libadapter.playlists!!.removeAt(position)
                Libadapter.notifyItemRemoved(position)
            }
        }
        Libadapter.notifyDataSetChanged()

        // Initiating Network Check
        if (AppUtils.isNetworkConnected(this)) {
            // The indicator is shown only when suppression is off, and the callbacks below hide it
            // under the same condition.
            if (!indicatorSuppressed) {
                // Show the loading indicator
                findViewById<View>(R.id.add_to_playlist_indicator_layout).visibility = View.VISIBLE
            }

            // Initializing Shared Preferences
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

            // API Implementation
            val api = ApiClient.createApiService()
            // The bearer value is read from "access_token" in the default shared preferences on
            // every request.
            var token = sharedPreferences.getString("access_token", "")
            val responseCall =
                api.getUserPlaylists(token!!, currentPage.toString(), pageSize)
            // This anonymous callback handles page 0 only, so the first page's list, footer and
            // isLastPage logic live here.
            responseCall!!.enqueue(object :
                                     Callback<UserPlayListResponse?> {
                override fun onFailure(
                    call: Call<UserPlayListResponse?>,
                    t: Throwable
                ) {
                    Log.e("TAG", "onFailure: ", t)
                    if (!indicatorSuppressed) {
                        // Hide the loading indicator
                        findViewById<View>(R.id.add_to_playlist_indicator_layout).visibility =
                            View.GONE
                    }
                    // Both outcomes stop the pull-to-refresh spinner and end the one-reload
                    // suppression.
                    swipeRefresh.isRefreshing = false
                    indicatorSuppressed = false
                }

                override fun onResponse(
                    call: Call<UserPlayListResponse?>,
                    response: Response<UserPlayListResponse?>
                ) {
                    if (!indicatorSuppressed) {
                        // Hide the loading indicator
                        findViewById<View>(R.id.add_to_playlist_indicator_layout).visibility =
                            View.GONE
                    }
                    swipeRefresh.isRefreshing = false
                    indicatorSuppressed = false

                    // response is successful
                    if (response.isSuccessful) {
                        val commonResponse = response.body()
                        // response is true
                        if (commonResponse!!.status!!) {
                            val listData = commonResponse.data
                            var playListData =
                                commonResponse.data!!.playList
                            // An empty first page adds nothing and leaves isLastPage false.
                            if (playListData!!.size > ZERO_INT) {
                                Libadapter.addItems(playListData)
                                val totalPage = listData!!.totalPages
                                val totalItems = listData.totalItems
                                // Because currentPage is zero-based, totalPages 3 on page 0 gives
                                // 3 > 1, so showMore is set and a blank CreatePlaylistDataClass is
                                // appended after the real rows. With totalPages 1, the check 1 > 1
                                // fails and isLastPage becomes true.
                                if (totalPage!! > currentPage + 1) {
                                    Libadapter.showMore = true
                                    Libadapter.addItem(CreatePlaylistDataClass())
                                } else {
                                    isLastPage = true
                                }
                            }
                        } else {
                            // Snackbar to show the failure message
                            val makeItPlaylistsActivityLayout =
                                findViewById<View>(R.id.add_to_playlist_activity_layout)
                            val failedGenre: String = getString(R.string.failed_genre)
                            // The snackbar is skipped if the root layout cannot be found.
                            if (makeItPlaylistsActivityLayout != null) {
                                val snackbar = Snackbar.make(makeItPlaylistsActivityLayout, "", Snackbar.LENGTH_SHORT)
                                val sbLayout =
                                    snackbar.view as Snackbar.SnackbarLayout
                                val textView =
                                    sbLayout.findViewById<TextView>(R.id.snackbar_text)
                                textView.visibility = View.INVISIBLE
                                val mInflater =
                                    getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                val snackView: View =
                                    mInflater.inflate(R.layout.snackbar_toast_floating, null)
                                val textViewMsg =
                                    snackView.findViewById<TextView>(R.id.snackbar_toast_text)
                                textViewMsg.text = failedGenre
                                textViewMsg.setTextColor(Color.WHITE)
                                sbLayout.setPadding(ZERO_INT, ZERO_INT, ZERO_INT, ZERO_INT)
                                sbLayout.addView(snackView, 0)
                                snackbar.show()
                            }
                        }
                    } else {
                        // Only 401 is handled: the error body is parsed as JSON and its "msg"
                        // string is shown in an error dialog. Other failing codes change nothing
                        // beyond the indicator and spinner reset above.
                        if (response.code() == 401) {
                            val jsonObject =
                                JSONObject(response.errorBody()!!.string())
                            val error = jsonObject.getString("msg").toString()
                            AppUtils.showErrorDialog(
                                error,
                                this@AddToPlaylistScreenActivity
                            )
                        }
                    }
                }
            })
        } else {
            // Offline, no request is made, the list stays cleared, and the same custom snackbar
            // shows the no_internet text.
            val addToPlaylistActivityLayout = findViewById<View>(R.id.add_to_playlist_activity_layout)
            val snackbarInternet = Snackbar.make(addToPlaylistActivityLayout, "", Snackbar.LENGTH_SHORT)
            val sbLayoutInternet = snackbarInternet.view as Snackbar.SnackbarLayout
            val textViewInternet = sbLayoutInternet.findViewById<TextView>(R.id.snackbar_text)
            textViewInternet.visibility = View.INVISIBLE
            val mInflaterInternet = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val snackViewInternet = mInflaterInternet.inflate(R.layout.snackbar_toast_floating, null)
            val textViewMsgInternet = snackViewInternet.findViewById<TextView>(R.id.snackbar_toast_text)
            textViewMsgInternet.text = getString(R.string.no_internet)
            textViewMsgInternet.setTextColor(Color.WHITE)
            sbLayoutInternet.setPadding(ZERO_INT, ZERO_INT, ZERO_INT, ZERO_INT)
            sbLayoutInternet.addView(snackViewInternet, 0)
            snackbarInternet.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // It checks resultCode, not requestCode, against 10, so the list reloads only when the
        // returned result code is 10.
        if (resultCode == createPlaylistRequestCode) {
            reloadPlaylists()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_new_playlist -> {
                // Initialize Shared Preferences
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

                // Login state comes from "logged_in" in the default shared preferences; when the
                // key is absent, the user counts as logged out.
                val isLoggedIn = sharedPreferences.getBoolean("logged_in", false)

                if (isLoggedIn) {
                    val intent = Intent(this, CreatePlaylistActivity::class.java)
                    intent.putExtra("directlyAddSongToPlaylist", true)
                    intent.putExtra("audio_id", audioId)
                    // CreatePlaylistActivity receives audio_id and directlyAddSongToPlaylist set
                    // to true, and this activity then finishes.
                    startActivityForResult(intent, createPlaylistRequestCode)
                    finish()
                } else {
                    // When the user is not logged in, the login screen opens on top and this
                    // activity stays in place.
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }

            R.id.toolbar_back -> {
                finish()
            }
        }
    }

    companion object {
        /**
         * Used as the removal index, the size threshold and the snackbar padding throughout the
         * activity.
         */
        const val ZERO_INT = 0
    }
}
