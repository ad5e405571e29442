/*
 * Finishes playlist creation for CreatePlaylistFragment. Every reply hides the indicator. A true
 * status builds a Bundle with the new playlist's id and name and isFromActivity false, then uses
 * the shared BaseActivity.navController to pop the create screen and open addSongPlaylistFragment.
 * A false status shows the server msg in a floating snackbar, a 401 shows the error body's msg in
 * a dialog, and a failed call shows the throwable's message. Both callbacks need the fragment to
 * still have its view, as requireView throws otherwise.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.fragments.CreatePlaylistFragment
import com.app.vedicstudents.model.CreatePlaylistResponse
import com.google.android.material.snackbar.Snackbar
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreatePlaylistCallback(val fragment: CreatePlaylistFragment) : Callback<CreatePlaylistResponse> {
    override fun onResponse(call: Call<CreatePlaylistResponse?>, response: Response<CreatePlaylistResponse?>) {
        fragment.requireView().findViewById<View>(R.id.create_playlist_indicator_layout).visibility = View.GONE
        if (response.isSuccessful) {
            val createPlaylistResponse = response.body()!!
            if (createPlaylistResponse.status!!) {
                val playlistData = createPlaylistResponse.data
                val bundle = Bundle()
                // id and name are null when data is null; the Bundle stores the nulls as given.
                bundle.putString("playlist_id", playlistData?.id)
                bundle.putString("playlistName", playlistData?.name)
                bundle.putBoolean("isFromActivity", false)
                // Popping before navigating swaps the create screen for the add-songs screen, so
                // Back from there skips the create form.
                BaseActivity.navController.popBackStack()
                BaseActivity.navController.navigate(R.id.addSongPlaylistFragment, bundle, null)
            } else {
                showSnackbar(
                    fragment.requireActivity(),
                    fragment.rootView.findViewById(R.id.create_playlist_activity_layout),
                    createPlaylistResponse.msg
                )
            }
        } else if (response.raw().code == 401) {
            // The error body can be consumed once; getString throws JSONException when "msg" is
            // absent.
            val jsonObject = JSONObject(response.errorBody()!!.string())
            val message = jsonObject.getString("msg").toString()
            AppUtils.showErrorDialog(
                message,
                fragment.activity
            )
        }
    }

    override fun onFailure(call: Call<CreatePlaylistResponse?>, t: Throwable) {
        Log.e("TAG", "onFailure: ", t)
        fragment.requireView().findViewById<View>(R.id.create_playlist_indicator_layout)
            .visibility = View.GONE
        // t.message can be null, which leaves the snackbar text empty.
        showSnackbar(
            fragment.requireActivity(),
            fragment.rootView.findViewById(R.id.create_playlist_activity_layout),
            t.message
        )
    }

    // Shows the message in a floating snackbar attached to the given view, if there is one.
    private fun showSnackbar(context: Context, view: View?, message: String?) {
        // A null view, as findViewById returns when the id is not under rootView, skips the
        // snackbar silently.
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
