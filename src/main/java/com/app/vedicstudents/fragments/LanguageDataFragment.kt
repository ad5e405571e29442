/*
 * Shows a paged list of songs for one language code, fetched with getLanguageAudioList and loaded
 * into SongAdapter2. reloadSongs clears the adapter and fetches page 0, while the scroll
 * listener's loadMore increments pageNumber and calls loadNextPage to append the next page. Both
 * paths share pageNumber, isLoadingMore, isAllLoaded and musicCall, so a reload resets the paging
 * state before any later page is asked for. onResume runs only while the "logged_in" preference is
 * true; otherwise it sends the user to LoginActivity once. System back and the toolbar arrow both
 * go through navigateBack.
 */
package com.app.vedicstudents.fragments

import android.content.Intent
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
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.model.languageselectmodel.LanguageSelectedModel
import app.adapter.LanguageListAdapter
import app.adapter.SongAdapter2
import app.listeners.LanguageDataFragmentArgs
import app.network.ApiClient
import app.network.ApiService as ApiInterface
import app.util2.AppUtils
import app.util2.EndlessScrollListener
import app.download.DownloadCounter
import app.callback.PlaybackCallback
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements PlaybackCallback through onLoadMore, which fetches the current pageNumber without
 * incrementing it.
 */
class LanguageDataFragment : Fragment(), PlaybackCallback
{
    lateinit var rootView: View
    lateinit var adapter: SongAdapter2
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var toolbarTitle: TextView
    lateinit var toolbarText: TextView
    lateinit var toolbarBack: ImageView
    lateinit var toolbarImage: ImageView
    // Read by the scroll listener's isLastPage. It becomes true when a page leaves the adapter's
    // itemCount equal to the server's totalItems, or when a later page comes back empty.
    // reloadSongs clears it.
    private var isAllLoaded: Boolean = false
    // True while a next-page request is in flight. loadMore sets it, and loadNextPage's callbacks
    // and reloadSongs clear it.
    private var isLoadingMore: Boolean = false
    // Zero-based page index sent with each request. reloadSongs sets it to 0, loadMore adds one,
    // and a failed next-page request subtracts one so the same page is asked for again.
    var pageNumber=0

    companion object {
        /**
         * Passed as both animation ids to overridePendingTransition in navigateBack, where 0 means
         * no transition animation.
         */
        const val DEFAULT_INDEX = 0
    }

    var categoryName = ""
    var categoryId = ""
    var languageCode = ""

    // Request code that onActivityResult matches before it rebuilds the language selection and
    // reloads.
    private val loginRequestCode = 12
    // Records that onResume has already sent the user to LoginActivity, so the next resume decides
    // between reloading and leaving.
    private var loginRedirected = false

    // Holds the latest request. reloadSongs and loadNextPage each overwrite it before enqueueing.
    private lateinit var musicCall: Call<LanguageSelectedModel>
    private var backCallback: OnBackPressedCallback? = null

    // Rebuilds joinedCodes from the shared static selection in LanguageListAdapter, turning an
    // empty join into null, and then reloads from page 0. For example, selected codes "a" and "b"
    // give "a,b".
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == loginRequestCode) {
            joinedCodes = LanguageListAdapter.selectedLanguageCodes.joinToString(",")
            Toast.makeText(requireContext(),"code: $joinedCodes", Toast.LENGTH_SHORT).show()
            if (joinedCodes=="") joinedCodes = null
            reloadSongs()
        }
    }



    // Comma-joined language selection, or null when nothing is selected. It is set in
    // onActivityResult and onCreateView.
    var joinedCodes : String?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentResultListener("request_key") { requestKey, bundle ->
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_songlist, container, false)
        val controller = findNavController();
        val backStackEntry = controller.currentBackStackEntry
        val savedStateHandle = backStackEntry?.savedStateHandle
        // The flag is read from the current back stack entry's SavedStateHandle, and only an
        // explicit true rebuilds joinedCodes. A missing entry, a missing handle or a missing value
        // all skip it.
        if(savedStateHandle?.get<Boolean>("result_multiple_language") == true)
        {
            joinedCodes = LanguageListAdapter.selectedLanguageCodes.joinToString(",")
            if(joinedCodes=="") joinedCodes = null
        }
        val args: LanguageDataFragmentArgs by navArgs()
        // languageCode comes from the navigation arguments and is the language sent with every
        // page request from this fragment.
        languageCode = args.languageCode

        songsList = rootView.findViewById<View>(R.id.rc_songs_list) as RecyclerView

        // categoryId starts as "", so this branch only runs when something has set it to "-1"
        // beforehand.
        if (categoryId == "-1") {
            categoryName = arguments?.getString("categoryName")!!
            categoryId = arguments?.getInt("categoryId").toString()
            arguments?.getInt("subcategoryId").toString()
        }

        toolbarTitle = rootView.findViewById(R.id.toolbar_title) as TextView
        toolbarBack = rootView.findViewById(R.id.toolbar_back) as ImageView
        toolbarImage = rootView.findViewById(R.id.toolbar_image) as ImageView
        toolbarText = rootView.findViewById(R.id.toolbar_text) as TextView
        toolbarTitle.text = categoryName

        toolbarBack.setVisibility(View.VISIBLE)
        toolbarText.setVisibility(View.INVISIBLE)
        // The toolbar arrow goes through the activity's back dispatch, so it reaches backCallback
        // and navigateBack just as a system back press does.
        toolbarBack.setOnClickListener { requireActivity().onBackPressed() }
        toolbarImage.setOnClickListener { }

        adapter = SongAdapter2(requireContext(), null)
        linearLayoutManager = LinearLayoutManager(requireContext())
        songsList.layoutManager = linearLayoutManager
        songsList.itemAnimator = DefaultItemAnimator()
        songsList.adapter = adapter


        // isLastPage and isLoading expose this fragment's two paging flags to the listener, and
        // loadMore triggers the next page.
        songsList.addOnScrollListener(object : EndlessScrollListener(linearLayoutManager) {
            override fun isLastPage(): Boolean =
                isAllLoaded


            override fun isLoading(): Boolean =
                isLoadingMore

            // Sets the loading flag before requesting so the scroll listener does not ask for the
            // same page twice; onResponse and onFailure in loadNextPage clear it.
            override fun loadMore() {
                isLoadingMore = true
                pageNumber++

                this@LanguageDataFragment.loadNextPage()
            }
        })


        // Created enabled, so every back press while this view exists is handled by navigateBack
        // instead of the default pop. It is registered without a lifecycle owner, so onDestroyView
        // must remove it explicitly.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(backCallback as OnBackPressedCallback)
        return rootView
    }
    lateinit var songsList: RecyclerView

    override fun onDestroy() {
        super.onDestroy()
        // The selected language codes live in a static collection on LanguageListAdapter. Clearing
        // them here means the next instance of this fragment starts with no selection.
        LanguageListAdapter.selectedLanguageCodes.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the callback added in onCreateView. Otherwise the activity's dispatcher would
        // keep routing back presses to a fragment whose view is gone.
        backCallback!!.remove()
    }

    // Unlike loadMore, this does not change pageNumber or isLoadingMore before fetching.
    override fun onLoadMore() {
        loadNextPage()
    }

    // A trace of the states: on the first resume while logged out, it sets loginRedirected and
    // opens LoginActivity. On the next resume, if logged in, it clears the flag and reloads. If
    // still logged out, it calls navigateBack.
    override fun onResume() {
        super.onResume()
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // After one redirect to login, a resume without sign-in leaves the screen instead of
        // redirecting again, so returning from login without signing in does not loop back to the
        // login screen.
        if (!loginRedirected) {
            if (sharedPref.getBoolean("logged_in", false)) {
                reloadSongs()
            } else {
                loginRedirected = true
                val intent = Intent(requireActivity(), LoginActivity::class.java)
                startActivity(intent)
                requireActivity().overridePendingTransition(R.anim.slide_in_up , R.anim.slide_out_up )
            }
        } else if (sharedPref.getBoolean("logged_in", false)) {
            loginRedirected = false
            reloadSongs()
        } else {
            navigateBack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    // Resets pageNumber, both flags and the adapter before fetching page 0, so a reload after
    // several pages starts from an empty list. The loading indicator shown here is hidden in both
    // callbacks.
    private fun reloadSongs() {
        pageNumber = 0
        isLoadingMore = false
        isAllLoaded = false
        adapter.clearSongs()

        // This text view shows the server's msg when the filtered page is empty or when status is
        // false.
        val errorView = rootView.findViewById<TextView>(R.id.tv_error_text)
        if (AppUtils.isNetworkConnected(requireContext())) {
            // Show loading indicator
            if (view?.findViewById<View>(R.id.songlist_indicator_view) != null && isAdded) {
                view?.findViewById<View>(R.id.songlist_indicator_view)
                    ?.setVisibility(View.VISIBLE)
            }

            val apiInterface: ApiInterface = ApiClient.createApiService()

            val sharedPref =
                PreferenceManager.getDefaultSharedPreferences(requireContext())
            // The token is read only while "logged_in" is true, and an absent "access_token"
            // yields "".
            val token = if (sharedPref.getBoolean("logged_in", false)) {
                sharedPref.getString("access_token", "")
            } else null

            musicCall =
                apiInterface.getLanguageAudioList(
                    token!!,
                    languageCode,pageNumber
                )
            musicCall.enqueue(object : Callback<LanguageSelectedModel?> {
                override fun onFailure(
                    call: Call<LanguageSelectedModel?>,
                    t: Throwable
                ) {
                    Log.e("TAG", "onFailure: ", t)
                    if (view?.findViewById<View>(R.id.songlist_indicator_view) != null && isAdded) {
                        view?.findViewById<View>(R.id.songlist_indicator_view)
                            ?.setVisibility(View.GONE)
                    }
                }

                override fun onResponse(
                    call: Call<LanguageSelectedModel?>,
                    response: Response<LanguageSelectedModel?>
                ) {
                    if (view?.findViewById<View>(R.id.songlist_indicator_view) != null && isAdded) {
                        view?.findViewById<View>(R.id.songlist_indicator_view)
                            ?.setVisibility(View.GONE)
                    }

                    // Results are applied only while the fragment is visible. Otherwise the
                    // response is dropped after the indicator is hidden.
                    if (response.isSuccessful && isVisible) {
                        val responseModel: LanguageSelectedModel = response.body()!!
                        if (responseModel.status) {
                            errorView.setVisibility(View.GONE)

                            // The raw languageAudioList goes through AppUtils.filterSongs. A null
                            // list gives null songs, which leaves the list empty and shows no
                            // error text.
                            val songs: List<Song>? = responseModel.data.languageAudioList?.let {
                                AppUtils.filterSongs(
                                    requireContext(),
                                    it
                                )
                            }

                            if (songs != null) {
                                if (songs.isEmpty()) {
                                    errorView.setText(responseModel.msg)
                                    errorView.setVisibility(View.VISIBLE)
                                } else {
                                    adapter.addSongs(songs)
                                    responseModel.data.total_pages
                                    var totalItems = responseModel.data.totalItems
                                    // Paging continues while the server's totalItems differs from
                                    // adapter.itemCount. For example, with totalItems 25 and an
                                    // adapter reporting 10 items, a loading row is added and
                                    // isAllLoaded stays false. If both are 10, paging stops.
                                    if (totalItems != adapter.itemCount) {
                                        adapter.addLoadingItem()
                                    } else {
                                        isAllLoaded = true
                                    }
                                }
                            }
                        } else {
                            AppUtils.showSnackBar(
                                requireContext(), rootView.findViewById(R.id.songlist_activity_layout), responseModel.msg
                            )
                            errorView.setText(responseModel.msg)
                            errorView.setVisibility(View.VISIBLE)
                        }
                    } else if (response.code() == 401) {
                        val responseObject: JSONObject =
                            JSONObject(response.errorBody()!!.string())
                        val msg = responseObject.getString("msg").toString()
                        AppUtils.showErrorDialog(msg, context)
                    }
                }
            })
        } else {
            // With no connection, only a snackbar appears, and the adapter stays cleared from the
            // reset above.
            AppUtils.showSnackBar(
                requireContext(),
                rootView.findViewById(R.id.songlist_activity_layout),
                R.string.no_internet
            )
        }
    }
    // Appends the page at the current pageNumber without clearing the adapter. loadMore has
    // already incremented the index and set isLoadingMore.
    private fun loadNextPage() {


        if (AppUtils.isNetworkConnected(context?.applicationContext!!)) {

            val apiInterface: ApiInterface = ApiClient.createApiService()
            val sharedPref =
                PreferenceManager.getDefaultSharedPreferences(requireContext())
            val token = if (sharedPref.getBoolean("logged_in", false)) {
                sharedPref.getString("access_token", "")
            } else null

            musicCall =
                apiInterface.getLanguageAudioList(
                    token!!,
                    languageCode,pageNumber
                )

            musicCall.enqueue(object : Callback<LanguageSelectedModel?> {
                override fun onFailure(
                    call: Call<LanguageSelectedModel?>,
                    t: Throwable
                ) {
                    Log.e("TAG", "onFailure: ", t)
                    // The loading row stays for the next response to remove; the same page is
                    // requested again on the next scroll.
                    isLoadingMore = false
                    pageNumber--
                    view?.findViewById<View>(R.id.songlist_indicator_view)?.setVisibility(View.GONE)
                }

                override fun onResponse(
                    call: Call<LanguageSelectedModel?>,
                    response: Response<LanguageSelectedModel?>
                ) {
                    // The loading row added after the previous page is removed first, and the flag
                    // is cleared whatever the outcome, so the listener can ask again.
                    adapter.removeLoadingItem()
                    isLoadingMore = false

                    if (response.isSuccessful) {
                        val responseModel: LanguageSelectedModel = response.body()!!
                        if (responseModel.status) {
                            val songs: List<Song>? = responseModel.data.languageAudioList?.let {
                                AppUtils.filterSongs(requireContext(), it)
                            }
                            if (songs != null) {
                                adapter.addSongs(songs)

                                responseModel.data.total_pages
                                var totalItems = responseModel.data.totalItems
                                // An empty or null page also ends paging, even when the counts
                                // differ. For example, with totalItems 25, 20 items shown and an
                                // empty page returned, isAllLoaded becomes true.
                                if (totalItems != adapter.itemCount && !responseModel.data.languageAudioList.isNullOrEmpty()) {
                                    adapter.addLoadingItem()
                                } else {
                                    isAllLoaded = true
                                }
                            }
                        } else {
                            // A false status on a next page shows the no_internet string rather
                            // than the server's msg.
                            AppUtils.showSnackBar(
                                requireContext(),
                                rootView.findViewById(R.id.songlist_activity_layout),
                                R.string.no_internet
                            )
                        }

                    } else if (response.code() == 401) {
                        val responseObject: JSONObject =
                            JSONObject(response.errorBody()!!.string())
                        val msg = responseObject.getString("msg").toString()
                        AppUtils.showErrorDialog(msg,context)
                    }
                }
            })
        } else {
            AppUtils.showSnackBar(
                requireContext(),
                rootView.findViewById(R.id.songlist_activity_layout),
                R.string.no_internet
            )
        }

    }

    // Leaves only while visible and while DownloadCounter.count is zero or below. Otherwise the
    // back press is consumed and nothing happens.
    private fun navigateBack() {
        if (isVisible) {
            if (DownloadCounter.count <= 0) {
                activity?.overridePendingTransition(DEFAULT_INDEX, DEFAULT_INDEX)
                // Disabled before navigateUp so this callback stops intercepting back presses for
                // the departing fragment.
                backCallback!!.isEnabled = false
                findNavController().navigateUp()
            }
        }
    }

}
