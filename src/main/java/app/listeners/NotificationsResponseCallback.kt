/*
 * Turns the reply to one notifications page request into list rows, paging state and empty or
 * error feedback for the home notification fragment. Both callbacks first hide the fragment's
 * loading indicator. A successful reply then branches on the body's status flag, either feeding
 * items to the fragment's adapter or showing a message. The fragment must still have a view and
 * context when the reply arrives, because requireView and requireContext are called directly.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.PreferenceHelper
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.HomeNotificationFragment
import com.app.vedicstudents.model.NotificationListDataClass
import com.app.vedicstudents.model.NotificationListResponse
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class NotificationsResponseCallback(
    private val fragment: HomeNotificationFragment,
    private val emptyText: TextView
) :
    Callback<NotificationListResponse?> {
    /**
     * On a network or conversion failure only the indicator is hidden, so the list and empty text
     * keep whatever they showed before.
     */
    override fun onFailure(call: Call<NotificationListResponse?>, t: Throwable) {
        Log.e("TAG", "onFailure: $t")
        fragment.requireView().findViewById<View>(R.id.home_notification_indicator_layout).visibility =
            View.GONE
    }

    override fun onResponse(
        call: Call<NotificationListResponse?>,
        response: Response<NotificationListResponse?>
    ) {
        fragment.requireView().findViewById<View>(R.id.home_notification_indicator_layout).visibility =
            View.GONE
        if (response.isSuccessful) {
            val resStatus = response.body()!!.status
            if (resStatus!!) {
                emptyText.visibility = View.GONE
                val resource = response.body()!!.data
                // A null or empty data list shows the server's msg instead of rows, and the paging
                // check below still runs.
                if ((resource == null) || resource.isEmpty()) {
                    emptyText.text = response.body()!!.msg
                    emptyText.visibility = View.VISIBLE
                } else {
                    fragment.adapter!!.addNotifications(resource as List<NotificationListDataClass>)
                }
                val page_size = response.body()!!.page_size
                val total_count = response.body()!!.total_count
                val total_pages = response.body()!!.total_pages
                // Example: with pageNumber 0 and total_pages 3, 3 > 1 holds, so the adapter shows
                // load-more and gets a default-constructed item appended after the real ones. With
                // pageNumber 2 and total_pages 3, 3 > 3 fails and lastPageReached is set instead.
                if (total_pages!! > (fragment.pageNumber + 1)) {
                    fragment.adapter!!.loadMoreVisible = true
                    fragment.adapter!!.addNotification(NotificationListDataClass())
                } else fragment.lastPageReached = true
                val context = fragment.requireContext()
                val preferences = PreferenceHelper.defaultPrefs(context)
                // After any page with a true status, the stored notification_count preference is
                // reset to 0.
                PreferenceHelper.putValue(preferences, "notification_count", 0)
            } else {
                val context = fragment.requireContext()
                val coordinatorLayout =
                    fragment.rootView.findViewById<View?>(R.id.home_notification_activity_layout)
                val msg = response.body()!!.msg
                if (coordinatorLayout != null) {
                    // The snackbar is made with empty text and its own text view hidden. A custom
                    // floating layout carrying msg is then inserted at index 0 with the padding
                    // removed, so the custom view is what appears.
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
            // Only a 401 gets feedback: the error body's msg field goes to an error dialog. Other
            // failure codes leave the screen with just the indicator hidden.
            if (response.code() == 401) {
                val resObj = JSONObject(response.errorBody()!!.string())
                val errMsg = resObj.getString("msg").toString()
                AppUtils.showErrorDialog(errMsg, fragment.context)
            }
        }
    }
}
