/*
 * Receives one page of temples for the language screen and updates the fragment's list, adapter
 * and paging state. The loading indicator is hidden first, but only while the fragment is visible.
 * On success with status true, a fresh TempleAdapter is attached. A non-empty result is added and
 * followed by either a loading item or the last-page flag. An empty result or a false status
 * reveals the error text, and a 401 shows the server's msg in a dialog.
 */
package app.listeners

import android.util.Log
import android.view.View
import android.widget.TextView
import app.adapter.TempleAdapter
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.LanguageSelectingFragment
import com.app.vedicstudents.model.temple.Temple
import com.app.vedicstudents.model.temple.TempleResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TempleCallback (val fragment: LanguageSelectingFragment) : Callback<TempleResponse> {
    override fun onFailure(call: Call<TempleResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ${t.message}")
        if (fragment.isVisible) {
            fragment.requireView().findViewById<View>(R.id.language_indicator_layout).visibility = View.GONE
        }
    }

    override fun onResponse(call: Call<TempleResponse>, response: Response<TempleResponse>) {
        // Looked up through rootView before any visibility check, so this runs even when the
        // fragment is hidden.
        val errorText =
            fragment.rootView.findViewById<TextView>(R.id.tv_error_text)
        if (fragment.isVisible) {
            fragment.requireView().findViewById<View>(R.id.language_indicator_layout).visibility = View.GONE
        }

        when {
            response.isSuccessful -> {
                val performerResponse = response.body()
                val data = performerResponse!!.data
                if (performerResponse.status!!) {
                    errorText.visibility = View.GONE
                    fragment.templeList = (data?.templeList as MutableList<Temple>?)!!
                    // A new adapter is built on every successful response and holds only the
                    // temples added from this response.
                    fragment.chooseTempleAdapter = TempleAdapter(fragment.requireActivity(), false, false)
                    fragment.chooseTempleAdapter.languageChooser = fragment
                    fragment.languageRecyclerView.adapter = fragment.chooseTempleAdapter
                    if (fragment.templeList.isNotEmpty()) {
                        fragment.chooseTempleAdapter.addTemples(fragment.templeList)
                        val totalPages = data!!.totalPages
                        if (totalPages != null) {
                            // Example: with page 0 and totalPages 3, 3 > 1 adds a loading item.
                            // With page 2, 3 > 3 fails and isLastPage is set. A null totalPages
                            // does neither.
                            if (totalPages > fragment.page + 1) {
                                fragment.chooseTempleAdapter.addLoadingItem()
                            } else {
                                fragment.isLastPage = true
                            }
                        }
                    } else {
                        errorText.text = fragment.getString(R.string.account_yet_to_be_part_organization)
                        errorText.visibility = View.VISIBLE
                    }
                } else {
                    errorText.text = fragment.getString(R.string.account_yet_to_be_part_organization)
                    errorText.visibility = View.VISIBLE
                    // A false status also shows the same message as a snackbar.
                    AppUtils.showSnackBar(
                        fragment.requireActivity(),
                        fragment.rootView.findViewById(R.id.language_activity_layout),
                        fragment.getString(R.string.account_yet_to_be_part_organization)
                    )
                }
            }
            // Unlike the indicator update, this branch does not check isVisible, and other error
            // codes are ignored.
            response.code() == 401 -> {
                val jObjError = JSONObject(response.errorBody()!!.string())
                val error: String = jObjError.getString("msg").toString()
                AppUtils.showErrorDialog(error, fragment.context)
            }
        }
    }
}
