/*
 * Receives the subcategory request result for the language screen. Both outcomes first hide the
 * loading indicator, guarded by isVisible because requireView throws once the fragment has no
 * view. A successful response with status true stores the list on the fragment and binds a new
 * PerformerListAdapter to its recycler view, with the fragment as selection listener. An empty
 * list or a false status shows a snackbar instead. A 401 shows the server's message in a dialog,
 * and other error codes give no feedback.
 */
package app.listeners

import android.util.Log
import android.view.View
import app.adapter.PerformerListAdapter
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.LanguageSelectingFragment
import com.app.vedicstudents.model.SubCategoryResponse
import com.app.vedicstudents.model.SubcategoryData
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubCategoryCallback2 (val fragment: LanguageSelectingFragment) : Callback<SubCategoryResponse> {
    override fun onFailure(call: Call<SubCategoryResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ${t.message}")
        if (fragment.isVisible) {
            fragment.requireView().findViewById<View>(R.id.language_indicator_layout).visibility = View.GONE
        }
    }

    override fun onResponse(
        call: Call<SubCategoryResponse>,
        response: Response<SubCategoryResponse>
    ) {
        if (fragment.isVisible) {
            fragment.requireView().findViewById<View>(R.id.language_indicator_layout).visibility = View.GONE
        }
        // Successful responses are processed only while the fragment is still visible.
        if (response.isSuccessful) {
            if (fragment.isVisible) {
                // A successful response without a body makes the !! below throw.
                val categoryResponse = response.body()
                val data = categoryResponse!!.data
                if (categoryResponse.status == true) {
                    // The list is stored even when it is empty, so the fragment holds the latest
                    // result either way.
                    fragment.subcategorylist = data as List<SubcategoryData>
                    if (data.isNotEmpty()) {
                        fragment.chooseSubCategoryAdapter = PerformerListAdapter(fragment.requireContext(), fragment.subcategorylist, false, false)
                        fragment.chooseSubCategoryAdapter.selectionListener = fragment
                        fragment.languageRecyclerView.adapter = fragment.chooseSubCategoryAdapter
                    } else {
                        val context = fragment.requireContext()
                        AppUtils.showSnackBar(
                            context,
                            fragment.rootView.findViewById(R.id.language_activity_layout),
                            fragment.getString(R.string.no_data_found)
                        )
                    }
                } else {
                    val context = fragment.requireContext()
                    AppUtils.showSnackBar(
                        context,
                        fragment.rootView.findViewById(R.id.language_activity_layout),
                        fragment.getString(R.string.failed_categories)
                    )
                }
            }
        } else {
            // The error body must be JSON with a msg field, or JSONObject or getString throws
            // JSONException.
            if (response.code() == 401 && fragment.isVisible) {
                val jObjError = JSONObject(
                    response.errorBody()!!.string()
                )
                val error = jObjError.getString("msg").toString()
                AppUtils.showErrorDialog(error, fragment.context)
            }
        }
    }
}
