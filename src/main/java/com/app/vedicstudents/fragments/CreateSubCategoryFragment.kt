/*
 * Lets the user create a sub-category under a chosen temple and category, with a name and an
 * image, and sends it to the server. The temple and category shown on screen are restored from the
 * default shared preferences when the view is built. They are written back by saveSelection just
 * before navigating to the selection screen, so the choice survives the round trip. Results from
 * the selection and image screens arrive through fragment result listeners under the keys
 * "category", "temple" and "selectSubcategoryImage". The create request is only sent once the
 * temple, category, name and image have each been checked in turn.
 */
package com.app.vedicstudents.fragments

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import app.PreferenceHelper
import app.ui.binding.PlaylistDetailBinding
import app.listeners.SubCategoryNameResultHandler
import app.listeners.CreateSubCategoryBackListener
import app.listeners.CreateSubCategoryCallback
import app.listeners.ActionStep2FragmentToNavigationLanguageSelection as SelectionDirections
import app.listeners.SubCategoryImageResultHandler
import app.listeners.TempleResultHandler
import app.network.ApiClient
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.model.CreateSubCategoryResponse
import com.google.android.material.snackbar.Snackbar
import retrofit2.Call

class CreateSubCategoryFragment : Fragment(), View.OnClickListener {
    lateinit var binding: PlaylistDetailBinding
    /**
     * Id of the chosen category; DEFAULT_ID (0) means none has been restored or picked, and it is
     * sent to the server as its decimal string.
     */
    var categoryId = DEFAULT_ID
    var templeId =  DEFAULT_ID
    /**
     * Image path for the new sub-category; the create action refuses to run while it is empty, and
     * the close action resets it to empty.
     */
    var imagePath = ""

    companion object {
        /**
         * Used both as the field start value and as the getInt fallback, so a missing preference
         * and a cleared selection look the same.
         */
        const val DEFAULT_ID = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = PlaylistDetailBinding.inflate(layoutInflater, container, false)
        binding.contentBinding.tvTitle.text = getString(R.string.create_subcategory)
        binding.contentBinding.ivImage.visibility = View.INVISIBLE
        binding.contentBinding.tvText.visibility = View.INVISIBLE
        binding.contentBinding.ivImage.visibility = View.INVISIBLE
        binding.contentBinding.ivBack.setOnClickListener(CreateSubCategoryBackListener(this))
        binding.searchInput.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.secondButton.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)
        binding.headerLayout.setOnClickListener(this)
        binding.firstImage.setOnClickListener(this)
        binding.firstButton.setOnClickListener(this)
        // Reads the same default shared preferences that saveSelection writes through
        // PreferenceHelper, so values saved before navigating away reappear here.
        val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())

        // Restore the temple and category chosen earlier
        binding.subtitleText.setText(preferences.getString("temple_name", "") as String)
        templeId= preferences.getInt("temple_id", DEFAULT_ID)
        binding.titleText.setText(preferences.getString("category", "") as String)
        categoryId= preferences.getInt("category_id", DEFAULT_ID)

        // The three listeners are registered on every view creation, and each handler keeps a
        // reference to this fragment; the first two also get the preferences so they can update
        // the stored choice.
        setFragmentResultListener("category",SubCategoryNameResultHandler(this,preferences))
        setFragmentResultListener("temple",TempleResultHandler(this,preferences))
        setFragmentResultListener("selectSubcategoryImage", SubCategoryImageResultHandler(this))

        return binding.root
    }

    /**
     * Stores the texts and ids currently on screen under the keys read back in onCreateView; call
     * it before leaving for a selection screen, otherwise the choice is lost when the view is
     * rebuilt.
     */
    private fun saveSelection() {
        val preferences = PreferenceHelper.defaultPrefs(requireContext())
        PreferenceHelper.putValue(preferences, "category", binding.titleText.text.toString())
        PreferenceHelper.putValue(preferences, "category_id", categoryId)
        PreferenceHelper.putValue(preferences, "temple_name", binding.subtitleText.text.toString())
        PreferenceHelper.putValue(preferences, "temple_id", templeId)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(v: View?) {
        // Branches are tried in order and only the first matching view id runs; a null view
        // matches none.
        when {
            v?.id == R.id.tv_SelectTemple -> {
                if (AppUtils.isNetworkConnected(requireContext())) {
                    // Picking a temple first empties the category text and id and saves that, so
                    // the old category is not restored on return.
                    binding.titleText.text = ""
                    categoryId = DEFAULT_ID
                    saveSelection()
                    // The argument tells the selection screen which list to show, matching the
                    // result key later handled by the listener of the same name.
                    val action = SelectionDirections("temple")
                    findNavController().navigate(action)
                } else {
                    AppUtils.showSnackBar(requireContext(), binding.footerLayout, R.string.no_internet)
                }
            }
            v?.id == R.id.tv_category -> {
                if (AppUtils.isNetworkConnected(requireContext())) {
                    saveSelection()
                    val action = SelectionDirections("category")
                    findNavController().navigate(action)
                } else {
                    AppUtils.showSnackBar(requireContext(), binding.footerLayout, R.string.no_internet)
                }
            }
            // Hides the image preview and its close button and forgets the path, so a new image
            // must be chosen before creating.
            v?.id == R.id.btn_close -> {
                binding.albumImageCard.visibility = View.GONE
                binding.firstButton.visibility = View.GONE
                imagePath = ""
            }
            v?.id == R.id.iv_add_image || v?.id == R.id.lay_sub_category_picture -> {
                // Tells the image screen which screen opened it, using the simple class name
                // "CreateSubCategoryFragment".
                val bundle = Bundle().apply { putString("isFrom",CreateSubCategoryFragment::class.java.simpleName) }
                findNavController().navigate(R.id.action_createSubcategory_to_subCategoryImageFragment, bundle)
            }

                // Checks run in the order temple, category, name, image, then network, and the
                // first one to fail marks its field and shows a snackbar without calling the
                // server.
                v?.id == R.id.btnCreate -> {
                    if (binding.subtitleText.text != "" && binding.subtitleText.text != null) {
                        if (binding.titleText.text != "" && binding.titleText.text != null) {
                            // The name counts as empty when it holds only whitespace, but the
                            // untrimmed text is what gets sent.
                            if (binding.searchInput.text.toString().trim().isNotEmpty()) {
                                if (imagePath.isNotEmpty()) {
                                    val preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
                                    if (AppUtils.isNetworkConnected(requireContext())) {
                                        // The progress overlay is shown only while the fragment is
                                        // visible; hiding it again is left to
                                        // CreateSubCategoryCallback.
                                        if (isVisible) {
                                            binding.progressBinding.frameLayout.visibility = View.VISIBLE
                                        }
                                        val apiService = ApiClient.createApiService()
                                        val accessToken = preferences.getString("access_token", "") as String
                                        val subcategory = binding.searchInput.text.toString()
                                        // Local copies turn the ids into strings for the request,
                                        // for example categoryId 12 and templeId 3 become "12" and
                                        // "3".
                                        val categoryId = this.categoryId.toString()
                                        val templeId = this.templeId.toString()
                                        val imagePath = this.imagePath
                                        val call: Call<CreateSubCategoryResponse> = apiService.createTempleSubCategory(accessToken,subcategory,categoryId,imagePath,templeId)
                                        // The request runs asynchronously, and its outcome is
                                        // handled by CreateSubCategoryCallback, which holds a
                                        // reference to this fragment.
                                        call.enqueue(CreateSubCategoryCallback(this))

                                    } else {
                                        AppUtils.showSnackBar(requireContext(), view?.findViewById<View>(R.id.create_subcategory_fragment_indicator_layout), R.string.no_internet)
                                    }
                                } else{
                                    AppUtils.showSnackBar(requireContext(),binding.footerLayout,getString(R.string.plz_select_subcategory_image))
                                }
                            } else {
                                binding.searchInput.error = getString(R.string.plz_select_subcategory)
                                AppUtils.showSnackBar(requireContext(),binding.footerLayout,getString(R.string.plz_select_subcategory))
                            }
                        } else {
                            binding.titleText.error = getString(R.string.plz_select_category)
                            AppUtils.showSnackBar(requireContext(),binding.footerLayout,getString(R.string.plz_select_category))
                        }
                    } else {
                        binding.subtitleText.error = getString(R.string.plz_select_temple)
                        AppUtils.showSnackBar(requireContext(),binding.footerLayout,getString(R.string.plz_select_temple))
                    }
                }
        }
    }
}
