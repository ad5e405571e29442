/*
 * Handles the reply to the category list request made for LanguageSelectingFragment. Whatever the
 * outcome, it first hides the language indicator layout if the fragment is still visible. A
 * successful reply with a true status fills fragment.categoryList, drops one "Vedas" entry, and
 * attaches a new CategoryAdapter to languageRecyclerView. A false status shows a custom snackbar,
 * and an HTTP 401 shows the server's "msg" text in an error dialog.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.adapter.CategoryAdapter
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.LanguageSelectingFragment
import com.app.vedicstudents.model.CategoryDataClass
import com.app.vedicstudents.model.CategoryResponse
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LanguageCategoryCallback(private val fragment: LanguageSelectingFragment) : Callback<CategoryResponse> {
    /**
     * A transport failure is only logged and the indicator is hidden; no message is shown and the
     * current list is left unchanged.
     */
    override fun onFailure(call: Call<CategoryResponse>, t: Throwable) {
        val TAG = "TAG"
        Log.e(TAG, "onFailure: ", t)
        // requireView throws IllegalStateException when the fragment has no view, so the
        // visibility check keeps a late reply from touching a view that is gone.
        if (fragment.isVisible) {
            fragment.requireView().findViewById<View>(R.id.language_indicator_layout).visibility = View.GONE
        }
    }

    override fun onResponse(call: Call<CategoryResponse>, response: Response<CategoryResponse>) {
        if (fragment.isVisible) {
            fragment.requireView().findViewById<View>(R.id.language_indicator_layout).visibility = View.GONE
        }
        if (response.isSuccessful) {
            // Both the body and status are unwrapped with !!, so a successful reply with a null
            // body or a null status throws NullPointerException here.
            val categoryResponse = response.body()!!
            val categories = categoryResponse.data
            val status = categoryResponse.status!!
            if (status) {
                // toMutableList makes a new list, so removing an entry below does not touch the
                // list held by the response.
                fragment.categoryList = (categories as List<CategoryDataClass>).toMutableList()
                // Only the first "Vedas" category is removed
                for (index in 0 until fragment.categoryList.size) {
                    // The match is case-sensitive: with ["Hindi", "Rig Vedas", "Sama Vedas"], only
                    // "Rig Vedas" is removed. The break is also needed because the index range was
                    // fixed before removal, so going on would skip the shifted item and could run
                    // past the end.
                    if (fragment.categoryList[index].name.contains("Vedas", false)) {
                        fragment.categoryList.removeAt(index)
                        break
                    }
                }
                // The fragment is set as the adapter's listener, so item events go back to it; the
                // adapter is only attached after the list is filtered.
                fragment.chooseCategoryAdapter = CategoryAdapter(fragment.requireActivity(), fragment.categoryList, null)
                fragment.chooseCategoryAdapter.listener = fragment
                fragment.languageRecyclerView.adapter = fragment.chooseCategoryAdapter

            } else {
                // The snackbar gets empty text, its own text view is hidden, and an inflated
                // floating layout is added at index 0 with no padding to carry the message. No
                // snackbar appears if language_activity_layout is missing from rootView.
                val context = fragment.requireContext()
                val view: View? = fragment.rootView.findViewById(R.id.language_activity_layout)
                val message = fragment.getString(R.string.failed_categories)
                if (view != null) {
                    val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                    val layout = snackbar.view as Snackbar.SnackbarLayout
                    val snackbarText = layout.findViewById<View>(com.app.vedicstudents.R.id.snackbar_text) as TextView
                    snackbarText.visibility = View.INVISIBLE
                    val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                    val toastText = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                    toastText.text = message
                    toastText.setTextColor(Color.WHITE)
                    layout.setPadding(0, 0, 0, 0)
                    layout.addView(snackView, 0)
                    snackbar.show()
                }
            }
        } else {
            // Only 401 is handled; other error codes pass silently. The error body must be a JSON
            // object with a "msg" key, or JSONObject/getString throws JSONException.
            if (response.raw().code == 401) {
                val msg = JSONObject(response.errorBody()!!.string()).getString("msg").toString()
                AppUtils.showErrorDialog(msg, fragment.context)
            }
        }
    }
}
