/*
 * Shows a paged list of recently played items fetched from the API with the stored access token,
 * 25 records per request. onCreateView builds the toolbar, the list and the back handling.
 * onViewCreated resets paging and requests page 0 through ResponseCallback2. Later pages come from
 * the scroll listener's loadMore, which advances pageIndex and calls loadRecentlyPlayed.
 * pageIndex, isLoading and isLastPage are shared between the listener and the response handler,
 * and an empty RecentPlay appended while more records exist is removed first thing in the next
 * response.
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
import app.adapter.RecentPlayAdapter
import app.download.DownloadCounter
import app.listeners.RecentlyPlayedClickListener
import app.listeners.ResponseCallback2
import app.network.ApiClient
import app.callback.PlaybackCallback
import app.util2.AppUtils
import app.util2.EndlessScrollListener
import com.app.vedicstudents.R
import com.app.vedicstudents.model.RecentPlay
import com.app.vedicstudents.model.RecentlyPlayedResponse
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecentlyPlayedFragment : Fragment(), PlaybackCallback {
    private lateinit var songsList: RecyclerView
    lateinit var adapter: RecentPlayAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Records requested per page; also used to work out how many records the loaded pages cover
     * when deciding whether another page exists.
     */
    val PAGE_SIZE = 25
    /**
     * Set once the server's total_count no longer exceeds the records covered by loaded pages; the
     * scroll listener reads it through isLastPage().
     */
    var isLastPage = false
    /**
     * Set true in loadMore and set back to false only in onResponse, so the scroll listener can
     * tell that a request is in flight.
     */
    private var isLoading = false
    /**
     * Zero-based page number sent to the API; reset to INITIAL_PAGE in onViewCreated and increased
     * by one per loadMore.
     */
    var pageIndex = 0
    private lateinit var toolbarBack : ImageView
    private lateinit var toolbarImage : ImageView
    private lateinit var toolbarText: TextView
    private lateinit var toolbarTitle: TextView
    private lateinit var backCallback: OnBackPressedCallback
    private lateinit var rootView: View
    /**
     * Views found by findViewCached, keyed by id; cleared in onDestroyView so a recreated view
     * hierarchy does not get views from the old one.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Most recent request, kept so onDestroyView can cancel it; each new request overwrites it, so
     * only the latest one is cancelled.
     */
    private var pendingCall: Call<RecentlyPlayedResponse>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback was added to the activity's dispatcher without a lifecycle owner, so it has
        // to be removed by hand here or it would keep calling navigateBack after the view is gone.
        backCallback.remove()
        pendingCall?.cancel()
        viewCache.clear()
    }

    /**
     * Called through PlaybackCallback; requests the current pageIndex again rather than restarting
     * from page 0.
     */
    override fun onReconnected() { loadRecentlyPlayed() }

    companion object { const val INITIAL_PAGE = 0 }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireActivity()
        val settings = PreferenceManager.getDefaultSharedPreferences(context)
        // Paging state is reset on every view creation, since the fragment's fields can outlive a
        // destroyed view.
        pageIndex = INITIAL_PAGE
        isLoading = false
        isLastPage = false
        // rootView is assigned in onCreateView, which runs before this method, so it is
        // initialized by now.
        val errorText = rootView.findViewById<TextView>(R.id.tv_error_text)

        if (AppUtils.isNetworkConnected(context)) {
            // The layout must contain recent_played_indicator_view, as the !! throws if
            // findViewCached returns null; the indicator is shown only for this first request.
            if (isAdded)  findViewCached(R.id.recent_played_indicator_view)!!.visibility = View.VISIBLE
            val service = ApiClient.createApiService()
            val call = service.getRecentlyPlayed(settings.getString("access_token", ""),
                pageIndex.toString(), PAGE_SIZE.toString())!!

            pendingCall = call
            // Page 0 is handled by ResponseCallback2 rather than by the callback in
            // loadRecentlyPlayed.
            call.enqueue(ResponseCallback2(this@RecentlyPlayedFragment, errorText))
        } else {

            val parentLayout: View = rootView.findViewById(R.id.recent_played_activity_layout)
            // The snackbar is made with empty text and its own text view hidden, so only the
            // custom floating layout added below shows the no_internet message.
            val snackbar = Snackbar.make(parentLayout, "", Snackbar.LENGTH_SHORT)
            val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
            val textView = snackbarLayout.findViewById<View>(com.app.vedicstudents.R.id.snackbar_text) as TextView //Get snack-bar text view
            textView.visibility = View.INVISIBLE   //Hide the text

            val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val inflater = mInflater.inflate(R.layout.snackbar_toast_floating, null) //Inflate the custom view
            val toastText = inflater.findViewById<View>(R.id.snackbar_toast_text) as TextView
            toastText.text = context.getString(R.string.no_internet)
            toastText.setTextColor(Color.WHITE)

                snackbarLayout.setPadding(0, 0, 0, 0) //Set padding to 0
                // Index 0 places the custom view before the snackbar's existing children.
                snackbarLayout.addView(inflater, 0) //Add the view to the Snack-bar's layout
            snackbar.show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.activity_recent_played, container, false)

        songsList = rootView.findViewById(R.id.rv_songs_list)
        toolbarTitle = rootView.findViewById(R.id.toolbar_title)
        toolbarBack = rootView.findViewById(R.id.toolbar_back)
        toolbarImage = rootView.findViewById(R.id.toolbar_image)
        toolbarText = rootView.findViewById(R.id.toolbar_text)

        toolbarTitle.text = getString(R.string.my_played)
        toolbarBack.visibility = View.VISIBLE
        toolbarImage.visibility = View.INVISIBLE
        toolbarText.visibility = View.INVISIBLE
        toolbarBack.setOnClickListener(RecentlyPlayedClickListener(this))

        adapter = RecentPlayAdapter(requireActivity(),false)
        linearLayoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        songsList.layoutManager = linearLayoutManager
        songsList.itemAnimator = DefaultItemAnimator()
        songsList.adapter = adapter
        // The listener is given the layout manager and reads this fragment's isLastPage and
        // isLoading fields through the overrides below.
        songsList.addOnScrollListener(object : EndlessScrollListener(linearLayoutManager) {
            override fun loadMore() {
                // pageIndex is advanced before the request because loadRecentlyPlayed sends
                // whatever value it holds.
                isLoading = true
                pageIndex++
                loadRecentlyPlayed()
            }

            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoading
            }
        })
        // Enabled from the start so system back presses go through navigateBack, which may refuse
        // to leave.
        backCallback = object : OnBackPressedCallback(true) { // default to enabled
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(backCallback)

        return rootView
    }

    /**
     * Fetches the page at pageIndex and appends it to the adapter; callers set pageIndex
     * beforehand.
     */
    private fun loadRecentlyPlayed() {
        val context = requireActivity()
        val settings = PreferenceManager.getDefaultSharedPreferences(context)
        if (AppUtils.isNetworkConnected(context)) {

            val service = ApiClient.createApiService()
            val call = service.getRecentlyPlayed(settings.getString("access_token", ""),
                pageIndex.toString(), PAGE_SIZE.toString())!!
            pendingCall = call
            call.enqueue( object : Callback<RecentlyPlayedResponse?> {
                override fun onResponse(call: Call<RecentlyPlayedResponse?>, response: Response<RecentlyPlayedResponse?>) {
                    // Drops the adapter's last item, which after a page with records remaining is
                    // the empty RecentPlay appended below; this runs for every HTTP response,
                    // whatever its status.
                    adapter.removeLastItem()
                    isLoading = false
                    when {
                        response.isSuccessful -> {
                            val recentlyPlayedResponse = response.body()
                            val data = recentlyPlayedResponse!!.data
                            val status = recentlyPlayedResponse.status

                            // status must be non-null here; a false status shows the no_internet
                            // snackbar rather than a server message.
                            if (status!!) {
                                val mRecentPlays = recentlyPlayedResponse.data?.data
                                // A null or empty page leaves the list, the footer and isLastPage
                                // unchanged.
                                if (mRecentPlays != null && mRecentPlays.isNotEmpty()) {
                                    val filteredRecent = AppUtils.filterRecentPlays(requireActivity(), mRecentPlays)
                                    adapter.addItems(filteredRecent)

                                    val totalRecords = data?.total_count

                                    // Counts records up to the end of the current page, assuming
                                    // full pages: pageIndex 1 gives (1 + 1) * 25 = 50; with
                                    // total_count 60 more remain, so the footer and a placeholder
                                    // are added, while total_count 50 marks the last page.
                                    val loadedRecords: Int = (pageIndex + 1) * PAGE_SIZE
                                    // With no total_count neither branch runs, so isLastPage stays
                                    // false and no placeholder is added.
                                    if (totalRecords != null) {
                                        if (totalRecords > loadedRecords) {
                                            adapter.setShowFooter(true)
                                            adapter.addItem(RecentPlay())
                                        } else {
                                            adapter.setShowFooter(false)
                                            isLastPage = true
                                        }
                                    }
                                }
                            } else {
                                val context = requireActivity()
                                val parentLayout: View = rootView.findViewById(R.id.recent_played_activity_layout)
                                val snackbar = Snackbar.make(parentLayout, "", Snackbar.LENGTH_SHORT)
                                val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
                                val textView = snackbarLayout.findViewById<View>(com.app.vedicstudents.R.id.snackbar_text) as TextView //Get snack-bar text view
                                textView.visibility = View.INVISIBLE   //Hide the text

                                val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                val inflater = mInflater.inflate(R.layout.snackbar_toast_floating, null) //Inflate the custom view
                                val toastText = inflater.findViewById<View>(R.id.snackbar_toast_text) as TextView
                                toastText.text = context.getString(R.string.no_internet)
                                toastText.setTextColor(Color.WHITE)
                                snackbarLayout.setPadding(0, 0, 0, 0) //Set padding to 0
                                snackbarLayout.addView(inflater, 0) //Add the view to the Snack-bar's layout
                                snackbar.show()
                            }
                        }
                        // For 401 the error body is parsed as JSON and its msg field is shown in a
                        // dialog; other unsuccessful codes get only the item removal and the
                        // isLoading reset above.
                        response.code() == 401 -> {
                            val jObjError = JSONObject(response.errorBody()!!.string())
                            val strMsg = jObjError.getString("msg").toString()
                            AppUtils.showErrorDialog(strMsg, this@RecentlyPlayedFragment.context)
                        }
                    }
                }
                override fun onFailure(call: Call<RecentlyPlayedResponse?>, t: Throwable) {
                    Log.d("TAG", "onFailure: ")
                    // Only the loading indicator is hidden here; the safe call skips it when
                    // findViewCached finds no view.
                    findViewCached(R.id.recent_played_indicator_view)?.visibility = View.GONE
                }
            })
        } else {
            // Same floating no_internet snackbar as in onViewCreated; nothing is requested, and
            // pageIndex stays as loadMore left it.
            val parentLayout: View = rootView.findViewById(R.id.recent_played_activity_layout)
            val snackbar = Snackbar.make(parentLayout, "", Snackbar.LENGTH_SHORT)
            val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
            val textView = snackbarLayout.findViewById<View>(com.app.vedicstudents.R.id.snackbar_text) as TextView //Get snack-bar text view
            textView.visibility = View.INVISIBLE   //Hide the text
            val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val inflater = mInflater.inflate(R.layout.snackbar_toast_floating, null) //Inflate the custom view
            val toastText = inflater.findViewById<View>(R.id.snackbar_toast_text) as TextView
            toastText.text = context.getString(R.string.no_internet)
            toastText.setTextColor(Color.WHITE)
            snackbarLayout.setPadding(0, 0, 0, 0) //Set padding to 0
            snackbarLayout.addView(inflater, 0) //Add the view to the Snack-bar's layout
            snackbar.show()
        }
    }

    fun navigateBack() {
        // Leaving is refused while the fragment is not visible or DownloadCounter.count is above
        // zero; since the callback stays enabled, such back presses are consumed without
        // navigating.
        if (!isVisible || DownloadCounter.count > 0) return
        // Passing 0, 0 turns off the activity transition animation.
        activity?.overridePendingTransition(0, 0)

        // Disabled before navigateUp so this callback no longer intercepts back presses once the
        // fragment is leaving.
        backCallback.isEnabled = false
        val navController = NavHostFragment.findNavController(this)
        navController.navigateUp()
    }

    private fun findViewCached(id: Int) : View? {
        // getOrPut stores the view it finds; when there is no view hierarchy or the id is not
        // found, the return inside the lambda exits with null before anything is stored, so later
        // calls search again.
        return viewCache.getOrPut(id) { view?.findViewById(id) ?: return null }
    }
}
