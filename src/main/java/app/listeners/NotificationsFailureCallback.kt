/*
 * Handles each page reply for HomeNotificationFragment's notification list. Every reply first
 * hides load-more, drops the adapter's last item and clears isLoadingMore. With a true status, the
 * reply then appends the page. If pages remain past pageNumber, it adds an empty
 * NotificationListDataClass as the new load-more placeholder; otherwise it sets lastPageReached. A
 * false status shows the no_internet string in a custom snackbar. A 401 reply shows the error
 * body's msg in a dialog, and a transport failure steps pageNumber back.
 */
package app.listeners

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.HomeNotificationFragment
import com.app.vedicstudents.model.NotificationListDataClass
import com.app.vedicstudents.model.NotificationListResponse
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.SnackbarLayout
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationsFailureCallback(private val fragment: HomeNotificationFragment) : Callback<NotificationListResponse?> {
    override fun onResponse(call: Call<NotificationListResponse?>, response: Response<NotificationListResponse?>) {
        val adapter = fragment.adapter
        adapter.loadMoreVisible = false
        // The placeholder added after the previous page is expected to be the last entry, at size
        // minus one.
        val loadingIndex = adapter.notifications!!.size - 1
        // drop the trailing load-more placeholder item
        if (adapter.notifications!![loadingIndex] != null) {
            adapter.notifications!!.removeAt(loadingIndex)
            adapter.notifyItemRemoved(loadingIndex)
        }
        // This is cleared before the body is read, so a failing or false-status reply still lets
        // the next scroll start a load. Unlike onFailure, it does not step pageNumber back here.
        fragment.isLoadingMore = false
        if (response.isSuccessful) {
            val responseModel = response.body()!!
            if (responseModel.status!!) {
                if (responseModel.data != null) adapter.addNotifications(responseModel.data as List<NotificationListDataClass>)
                responseModel.page_size
                responseModel.total_count
                val totalCount = responseModel.total_pages!!
                // pageNumber counts from zero here. With total_pages 4, page 2 gives 4 > 3 and
                // appends a placeholder, while page 3 gives 4 > 4, which is false, and sets
                // lastPageReached.
                if (totalCount > fragment.pageNumber + 1) {
                    adapter.loadMoreVisible = true
                    // The empty item becomes the trailing placeholder that the next reply removes.
                    adapter.addNotification(NotificationListDataClass())
                } else fragment.lastPageReached = true
            } else {
                val context = fragment.requireContext()
                val snackbar = Snackbar.make(fragment.rootView!!.findViewById(R.id.home_notification_activity_layout), "", Snackbar.LENGTH_SHORT)
                val layout = snackbar.view as SnackbarLayout
                val textView = layout.findViewById<TextView>(R.id.snackbar_text)
                textView.visibility = View.INVISIBLE
                val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                val tv = snackView.findViewById<TextView>(R.id.snackbar_toast_text)
                tv.setText(R.string.no_internet)
                // -0x1 is opaque white as an ARGB color int. The inflated view sits at index 0
                // over the hidden default label.
                tv.setTextColor(-0x1)
                layout.setPadding(0, 0, 0, 0)
                layout.addView(snackView, 0)
                snackbar.show()
            }
        } else {
            // Only 401 is handled, by reading msg from the JSON error body. Other failing codes
            // show nothing.
            if (response.code() == 401) {
                val jsonObject = JSONObject(response.errorBody()!!.string())
                val errorString = jsonObject.getString("msg").toString()
                AppUtils.showErrorDialog(errorString, fragment.context)
            }
        }
    }

    /**
     * Transport failures are logged; the load-more placeholder stays for the next response to
     * remove, and isLoadingMore is cleared with the page stepped back, so the next scroll requests
     * the same page again.
     */
    override fun onFailure(call: Call<NotificationListResponse?>, t: Throwable) {
        Log.e("TAG", "onFailure: ", t)
        fragment.pageNumber--
        fragment.isLoadingMore = false
    }
}
