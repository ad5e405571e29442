/*
 * Shows the sub categories of one category, narrowed to one temple when a temple id is given, and
 * lets the user act on them. onCreateView reads the arguments and sets up the header. Each
 * onResume fetches the list again and hands the result to SubCategoryCallback. Taps and long
 * presses are routed by startFrom: from CollectionsFragment a tap opens the temple audio list.
 * From ManageTempleFragment a long press opens an email dialog whose radio buttons rewrite the
 * domain in its text field, so dialogBinding must exist before those handlers run.
 */
package com.app.vedicstudents.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.adapter.PerformerListAdapter
import app.callback.CategorySelectionListener
import app.carousel.events.logging.AnalyticsLogger
import app.listeners.AddUserEmailClickListener
import app.listeners.DialogDismissListener2
import app.listeners.SubCategoryListTempleNavigateBackListener
import app.listeners.SubCategoryCallback
import app.network.ApiClient
import app.ui.binding.ConstraintListBinding
import app.ui.binding.FilterBinding
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.SubCategoryResponse
import com.app.vedicstudents.model.SubcategoryData
import retrofit2.Call

/**
 * Receives row events from the list as CategorySelectionListener and radio button changes from the
 * long-press dialog as OnCheckedChangeListener.
 */
class SubCategoryListTempleFragment : Fragment(), CategorySelectionListener,
    CompoundButton.OnCheckedChangeListener {

    companion object {
        /**
         * Compared with templeId in onResume; 0 is also the default templeId when the argument is
         * missing, so a missing temple fetches the whole category.
         */
        const val EMPTY_INDEX = 0
        const val classInit = 0
    }

    /**
     * Emptied in onDestroyView so no entries from a destroyed view hierarchy are kept.
     */
    var viewsById = mutableMapOf<Int, View>()
    /**
     * Assigned only in onCategoryLongClicked, and replaced by each new long press;
     * getEmailUsername and onCheckedChanged read it and fail if no dialog was opened yet.
     */
    lateinit var dialogBinding: FilterBinding

    lateinit var binding: ConstraintListBinding
    /**
     * Starts empty in onCreateView; onCategoryClicked indexes it by the tapped position, so it
     * must already hold that row.
     */
    lateinit var subCategoryList: ArrayList<SubcategoryData>
    lateinit var emptyBinding: PerformerListAdapter
    var categoryId: Int = 0
    var categoryName: String = ""
    var templeId: Int = 0
    var startFrom: String = ""
    var templeName: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConstraintListBinding.inflate(layoutInflater, container, false)

        // The !! throws when the fragment has no arguments bundle at all; a missing key only falls
        // back to "" or 0.
        templeName = arguments?.getString("templeName","")!!
        categoryName = arguments?.getString("categoryName","")!!
        templeId = arguments?.getInt("templeId",0)!!
        categoryId = arguments?.getInt("categoryId",0)!!
        // startFrom is matched against simple class names in onCategoryClicked and
        // onCategoryLongClicked. Any other value makes both do nothing.
        startFrom = arguments?.getString("isStartFrom","")!!

        subCategoryList = ArrayList()

        binding.apply {
            includedLayout.tvTitle.text = categoryName
            includedLayout.ivBack.visibility = View.VISIBLE
            includedLayout.ivImage.visibility = View.INVISIBLE
            includedLayout.tvText.visibility = View.INVISIBLE
            // The back listener gets this fragment so it can leave this screen.
            binding.includedLayout.ivBack.setOnClickListener(SubCategoryListTempleNavigateBackListener(this@SubCategoryListTempleFragment))
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewsById.clear();
    }

    /**
     * Runs on every resume, so the list is requested again each time the user returns here, for
     * example from the audio list.
     */
    override fun onResume()
    {
        super.onResume()

        val cateId = categoryId
        val tempId = templeId
        val preferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(requireContext())

        if (AppUtils.isNetworkConnected(requireContext())) {
            // The frame layout is only shown while the fragment is visible.
            if(isVisible) binding.includedBinding.frameLayout.visibility = View.VISIBLE
            val apiService = ApiClient.createApiService()
            val call: Call<SubCategoryResponse>?

            // A selected temple narrows the list to that temple's sub categories
            if (tempId != EMPTY_INDEX)
                // Example: templeId 5 and categoryId 3 call getTempleSubCategories(token, "3",
                // "5"); templeId 0 calls getSubCategories(token, "3"). The token is an empty
                // string when none is stored.
                call = apiService.getTempleSubCategories(preferences.getString("access_token", "") as String, cateId.toString(), tempId.toString())
            else
               call = apiService.getSubCategories(preferences.getString("access_token", "") as String, cateId.toString())

            // The request runs asynchronously; SubCategoryCallback gets this fragment to deliver
            // the response to.
            call!!.enqueue(SubCategoryCallback(this))
        }
        else
        {
            // Offline no request is sent, and whatever list is already shown stays as it is.
            AppUtils.showSnackBar(requireContext(), binding.contentLayout, R.string.no_internet)
        }

    }

    override fun onCategoryClicked(position: Int, name: String, subCategoryId: Int) {
        val bundle = Bundle()

        when(startFrom)
        {
            CollectionsFragment::class.java.simpleName ->
            {
                // is_access may be null; the !! below then throws before navigating.
                val isSubCategoryAccess = subCategoryList[position].is_access
                bundle.putInt("templeId",templeId)
                bundle.putString("templeName", templeName)
                bundle.putInt("subCategoryId", subCategoryId)
                bundle.putString("subCategoryName", name)
                bundle.putBoolean("isSubCategoryAccess", isSubCategoryAccess!!)

                val navController: NavController = NavHostFragment.findNavController(this)
                // The destination reads the temple and sub category under these bundle keys, so
                // the key names must match there.
                navController.navigate(R.id.action_subCategoryListTempleFragment2_to_templeAudioListFragment,bundle, null)
            }

            ManageTempleFragment::class.java.simpleName ->
            {

            }

        }

    }

    override fun onSubCategoryPreview(position: Int, name: String?, subCategoryId: Int) {
        // Preview, remove, rename and share only log analytics here; they do not change
        // subCategoryList.
        AnalyticsLogger.logPreview(this,name)
    }

    override fun onSubCategoryRemove(position: Int, name: String?, subCategoryId: Int) {
        AnalyticsLogger.logRemove(this,name )
    }

    override fun onSubCategoryUpdated(position: Int, oldName: String?, newName: String?) {

    }

    override fun onSortChanged(sortField: Int, sortOrder: Int) {

    }

    override fun onSubCategoryRenamed(position: Int, oldName: String?, newName: String?) {
        AnalyticsLogger.logRename(this,oldName,newName)
    }

    override fun onSubCategoryShare(position: Int, name: String?, subCategoryId: Int) {
        AnalyticsLogger.logShare(this,name)
    }

    @SuppressLint("SetTextI18n")
    override fun onCategoryLongClicked(position:Int, name: String, subCategoryId:Int) {

        // From CollectionsFragment a long press only logs; only the ManageTempleFragment branch
        // opens the dialog.
        if(startFrom == CollectionsFragment::class.java.simpleName)
        {
            Log.e("TAG", "Manage when come from CollectionFragment")
        }
        else if(startFrom == ManageTempleFragment::class.java.simpleName)
        {
            Log.e("TAG", "Manage when come from manageTempleFragment")

            // A fresh binding per long press means the radio handlers always edit the text of the
            // latest dialog.
            dialogBinding = FilterBinding.inflate(LayoutInflater.from(requireContext()))

            val dialog = Dialog(requireContext())
            // Touching outside does not close it; the close image and the button get the dialog so
            // they can dismiss it.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(dialogBinding.rootLayout)
            dialogBinding.textView.text = name


            dialogBinding.radioButtonOne.setOnCheckedChangeListener(this)
            dialogBinding.radioButtonTwo.setOnCheckedChangeListener(this)
            dialogBinding.radioButtonThree.setOnCheckedChangeListener(this)
            dialogBinding.radioButtonFour.setOnCheckedChangeListener(this)
            dialogBinding.imageView.setOnClickListener(DialogDismissListener2(dialog))
            // The button listener gets the fragment, the dialog and the pressed row's
            // subCategoryId.
            dialogBinding.button.setOnClickListener(AddUserEmailClickListener(this, dialog, subCategoryId))

            val window: Window = dialog.window!!
            val displayMetrics: DisplayMetrics = AppUtils.getDisplayMetrics(BaseActivity.context)

            // Width is 90% of the screen, for example 1080 px gives 972 px; height follows the
            // content.
            window.setLayout((displayMetrics.widthPixels * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)

            // A transparent window background lets the layout's own background and shape show.
            window.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.show()
        }

    }

    // Part of the entered address before '@', or the whole text when there is none
    fun getEmailUsername(): String {
        val fullEmail:CharSequence  = dialogBinding.editText.text
        val index: Int = fullEmail.indexOf("@")
        return if (index != -1) {
            fullEmail.subSequence(0, index).toString()
        } else {
            fullEmail.toString()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.radiobuttonGmail -> {
                if (isChecked) {
                    val email:CharSequence  = getEmailUsername()
                    dialogBinding.editText.setText(email.toString() + getString(R.string.email_gmail))
                }
            }

            R.id.radiobuttonHotmail -> {
                if (isChecked) {
                    val email :CharSequence = getEmailUsername()
                    dialogBinding.editText.setText(email.toString() + getString(R.string.email_hotmail))
                }
            }

            R.id.radiobuttonYahoo -> {
                if (isChecked) {
                    val email:CharSequence  = getEmailUsername()
                    dialogBinding.editText.setText(email.toString() + getString(R.string.email_yahoo))
                }
            }

            R.id.radiobuttonOutlook -> {
                if (isChecked) {
                    val email:CharSequence  = getEmailUsername()
                    dialogBinding.editText.setText(email.toString() + getString(R.string.email_outlook))
                }
            }
        }
    }

}
