/*
 * Runs when a delete-playlist dialog button is clicked. With a network connection, it shows the
 * fragment's activity indicator, reads the stored access token and enqueues the delete request
 * with a FragmentCallback for the same fragment. Without a connection, it shows a floating
 * no-internet snackbar over the playlist layout. The which argument is never checked, so any
 * button that has this listener starts the request.
 */
package app.listeners

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.graphics.Color
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.network.ApiClient
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.PlaylistDetailFragment
import com.app.vedicstudents.model.DeletePlaylistResponse
import com.google.android.material.snackbar.Snackbar
import retrofit2.Call

internal class DeletePlaylistListener(private val fragment: PlaylistDetailFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        if (AppUtils.isNetworkConnected(fragment.requireActivity())) {
            val prefs: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(fragment.requireActivity())
            // requireView throws when the fragment has no view, so the indicator is only shown
            // while the fragment is added.
            if (fragment.isAdded) {
                fragment.requireView().findViewById<View>(R.id.playlist_activity_indicator_layout).visibility =
                    View.VISIBLE
            }
            val api = ApiClient.createApiService()
            // When no token is stored, an empty string is passed to deletePlaylist.
            val accessToken: String = prefs.getString("access_token", "") as String
            val call: Call<DeletePlaylistResponse>? =
                api.deletePlaylist(accessToken, fragment.playlistId)
            call!!.enqueue(FragmentCallback(fragment))
        } else {
            val context = fragment.requireActivity()
            val view = fragment.rootView.findViewById<View>(R.id.playlist_activity_layout)
            val snackbar = Snackbar.make(view!!, "", Snackbar.LENGTH_SHORT)
            val layout = snackbar.view as Snackbar.SnackbarLayout
            val snackbarText = layout.findViewById<View>(com.app.vedicstudents.R.id.snackbar_text) as TextView
            // the default snackbar text is hidden in favour of the floating toast layout
            snackbarText.visibility = View.INVISIBLE
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val snackView = inflater.inflate(R.layout.snackbar_toast_floating, null)
            val toastText = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
            toastText.text = context.getString(R.string.no_internet)
            toastText.setTextColor(Color.WHITE)
            // Clearing the padding and adding the inflated layout at index 0 lets the custom toast
            // view fill the snackbar in place of the hidden default text.
            layout.setPadding(0, 0, 0, 0)
            layout.addView(snackView, 0)
            snackbar.show()
        }
    }
}
