/*
 * Shows a vertically scrolling list of popular albums and fetches it from the API service one page
 * at a time. onCreateView binds the toolbar and list. onViewCreated then attaches the adapter and
 * an endless-scroll listener, and requests page 0, handing the response to
 * PopularAlbumResponseCallback. Later pages come from the listener's loadMore, which bumps
 * currentPage and calls loadPopularAlbums; that method's callback appends albums, manages a
 * trailing placeholder row and marks the last page. currentPage, isLoading and isLastPage are the
 * shared paging state, and onRetry re-enters loadPopularAlbums.
 */
package com.app.vedicstudents.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.vedicstudents.R
import com.app.vedicstudents.model.PopularAlbum
import com.app.vedicstudents.model.PopularAlbumResponse
import com.google.android.material.snackbar.Snackbar

import app.adapter.PopularAlbumAdapter
import app.listeners.PopularAlbumBackListener
import app.listeners.PopularAlbumResponseCallback
import app.network.ApiClient
import app.callback.PlaybackCallback
import app.util2.AppUtils
import app.util2.EndlessScrollListener

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PopularAlbumFragment : Fragment(), PlaybackCallback {
    companion object {
        /**
         * Pages are zero-based: the first request sends page "0", and loadPopularAlbums compares
         * total_pages with currentPage + 1.
         */
        const val INITIAL_PAGE = 0
    }
    lateinit var rootView: View
    lateinit var rc_category_list: RecyclerView
    /**
     * Created in onViewCreated and null until then, so every use goes through a safe call.
     */
    var adapter: PopularAlbumAdapter? = null
    /**
     * Kept as a string because getPopularAlbums takes both page and size as strings, as with
     * currentPage.toString().
     */
    private val pageSize = "25"
    var currentPage = INITIAL_PAGE
    /**
     * Set true by loadMore just before it calls loadPopularAlbums, which is how that method tells
     * a scroll load from a retry; cleared when a response or failure arrives.
     */
    var isLoading = false
    /**
     * Set once a response shows no page after currentPage; cleared only by onViewCreated and by
     * the reset at the top of loadPopularAlbums.
     */
    var isLastPage = false
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var toolbar_title: TextView
    lateinit var toolbar_back: ImageView
    lateinit var toolbar_image: ImageView
    lateinit var toolbar_text: TextView
    /**
     * Requests currentPage and appends the result to the adapter; with no network it only shows
     * the no_internet snackbar, after the reset below has already run.
     */
    fun loadPopularAlbums() {
        // Paging state and adapter contents are reset on a retry, so it restarts from INITIAL_PAGE
        // with an empty list; a scroll load (isLoading set) asks for the next page.
        if (!isLoading) {
        currentPage = INITIAL_PAGE
        isLoading = false
        isLastPage = false
        adapter?.clearAll()
        }
        if (AppUtils.isNetworkConnected(context?.applicationContext!!)) {
            val apiService = ApiClient.createApiService()
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
            val isLoggedIn = sharedPreferences.getBoolean("logged_in", false)
            // The token is read but not passed to this request.
            var accessToken: String? = ""
            if (isLoggedIn) {
                accessToken = sharedPreferences.getString("access_token", "")
            }
            // For example, after three scroll loads this sends page "3" with size "25".
            val call = apiService.getPopularAlbums(
                currentPage.toString(),
                pageSize
            )
            call!!.enqueue(object : Callback<PopularAlbumResponse> {
                override fun onResponse(
                    call: Call<PopularAlbumResponse>,
                    response: Response<PopularAlbumResponse>
                ) {
                    // The placeholder appended last by the previous response is taken off with
                    // removeLastItem before new albums are added, so it does not stay between
                    // pages.
                    adapter?.let { if (it.loadingVisible) it.removeLastItem() }
                    isLoading = false
                    if (response.isSuccessful) {
                        val apiResponse = response.body()!!
                        if (apiResponse.status!!) {
                            val data = apiResponse.data
                            if (data != null) {
                                adapter?.addAlbums(data as List<PopularAlbum>)
                            }
                            // The page check runs only when total_count is present; without it,
                            // neither a placeholder is added nor isLastPage set.
                            var lastPage = apiResponse.total_pages!!
                            if (apiResponse.total_count != null) {

                                // With total_pages 3, currentPage 0 or 1 passes (3 > 1, 3 > 2) and
                                // a blank PopularAlbum is appended as the loading row; at
                                // currentPage 2, 3 > 3 fails and the page is marked last.
                                if (lastPage > currentPage + 1) {
                                    adapter?.loadingVisible = true
                                    adapter?.addAlbum(PopularAlbum())
                                } else {
                                    adapter?.let { if (it.loadingVisible) it.removeLastItem() }
                                    isLastPage = true
                                }
                            }
                        } else {

                            // When the body's status is false, nothing is appended and the same
                            // custom no_internet snackbar as the offline branch is shown.
                            val snackbar = Snackbar.make(
                                rootView.findViewById(R.id.fragment_see_more_popular_album),
                                "",
                                Snackbar.LENGTH_SHORT
                            )
                            // The snackbar is made with empty text and its own text view is
                            // hidden. An inflated snackbar_toast_floating view is then inserted at
                            // index 0 with the padding removed, so only the custom white text
                            // shows.
                            val snackLayout = snackbar.view as Snackbar.SnackbarLayout
                            val botomsnackmessage =
                                snackLayout.findViewById<View>(R.id.snackbar_text) as TextView
                            botomsnackmessage.visibility = View.INVISIBLE
                            val inflater: LayoutInflater = requireContext()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val view1: View =
                                inflater.inflate(R.layout.snackbar_toast_floating, null)
                            val textView: TextView =
                                view1.findViewById<View>(R.id.snackbar_toast_text) as TextView
                            textView.text = requireContext().getString(R.string.no_internet)
                            textView.setTextColor(Color.WHITE)
                            snackLayout.setPadding(0, 0, 0, 0)
                            snackLayout.addView(view1, 0)
                            snackbar.show()
                        }
                    } else if (response.code() == 401) {
                        // Only a 401 is handled here; its error body must be JSON with a msg
                        // field, whose text goes to the error dialog. Other failing codes only
                        // remove the loading row.
                        val errorBody = response.errorBody()
                        val json = JSONObject(errorBody!!.string()).getString("msg").toString()
                        AppUtils.showErrorDialog(json, context)
                    }
                }

                // Failures are logged, the loading row is removed and the no_internet message is
                // shown; the failed page is requested again on the next scroll.
                override fun onFailure(call: Call<PopularAlbumResponse>, t: Throwable) {
                    Log.e("TAG", "onFailure: ", t)
                    adapter?.let { if (it.loadingVisible) it.removeLastItem() }
                    isLoading = false
                    // For example, a failed page 3 leaves currentPage at 2; the guard keeps it
                    // from dropping below INITIAL_PAGE.
                    if (currentPage > INITIAL_PAGE) currentPage--
                    if (isAdded) {
                        // getString and the view lookup need the fragment to still be attached
                        // when the callback arrives.
                        Snackbar.make(
                            rootView.findViewById(R.id.fragment_see_more_popular_album),
                            getString(R.string.no_internet),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            })
        } else {
            // Offline: no request is made, so only the reset at the top of this method has taken
            // effect.
            val snackbar = Snackbar.make(
                rootView.findViewById(R.id.fragment_see_more_popular_album),
                "",
                Snackbar.LENGTH_SHORT
            )
            val snackLayout = snackbar.view as Snackbar.SnackbarLayout
            val botomsnackmessage = snackLayout.findViewById<View>(R.id.snackbar_text) as TextView
            botomsnackmessage.visibility = View.INVISIBLE
            val inflater: LayoutInflater = requireContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view1: View = inflater.inflate(R.layout.snackbar_toast_floating, null)
            val textView: TextView =
                view1.findViewById<View>(R.id.snackbar_toast_text) as TextView
            textView.text = requireContext().getString(R.string.no_internet)
            textView.setTextColor(Color.WHITE)
            snackLayout.setPadding(0, 0, 0, 0)
            snackLayout.addView(view1, 0)
            snackbar.show()
        }
    }


    /**
     * rootView is set here, and every snackbar in this fragment looks up its anchor through it.
     */
    @SuppressLint("WrongConstant", "CutPasteId")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_see_more_popular_album, container, false)

        rootView = view
        toolbar_title = view.findViewById(R.id.toolbar_title)
        toolbar_back = rootView.findViewById(R.id.toolbar_back)
        toolbar_image = rootView.findViewById(R.id.toolbar_image)
        toolbar_text = rootView.findViewById(R.id.toolbar_text)

        // Only the title and the back button are shown in the toolbar.
        toolbar_title.setText(getString(R.string.popular_album))
        toolbar_back.visibility = View.VISIBLE
        toolbar_image.visibility = View.INVISIBLE
        toolbar_text.visibility = View.INVISIBLE


        toolbar_back.setOnClickListener(PopularAlbumBackListener(this))

        // The list is only found here; its layout manager, adapter and scroll listener are
        // attached in onViewCreated.
        rc_category_list = view.findViewById<View>(R.id.rc_category_list) as RecyclerView
        return view
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is kept in a field because the EndlessScrollListener below is built
        // on the same instance.
        linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayout.VERTICAL, false)
        rc_category_list.setLayoutManager(linearLayoutManager)
        // The adapter gets the root layout, the same view the snackbars anchor to.
        adapter = PopularAlbumAdapter(requireContext(), requireView().findViewById(R.id.fragment_see_more_popular_album))
        rc_category_list.setAdapter(adapter)

        rc_category_list.addOnScrollListener(object : EndlessScrollListener(linearLayoutManager) {
            override fun isLoading(): Boolean {
                return isLastPage
            }

            override fun isLastPage(): Boolean {
                return isLoading
            }

            // isLoading is set first, so loadPopularAlbums skips its reset and keeps the
            // incremented page; for example, currentPage 0 becomes 1 and page "1" is requested.
            override fun loadMore() {
                isLoading = true
                currentPage++
                loadPopularAlbums()
            }
        })
        // Every view creation starts from page 0 with an empty adapter.
        currentPage = INITIAL_PAGE
        isLoading = false
        isLastPage = false
        adapter?.clearAll()
        if (AppUtils.isNetworkConnected(requireContext())) {
            if (isAdded) {
                // The indicator layout is shown before the first request. This request's response
                // goes to PopularAlbumResponseCallback, not to the callback inside
                // loadPopularAlbums.
                requireView().findViewById<View>(R.id.fragment_see_more_popular_album_indicator_layout)
                    .visibility = View.VISIBLE
            }
            // tv_error_text is looked up here only to be handed to that callback.
            val errorMessage =
                rootView.findViewById<TextView>(R.id.tv_error_text)
            val apiService = ApiClient.createApiService()
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
            val isLoggedIn = sharedPreferences.getBoolean("logged_in", false)
            // The token is read but not passed to this request.
            var accessToken: String? = ""
            if (isLoggedIn) {
                accessToken = sharedPreferences.getString("access_token", "")
            }
            val call = apiService.getPopularAlbums(
                currentPage.toString(),
                pageSize
            )
            call!!.enqueue(PopularAlbumResponseCallback(this, errorMessage))
        } else {
            // Offline at first load: nothing is requested and the list stays empty, with the
            // custom no_internet snackbar as the only feedback.
            val snackbar = Snackbar.make(
                rootView.findViewById(R.id.fragment_see_more_popular_album),
                "",
                Snackbar.LENGTH_SHORT
            )
            val snackLayout = snackbar.view as Snackbar.SnackbarLayout
            val botomsnackmessage =
                snackLayout.findViewById<View>(R.id.snackbar_text) as TextView
            botomsnackmessage.visibility = View.INVISIBLE
            val inflater: LayoutInflater = requireContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view1: View = inflater.inflate(R.layout.snackbar_toast_floating, null)
            val textView: TextView =
                view1.findViewById<View>(R.id.snackbar_toast_text) as TextView
            textView.text = requireContext().getString(R.string.no_internet)
            textView.setTextColor(Color.WHITE)
            snackLayout.setPadding(0, 0, 0, 0)
            snackLayout.addView(view1, 0)
            snackbar.show()
        }
    }


    /**
     * Entered through PlaybackCallback. With isLoading false this clears the list and reloads page
     * 0; while a scroll load is pending, it requests currentPage again without clearing.
     */
    override fun onRetry() {
        loadPopularAlbums()
    }
}
