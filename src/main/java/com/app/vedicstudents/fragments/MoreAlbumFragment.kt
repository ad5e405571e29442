/*
 * Shows a paged, vertically scrolling list of albums for the category passed in through the
 * navigation arguments. onCreateView sets up the toolbar, the RecyclerView and an endless-scroll
 * listener. onViewCreated resets the paging state, clears the list and requests page 0, and each
 * later page comes through loadAlbums when the listener's loadMore fires. The fields page,
 * isLoading and isLastPage are shared between the scroll listener and the response callbacks, and
 * together they decide whether another page may be requested. A back-press callback registered in
 * onViewCreated routes back presses to closeScreen and is removed in onDestroyView.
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
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import com.app.vedicstudents.model.MoreAlbumResponse
import com.app.vedicstudents.model.PopularAlbumDetailsDataClass
import com.google.android.material.snackbar.Snackbar
import app.adapter.SearchAdapter
import app.callback.PlaybackCallback
import app.listeners.AlbumCallback
import app.listeners.FragmentArgs
import app.listeners.MoreAlbumClickListener
import app.network.ApiClient
import app.util2.AppUtils
import app.util2.EndlessScrollListener
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements PlaybackCallback so that refreshAlbums can request the current page again without
 * moving the page counter.
 */
class MoreAlbumFragment : Fragment(), PlaybackCallback {

    lateinit var container1: View
    lateinit var rootView: View
    lateinit var toolbar_title: TextView
    lateinit var rc_category_list: RecyclerView
    /**
     * Nullable, so every use goes through ?. and is skipped if the adapter has not been created.
     */
    var adapter: SearchAdapter? = null
    lateinit var toolbar_back: ImageView
    lateinit var toolbar_text: TextView
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Created empty in onCreateView. The removals in onViewCreated and in the response handler
     * read from the list named albums inside the adapter's apply block.
     */
    lateinit var albums: ArrayList<PopularAlbumDetailsDataClass>
    lateinit var toolbar_image: ImageView
    /**
     * True while a page request is in flight. The scroll listener reads it through isLoading() so
     * that it does not start a second request.
     */
    var isLoading = false
    /**
     * Becomes true once the server reports no further pages. onViewCreated resets it to false.
     */
    var isLastPage = false
    /**
     * Filled from the navigation argument searchText and sent as the category parameter of
     * getMoreAlbums.
     */
    var categoryId = ""
    /**
     * Kept as a string because getMoreAlbums takes its paging values as strings, in the same way
     * page.toString() is passed.
     */
    val pageSize = "25"
    /**
     * Zero-based page index. It goes up by one in loadMore and is stepped back on a failed
     * request.
     */
    var page = 0
    /**
     * Held in a field so that onDestroyView can remove it and closeScreen can disable it.
     */
    var backPressedCallback: OnBackPressedCallback? = null

    @SuppressLint("WrongConstant", "CutPasteId")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        rootView = inflater.inflate(R.layout.fragment_sub_category_list, container, false)

        container1 = rootView.findViewById(R.id.category_activity_layout)
        // The arguments are read from the navigation bundle while the view is being created, so
        // categoryId is set before any request is made.
        val args: FragmentArgs by navArgs()
        categoryId = args.searchText
        toolbar_title = rootView.findViewById(R.id.toolbar_title)
        toolbar_back = rootView.findViewById(R.id.toolbar_back)
        toolbar_image = rootView.findViewById(R.id.toolbar_image)
        toolbar_text = rootView.findViewById(R.id.toolbar_text)
        toolbar_title.text = getString(R.string.more_album)
        toolbar_back.visibility = View.VISIBLE
        toolbar_image.visibility = View.INVISIBLE
        toolbar_text.visibility = View.INVISIBLE
        toolbar_back.setOnClickListener(MoreAlbumClickListener(this))

        rc_category_list = rootView.findViewById(R.id.rc_category_list)
        albums = ArrayList()

        linearLayoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        rc_category_list.layoutManager = linearLayoutManager
        adapter = SearchAdapter(requireContext(), container1)
        rc_category_list.adapter = adapter

        // Each later page is loaded through this listener. Page 0 is requested directly in
        // onViewCreated.
        rc_category_list.addOnScrollListener(object : EndlessScrollListener(linearLayoutManager) {
            override fun loadMore() {
                // Setting isLoading before the request stops the scroll listener from firing again
                // while this page is in flight; a response or a failure resets it, so the page can
                // be requested again.
                isLoading = true
                // Incrementing first makes loadAlbums ask for the next page. For example, after
                // page 0 has loaded, the next scroll asks for page 1.
                page++
                loadAlbums()
            }

            override fun isLoading(): Boolean {
                return isLoading
            }

            override fun isLastPage(): Boolean {
                return isLastPage
            }

        })
        return rootView
    }


    companion object {
        const val initialPosition = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the paging state every time the view is created, so a recreated view starts again
        // from page 0 and can scroll past a previous last page.
        page = 0
        isLoading = false
        isLastPage = false
        adapter?.apply {
            showFooter = false
            // Removes the first entry and notifies the adapter on each pass until the adapter's
            // itemCount reaches zero, so each row is animated out on its own.
            while (itemCount > 0) {
                // Always take the first item, since each pass removes it
                val firstItem = albums[0]
                val index = albums.indexOf(firstItem)
                if (index > -1) {
                    albums.removeAt(index)
                    notifyItemRemoved(index)
                }
            }
        }


        val isConnected = AppUtils.isNetworkConnected(this.requireContext())
        if (isConnected) {
            if (this.isAdded) {
                rootView.findViewById<View>(R.id.subcategory_fragment_indicator_layout).visibility =
                    View.VISIBLE
            }
            val tvError = rootView.findViewById<TextView>(R.id.tv_error_text)
            val apiService = ApiClient.createApiService()
            val sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(requireContext())
            val token =
                if (sharedPreferences.getBoolean("logged_in", false)) {
                    sharedPreferences.getString("access_token", "")
                } else {
                    null
                }
            // The first page uses AlbumCallback, given this fragment and the error text view. It
            // is not handled by the inline callback in loadAlbums.
            val call = apiService.getMoreAlbums(token, categoryId, page.toString(), pageSize)
            call!!.enqueue(AlbumCallback(this, tvError))
        } else {
            val context = this.requireContext()
            val snackbar =
                Snackbar.make(
                    rootView.findViewById(R.id.category_activity_layout),
                    "",
                    Snackbar.LENGTH_SHORT
                )
            // The default snackbar text is hidden. A custom floating view showing no_internet is
            // inserted at index 0 of a layout with zero padding.
            val layout = snackbar.view as Snackbar.SnackbarLayout
            val textView = layout.findViewById(R.id.snackbar_text) as TextView
            textView.visibility = View.INVISIBLE
            val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val snackbarView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
            val textViewTop = snackbarView.findViewById(R.id.snackbar_toast_text) as TextView
            textViewTop.text = context.getString(R.string.no_internet)
            textViewTop.setTextColor(Color.WHITE)

            layout.setPadding(0, 0, 0, 0)
            layout.addView(snackbarView, 0)
            snackbar.show()
        }

        // Create new callback
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeScreen()
            }
        }

        // Attach callback to Activity back press dispatcher
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback as OnBackPressedCallback)


    }
    /**
     * Uses whatever value page currently has, so the same page is requested again.
     */
    override fun refreshAlbums() {
        loadAlbums()
    }

    fun loadAlbums() {
        // When there is no connection, no request is made and page is not rolled back. The
        // no-internet snackbar is shown instead.
        if (AppUtils.isNetworkConnected(context?.applicationContext!!)) {
            val apiService = ApiClient.createApiService()
            val sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(requireContext())
            val token =
                if (sharedPreferences.getBoolean("logged_in", false)) {
                    sharedPreferences.getString("access_token", "")
                } else {
                    null
                }
            val call = apiService.getMoreAlbums(token, categoryId, page.toString(), pageSize)
            call!!.enqueue(object : Callback<MoreAlbumResponse> {
                override fun onResponse(
                    call: Call<MoreAlbumResponse>,
                    response: Response<MoreAlbumResponse>
                ) {

                    // Drops the last list entry, which is the footer placeholder added after the
                    // previous page, before any new items are appended.
                    adapter?.apply {
                        showFooter = false
                        val removeIndex = albums.size - 1
                        if (albums[removeIndex] != null) {
                            albums.removeAt(removeIndex)
                            notifyItemRemoved(removeIndex)
                        }
                    }

                    // Cleared before the body is checked, so the listener can fire again whether
                    // the page succeeded or not.
                    isLoading = false
                    if (response.isSuccessful) {
                        val res = response.body()!!
                        if (res.status!!) {
                            val recentlyPlayedPlaylist = res.data?.data
                            recentlyPlayedPlaylist?.let {
                                // The new page is appended after the existing rows.
                                adapter?.addAll(it as List<PopularAlbumDetailsDataClass>)
                            }
                            val totalPages = res.data?.totalPage
                            val totalCount = res.data?.totalCount
                            // totalPage counts pages and page is zero-based. With totalPage 3,
                            // page 1 gives 3 > 2 and adds a footer, while page 2 gives 3 > 3,
                            // false, so isLastPage is set and scrolling stops requesting.
                            if (totalPages!! > page + 1) {
                                adapter?.apply {
                                    showFooter = true
                                    // An empty item added at the end while showFooter is true. The
                                    // next response removes it as the last entry.
                                    addItem(PopularAlbumDetailsDataClass()) // placeholder item for the loading footer
                                }
                            } else {
                                isLastPage = true
                            }
                        } else {
                            // Returns without showing anything if the fragment is no longer
                            // attached to a context.
                            val context = this@MoreAlbumFragment.context ?: return
                            val snackbar =
                                Snackbar.make(
                                    rootView.findViewById(R.id.category_activity_layout),
                                    "",
                                    Snackbar.LENGTH_SHORT
                                )
                            val layout = snackbar.view as Snackbar.SnackbarLayout
                            val textView = layout.findViewById(R.id.snackbar_text) as TextView
                            textView.visibility = View.INVISIBLE
                            val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            val snackbarView = mInflater
                                .inflate(R.layout.snackbar_toast_floating, null)
                            val textViewTop =
                                snackbarView.findViewById(R.id.snackbar_toast_text) as TextView
                            // A response with status false shows the same no_internet message as a
                            // missing connection.
                            textViewTop.text = context.getString(R.string.no_internet)
                            textViewTop.setTextColor(Color.WHITE)

                            layout.setPadding(0, 0, 0, 0)
                            layout.addView(snackbarView, 0)
                            snackbar.show()
                        }
                    } else if (response.code() == 401) {
                        val errorBody = response.errorBody()!!
                        val jObjError = JSONObject(errorBody.string())
                        val message = jObjError.getString("msg").toString()
                        AppUtils.showErrorDialog(message, context)
                    }

                }

                override fun onFailure(call: Call<MoreAlbumResponse>, t: Throwable) {
                    Log.e("TAG", "onFailure: ", t)
                    isLoading = false
                    // Steps page back so the next scroll requests the same page again. For
                    // example, a failed page 2 leaves page at 1, and loadMore raises it back to 2.
                    if (page > 0) page--
                }
            })

        } else {
            val context = this.requireContext()
            val snackbar =
                Snackbar.make(
                    rootView.findViewById(R.id.category_activity_layout),
                    "",
                    Snackbar.LENGTH_SHORT
                )
            val layout = snackbar.view as Snackbar.SnackbarLayout
            val textView = layout.findViewById(R.id.snackbar_text) as TextView
            textView.visibility = View.INVISIBLE

            // Custom view shown inside the snackbar
            val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val snackbarView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
            val textViewTop = snackbarView.findViewById(R.id.snackbar_toast_text) as TextView
            textViewTop.text = context.getString(R.string.no_internet)
            textViewTop.setTextColor(Color.WHITE)

            layout.setPadding(0, 0, 0, 0)
            layout.addView(snackbarView, 0)
            snackbar.show()
        }


    }

    /**
     * Removes the back-press callback registered in onViewCreated so that it does not act after
     * the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback!!.remove()
    }

    /**
     * Reached from the back-press callback. It plays the close animation and pops this destination
     * off the navigation back stack.
     */
    fun closeScreen() {
        activity?.run {
            overridePendingTransition(R.anim.play_panel_close_background, 0)
        }
        // Disabled before popping so that this callback stops intercepting back presses while the
        // fragment leaves.
        backPressedCallback!!.isEnabled = false
        findNavController().popBackStack()
    }
}
