/*
 * Shows one trending song list (daily, weekly or monthly) picked by a category id from the
 * navigation arguments, and fetches it from the network service each time the fragment resumes.
 * onCreateView reads the arguments and any language selection, then wires the toolbar, the
 * RecyclerView with SubcategoryAdapter, and a back-press callback. onResume calls
 * fetchTrendingSongs, and its Retrofit callback fills the adapter list that matches categoryId;
 * onPause cancels the call still in flight. The progress indicator is looked up through
 * getCachedView, which keeps found views in viewCache until onDestroyView clears it.
 */
package com.app.vedicstudents.fragments

import android.content.Context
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
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import com.app.vedicstudents.model.trendingmodel.TrendingDataModel
import com.google.android.material.snackbar.Snackbar
import app.adapter.LanguageListAdapter
import app.home.adapter.SubcategoryAdapter
import app.listeners.TrendingListFragmentArgs
import app.listeners.TrendingNoOpClickListener
import app.listeners.TrendingRefreshListener
import app.network.ApiClient
import app.util2.AppUtils
import app.download.DownloadCounter
import org.json.JSONObject
import retrofit2.Callback
import retrofit2.Response

class TrendingListFragment : Fragment() {

   var title = ""
    /**
     * Holds the selected language codes joined with commas, or null when the joined string is
     * empty.
     */
    private var selectedLanguages: String? = null

    lateinit var toolbarTitle: TextView
    lateinit var toolbarBack: ImageView
    lateinit var toolbarText: TextView
    lateinit var toolbarImage: ImageView
    lateinit var songsList: RecyclerView
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: SubcategoryAdapter
    /**
     * Kept as a string: "1", "2" and "3" pick the daily, weekly and monthly lists in onResponse,
     * and "-1" makes onCreateView read the raw argument bundle instead.
     */
    var categoryId = ""
    /**
     * Assigned only in fetchTrendingSongs, so onPause checks isInitialized before cancelling,
     * because no call exists when the device was offline.
     */
    private lateinit var musicCall: retrofit2.Call<TrendingDataModel>
    /**
     * Anchor for the snackbar lookups in fetchTrendingSongs; it is lateinit, so fetching before
     * onCreateView throws.
     */
    lateinit var rootView: View
    private var backCallback: OnBackPressedCallback? = null

    /**
     * Maps view ids to views found under the fragment's current view; it is cleared in
     * onDestroyView so views from a destroyed hierarchy are not handed out after the view is
     * recreated.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Only an activity result with this request code refreshes the language selection and reloads
     * the list.
     */
    private val languageRequestCode = 12

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers a listener for "request_key" that ignores whatever result arrives.
        setFragmentResultListener("request_key", EmptyResultListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_songlist, container, false)!!

        val navBackStackEntry = findNavController().currentBackStackEntry
        val savedStateHandle = navBackStackEntry?.savedStateHandle

        // The flag comes from the current back stack entry's saved state; a missing entry or key
        // counts as false.
        val load = savedStateHandle?.get<Boolean>("result_multiple_language") ?: false

        if (load) {

            // Joins the shared codes, so ["hi","en"] gives "hi,en"; an empty list gives "", which
            // the next check turns into null.
            selectedLanguages = LanguageListAdapter.selectedLanguageCodes.joinToString(",")

            if (selectedLanguages == "") {
                selectedLanguages = null
            }
        }

        val args: TrendingListFragmentArgs by navArgs()

        categoryId = args.categoryId.toString()

        title = args.categoryName

        args.subCategoryId.toString()

        songsList = rootView.findViewById(R.id.rc_songs_list)

        // With "-1" the values come straight from the bundle: getString(...)!! throws if
        // "categoryName" is missing, and a missing "categoryId" makes getInt return 0, so
        // categoryId becomes "0" and no list is filled.
        if (categoryId == "-1") {
            title = arguments?.getString("categoryName")!!
            categoryId = arguments?.getInt("categoryId").toString()
            arguments?.getInt("subcategoryId").toString()
        }

        toolbarTitle = rootView.findViewById(R.id.toolbar_title)
        toolbarBack = rootView.findViewById(R.id.toolbar_back)
        toolbarImage = rootView.findViewById(R.id.toolbar_image)
        toolbarText = rootView.findViewById(R.id.toolbar_text)

        toolbarTitle.text = title
        toolbarBack.visibility = View.VISIBLE
        toolbarText.visibility = View.INVISIBLE

        toolbarBack.setOnClickListener(TrendingRefreshListener(this))

        toolbarImage.setOnClickListener(TrendingNoOpClickListener.INSTANCE)

        adapter = SubcategoryAdapter(requireActivity())

        linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        songsList.layoutManager = linearLayoutManager
        songsList.itemAnimator = DefaultItemAnimator()

        songsList.adapter = adapter

        // Enabled from the start, so every system back press goes through goBack, which may
        // decline to pop.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        }

        // Added without a lifecycle owner, so it stays registered until onDestroyView removes it
        // by hand.
        requireActivity().onBackPressedDispatcher.addCallback(backCallback as OnBackPressedCallback)

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()

        // The selection lives in a shared list on LanguageListAdapter, so it is cleared here so
        // that the next instance starts with no languages.
        LanguageListAdapter.selectedLanguageCodes.clear()
    }

    fun goBack() {
        // Pops only while the fragment is visible and DownloadCounter.count is zero or below;
        // otherwise the back press is consumed and nothing happens.
        if (isVisible && DownloadCounter.count <= 0) {
            activity?.overridePendingTransition(0, 0)
            // Disabled before popping so this callback does not intercept further back presses
            // while the fragment leaves.
            backCallback!!.isEnabled = false
            findNavController().popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // backCallback is set in onCreateView, so it is non-null once a view has been created;
        // removing it detaches the dispatcher from this fragment.
        backCallback!!.remove()
        viewCache.clear()
    }

    override fun onResume() {
        super.onResume()

        PreferenceManager.getDefaultSharedPreferences(requireContext())

        fetchTrendingSongs()

    }

    override fun onPause() {
        super.onPause()
        // Cancelling makes Retrofit report the call to onFailure, which hides the indicator.
        if (::musicCall.isInitialized) {
            musicCall.cancel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    fun fetchTrendingSongs() {
        // context!! throws if the fragment is detached; when the check fails, the else branch
        // shows the offline snackbar instead of calling the service.
        if (AppUtils.isNetworkConnected(context?.applicationContext!!)) {
            // getCachedView returns null while there is no view, so the indicator is shown only
            // when it exists.
            if (getCachedView(R.id.songlist_indicator_view) != null && isAdded) {
                getCachedView(R.id.songlist_indicator_view)!!.visibility = View.VISIBLE
            }
            val apiService = ApiClient.createApiService()

            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                requireContext()
            )
            val isLoggedIn = sharedPreferences.getBoolean("logged_in", false)
            // Reads "access_token" with an empty string as the default; that value is what
            // getTrendingAudio receives.
            val accesstoken =
                if (isLoggedIn) sharedPreferences.getString("access_token", "") as String
                else sharedPreferences.getString(
                    "access_token",
                    ""
                ) as String

            musicCall = apiService.getTrendingAudio(accesstoken)

            // enqueue runs the request off the main thread; the callbacks below can come after the
            // view is gone, hence the null and isAdded checks before touching the indicator.
            musicCall.enqueue(object : Callback<TrendingDataModel> {
                override fun onResponse(
                    call: retrofit2.Call<TrendingDataModel>,
                    response: Response<TrendingDataModel>
                ) {
                    if (getCachedView(R.id.songlist_indicator_view) != null && isAdded) {
                        val progressBar = getCachedView(R.id.songlist_indicator_view)
                        progressBar!!.visibility = View.GONE
                    }
                    if (response.isSuccessful) {
                        // A successful response is taken to have a body; a null body throws here.
                        val trendingModel = response.body()!!

                        if (trendingModel.status) {
                            // Each id reads a fixed index: "1" reads data[0].daily, "2" reads
                            // data[1].weekly and "3" reads data[2].monthly, so data must hold at
                            // least that many entries or indexing throws. Each branch also sets
                            // listType and refreshes the whole adapter.
                            if (categoryId == "1") {
                                val dailyList = trendingModel.data[0].daily
                                val type = trendingModel.data[0].type
                                adapter.dailyList = dailyList
                                adapter.listType = type
                                adapter.notifyDataSetChanged()
                            }

                            if (categoryId == "2") {
                                val weeklyList = trendingModel.data[1].weekly
                                val type = trendingModel.data[1].type
                                adapter.weeklyList = weeklyList
                                adapter.listType = type
                                adapter.notifyDataSetChanged()
                            }

                            if (categoryId == "3") {
                                val monthlyList = trendingModel.data[2].monthly
                                val type = trendingModel.data[2].type
                                adapter.monthlyList = monthlyList
                                adapter.listType = type
                                adapter.notifyDataSetChanged()
                            }

                        } else {
                            // A response with status false shows the same custom no_internet
                            // snackbar as the offline path, anchored on songlist_activity_layout.
                            val snackbar = Snackbar.make(
                                rootView.findViewById<View>(R.id.songlist_activity_layout)!!, "",
                                Snackbar.LENGTH_SHORT
                            )
                            /* get snackbar view */
                            val snackbarLayout =
                                snackbar.view as Snackbar.SnackbarLayout
                            /* Hide the text */
                            val textView =
                                snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
                            // Hides the snackbar's own text so only the inflated custom layout,
                            // inserted at index 0 with zero padding, is visible.
                            textView.visibility = View.INVISIBLE
                            /* inflate custom snackbar-layout */
                            val view = (requireContext().getSystemService(
                                Context.LAYOUT_INFLATER_SERVICE
                            ) as LayoutInflater).inflate(R.layout.snackbar_toast_floating, null)
                            view.findViewById<TextView>(R.id.snackbar_toast_text)
                                .setText(R.string.no_internet)
                            /* add the custom view to snackbar-layout */
                            snackbarLayout.setPadding(0, 0, 0, 0)
                            snackbarLayout.addView(view, 0)
                            /* display */
                            snackbar.show()

                        }

                    } else {
                        // Only 401 is handled: the error body is parsed as JSON and its "msg"
                        // string goes to an error dialog. getString throws JSONException if "msg"
                        // is absent, and other error codes only hide the indicator.
                        if (response.code() == 401) {
                            val errorResponse = response.errorBody()!!.string()

                            errorResponse.let {
                                val jsonObject = JSONObject(it)
                                val errorMessage = jsonObject.getString("msg").toString()

                                AppUtils.showErrorDialog(errorMessage, context)
                            }
                        }
                    }
                }

                override fun onFailure(
                    call: retrofit2.Call<TrendingDataModel>,
                    t: Throwable
                ) {
                    // Also reached when onPause cancels the call, so the indicator is hidden on
                    // cancellation as well as on network errors.
                    Log.d("TAG", "onFailure: ${t.message}")
                    if (getCachedView(R.id.songlist_indicator_view) != null && isAdded) {
                        getCachedView(R.id.songlist_indicator_view)!!.visibility = View.GONE
                    }

                }
            })

        } else {
            // Same custom snackbar as a failed status, shown without making any request.
            val snackbar = Snackbar.make(
                rootView.findViewById<View>(R.id.songlist_activity_layout)!!, "",
                Snackbar.LENGTH_SHORT
            )
            /* get snackbar view */
            val snackbarLayout =
                snackbar.view as Snackbar.SnackbarLayout
            /* Hide the text */
            val textView =
                snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
            textView.visibility = View.INVISIBLE
            /* inflate custom snackbar-layout */
            val view = (requireContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater).inflate(R.layout.snackbar_toast_floating, null)
            view.findViewById<TextView>(R.id.snackbar_toast_text).setText(R.string.no_internet)
            /* add the custom view to snackbar-layout */
            snackbarLayout.setPadding(0, 0, 0, 0)
            snackbarLayout.addView(view, 0)
            /* display */
            snackbar.show()
        }

    }

    /**
     * Only results with languageRequestCode matter; the selection is rebuilt from the shared
     * codes, shown in a toast, turned into null if empty, and the list is fetched again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == languageRequestCode) {
            selectedLanguages = LanguageListAdapter.selectedLanguageCodes.joinToString(",")
            Toast.makeText(requireContext(), "code: $selectedLanguages", Toast.LENGTH_SHORT).show()

            if (selectedLanguages == "") {
                selectedLanguages = null
            }

            fetchTrendingSongs()
        }
    }

    /**
     * getOrPut caches only views that are found: when there is no fragment view or the id is
     * absent, the non-local return null skips the insert, so a later call tries the lookup again.
     */
    fun getCachedView(@IdRes resId: Int): View? {
        return viewCache.getOrPut(resId) {
            view?.findViewById<View>(resId) ?: return null
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Has the (String, Bundle) -> Unit shape that setFragmentResultListener expects, and ignores
     * both the key and the bundle.
     */
    object EmptyResultListener : Function2<String, Bundle, Unit> {
        override fun invoke(requestKey: String, bundle: Bundle) {
            // No-op
        }
    }
}
