/*
 * Retrofit hands the delete-playlist result of PlaylistDetailFragment to this callback. Both
 * outcomes first hide the loading indicator. A successful call then either pops the navigation
 * back stack or shows the server's msg in a snackbar. A 401 reply has its msg read from the JSON
 * error body and shown in an error dialog.
 */
package app.listeners

import android.util.Log
import android.view.View
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.fragments.PlaylistDetailFragment
import com.app.vedicstudents.model.DeletePlaylistResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles the delete-playlist reply for PlaylistDetailFragment: hides the indicator, then leaves
 * the deleted playlist's screen or shows the server message.
 */
class FragmentCallback(private val fragment: PlaylistDetailFragment) : Callback<DeletePlaylistResponse> {
    override fun onResponse(call: Call<DeletePlaylistResponse>, response: Response<DeletePlaylistResponse>) {
        // The reply can arrive after the fragment has left the screen. requireView needs an
        // attached fragment with a view, so every UI step is guarded by isAdded.
        if (fragment.isAdded) {
            fragment.requireView().findViewById<View>(R.id.playlist_activity_indicator_layout).visibility = View.GONE
        }
        if (response.isSuccessful) {
            val deleteResponse = response.body()!!
            if (deleteResponse.status == true) {
                // This pops the back stack through BaseActivity.navController even when the
                // fragment is no longer added, so a late success still leaves the screen.
                BaseActivity.navController.popBackStack()
            } else if (fragment.isAdded) {
                AppUtils.showSnackBar(fragment.requireContext(), fragment.requireView().findViewById(R.id.playlist_activity_layout), deleteResponse.msg)
            }
        } else if (response.code() == 401) {
            // Only a 401 gets this dialog; other error codes hide the indicator and show nothing.
            // The error body must be JSON with a "msg" key.
            val msg = JSONObject(response.errorBody()!!.string()).getString("msg")
            AppUtils.showErrorDialog(msg, fragment.context)
        }
    }

    override fun onFailure(call: Call<DeletePlaylistResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ", t)
        // A network failure is only logged, and the indicator is hidden if the fragment is still
        // attached.
        if (fragment.isAdded) {
            fragment.requireView().findViewById<View>(R.id.playlist_activity_indicator_layout).visibility = View.GONE
        }
    }
}
