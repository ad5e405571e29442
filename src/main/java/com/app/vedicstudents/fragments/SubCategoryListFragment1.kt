/*
 * Shows a vertical list of subcategories for one category chosen through navigation arguments,
 * then asks the server for them once the view exists. onCreateView inflates the layout, reads the
 * arguments, sets the toolbar to show only a back button, and binds an adapter to an empty list.
 * onViewCreated then either enqueues an asynchronous request whose result goes to ResponseCallback
 * along with the error text view, or, when offline and visible, shows a custom snackbar. Because
 * onCreateView runs first, rootView, categoryId and the adapter are all set before the request is
 * built.
 */
package com.app.vedicstudents.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.vedicstudents.R
import com.app.vedicstudents.model.SubcategoryData
import app.network.ApiClient
import app.network.ApiService
import app.adapter.SubCategoryAdapter
import app.listeners.ResponseCallback
import app.listeners.SubCategoryViewModel
import app.listeners.SubCategoryListNavigateBackListener
import app.util2.AppUtils
import com.google.android.material.snackbar.Snackbar

class SubCategoryListFragment1 : Fragment() {

    companion object {

        /**
         * Lives in the companion object, so all instances share it; each onCreateView overwrites
         * it with the newest inflated layout's view.
         */
        var categoryActivityLayout: View? = null

    }

    lateinit var toolbarTitle: TextView
    lateinit var toolbarText: TextView
    lateinit var toolbarBack: ImageView
    lateinit var toolbarImage: ImageView

    var categoryTitle: String = ""
    /**
     * Stays -1 until the navigation arguments are read in onCreateView.
     */
    var categoryId: Int = -1
    lateinit var rootView: View

    /**
     * Nullable, but onCreateView assigns it before handing it to the adapter with !!.
     */
    var subCategoryList: ArrayList<SubcategoryData>? = null
    lateinit var adapter: SubCategoryAdapter

    private lateinit var rcCategoryList: RecyclerView

    @SuppressLint("WrongConstant", "CutPasteId")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_sub_category_list, container, false)

        categoryActivityLayout =
            rootView.findViewById(R.id.category_activity_layout)

        // The navArgs delegate reads the fragment's arguments, which supply both the title and the
        // id used in the request.
        val args: SubCategoryViewModel by navArgs()
        categoryTitle = args.categoryName
        categoryId = args.categoryId

        toolbarTitle = rootView.findViewById(R.id.toolbar_title)
        toolbarBack = rootView.findViewById(R.id.toolbar_back)
        toolbarImage = rootView.findViewById(R.id.toolbar_image)
        toolbarText = rootView.findViewById(R.id.toolbar_text)

        toolbarTitle.text = categoryTitle

        // INVISIBLE keeps the image and text in the toolbar's layout space, unlike GONE.
        toolbarBack.visibility = View.VISIBLE
        toolbarImage.visibility = View.INVISIBLE
        toolbarText.visibility = View.INVISIBLE

        toolbarBack.setOnClickListener(SubCategoryListNavigateBackListener(this@SubCategoryListFragment1))

        rcCategoryList = rootView.findViewById<View>(R.id.rc_category_list) as RecyclerView

        subCategoryList = ArrayList()

        val layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false
        )
        rcCategoryList.layoutManager = layoutManager

        adapter = SubCategoryAdapter(this.requireContext(), subCategoryList!!, categoryId)
        rcCategoryList.adapter = adapter

        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Network state picks between starting the request and showing the offline snackbar.
        if (AppUtils.isNetworkConnected(this.requireContext())) {
            val sharedPreferences: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(requireContext())
            // The indicator is shown only when the layout contains it and the fragment is
            // attached.
            if (requireView().findViewById<View?>(R.id.subcategory_fragment_indicator_layout) != null && isAdded) {
                requireView().findViewById<View?>(R.id.subcategory_fragment_indicator_layout).visibility =
                    View.VISIBLE
            }


            val errorText = rootView.findViewById<TextView>(R.id.tv_error_text)

            val apiService: ApiService = ApiClient.createApiService()
            // The token comes from default preferences, and the id is sent as text, so a
            // categoryId of 12 becomes "12".
            val call = apiService.getSubCategories(
                sharedPreferences.getString("access_token", "") as String,
                categoryId.toString()
            )
            // enqueue returns at once; ResponseCallback receives this fragment and errorText to
            // handle the reply.
            call!!.enqueue(ResponseCallback(this@SubCategoryListFragment1, errorText))
        } else {
            // The snackbar is built only while the fragment is visible, so nothing appears for a
            // hidden fragment.
            if (isVisible) {
                val snackbar = Snackbar.make(
                    rootView.findViewById(R.id.language_activity_layout), "", Snackbar.LENGTH_SHORT
                )

                // The stock text is hidden and a custom layout is added at index 0, making it the
                // snackbar's first child.
                val snackbarLayout: FrameLayout = snackbar.view as Snackbar.SnackbarLayout

                val textView = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
                textView.visibility = View.INVISIBLE


                val mInflater: LayoutInflater =
                    requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                // Inflate our custom view
                @SuppressLint("InflateParams") val snackView: View =
                    mInflater.inflate(R.layout.snackbar_toast_floating, null)
                // Configure the view


                val snackboarTextView = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                snackboarTextView.text = requireContext().getString(R.string.no_internet)
                // The color int -1 is 0xFFFFFFFF, which is opaque white.
                snackboarTextView.setTextColor(-1)
                // Clearing the padding lets the custom view fill the whole snackbar.
                snackbarLayout.setPadding(0, 0, 0, 0)
                snackbarLayout.addView(snackView, 0)
                snackbar.show()
            }
        }
    }


}
