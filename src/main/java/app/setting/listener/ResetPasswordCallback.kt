/*
 * Handles the change-password result. The loading indicator is hidden first; then a true status
 * clears the three password fields and confirms with a floating snackbar and a toast, while a
 * false status shows the server's message in the same kind of snackbar. The snackbar is anchored
 * to a layout found through the fragment's root, and non-successful HTTP responses only hide the
 * indicator.
 */
package app.setting.listener

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.app.vedicstudents.R
import com.app.vedicstudents.model.ResetPasswordResponse
import com.app.vedicstudents.ui.setting.ChangePasswordFragment
import com.google.android.material.snackbar.Snackbar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResetPasswordCallback (private val fragment: ChangePasswordFragment)
    : Callback<ResetPasswordResponse> {

    /**
     * No isAdded or isVisible check precedes requireView here, so it throws if the fragment's view
     * is gone when the call fails.
     */
    override fun onFailure(call: Call<ResetPasswordResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ")
        fragment.requireView().findViewById<View>(R.id.change_password_indicator_layout).visibility =
            View.GONE
    }

    override fun onResponse(call: Call<ResetPasswordResponse>, response: Response<ResetPasswordResponse>) {
        fragment.requireView().findViewById<View>(R.id.change_password_indicator_layout).visibility =
            View.GONE
        if (response.isSuccessful) {
            val changePasswordResponse: ResetPasswordResponse = response.body()!!
            // status!! throws when the flag is missing.
            if (changePasswordResponse.status!!) {
                // Clearing the old, new and confirm fields leaves an empty form after the change
                // succeeds.
                fragment.new_pass.text = null
                fragment.confirm_new_pass.text = null
                fragment.old_pass.text = null

                val context = fragment.requireContext()
                // If root is null or lacks the layout, the snackbar is skipped but the toast below
                // still appears.
                val view = fragment.root?.findViewById<View>(R.id.change_password_layout)
                val msg = fragment.getString(R.string.password_updated)
                if (view != null) {
                    // The built-in snackbar text is hidden and a custom floating view is inserted
                    // at index 0 with padding removed, so only the inflated message shows.
                    val snackBar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                    val layout = snackBar.view as Snackbar.SnackbarLayout
                    val txt = (layout.findViewById<View>(R.id.snackbar_text) as TextView).apply {
                        visibility = View.INVISIBLE
                    }
                    val mInflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                    val textViewTop = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                    textViewTop.text = msg
                    textViewTop.setTextColor(Color.WHITE)
                    layout.setPadding(0, 0, 0, 0)
                    layout.addView(snackView, 0)
                    snackBar.show()
                }

                // In this branch isSuccessful is always true, so the toast text is its string
                // form, "true".
                Toast.makeText(fragment.requireContext(), response.isSuccessful.toString(), Toast.LENGTH_SHORT).show()
            } else {
                val context = fragment.requireContext()
                val view = fragment.root?.findViewById<View>(R.id.change_password_layout)
                // The failure text is the server's msg, not a local string.
                val msg = changePasswordResponse.msg
                if (view != null) {
                    val snackBar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                    val layout = snackBar.view as Snackbar.SnackbarLayout
                    val txt = (layout.findViewById<View>(R.id.snackbar_text) as TextView).apply {
                        visibility = View.INVISIBLE
                    }
                    val mInflater = context.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                    val textViewTop = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                    textViewTop.text = msg
                    textViewTop.setTextColor(Color.WHITE)
                    layout.setPadding(0, 0, 0, 0)
                    layout.addView(snackView, 0)
                    snackBar.show()
                }
            }
        }
    }
}
