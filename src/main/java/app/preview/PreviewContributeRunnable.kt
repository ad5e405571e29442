package app.preview

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import app.network.ApiClient
import app.util2.AppUtils
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.dialogFragment.PreviewAudioDialog
import com.app.vedicstudents.model.Song

class PreviewContributeRunnable(
    val prefs: SharedPreferences,
    val dialog: PreviewAudioDialog
) : Runnable {

    /**
     * A guest is sent to login with the song bundled, so the preview can be shown again
     * afterwards.
     */
    override fun run() {
        val loggedIn = prefs.getPreference("logged_in", false)
        if (loggedIn) {
            // Nothing happens while offline or when the preview item is not a Song.
            if (AppUtils.isNetworkConnected(dialog.hostContext) && dialog.previewItem is Song) {
                dialog.shareCountViewModel.fetchAudioType(
                    "contribute",
                    (dialog.previewItem as Song).id!!.toInt(),
                    prefs.getPreference("access_token", "")
                ).f(dialog, ContributeResultObserver(dialog))
                // The spinner replaces the contribute button while the requests are running.
                dialog.binding.loadingLayout.progressBar.visibility = View.VISIBLE
                dialog.binding.contributeButton.visibility = View.GONE
                ApiClient.createApiService()
                    .getAudioDetails(
                        // the token is only sent while the user is still logged in
                        if (prefs.getPreference(
                                "logged_in", false
                            )
                        ) {
                            // The logged-in flag is read again here, apart from the first check.
                            prefs.getPreference("access_token", "")
                        } else null,
                        (dialog.previewItem as Song).id!!
                    )
                    .F(DelayedSaveTask(dialog, prefs))
            }
        } else {
            dialog.dismiss()
            val bundle = Bundle()
            val intent: Intent = Intent(dialog.hostContext, LoginActivity::class.java)
            intent.putExtra("isShowPreviewDialog", true)
            // The song is wrapped in a Bundle under "song", and that Bundle is put in the intent
            // under the same key.
            bundle.putSerializable("song", dialog.previewItem as Song)
            intent.putExtra("song", bundle)
            dialog.hostContext.startActivity(intent)
        }
    }
}
