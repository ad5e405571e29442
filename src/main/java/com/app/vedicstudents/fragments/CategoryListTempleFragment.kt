/*
 * Shows one temple's categories in a vertical list and opens the subcategory screen when one is
 * picked. onCreateView reads the temple id, name and start origin from the arguments, sets up the
 * header and binds an empty list to the adapter. onResume then requests that temple's categories
 * with the stored access token if the user is logged in and online, passing this fragment to
 * CategoryResponseCallback. onViewCreated sends a logged-out user to LoginActivity. Picks come
 * back from the adapter through onCategorySelected.
 */
package com.app.vedicstudents.fragments

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.CategoryAdapter
import app.ui.binding.ListContainerBinding
import app.listeners.CategoryListBackListener
import app.listeners.CategoryResponseCallback
import app.listeners.TempleViewModel
import app.network.ApiClient
import app.callback.CategorySelectionListener
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.model.CategoryDataClass

class CategoryListTempleFragment : Fragment(), CategorySelectionListener {

    companion object {
        /**
         * Fallback temple id used when the arguments carry no "templeId".
         */
        const val DEFAULT_ID = 0
    }

    /**
     * The same list instance is handed to the adapter in onCreateView, so it must exist before the
     * adapter is built.
     */
    lateinit var categoryList: ArrayList<CategoryDataClass>
    lateinit var chooseCategoryAdapter: CategoryAdapter
    private var templeId = DEFAULT_ID
    lateinit var binding: ListContainerBinding
    private var templeName = ""
    /**
     * Not used on this screen; it is only forwarded to the subcategory screen.
     */
    private var isStartFrom = ""

    /**
     * mode is ignored here; the bundle keys must match the argument names the destination reads.
     */
    override fun onCategorySelected(mode: Int, name: String, categoryId: Int) {
        super.onCategorySelected(mode, name, categoryId)
        val bundle = Bundle()
        bundle.putInt("categoryId", categoryId)
        bundle.putInt("templeId", templeId)
        bundle.putString("templeName", templeName)
        bundle.putString("categoryName", name)
        bundle.putString("isStartFrom", isStartFrom)
        findNavController().navigate(R.id.action_categoryListTempleFragment_to_subCategoryListTempleFragment2, bundle)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = ListContainerBinding.inflate(layoutInflater, container, false)
        // Navigation arguments first, then overridden by the raw argument bundle
        val viewModel: TempleViewModel by navArgs()
        templeId = viewModel.templeId
        templeName = viewModel.templeName
        // The raw bundle overrides the navArgs values, so a missing key yields "" or DEFAULT_ID
        // even if navArgs had a value; the !! throws if there are no arguments at all.
        templeName = arguments?.getString("templeName", "")!!
        templeId = arguments?.getInt("templeId", DEFAULT_ID)!!
        isStartFrom = arguments?.getString("isStartFrom", "")!!

        binding.contentBinding.apply {
            tvTitle.text = templeName
            ivBack.visibility = View.VISIBLE
            // Only the back arrow and title stay visible in the header.
            ivImage.visibility = View.INVISIBLE
            tvText.visibility = View.INVISIBLE
            ivBack.setOnClickListener(CategoryListBackListener(this@CategoryListTempleFragment))
        }

        categoryList = ArrayList()
        chooseCategoryAdapter = CategoryAdapter(requireActivity(), categoryList, is_song_list = true, is_notification = false)
        chooseCategoryAdapter.listener = this

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = chooseCategoryAdapter
        return binding.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs on every resume, so returning from the subcategory screen fetches the categories again.
     */
    override fun onResume() {
        super.onResume()
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val isLoggedIn = prefs.getBoolean("logged_in", false)
        if (isLoggedIn) {
            if (AppUtils.isNetworkConnected(requireContext())) {
                val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
                // The spinner and snackbar are only touched while the fragment is visible.
                if (isVisible) {
                    binding.progressBinding.frameLayout.visibility = View.VISIBLE // Show the progress indicator
                }
                val apiService = ApiClient.createApiService()
                // The temple id is sent as a string; a missing token is sent as "".
                val call = apiService.getTempleCategories(preferences.getString("access_token", "")!!, templeId.toString())
                call!!.enqueue(CategoryResponseCallback(this))
            }
            else{
                if (isVisible) {
                    AppUtils.showSnackBar(requireContext(), binding.containerLayout, R.string.no_internet)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val isLoggedIn = prefs.getBoolean("logged_in", false)
        // Runs before onResume, which checks the same flag, so no request is made while logged
        // out.
        if (!isLoggedIn) {
            Intent(context, LoginActivity::class.java).also { intent ->
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // CLEAR_TASK together with NEW_TASK would wipe the back stack; with only these
                // flags, the effect depends on the activity's launch mode.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context?.startActivity(intent)
            }
        }
    }
}
