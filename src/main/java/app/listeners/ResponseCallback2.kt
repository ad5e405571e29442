/*
 * Handles one page of the recently played list for RecentlyPlayedFragment. It hides the fragment's
 * indicator and passes the returned plays through AppUtils.filterRecentPlays before appending the
 * rest to the fragment's adapter. It compares total_count with pageIndex + PAGE_SIZE to choose
 * between a placeholder footer row and isLastPage. messageView is held directly, so it shows the
 * server msg when nothing survives filtering or the status is false. onFailure only hides the
 * indicator.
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
import com.app.vedicstudents.fragments.RecentlyPlayedFragment
import com.app.vedicstudents.model.RecentPlay
import com.app.vedicstudents.model.RecentlyPlayedResponse
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResponseCallback2(private val fragment: RecentlyPlayedFragment, private val messageView: TextView) : Callback<RecentlyPlayedResponse?> {
    override fun onResponse(call: Call<RecentlyPlayedResponse?>, response: Response<RecentlyPlayedResponse?>) {
        if (fragment.isAdded) {
            // The indicator is hidden only when the fragment is added, but the rest of onResponse
            // runs either way.
            fragment.requireView().findViewById<View>(R.id.recent_played_indicator_view).setVisibility(View.GONE)
        }
        if (response.isSuccessful) {
            val responseBody = response.body()!!
            val data = responseBody.data
            // The message is hidden on every successful response and shown again only by the
            // empty-after-filter or false-status branches.
            messageView.setVisibility(View.GONE)
            val status = responseBody.status!!
            if (status) {
                // The plays sit in a second data level; a null outer data yields null here instead
                // of throwing.
                val recentPlays = if ((responseBody.data == null)) null else responseBody.data!!.data
                // A null or empty list adds nothing and leaves isLastPage unset.
                if (recentPlays != null && !recentPlays.isEmpty() && fragment.isAdded) {
                    val filtered = AppUtils.filterRecentPlays(
                        fragment.requireActivity(), recentPlays
                    )
                    // filterRecentPlays' result is forced non-null. When every play is filtered
                    // out, the page's msg is shown instead of rows.
                    if (filtered!!.isEmpty()) {
                        messageView.setText(responseBody.msg)
                        messageView.setVisibility(View.VISIBLE)
                    } else {
                        fragment.adapter.addItems(filtered)
                    }
                    var maxPage: Int? = null
                    if (data != null) {
                        maxPage = data.total_count
                    }
                    // With PAGE_SIZE 20 and total_count 45, pageIndex 0 gives 20 and adds a
                    // footer; pageIndex 40 gives 60, 45 > 60 is false, and paging ends.
                    val totalLoadedItems: Int =
                        fragment.pageIndex + fragment.PAGE_SIZE
                    if (maxPage != null) {
                        if (maxPage > totalLoadedItems) {
                            // The footer is both switched on and backed by an empty RecentPlay
                            // appended as the last item.
                            fragment.adapter.setShowFooter(true)
                            val recentPlayPlaceHolder = RecentPlay()
                            fragment.adapter.addItem(recentPlayPlaceHolder)
                        } else {
                            fragment.isLastPage = true
                        }
                    }
                }
            } else {
                // On a detached fragment this return also skips updating messageView.
                if (!fragment.isAdded) return
                val activity = fragment.requireActivity()
                val layoutView = fragment.requireView().findViewById<View>(R.id.recent_played_activity_layout)
                val noInternetSnack =
                    Snackbar.make(layoutView!!, "", BaseTransientBottomBar.LENGTH_SHORT)
                val noInternetSnackbarLayout =
                    noInternetSnack.view as Snackbar.SnackbarLayout
                val noInternetTextViewSub =
                    noInternetSnackbarLayout.findViewById<View>(com.app.vedicstudents.R.id.snackbar_text) as TextView
                noInternetTextViewSub.setVisibility(View.INVISIBLE)
                val noInternetInflater =
                    activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val noInternetSnackView: View =
                    noInternetInflater.inflate(R.layout.snackbar_toast_floating, null)
                val noInternetTextViewTop =
                    noInternetSnackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                // A false status shows the no_internet string in the snack bar, while the server's
                // msg goes to messageView.
                noInternetTextViewTop.text = activity.getString(R.string.no_internet)
                noInternetTextViewTop.setTextColor(Color.WHITE)
                noInternetSnackbarLayout.setPadding(0, 0, 0, 0)
                noInternetSnackbarLayout.addView(noInternetSnackView, 0)
                noInternetSnack.show()
                messageView.setText(responseBody.msg)
                messageView.setVisibility(View.VISIBLE)
            }
        } else {
            if (response.raw().code == 401) {
                // The error body is parsed as JSON; a missing msg field makes getString throw
                // JSONException.
                val jObjError = JSONObject(response.errorBody()!!.string())
                val errMsgForDeactivatedMobileNumber = jObjError.getString("msg").toString()
                AppUtils.showErrorDialog(
                    errMsgForDeactivatedMobileNumber, fragment.context
                )
            }
        }
    }

    override fun onFailure(call: Call<RecentlyPlayedResponse?>, t: Throwable) {
        Log.e(TAG, "onFailure: $t")
        // A failure hides only the indicator; messageView and the adapter keep their previous
        // state.
        if (fragment.isAdded) {
            fragment.requireView().findViewById<View>(R.id.recent_played_indicator_view)
                .setVisibility(View.GONE)
        }
    }

    companion object {
        private const val TAG = "TAG"
    }
}
