/*
 * Handles the server reply to the profile update that EditProfileUploadRunnable enqueues after an
 * image upload. Both outcomes first hide the progress overlay. On a successful status it shows the
 * server message in a custom snackbar, stores the returned profile picture under "profile_pic" and
 * navigates back. A 401 reply becomes an error dialog built from the JSON "msg" field, and any
 * other failed reply is ignored.
 */
package app.setting.listener

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.PreferenceHelper
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.model.UpdateProfileResponse
import com.app.vedicstudents.ui.setting.EditProfileFragment
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditProfileCallback(
        private val fragment: EditProfileFragment) : Callback<UpdateProfileResponse> {
    override fun onFailure(call: Call<UpdateProfileResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ")
        // The overlay is looked up only while the fragment is attached and showing, because
        // requireView throws once the fragment has no view.
        if (fragment.isAdded && fragment.isVisible) {
            fragment.requireView().findViewById<View>(R.id.edit_profile_indicator_layout).visibility = View.GONE
        }
    }

    override fun onResponse(call: Call<UpdateProfileResponse>, response: Response<UpdateProfileResponse>) {
        if (fragment.isAdded && fragment.isVisible) {
            fragment.requireView().findViewById<View>(R.id.edit_profile_indicator_layout).visibility = View.GONE
        }
        // Undoes setFullscreen(true) from EditProfileUploadRunnable; a fragment that has left
        // the screen cleared it in onDestroyView.
        if (fragment.isAdded) fragment.setFullscreen(false)
        if (response.isSuccessful) {
            val updateProfileResponse = response.body()
            // A false status does nothing beyond hiding the overlay, so the edit screen stays open
            // with no message.
            if (updateProfileResponse!!.status!!) {
                val context = fragment.context ?: return
                val view = fragment.rootView?.findViewById<View>(R.id.edit_profile_fragment_layout)
                val message = updateProfileResponse.msg
                if (view != null) {
                    // The stock snackbar text is hidden, and a floating layout is inserted at
                    // index 0 to carry the message instead.
                    val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                    val snackbarlayout = snackbar.view as Snackbar.SnackbarLayout
                    val textView = snackbarlayout.findViewById<TextView>(R.id.snackbar_text)
                    textView.visibility = View.INVISIBLE
                    val mInflater = context
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                    val textviewTop = snackView
                            .findViewById<View>(R.id.snackbar_toast_text) as TextView
                    textviewTop.text = message
                    textviewTop.setTextColor(Color.WHITE)
                    snackbarlayout.setPadding(0, 0, 0, 0)
                    snackbarlayout.addView(snackView, 0)
                    snackbar.show()
                }
                val data = updateProfileResponse.data
                // The picture path is stored even when data is null; null is then passed to
                // PreferenceHelper.
                PreferenceHelper.putValue(
                        PreferenceHelper.defaultPrefs(fragment.requireContext()),
                        "profile_pic",
                        data?.profilePic)
                fragment.navigateBack()
            }
        } else if (response.code() == 401) {
            // The error body is read once as a string and parsed as JSON; getString throws if
            // "msg" is absent.
            val message = JSONObject(response.errorBody()!!.string()).getString("msg").toString()
            AppUtils.showErrorDialog(message, fragment.context)
        }
    }

}
