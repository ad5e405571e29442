/*
 * Handles the category list request for a CategoryListTempleFragment, writing straight into that
 * fragment's binding, categoryList and chooseCategoryAdapter. On any outcome, the progress overlay
 * is hidden when the fragment is visible. A successful response with a true status replaces the
 * list contents and refreshes the adapter. An empty list or a false status shows a floating custom
 * snackbar, and an HTTP 401 shows the server's "msg" text in an error dialog. Other HTTP error
 * codes produce no message.
 */
package app.listeners

import android.app.Service
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.CategoryListTempleFragment
import com.app.vedicstudents.model.CategoryResponse
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.SnackbarLayout
import app.util2.AppUtils
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryResponseCallback(private val fragment: CategoryListTempleFragment) : Callback<CategoryResponse> {
    /**
     * A transport failure only hides the progress overlay; no message is shown and the list keeps
     * its previous contents.
     */
    override fun onFailure(call: Call<CategoryResponse>, t: Throwable) {
        if (fragment.isVisible) {
            fragment.binding.progressBinding.frameLayout.visibility = View.GONE
        }
    }

    override fun onResponse(call: Call<CategoryResponse>, response: Response<CategoryResponse>) {
        // Returns early once the fragment has no activity, since requireContext and getString
        // further down need an attached fragment.
        if (fragment.activity == null)
            return
        if (fragment.isVisible) {
            fragment.binding.progressBinding.frameLayout.visibility = View.GONE
        }
        // The record-count label is hidden up front and is shown again only in the empty-list
        // branch.
        fragment.binding.tvRecordCount.visibility = View.GONE
        if (response.isSuccessful) {
            // A null body or null status throws NullPointerException here, as does a null data
            // list or a null entry in the loop below.
            val categoryResponse = response.body()!!
            val categoryInfoList = categoryResponse.data
            val status = categoryResponse.status!!
            if (status) {
                // Clearing before refilling keeps the list equal to the latest response instead of
                // accumulating entries across calls.
                fragment.categoryList.clear()
                for (category in categoryInfoList!!) {
                    fragment.categoryList.add(category!!)
                }
                if (fragment.categoryList.size > 0) {
                    fragment.chooseCategoryAdapter.notifyDataSetChanged()
                } else {
                    val context: Context = fragment.requireContext()
                    val view = fragment.binding.containerLayout
                    val message: CharSequence? = fragment.getString(R.string.no_data_found)
                    if (view != null) {
                        // The snackbar is created with empty text and its default text view is
                        // hidden. A custom floating layout is inflated and added at index 0 so
                        // that its own text view shows the message instead.
                        val snackbar = Snackbar.make(view as View, "", Snackbar.LENGTH_SHORT)
                        val snackbarLayout: SnackbarLayout = snackbar.view as SnackbarLayout
                        val textView: TextView = snackbarLayout.findViewById<View>(com.app.vedicstudents.R.id.snackbar_text) as TextView
                        textView.visibility = View.INVISIBLE
                        val mInflater: LayoutInflater = context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val snackView: View = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                        val snackTextView: TextView = snackView.findViewById(R.id.snackbar_toast_text)
                        snackTextView.text = message
                        // -0x1 is the ARGB int 0xFFFFFFFF, which is opaque white.
                        snackTextView.setTextColor(-0x1)
                        snackbarLayout.setPadding(0, 0, 0, 0)
                        snackbarLayout.addView(snackView, 0)
                        snackbar.show()
                    }
                    fragment.binding.tvRecordCount.text = fragment.getString(R.string.no_data_found)
                    fragment.binding.tvRecordCount.visibility = View.VISIBLE
                }
            } else {
                // With a false status, the failure message appears in the same styled snackbar,
                // but the record-count label stays hidden.
                val context: Context = fragment.requireContext()
                val view = fragment.binding.containerLayout
                val message: CharSequence? = fragment.getString(R.string.failed_categories)
                if (view != null) {
                    val snackbar = Snackbar.make(view as View, "", Snackbar.LENGTH_SHORT)
                    val snackbarLayout: SnackbarLayout = snackbar.view as SnackbarLayout
                    val textView: TextView = snackbarLayout.findViewById<View>(com.app.vedicstudents.R.id.snackbar_text) as TextView
                    textView.visibility = View.INVISIBLE
                    val mInflater: LayoutInflater = context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val snackView: View = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                    val snackTextView: TextView = snackView.findViewById(R.id.snackbar_toast_text)
                    snackTextView.text = message
                    snackTextView.setTextColor(-0x1)
                    snackbarLayout.setPadding(0, 0, 0, 0)
                    snackbarLayout.addView(snackView, 0)
                    snackbar.show()
                }
            }
        } else {
            // Only 401 is handled. The error body is parsed as JSON and its "msg" field is shown;
            // a body that is not JSON or lacks "msg" throws JSONException.
            if (response.code() == 401) {
                val responseBody = response.errorBody()!!
                val error = responseBody.string()
                val jObjError = JSONObject(error)
                val errorMessage = jObjError.getString("msg").toString()
                AppUtils.showErrorDialog(errorMessage, fragment.context)
            }
        }
    }
}
