/*
 * Builds a list screen whose data source is chosen by the category navigation argument:
 * onViewCreated starts one network request and passes it a callback object that receives this
 * fragment. Row taps come back through the CategorySelectionListener methods, which publish a
 * fragment result and close the screen. The back key and back arrow go through handleSelection.
 * For temples, a scroll listener pages further through the list using the shared page and
 * isLoading fields.
 */
package com.app.vedicstudents.fragments

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CategoryAdapter
import app.adapter.LanguageAdapter
import app.adapter.LanguageListAdapter
import app.adapter.NotificationAdapter
import app.adapter.PerformerListAdapter
import app.adapter.TempleAdapter
import app.callback.CategorySelectionListener
import app.listeners.CategoryListArgs
import app.listeners.GenreCallback
import app.listeners.LanguageCallback
import app.listeners.LanguageCategoryCallback
import app.listeners.LanguageSelectingListener
import app.listeners.PerformerPickCallback
import app.listeners.SubCategoryCallback2
import app.listeners.TempleCallback
import app.listeners.TempleResponseCallback
import app.network.ApiClient
import app.util2.AppUtils
import app.util2.EndlessScrollListener
import com.app.vedicstudents.R
import com.app.vedicstudents.model.CategoryDataClass
import com.app.vedicstudents.model.GenreDataClass
import com.app.vedicstudents.model.LanguageDataClass
import com.app.vedicstudents.model.SubcategoryData
import com.app.vedicstudents.model.temple.Temple

/**
 * One picker for several lists; the "category" argument says which: "language", "multiple_language",
 * "genre", "category", "subcategory", "temple" or "performer". A single pick goes back to the caller
 * as a fragment result under that name (a performer under "550", the key Step 3 listens on); picks
 * of "multiple_language" gather in LanguageListAdapter.selectedLanguageCodes and are announced by
 * the "result_multiple_language" flag when the screen is left.
 */
class LanguageSelectingFragment : Fragment(), CategorySelectionListener {

    companion object {
        const val classInit = 0
        /**
         * A string because the list calls take both page number and page size as text.
         */
        private const val PAGE_SIZE = "20"
    }

    lateinit var rootView: View
    lateinit var languageRecyclerView: RecyclerView
    var genreList: List<GenreDataClass> = ArrayList()
    lateinit var chooseGenreAdapter: NotificationAdapter
    var languageList: List<LanguageDataClass> = ArrayList()
    lateinit var recentlyPlayedAdapter: LanguageAdapter
    var categoryList: MutableList<CategoryDataClass> = ArrayList()
    lateinit var chooseCategoryAdapter: CategoryAdapter
    var subcategorylist: List<SubcategoryData> = ArrayList()
    lateinit var chooseSubCategoryAdapter: PerformerListAdapter
    var templeList: MutableList<Temple> = ArrayList()
    lateinit var chooseTempleAdapter: TempleAdapter

    /** Temple list paging, zero-based. */
    var page = 0
    var isLastPage = false
    var isLoading = false

    /**
     * Read lazily from the fragment's arguments on first access and then cached, so category and
     * ids stay fixed for this instance.
     */
    private val args: CategoryListArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_language_selecting, container, false)
        rootView.findViewById<TextView>(R.id.toolbar_title).setText(R.string.choose_language)
        // INVISIBLE rather than GONE, so the hidden views keep their space in the toolbar.
        rootView.findViewById<ImageView>(R.id.toolbar_image).visibility = View.INVISIBLE
        rootView.findViewById<TextView>(R.id.toolbar_text).visibility = View.INVISIBLE
        rootView.findViewById<ImageView>(R.id.toolbar_back).setOnClickListener(LanguageSelectingListener(this))

        val layoutManager = LinearLayoutManager(requireContext())
        languageRecyclerView = rootView.findViewById(R.id.rv_language)
        languageRecyclerView.layoutManager = layoutManager
        // Only the temple list pages; the other categories show whatever the first request
        // returns.
        if (args.category == "temple") {
            languageRecyclerView.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
                override fun isLoading(): Boolean = isLoading

                override fun isLastPage(): Boolean = isLastPage

                override fun loadMore() {
                    isLoading = true
                    // page is advanced before it is sent: after the first request for page 0, the
                    // first loadMore asks for page 1 and the next for page 2.
                    page++
                    ApiClient.createApiService().getTempleList(token(), page.toString(), PAGE_SIZE, "")
                        .enqueue(TempleResponseCallback(this@LanguageSelectingFragment))
                }
            })
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the network check, so back still runs handleSelection on the offline
        // screen; because it is tied to viewLifecycleOwner, it is removed along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = handleSelection()
        })
        // Offline: a snackbar is shown and no request starts, so the list stays empty and the
        // indicator is never made visible.
        if (!AppUtils.isNetworkConnected(requireContext())) {
            AppUtils.showSnackBar(requireContext(), rootView.findViewById(R.id.language_activity_layout), R.string.no_internet)
            return
        }
        // Shown before the request; the else branch below hides it again when the category matches
        // none of the cases.
        rootView.findViewById<View>(R.id.language_indicator_layout).visibility = View.VISIBLE
        val api = ApiClient.createApiService()
        val templeId = args.templeId.toString()
        // A templeId of 0 selects the general category and sub-category calls; any other value,
        // say 12, is sent as "12" to the temple variants.
        when (args.category) {
            "language", "multiple_language" -> api.getLanguage().enqueue(LanguageCallback(this))
            "genre" -> api.getGenres(token()).enqueue(GenreCallback(this))
            "performer" -> api.getHomePerformers(token(), "0", PAGE_SIZE).enqueue(PerformerPickCallback(this))
            "category" ->
                (if (args.templeId != 0) api.getTempleCategories(token(), templeId) else api.getCategories())
                    .enqueue(LanguageCategoryCallback(this))
            "subcategory" ->
                (if (args.templeId != 0) api.getTempleSubCategories(token(), args.categoryId.toString(), templeId)
                else api.getSubCategories(token(), args.categoryId.toString()))
                    .enqueue(SubCategoryCallback2(this))
            "temple" -> {
                // Reset so that a recreated view, which reuses this fragment's fields, starts
                // paging again from page 0.
                page = 0
                api.getTempleList(token(), page.toString(), PAGE_SIZE, "").enqueue(TempleCallback(this))
            }
            else -> rootView.findViewById<View>(R.id.language_indicator_layout).visibility = View.GONE
        }
    }

    /**
     * Read from the default shared preferences at each call, so every request sends the token
     * stored at that moment.
     */
    private fun token(): String =
        PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("access_token", "") as String

    /** Back arrow and back key: a multiple-language pick is announced to the screen below, then this screen closes. */
    fun handleSelection() {
        if (args.category == "multiple_language") {
            // previousBackStackEntry must be read before navigateUp, because afterwards it would
            // be the entry below the caller; when there is no such entry, the flag is skipped.
            findNavController().previousBackStackEntry?.savedStateHandle?.set("result_multiple_language", true)
        }
        findNavController().navigateUp()
    }

    private fun finishWith(bundle: Bundle) {
        // The result key is the category itself, for example "genre"; FragmentManager keeps the
        // result until a listener for that key takes it.
        setFragmentResult(args.category, bundle)
        findNavController().navigateUp()
    }

    /** Genre, category and temple rows. */
    override fun onCategorySelected(position: Int, name: String, id: Int) {
        // Categories not listed here, such as language or subcategory, make this call do nothing.
        // Performer picks use the fixed key "550" instead of the category, so they set the result
        // directly and then navigate up.
        when (args.category) {
            "genre" -> finishWith(bundleOf("genre_name" to name, "genre_id" to id))
            "category" -> finishWith(bundleOf("category_name" to name, "category_id" to id))
            "temple" -> finishWith(bundleOf("temple_name" to name, "temple_id" to id))
            "performer" -> setFragmentResult("550", bundleOf("performer_name" to name, "performer_id" to id))
                .also { findNavController().navigateUp() }
        }
    }

    /** Sub-category rows. */
    override fun onCategoryClicked(position: Int, name: String, id: Int) {
        finishWith(bundleOf("sub_category_name" to name, "sub_category_id" to id))
    }

    /** Language rows: one language goes back at once, several are gathered until the screen is left. */
    override fun onLanguageSelected(position: Int, language: String, code: String) {
        if (args.category == "multiple_language") {
            val codes = LanguageListAdapter.selectedLanguageCodes
            // Toggle: tapping a code already chosen removes it, so two taps on one row leave the
            // collection as it was, and this path never adds a code twice.
            if (codes.contains(code)) codes.remove(code) else codes.add(code)
        } else {
            // Any other category returns one language at once under the category key and closes
            // the screen.
            finishWith(bundleOf("language_name" to language, "language_code" to code))
        }
    }
}
