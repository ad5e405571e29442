/*
 * Runs the contribute action of a PreviewAudioDialog based on the stored login state. A logged-in
 * user with a network connection and a Song in the dialog triggers two requests: an observed
 * audio-type fetch tagged "contribute", and a getAudioDetails call whose reply goes to
 * AudioDetailCallback, while the dialog shows its loading state. A logged-out user is sent to
 * LoginActivity with the song, so the preview can be shown again after login.
 */
package app.preview

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import app.PreferenceHelper
import app.network.ApiClient
import app.util2.AppUtils
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.dialogFragment.PreviewAudioDialog
import com.app.vedicstudents.model.Song

class PreviewContributeRunnable(
    val prefs: SharedPreferences,
    val dialog: PreviewAudioDialog
) : Runnable {

    override fun run() {
        val loggedIn = PreferenceHelper.getPreference(prefs, "logged_in", false)
        if (loggedIn) {
            // With no network or no Song, nothing happens: no progress is shown and the contribute
            // button stays visible.
            if (AppUtils.isNetworkConnected(dialog.mContext) && dialog.song is Song) {
                dialog.dialogViewModel.fetchAudioType(
                    "contribute",
                    (dialog.song as Song).id!!.toInt(),
                    PreferenceHelper.getPreference(prefs, "access_token", "")
                ).observe(dialog, ErrorStateObserver(dialog))
                // Show the spinner and hide the contribute button before enqueueing, so the action
                // cannot be started twice while the details call runs.
                dialog.binding.loadingLayout.progressBar.visibility = View.VISIBLE
                dialog.binding.contributeButton.visibility = View.GONE
                ApiClient.createApiService()
                    .getAudioDetails(
                        // the token is only sent while the user is still logged in
                        if (PreferenceHelper.getPreference(prefs,
                                "logged_in", false
                            )
                        ) {
                            PreferenceHelper.getPreference(prefs, "access_token", "")
                        } else null,
                        (dialog.song as Song).id!!
                    )
                    .enqueue(AudioDetailCallback(dialog, prefs))
            }
        } else {
            // When logged out, close the dialog and open login, passing the song wrapped in a
            // Bundle under "song" together with isShowPreviewDialog set to true.
            dialog.dismiss()
            val bundle = Bundle()
            val intent: Intent = Intent(dialog.mContext, LoginActivity::class.java)
            intent.putExtra("isShowPreviewDialog", true)
            bundle.putSerializable("song", dialog.song as Song)
            intent.putExtra("song", bundle)
            dialog.mContext.startActivity(intent)
        }
    }
}
