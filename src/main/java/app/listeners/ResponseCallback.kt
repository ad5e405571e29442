/*
 * Applies a subcategory list response to the fragment passed in as viewModel. It copies the
 * returned items into the fragment's list and refreshes the adapter, or shows a message when there
 * are none. Each view update first checks that the fragment still has an activity or view, or is
 * added, so a reply arriving after teardown changes nothing. A status that is not true, an empty
 * list and a 401 each lead to their own message path: a snackbar plus empty text, or an error
 * dialog.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.SubCategoryListFragment1
import com.app.vedicstudents.model.SubCategoryResponse
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ResponseCallback(private val viewModel: SubCategoryListFragment1, private val emptyText: TextView) :
    Callback<SubCategoryResponse?> {
    /**
     * On failure the indicator is hidden only when the view exists and the fragment is visible;
     * nothing else changes.
     */
    override fun onFailure(call: Call<SubCategoryResponse?>, t: Throwable) {
        Log.e("TAG", "onFailure: $t")
        if (viewModel.view?.findViewById<View>(R.id.subcategory_fragment_indicator_layout) != null) {
            if (viewModel.isVisible) viewModel.requireView()
                .findViewById<View>(R.id.subcategory_fragment_indicator_layout).visibility = View.GONE
        }
    }

    override fun onResponse(call: Call<SubCategoryResponse?>, response: Response<SubCategoryResponse?>) {
        // When the fragment has no attached activity, the whole response is ignored.
        if (viewModel.activity != null) {
            if (viewModel.view?.findViewById<View>(R.id.subcategory_fragment_indicator_layout) != null) {
                if (viewModel.isAdded) {
                    viewModel.requireView()
                        .findViewById<View>(R.id.subcategory_fragment_indicator_layout).visibility = View.GONE
                }
            }
            // The empty text is hidden up front and shown again only on the paths that have no
            // items to list.
            emptyText.visibility = View.GONE
            if (response.isSuccessful) {
                val resource = response.body()!!.data

                val resStatus = response.body()!!.status
                // Comparing with true sends a null status into the else branch, the same as false.
                if (resStatus == true) {
                    // The list is cleared and then refilled, so each response replaces the
                    // previous contents. Both data and each item in it are force-unwrapped.
                    if (viewModel.subCategoryList != null) viewModel.subCategoryList!!.clear()
                    for (subCategories in resource!!) {
                        if (viewModel.subCategoryList != null) viewModel.subCategoryList!!.add(
                            subCategories!!
                        )
                    }
                    val size = viewModel.subCategoryList!!.size
                    // Example: three returned items give size 3 and only an adapter refresh. Zero
                    // items fall through to the snackbar and the empty text, both showing the
                    // server's msg.
                    if (size > 0) {
                        if (viewModel.adapter != null) viewModel.adapter!!.notifyDataSetChanged()
                    } else {
                        val context = viewModel.requireContext()
                        val coordinatorLayout =
                            viewModel.rootView.findViewById<View?>(R.id.category_activity_layout)
                        val msg = response.body()!!.msg
                        if (coordinatorLayout != null) {
                            // The snackbar is made with empty text and its default text view
                            // hidden. The custom floating layout is added at index 0 with the
                            // padding removed, so the custom message is what appears.
                            val snackbar = Snackbar.make(coordinatorLayout, "", Snackbar.LENGTH_SHORT)
                            val snackbarLayout = snackbar.getView() as Snackbar.SnackbarLayout
                            val textView = snackbarLayout.findViewById<View>(
                                com.app.vedicstudents.R.id.snackbar_text
                            ) as TextView
                            textView.visibility = View.INVISIBLE
                            val mInflater =
                                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                            // Inflate our custom view
                            val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                            val tv = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                            tv.text = msg
                            tv.setTextColor(Color.WHITE)
                            snackbarLayout.setPadding(0, 0, 0, 0)
                            snackbarLayout.addView(snackView, 0)
                            snackbar.show()
                        }
                        emptyText.text = response.body()!!.msg
                        emptyText.visibility = View.VISIBLE
                    }
                } else {
                    val context = viewModel.requireContext()
                    val coordinatorLayout =
                        viewModel.rootView.findViewById<View?>(R.id.category_activity_layout)
                    // When status is not true, the snackbar shows the local failed_categories
                    // string, while the empty text below still shows the server's msg.
                    val msg = viewModel.getString(R.string.failed_categories)
                    if (coordinatorLayout != null) {
                        val snackbar = Snackbar.make(coordinatorLayout, "", Snackbar.LENGTH_SHORT)
                        val snackbarLayout = snackbar.getView() as Snackbar.SnackbarLayout
                        val textView = snackbarLayout.findViewById<View>(
                            com.app.vedicstudents.R.id.snackbar_text
                        ) as TextView
                        textView.visibility = View.INVISIBLE
                        val mInflater =
                            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        // Inflate our custom view
                        val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                        val tv = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                        tv.text = msg
                        tv.setTextColor(Color.WHITE)
                        snackbarLayout.setPadding(0, 0, 0, 0)
                        snackbarLayout.addView(snackView, 0)
                        snackbar.show()
                    }
                    emptyText.text = response.body()!!.msg
                    emptyText.visibility = View.VISIBLE
                }
            } else {
                // Only a 401 is reported, by reading msg from the JSON error body into an error
                // dialog; other codes show nothing.
                if (response.code() == 401) {
                    val resObj = JSONObject(response.errorBody()!!.string())
                    val errMsg = resObj.getString("msg").toString()
                    AppUtils.showErrorDialog(errMsg, viewModel.context)
                }
            }
        }
    }
}
