/*
 * Finishes sub-category creation for CreateSubCategoryFragment. The progress overlay is hidden
 * only while the fragment is visible, and a successful reply is then acted on only if it still is.
 * A true status shows the server msg as a toast and navigates up, while a false status shows the
 * no_internet string in a floating snackbar. A 401 shows the error body's msg in a dialog whatever
 * the visibility, and a failed call only logs and hides the overlay.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.CreateSubCategoryFragment
import com.app.vedicstudents.model.CreateSubCategoryResponse
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateSubCategoryCallback(val fragment: CreateSubCategoryFragment) : Callback<CreateSubCategoryResponse> {
    override fun onResponse(call: Call<CreateSubCategoryResponse?>, response: Response<CreateSubCategoryResponse?>) {
        if (fragment.isVisible) {
            fragment.binding.progressBinding.frameLayout.visibility = View.GONE
        }
        if (response.isSuccessful) {
            val createSubCategoryResponse = response.body()!!
            // Returns after reading the body, so a reply for a hidden fragment neither toasts nor
            // navigates; requireContext below relies on this.
            if (!fragment.isVisible) return
            if (createSubCategoryResponse.status!!) {
                Toast.makeText(
                    fragment.requireContext(),
                    createSubCategoryResponse.msg,
                    Toast.LENGTH_SHORT
                ).show()
                // navigateUp leaves the create screen, returning to the previous destination once
                // the sub-category exists.
                NavHostFragment.findNavController(fragment).navigateUp()
            } else {
                // The snackbar is anchored to the indicator layout; the !! throws if that view is
                // missing, and the server msg is not used.
                showSnackbar(
                    fragment.requireContext(),
                    fragment.view?.findViewById<View>(R.id.create_subcategory_fragment_indicator_layout)!!,
                    R.string.no_internet
                )
            }
        } else if (response.raw().code == 401) {
            // getString throws JSONException when the error body has no "msg" key.
            val jsonObject = JSONObject(response.errorBody()!!.string())
            val message = jsonObject.getString("msg").toString()
            AppUtils.showErrorDialog(message, fragment.context)
        }
    }

    override fun onFailure(call: Call<CreateSubCategoryResponse?>, t: Throwable) {
        Log.e("TAG", "onFailure: ", t)
        if (fragment.isVisible) {
            fragment.binding.progressBinding.frameLayout.visibility = View.GONE
        }
    }

    // Shows the string resource in a floating snackbar attached to the given view.
    private fun showSnackbar(context: Context, view: View, messageId: Int) {
        val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
        val snackbarLayout: FrameLayout = snackbar.view as Snackbar.SnackbarLayout
        val snackbarText = snackbarLayout.findViewById<View>(com.app.vedicstudents.R.id.snackbar_text) as TextView
        snackbarText.visibility = View.INVISIBLE
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val snackView: View = mInflater.inflate(R.layout.snackbar_toast_floating, null)
        val toastText = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
        toastText.text = context.getString(messageId)
        toastText.setTextColor(Color.WHITE)
        snackbarLayout.setPadding(0, 0, 0, 0)
        snackbarLayout.addView(snackView, 0)
        snackbar.show()
    }
}
