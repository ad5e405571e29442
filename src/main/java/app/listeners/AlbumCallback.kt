/*
 * Applies one page of album results to MoreAlbumFragment. Nothing runs once the fragment has no
 * activity. Otherwise the loading indicator and empty-message view are hidden, the fragment's
 * albums list is cleared, and a non-empty page is appended to the adapter. When more pages remain,
 * a blank item is appended as a footer with showFooter set; otherwise isLastPage is set. An empty
 * page shows the server msg both in a snackbar and in messageView, a false status shows
 * failed_categories, and a 401 shows the error body's msg in a dialog.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.MoreAlbumFragment
import com.app.vedicstudents.model.MoreAlbumResponse
import com.app.vedicstudents.model.PopularAlbumDataClass
import com.app.vedicstudents.model.PopularAlbumDetailsDataClass
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * messageView is the text view used to show the server's message when the page is empty.
 */
class AlbumCallback(val fragment: MoreAlbumFragment, val messageView: TextView) : Callback<MoreAlbumResponse> {
    override fun onResponse(call: Call<MoreAlbumResponse?>, response: Response<MoreAlbumResponse?>) {
        // A reply arriving after the fragment lost its activity is dropped, since requireContext
        // and getString below need one.
        if (fragment.activity != null) {
            if (fragment.isAdded) {
                fragment.requireView().findViewById<View>(R.id.subcategory_fragment_indicator_layout).visibility = View.GONE
            }
            messageView.visibility = View.GONE
            if (response.isSuccessful()) {
                val moreAlbumResponse = response.body()!!
                if ((moreAlbumResponse.status!!)) {
                    val popularAlbumData1: PopularAlbumDataClass? = moreAlbumResponse.data
                    // The cast checks only that data is a List or null; the element type is
                    // unchecked, so a non-list value throws ClassCastException.
                    val popularAlbumDataList: List<PopularAlbumDetailsDataClass>? = popularAlbumData1?.data as List<PopularAlbumDetailsDataClass>?
                    fragment.albums?.clear()
                    if (!popularAlbumDataList.isNullOrEmpty()) {
                        messageView.visibility = View.GONE
                        if (popularAlbumDataList.isNullOrEmpty()) {
                            messageView.text = moreAlbumResponse.msg
                            messageView.visibility = View.VISIBLE
                        } else {
                            fragment.adapter?.addAll(popularAlbumDataList)
                        }
                        val data = moreAlbumResponse.data
                        // Example: with totalPage 3, page 1 gives 3 > 2 and a footer; page 2 gives
                        // 3 > 3, which is false, so this is the last page. The !! throws if data
                        // or totalPage is null.
                        if (data?.totalPage!!.toInt() > fragment.page + 1) {
                            fragment.adapter?.showFooter = true
                            // The empty PopularAlbumDetailsDataClass is a placeholder row for the
                            // footer.
                            fragment.adapter?.addItem(PopularAlbumDetailsDataClass())
                        } else {
                            fragment.isLastPage = true
                        }
                    } else {
                        // findViewById may return null here, in which case showSnackbar shows
                        // nothing but messageView still shows the message.
                        showSnackbar(
                            fragment.requireContext(),
                            fragment.rootView.findViewById(R.id.category_activity_layout),
                            moreAlbumResponse.msg
                        )
                        messageView.text = moreAlbumResponse.msg
                        messageView.visibility = View.VISIBLE
                    }
                } else {
                    showSnackbar(
                        fragment.requireContext(),
                        fragment.rootView.findViewById(R.id.category_activity_layout),
                        fragment.getString(R.string.failed_categories)
                    )
                }
            } else if (response.raw().code == 401) {
                val jsonObject = JSONObject(response.errorBody()!!.string())
                val message = jsonObject.getString("msg").toString()
                AppUtils.showErrorDialog(message, fragment.context)
            }
        }
    }

    /**
     * A failure only hides the indicator; no message is shown and the list is left as it was.
     */
    override fun onFailure(call: Call<MoreAlbumResponse?>, t: Throwable) {
        Log.e("TAG", "onFailure: ", t)
        if (fragment.isAdded) {
            fragment.requireView().findViewById<View>(R.id.subcategory_fragment_indicator_layout).visibility = View.GONE
        }
    }

    // Shows the message in a floating snackbar attached to the given view, if there is one.
    private fun showSnackbar(context: Context, view: View?, message: String?) {
        if (view != null) {
            val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
            val snackbarLayout: FrameLayout = snackbar.view as Snackbar.SnackbarLayout
            val snackbarText = snackbarLayout.findViewById<View>(com.app.vedicstudents.R.id.snackbar_text) as TextView
            snackbarText.visibility = View.INVISIBLE
            val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val snackView: View = mInflater.inflate(R.layout.snackbar_toast_floating, null)
            val toastText = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
            toastText.text = message
            toastText.setTextColor(Color.WHITE)
            snackbarLayout.setPadding(0, 0, 0, 0)
            snackbarLayout.addView(snackView, 0)
            snackbar.show()
        }
    }
}
