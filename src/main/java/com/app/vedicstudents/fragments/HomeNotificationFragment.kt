/*
 * Shows the user's notifications as a paged list in a RecyclerView. When the view is created it
 * empties the adapter and requests page START_PAGE with the access token from default shared
 * preferences; the response goes to NotificationsResponseCallback. Scrolling near the end makes
 * EndlessScrollListener call loadMore, which requests the next page and enqueues
 * NotificationsFailureCallback. The listener and those callbacks share pageNumber, isLoadingMore
 * and lastPageReached. A back-press callback is registered in onViewCreated and removed in
 * onDestroyView, so navigateBack only works between those two calls.
 */
package com.app.vedicstudents.fragments

import android.annotation.SuppressLint
import android.app.Service
import android.os.Bundle
import android.preference.PreferenceManager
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
import app.adapter.NotificationAdapter2
import app.listeners.HomeNotificationClickListener
import app.listeners.NotificationsFailureCallback
import app.listeners.NotificationsResponseCallback
import app.network.ApiClient
import app.util2.AppUtils
import app.util2.EndlessScrollListener
import com.app.vedicstudents.R
import com.app.vedicstudents.model.NotificationListDataClass
import com.app.vedicstudents.model.NotificationListResponse
import com.google.android.material.snackbar.Snackbar
import retrofit2.Call

class HomeNotificationFragment : Fragment() {

    lateinit var adapter: NotificationAdapter2
    var lastPageReached = false
    /**
     * Page index sent to the server as a string. loadMore raises it before each request and lowers
     * it again when offline.
     */
    var pageNumber = START_PAGE
    private var backCallback: OnBackPressedCallback? = null
    lateinit var rootView: View
    lateinit var rcNotificationList: RecyclerView
    lateinit var toolbarTitle: TextView
    lateinit var toolbarBack:ImageView
    lateinit var toolbarImage:ImageView
    lateinit var toolbarText: TextView
    lateinit var linearLayoutManager: LinearLayoutManager
    var isFromSplash: Boolean = false
    /**
     * While true, the scroll listener skips further loadMore calls, so one scroll burst cannot
     * queue duplicate page requests.
     */
    var isLoadingMore = false

    @SuppressLint("WrongConstant", "CutPasteId")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.activity_home_notification, container, false)
        rootView = view
        rcNotificationList = view.findViewById(R.id.rc_notification_list) as RecyclerView
        adapter = NotificationAdapter2(requireContext())
        linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rcNotificationList.layoutManager = linearLayoutManager
        rcNotificationList.itemAnimator = DefaultItemAnimator()
        rcNotificationList.adapter = adapter
        // A missing "isFromSplash" key reads as false, but a fragment with no arguments bundle at
        // all throws here.
        isFromSplash = arguments?.getBoolean("isFromSplash")!!
        toolbarTitle = rootView.findViewById(R.id.toolbar_title)
        toolbarBack = rootView.findViewById(R.id.toolbar_back)
        toolbarImage = rootView.findViewById(R.id.toolbar_image)
        toolbarText = rootView.findViewById(R.id.toolbar_text)
        toolbarTitle.setText(R.string.notifications)
        toolbarBack.visibility = View.VISIBLE
        toolbarImage.visibility = View.INVISIBLE
        toolbarText.visibility = View.INVISIBLE
        toolbarBack.setOnClickListener(HomeNotificationClickListener(this))
        rcNotificationList.addOnScrollListener(
            object : EndlessScrollListener(
                linearLayoutManager
            ) {
                override fun isLoading(): Boolean = isLoadingMore
                override fun isLastPage(): Boolean = lastPageReached

                override fun loadMore() {
                    // The flag is set and the page raised before the request starts. For example,
                    // after page 0 has loaded, this requests "1" and blocks repeat triggers
                    // meanwhile.
                    isLoadingMore = true
                    pageNumber++
                    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    val isConnected = AppUtils.isNetworkConnected(requireContext())
                    if (isConnected) {
                        val serv = ApiClient.createApiService()
                        // When no token is stored, the request is sent with an empty string.
                        val call: Call<NotificationListResponse> = serv.getNotificationList(
                            sharedPreferences.getString(
                                "access_token",
                                ""
                            ) as String, pageNumber.toString()
                        )!!
                        call.enqueue(NotificationsFailureCallback(this@HomeNotificationFragment))
                    } else {
                        // Offline, both changes are undone so the same page is tried again on the
                        // next scroll. For example, pageNumber goes from 2 to 3 and back to 2.
                        isLoadingMore = false
                        pageNumber--
                        val snackbar: Snackbar = Snackbar.make(
                            rootView.findViewById(R.id.home_notification_activity_layout),
                            "",
                            Snackbar.LENGTH_SHORT
                        )
                        // The Snackbar's built-in text is hidden and a custom layout with the
                        // no-internet message is inserted at index 0, with the padding cleared so
                        // the layout fills the bar.
                        val snackBarView = snackbar.view as Snackbar.SnackbarLayout
                        val nullTxt: TextView =
                            snackBarView.findViewById(com.app.vedicstudents.R.id.snackbar_text)
                        nullTxt.visibility = View.INVISIBLE
                        val inflater: LayoutInflater =
                            requireContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val snackView: View = inflater.inflate(R.layout.snackbar_toast_floating, null)
                        val textViewTop: TextView = snackView.findViewById(R.id.snackbar_toast_text)
                        textViewTop.setText(R.string.no_internet)
                        snackBarView.setPadding(0, 0, 0, 0)
                        snackBarView.addView(snackView, 0)
                        snackbar.show()
                    }
                }
            })
        return rootView
    }

    /**
     * Acts only while the fragment is visible. The callback is disabled first so the dispatcher
     * stops routing presses to it. backCallback must already be set, which happens in
     * onViewCreated. When opened from the splash screen it navigates to navigation_home; otherwise
     * it pops back with navigateUp.
     */
    fun navigateBack() {
        if (this.isVisible) {
            backCallback!!.isEnabled = false
            if (isFromSplash) {
                NavHostFragment.findNavController(this)
                    .navigate(R.id.navigation_home, null)
            } else {
                NavHostFragment.findNavController(this).navigateUp()
            }
        }
    }


    /**
     * The callback was added without a lifecycle owner, so it is removed here by hand. The cache
     * is cleared because its views belong to the view hierarchy being destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        backCallback!!.remove()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment instance can outlive its view, so fields keep old values when the view is
        // recreated. Resetting to the first page makes each new view start from the top.
        pageNumber = START_PAGE
        adapter.loadMoreVisible = false
        // Drop previously loaded notifications before reloading the first page
        while (adapter.itemCount > 0) {
            // Each pass removes the head item and reports that removal, so position is 0 while the
            // list is non-empty. The loop ends only when itemCount drops as notifications shrinks.
            val s: NotificationListDataClass = adapter.notifications!!.get(0)
            val position: Int = adapter.notifications!!.indexOf(s)
            if (position > -1) {
                adapter.notifications!!.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
        }
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val errorText = rootView.findViewById<TextView>(R.id.tv_error_text)
        if (AppUtils.isNetworkConnected(requireActivity())) {
            // The indicator layout is shown while the first page loads, and errorText is handed to
            // the response callback for it to update.
            val infoLay: View? = findViewCached(R.id.home_notification_indicator_layout)
            infoLay!!.visibility = View.VISIBLE
            val serv = ApiClient.createApiService()
            val call: Call<NotificationListResponse> =
                serv.getNotificationList(sharedPreferences.getString("access_token", "") as String, pageNumber.toString())!!
            call.enqueue(NotificationsResponseCallback(this@HomeNotificationFragment, errorText))
        } else {
            val snackbar: Snackbar = Snackbar.make(
                rootView.findViewById(R.id.home_notification_activity_layout),
                "",
                Snackbar.LENGTH_SHORT
            )
            val snackBarView = snackbar.view as Snackbar.SnackbarLayout
            val nullTxt: TextView =
                snackBarView.findViewById(com.app.vedicstudents.R.id.snackbar_text)
            nullTxt.visibility = View.INVISIBLE
            val inflater: LayoutInflater =
                requireContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val snackView: View = inflater.inflate(R.layout.snackbar_toast_floating, null)
            val textViewTop: TextView = snackView.findViewById(R.id.snackbar_toast_text)
            textViewTop.setText(R.string.no_internet)
            snackBarView.setPadding(0, 0, 0, 0)
            snackBarView.addView(snackView, 0)
            snackbar.show()
        }
        // The callback is created enabled and checks visibility again before delegating, so
        // presses while the fragment is hidden are ignored here.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (this@HomeNotificationFragment.isVisible) {
                    navigateBack()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(backCallback!!)
    }

    companion object {
        /**
         * Index of the first page requested.
         */
        const val START_PAGE = 0
    }

    /**
     * Maps a view id to its resolved View, so repeated lookups on the current view avoid
     * findViewById.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Returns null if the fragment has no view yet or the id is absent. Misses are not stored, so
     * a later call searches again.
     */
    fun findViewCached(id: Int) : View? {
        var v : View? = viewCache[id]
        if (v == null) {
            v = view?.findViewById<View>(id)
            if (v != null) {
                viewCache[id] = v
            }
        }
        return v
    }
}
