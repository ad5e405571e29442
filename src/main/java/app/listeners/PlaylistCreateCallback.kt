/*
 * Retrofit hands the rename-playlist result of PlaylistDetailFragment to this callback. It hides
 * the loading indicator, then puts the returned name into playlistNameText or shows the server's
 * msg in a snackbar. A 401 reply shows the JSON error body's msg in an error dialog.
 */
package app.listeners

import android.util.Log
import android.view.View
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.PlaylistDetailFragment
import com.app.vedicstudents.model.CreatePlaylistResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles the rename-playlist reply for PlaylistDetailFragment: hides the indicator, then shows the
 * new name or the server message.
 */
class PlaylistCreateCallback(private val fragment: PlaylistDetailFragment) : Callback<CreatePlaylistResponse> {
    override fun onResponse(call: Call<CreatePlaylistResponse>, response: Response<CreatePlaylistResponse>) {
        // Unlike the delete callback, a detached fragment makes this return at once. Even a 401
        // dialog is then skipped.
        if (!fragment.isAdded) return
        fragment.requireView().findViewById<View>(R.id.playlist_activity_indicator_layout).visibility = View.GONE
        if (response.isSuccessful) {
            val renameResponse = response.body()!!
            // The new name is applied only when status is true and data carries a name. A true
            // status without a name falls to the snackbar.
            if (renameResponse.status == true && renameResponse.data?.name != null) {
                fragment.playlistNameText.text = renameResponse.data.name
            } else {
                // The snackbar shows msg, whatever the server put there for this failed rename.
                AppUtils.showSnackBar(fragment.requireContext(), fragment.requireView().findViewById(R.id.playlist_activity_layout), renameResponse.msg)
            }
        } else if (response.code() == 401) {
            // Any other HTTP error just hides the indicator. A 401 needs a JSON error body with a
            // "msg" key.
            val msg = JSONObject(response.errorBody()!!.string()).getString("msg")
            AppUtils.showErrorDialog(msg, fragment.context)
        }
    }

    override fun onFailure(call: Call<CreatePlaylistResponse>, t: Throwable) {
        Log.e("TAG", "onFailure: ", t)
        // A failed call is logged, and the indicator is hidden only while the fragment is
        // attached.
        if (fragment.isAdded) {
            fragment.requireView().findViewById<View>(R.id.playlist_activity_indicator_layout).visibility = View.GONE
        }
    }
}
