/*
 * Runs when a profile image upload finishes and sends the follow-up profile update. It hides the
 * upload overlay and clears the fragment's selected image. If the fragment is still attached, it
 * reads the stored access token. Online, it shows the overlay again, enters fullscreen and
 * enqueues updateProfile with EditProfileCallback; offline, it shows a no-internet snackbar.
 * EditProfileCallback later hides the overlay and, on a response, leaves fullscreen.
 */
package app.setting.listener

import android.content.Context
import android.graphics.Color
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.network.ApiClient
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.ui.setting.EditProfileFragment
import com.google.android.material.snackbar.Snackbar
import unnamed.UploadManager

class EditProfileUploadRunnable(private val fragment: EditProfileFragment) : Runnable {

    override fun run() {
        if (fragment.isVisible) {
            fragment.requireView().findViewById<View>(R.id.edit_profile_indicator_layout).visibility = View.GONE
        }
        // The selected image is cleared before the attachment check, so a detached fragment drops
        // it too.
        fragment.selectedImageUri = null
        // Everything below needs a context, so a detached fragment stops here.
        if (!fragment.isAdded) return
        Toast.makeText(fragment.requireContext(), "Uploading completed", Toast.LENGTH_LONG).show()

        val preferences = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())
        val accessToken: String = preferences.getString("access_token", "") as String

        if (AppUtils.isNetworkConnected(fragment.requireContext())) {
            if (fragment.isAdded && fragment.isVisible) {
                fragment.requireView().findViewById<View>(R.id.edit_profile_indicator_layout).visibility = View.VISIBLE
            }
            fragment.setFullscreen(true)
            // The UploadManager result holder is read when the request is built, so its contents
            // at this moment decide what is sent.
            val apiService = ApiClient.createApiService()
            fragment.emailEdit.text.toString()
            fragment.phoneEdit.text.toString()
            // An empty holder is sent as null
            apiService.updateProfile(accessToken,
                    if (UploadManager.resultBuilder.isNotEmpty()) UploadManager.resultBuilder.toString() else null)!!
                    .enqueue(EditProfileCallback(fragment))
        } else {
            val context = fragment.requireContext()
            val view = fragment.rootView?.findViewById<View>(R.id.edit_profile_fragment_layout)
            // Offline, the message uses the same custom floating snackbar as EditProfileCallback,
            // filled with the no_internet string.
            val snackBar = Snackbar.make(view!!, "", Snackbar.LENGTH_SHORT)
            val snackbarlayout = snackBar.view as Snackbar.SnackbarLayout
            val textView = snackbarlayout.findViewById<TextView>(R.id.snackbar_text)
            textView.visibility = View.INVISIBLE
            val mInflater = context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
            val textviewTop = snackView
                    .findViewById<View>(R.id.snackbar_toast_text) as TextView
            textviewTop.text = context.getString(R.string.no_internet)
            textviewTop.setTextColor(Color.WHITE)
            snackbarlayout.setPadding(0, 0, 0, 0)
            snackbarlayout.addView(snackView, 0)
            snackBar.show()
        }
    }

}
