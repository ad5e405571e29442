/*
 * Requests a signed address for a performer's audio and passes it to the detail fragment's media
 * player. load swaps the share icon for the progress bar. callSignedUrlApi then sends the stored
 * access token with the audio path, marks the fragment as requesting, and enqueues the call with a
 * SignedUrlCallback that receives the handling lambda.
 */
package app.listeners

import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import app.network.ApiClient
import com.app.vedicstudents.fragments.PerformerDetailFragment
import com.app.vedicstudents.model.Performer

internal class SignedAudioUrlLoader(private val fragment: PerformerDetailFragment, private val performer: Performer) {
    fun load() {
        // isRequestingUrl is set to true before the call is enqueued, so repeat load calls while
        // it stays true do nothing.
        if (!fragment.isRequestingUrl) {
            fragment.binding.shareIcon.visibility = View.GONE
            fragment.binding.progressBar.visibility = View.VISIBLE
            callSignedUrlApi(performer.performer_audio) { audioUrl: String? ->
                if (audioUrl == null || audioUrl.isBlank()) {
                    fragment.binding.shareIcon.visibility = View.VISIBLE
                    fragment.binding.progressBar.visibility = View.GONE
                }
                if (audioUrl != null) {
                    fragment.mediaPlayer!!.setDataSource(audioUrl)
                    fragment.mediaPlayer!!.prepareAsync()
                }
            }
        }
    }

    private fun callSignedUrlApi(audioUrl: String?, callback: (String?) -> Unit) {
        val context = fragment.requireActivity()
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing token comes back as the empty-string default.
        val token = sharedPreferences.getString("access_token", "")!!
        val expiry = System.currentTimeMillis()
        val nexExpiry = expiry + 1000 * 3600
        nexExpiry.toString()
        val call = ApiClient.createApiService().getSignedUrl(token, audioUrl, "3600")!!
        Log.e(fragment.logTag, "callSignedUrlApi: getSignedURLNew $audioUrl")
        fragment.isRequestingUrl = true
        call.enqueue(SignedUrlCallback(fragment, callback))
    }
}
