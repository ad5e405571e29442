/*
 * Retrofit callback that fills the search screen's category strip: on a true status it stores the
 * list in fragment.categoryList and shows up to four entries, each as a name text and a
 * Glide-loaded image. The slot views are looked up in the view given to the constructor. The
 * progress indicator and the four slot layouts are reached through the fragment's own view.
 * Layouts for missing entries are hidden and are never made visible again here.
 */
package app.search.callback

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.model.CategoryDataClass
import com.app.vedicstudents.model.CategoryResponse
import com.app.vedicstudents.ui.search.SearchFragment
import com.bumptech.glide.Glide
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryCallback(private val fragment: SearchFragment, private val view: View) : Callback<CategoryResponse?> {

    /**
     * Only hides the progress indicator; the category slots keep what they showed before, and the
     * throwable itself is not logged.
     */
    override fun onFailure(call: Call<CategoryResponse?>, t: Throwable) {
        Log.e(fragment.TAG, "onFailure: ")
        // The null check on fragment.view together with isAdded guards requireView(), which throws
        // when the fragment has no view.
        if (fragment.view?.findViewById<View>(R.id.search_fragment_indicator_layout) != null && fragment.isAdded) {
            fragment.requireView().findViewById<View>(R.id.search_fragment_indicator_layout).visibility = View.GONE
        }
    }

    override fun onResponse(call: Call<CategoryResponse?>, response: Response<CategoryResponse?>) {
        // The indicator is hidden before the response is inspected, so it disappears on success,
        // on a false status and on an error code alike.
        if (fragment.view?.findViewById<View>(R.id.search_fragment_indicator_layout) != null && fragment.isAdded) {
            fragment.requireView().findViewById<View>(R.id.search_fragment_indicator_layout).visibility = View.GONE
        }
        if (response.isSuccessful) {
            val categoryResponse = response.body()
            val categories = categoryResponse!!.data
            // With no activity attached the whole body is ignored, including the status check and
            // the failure snackbar.
            if (fragment.activity != null) {
                if (categoryResponse.status!!) {
                    // A null data list keeps whatever fragment.categoryList already held.
                    if (categories != null) fragment.categoryList = categories as MutableList<CategoryDataClass>
                    // categoryList is assigned before this check, so the new data is stored even
                    // when the fragment's view is already gone.
                    if (fragment.view == null) return
                    val ivCategoryImage1 = view.findViewById<ImageView>(R.id.iv_category_image_1)
                    val ivCategoryImage2 = view.findViewById<ImageView>(R.id.iv_category_image_2)
                    val ivCategoryImage3 = view.findViewById<ImageView>(R.id.iv_category_image_3)
                    val ivCategoryImage4 = view.findViewById<ImageView>(R.id.iv_category_image_4)
                    val tvCategoryName1 = view.findViewById<TextView>(R.id.tv_category_name_1)
                    val tvCategoryName2 = view.findViewById<TextView>(R.id.tv_category_name_2)
                    val tvCategoryName3 = view.findViewById<TextView>(R.id.tv_category_name_3)
                    val tvCategoryName4 = view.findViewById<TextView>(R.id.tv_category_name_4)
                    // A null or empty list hides all four slot layouts at once.
                    if (categories == null || categories.isEmpty()) {
                        fragment.requireView().findViewById<View>(R.id.layout_vedas).visibility = View.GONE
                        fragment.requireView().findViewById<View>(R.id.layout_gnana).visibility = View.GONE
                        fragment.requireView().findViewById<View>(R.id.layout_naada).visibility = View.GONE
                        fragment.requireView().findViewById<View>(R.id.layout_yoga).visibility = View.GONE
                    } else {
                        if (categories.isNotEmpty()) {
                            tvCategoryName1.text = categories[0]?.name
                            Glide.with(fragment.requireActivity().applicationContext).load(categories[0]?.image).placeholder(R.drawable.app_icon_mini).into(ivCategoryImage1)
                        }
                        // Each shorter-list branch hides its own slot and every later one, so the
                        // hides overlap: with two categories, slots 1 and 2 are filled, the size
                        // >= 3 check hides layout_naada and layout_yoga, and the size >= 4 check
                        // hides layout_yoga again.
                        if (categories.size >= 2) {
                            tvCategoryName2.text = categories[1]?.name
                            Glide.with(fragment.requireActivity().applicationContext).load(categories[1]?.image).placeholder(R.drawable.app_icon_mini).into(ivCategoryImage2)
                        } else {
                            fragment.requireView().findViewById<View>(R.id.layout_gnana).visibility = View.GONE
                            fragment.requireView().findViewById<View>(R.id.layout_naada).visibility = View.GONE
                            fragment.requireView().findViewById<View>(R.id.layout_yoga).visibility = View.GONE
                        }
                        if (categories.size >= 3) {
                            tvCategoryName3.text = categories[2]?.name
                            Glide.with(fragment.requireActivity().applicationContext).load(categories[2]?.image).placeholder(R.drawable.app_icon_mini).into(ivCategoryImage3)
                        } else {
                            fragment.requireView().findViewById<View>(R.id.layout_naada).visibility = View.GONE
                            fragment.requireView().findViewById<View>(R.id.layout_yoga).visibility = View.GONE
                        }
                        if (categories.size >= 4) {
                            tvCategoryName4.text = categories[3]?.name
                            Glide.with(fragment.requireActivity().applicationContext).load(categories[3]?.image).placeholder(R.drawable.app_icon_mini).into(ivCategoryImage4)
                        } else {
                            fragment.requireView().findViewById<View>(R.id.layout_yoga).visibility = View.GONE
                        }
                    }
                } else {
                    // A false status leaves the current slots as they are and only shows the
                    // failed_categories message in the constructor view's search_fragment_layout.
                    AppUtils.showSnackBar(fragment.requireContext(), view.findViewById(R.id.search_fragment_layout), fragment.getString(R.string.failed_categories))

                }
            }
        } else {
            // Only 401 is handled: the error body is read as JSON and its msg field shown in a
            // dialog; any other error code leaves the screen unchanged apart from the hidden
            // indicator.
            if (response.code() == 401) {
                val json = JSONObject(response.errorBody()!!.string())
                val msg = json.getString("msg")
                AppUtils.showErrorDialog(msg.toString(), fragment.context)
            }
        }
    }
}
