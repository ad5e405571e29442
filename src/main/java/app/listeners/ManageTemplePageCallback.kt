/*
 * Appends later pages of temples to ManageTempleFragment's chooseTempleAdapter, with isLoading as
 * the in-flight flag and page as the counter the fragment advances before each call.
 * ManageTempleResponseCallback replaces that adapter on a first-page load, so rows added here go
 * to whichever adapter is current. Each response adds the temples and then either a loading row or
 * isLastPage. A false status shows a snack bar instead. onFailure undoes the page step.
 */
package app.listeners

import android.util.Log
import android.view.View
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.ManageTempleFragment
import com.app.vedicstudents.model.temple.TempleResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ManageTemplePageCallback(private val fragment: ManageTempleFragment) : Callback<TempleResponse?> {
    override fun onResponse(call: Call<TempleResponse?>, response: Response<TempleResponse?>) {
        // Cleared before any check, so error responses still allow another load; onFailure clears
        // isLoading and steps the page back.
        fragment.chooseTempleAdapter.removeLoadingItem()
        fragment.isLoading = false
        if (response.isSuccessful) {
            val responseBody = response.body()
            // Body, status, data, templeList and totalPages are forced non-null; any of them
            // missing throws here.
            val data = responseBody!!.data
            val status = responseBody.status!!
            if (status) {

                fragment.chooseTempleAdapter.addTemples(data!!.templeList!!)
                val totalPage = data.totalPages
                // With totalPages 1 and page 0, 1 > 1 is false, so no loading row is added and
                // isLastPage ends further paging.
                if (totalPage!! > fragment.page + 1) {
                    fragment.chooseTempleAdapter.addLoadingItem()
                } else {
                    // last page
                    fragment.isLastPage = true
                }
            } else {
                val fragmentActivity = fragment.requireActivity()
                val fragmentView = fragment.view
                // The anchor is looked up in the fragment's current view; when that view is gone,
                // null is passed on to showSnackBar.
                val fragmentBinding: View? = fragmentView?.findViewById(R.id.collectionFrament)
                AppUtils.showSnackBar(
                    fragmentActivity,
                    fragmentBinding,
                    fragment.getString(R.string.failed_collection)
                )
            }
        } else {
            if (response.raw().code == 401) {
                // The error body is read once as a string and parsed as JSON; a body without msg
                // makes getString throw JSONException.
                val jObjError = JSONObject(response.errorBody()!!.string())
                val errMsgForDeactivatedMobileNumber = jObjError.getString("msg").toString()
                AppUtils.showErrorDialog(
                    errMsgForDeactivatedMobileNumber,
                    fragment.context
                )
            }
        }
    }

    override fun onFailure(call: Call<TempleResponse?>, t: Throwable) {
        Log.e(TAG, "onFailure: $t")
        // The loading row stays for the next response to remove; the same page is requested again.
        fragment.page--
        fragment.isLoading = false
    }

    companion object {
        private const val TAG = "TAG"
    }
}
