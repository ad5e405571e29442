/*
 * Loads the first page of temples for ManageTempleFragment. A response hides the progress frame
 * and, while the fragment is added, builds a new TempleAdapter. It attaches that adapter to the
 * recycler view and fills it, then sets either a trailing loading row or isLastPage.
 * ManageTemplePageCallback later appends to this same chooseTempleAdapter field. A failure hides
 * the progress frame and shows a custom floating snack bar with the throwable's message, but only
 * while the fragment is visible.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.adapter.TempleAdapter
import app.util2.AppUtils
import com.app.vedicstudents.fragments.ManageTempleFragment
import com.app.vedicstudents.model.temple.TempleResponse
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.app.vedicstudents.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ManageTempleResponseCallback(private val fragment: ManageTempleFragment) : Callback<TempleResponse?> {
    override fun onFailure(call: Call<TempleResponse?>, t: Throwable) {
        Log.e(TAG, "onFailure: $t")
        // The binding is touched only while the fragment is visible, so a hidden or detached
        // fragment gets only the log line.
        if (fragment.isVisible) {
            fragment.binding.includedBinding.frameLayout.setVisibility(View.GONE)
            val context = fragment.requireContext()
            val binding = fragment.binding.contentLayout
            val message = t.message
            if (binding != null) {
                // The snack bar's own text view is hidden, and the inflated
                // snackbar_toast_floating view is inserted at index 0 with zero padding, so the
                // custom layout carries the message.
                val averageSnack =
                    Snackbar.make(binding, "", BaseTransientBottomBar.LENGTH_SHORT)
                val averageSnackbarLayout =
                    averageSnack.view as Snackbar.SnackbarLayout
                val averageTextViewSub =
                    averageSnackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
                averageTextViewSub.setVisibility(View.INVISIBLE)
                val averageInflater =
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val averageSnackView: View =
                    averageInflater.inflate(com.app.vedicstudents.R.layout.snackbar_toast_floating, null)
                val averageTextViewTop =
                    averageSnackView.findViewById<View>(com.app.vedicstudents.R.id.snackbar_toast_text) as TextView
                // The text is whatever message the Throwable carries, for example the exception
                // text from a failed connection.
                averageTextViewTop.text = message
                averageTextViewTop.setTextColor(Color.WHITE)
                averageSnackbarLayout.setPadding(0, 0, 0, 0)
                averageSnackbarLayout.addView(averageSnackView, 0)
                averageSnack.show()
            }
        }
    }

    override fun onResponse(call: Call<TempleResponse?>, response: Response<TempleResponse?>) {
        // Only the progress bar is guarded by visibility; the rest of onResponse runs while the
        // fragment is still added, even when it is not visible.
        if (fragment.isVisible) {
            fragment.binding.includedBinding.frameLayout.setVisibility(View.GONE)
        }
        // Returning here keeps requireActivity and requireContext below from throwing
        // IllegalStateException once the fragment is detached.
        if (!fragment.isAdded) return
        if (response.isSuccessful) {
            val responseBody = response.body()!!
            val data = responseBody.data
            val status = responseBody.status!!
            if (status) {
                // A new adapter replaces any previous one, so rows from an earlier load are
                // discarded instead of duplicated.
                fragment.chooseTempleAdapter = TempleAdapter(fragment.requireActivity(), true,false)
                // The fragment is set as the adapter's languageChooser, so the adapter's callbacks
                // reach it.
                fragment.chooseTempleAdapter.languageChooser = fragment
                fragment.binding.recyclerView.setAdapter(fragment.chooseTempleAdapter)

                fragment.chooseTempleAdapter.addTemples(data!!.templeList!!)
                val totalPage = data.totalPages
                // A null totalPages leaves both the loading row and isLastPage untouched.
                if (totalPage != null) {
                    if (totalPage > fragment.page + 1) {
                        fragment.chooseTempleAdapter.addLoadingItem()
                    } else {
                        // last page
                        fragment.isLastPage = true
                    }
                }
                // An unsuccessful HTTP response has no branch, so it only hides the progress
                // frame.
                Log.e(TAG, "onResponse: ",)
            } else {
                AppUtils.showSnackBar(
                    fragment.requireContext(),
                    fragment.binding.contentLayout,
                    fragment.getString(com.app.vedicstudents.R.string.failed_collection)
                )
            }
        }
    }

    companion object {
        private const val TAG = "TAG"
    }
}
