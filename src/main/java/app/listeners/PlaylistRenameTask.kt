/*
 * Renames a playlist using the text typed into nameInput. A name that is unchanged after trimming
 * is rejected with a toast. Otherwise the stored access token is read and, when online, the busy
 * indicator is shown and a rename request is enqueued, with its response handled by
 * PlaylistCreateCallback for the same fragment. When offline, a snackbar with a custom floating
 * layout reports that there is no internet.
 */
package app.listeners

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
import com.app.vedicstudents.fragments.PlaylistDetailFragment
import com.app.vedicstudents.model.CreatePlaylistResponse
import com.google.android.material.snackbar.Snackbar
import retrofit2.Call

class PlaylistRenameTask(private val nameInput: TextView, private val playlistName: String, private val fragment: PlaylistDetailFragment) : Runnable {

    override fun run() {

        // The comparison trims spaces and is case-sensitive, so " Mix " against "Mix" is rejected
        // while "mix" against "Mix" is sent.
        if (nameInput.text.trim().toString() == playlistName) {

            Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.playlist_different_name), Toast.LENGTH_SHORT).show()

        } else {

            // This local shadows the constructor property, so from here on playlistName means the
            // new, trimmed name.
            val playlistName = nameInput.text.trim().toString()

            val sharedPref =
                PreferenceManager.getDefaultSharedPreferences(fragment.requireActivity())
            // When no token is saved, an empty string is sent as the token.
            val accessToken = sharedPref.getString("access_token", "")!!

            if (AppUtils.isNetworkConnected(fragment.requireActivity())) {

                // requireView throws if the fragment has no view, so the indicator is shown only
                // while the fragment is added.
                if (fragment.isAdded) {

                    fragment.requireView().findViewById<View>(R.id.playlist_activity_indicator_layout).visibility = View.VISIBLE
                }

                val apiInterface = ApiClient.createApiService()
                val call: Call<CreatePlaylistResponse> =
                    apiInterface.renamePlaylist(accessToken, playlistName, fragment.playlistId)!!
                call.enqueue(PlaylistCreateCallback(fragment))

            } else {
                // The snackbar is created with empty text because its own text view is hidden and
                // the inflated layout supplies the message.
                Snackbar.make(
                    fragment.requireView().findViewById<View>(R.id.playlist_activity_layout)!!,
                    "",
                    Snackbar.LENGTH_SHORT
                ).apply {
                    val snackBarView: Snackbar.SnackbarLayout =
                        this.view as Snackbar.SnackbarLayout
                    val textView =
                        snackBarView.findViewById(R.id.snackbar_text) as TextView
                    textView.visibility = View.INVISIBLE
                    val mInflater = fragment.requireActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val snackView: View =
                        mInflater.inflate(R.layout.snackbar_toast_floating, null)
                    val tvMessage = snackView.findViewById(R.id.snackbar_toast_text) as TextView
                    tvMessage.text = fragment.requireActivity().getString(R.string.no_internet)
                    tvMessage.setTextColor(Color.WHITE)

                    // Removing the padding lets the custom view fill the snackbar, and inserting
                    // it at index 0 places it before the default children.
                    snackBarView.setPadding(0, 0, 0, 0)
                    snackBarView.addView(snackView, 0)
                    this.show()
                }
            }
        }
    }
}
