/*
 * Handles a resolved Firebase dynamic link on the splash screen by reading its query parameters
 * and choosing one route. The routes are checked in this order: audio_id, then video_id, then
 * performer_id, then feature_id. Each route stores its values in SplashActivity's shared companion
 * fields before it calls openHomeScreen. With a network, the audio and video routes hand
 * navigation to AudioDetailCallback or SplashVideoObserver. Without one, they show a floating
 * no-internet snackbar and open the home screen at once.
 */
package app.splash

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.network.ApiClient
import app.util2.AppUtils
import app.viewmodel.VideoViewModel
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.SplashActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

/**
 * linkData is null when no link was pending, so every parameter below is null and the else branch
 * runs.
 */
class SplashLinkListener(val activity: SplashActivity) : OnSuccessListener<PendingDynamicLinkData?> {
    override fun onSuccess(linkData: PendingDynamicLinkData?) {
        val deepLink: Uri?
        val pactId: String?
        val actName: String?
        val image: String?
        val audioId: String?
        val videoId: String?
        val livePlayingLinkId: String?
        val featuredId: String?
        val featuredTitle: String?
        val featuredImage: String?
        deepLink = linkData?.link
        // getQueryParameter gives null for an absent key, and that null is what removes a route
        // from the when below.
        pactId = deepLink?.getQueryParameter("performer_id")
        actName = deepLink?.getQueryParameter("performer_name")
        image = deepLink?.getQueryParameter("performer_image")
        audioId = deepLink?.getQueryParameter("audio_id")
        videoId = deepLink?.getQueryParameter("video_id")
        // The "type" value decides whether an audio_id link opens the video list or is stored as
        // the pending title.
        livePlayingLinkId = deepLink?.getQueryParameter("type")
        val whichTypeVideoIWantToOpen = deepLink?.getQueryParameter("video_audio_type")
        Log.e(activity.TAG, "onCreate:===" + deepLink?.getQueryParameter("video_audio_type"))
        featuredId = deepLink?.getQueryParameter("feature_id")
        featuredTitle = deepLink?.getQueryParameter("feature_name")
        featuredImage = deepLink?.getQueryParameter("feature_image")
        Log.e(activity.TAG, "===onCreate: ${deepLink}")
        // The first non-null id wins, so a link that carries both audio_id and video_id takes the
        // audio route.
        when {
            audioId != null -> {
                // This path navigates at once with audio_id as the album and does no network
                // check.
                if (livePlayingLinkId == "video") {
                    SplashActivity.pendingAlbum = audioId
                    SplashActivity.openVideoList = true
                    SplashActivity.openHomeScreen(activity, false, false, videoList = true)
                } else {
                    // A missing type becomes "full_audio", and any other type value is stored
                    // unchanged.
                    SplashActivity.pendingTitle = livePlayingLinkId ?: "full_audio"
                    // With no network the details request is skipped and the home screen opens
                    // after the offline message.
                    if(!AppUtils.isNetworkConnected(activity)) {
                        // The !! throws if the current layout has no rl_splash_activity view.
                        val snackbar = Snackbar.make(activity.findViewById<View>(R.id.rl_splash_activity)!!, "", Snackbar.LENGTH_SHORT)
                        val layout = snackbar.view as Snackbar.SnackbarLayout
                        // Hide the default text and show the floating toast layout instead
                        val textView = layout.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                        textView.visibility = View.INVISIBLE
                        // The view is inflated without a parent and then added at index 0 with
                        // zero padding, so the custom layout fills the snackbar.
                        val snackbarView = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.snackbar_toast_floating, null)
                        val snackTextView = snackbarView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                        snackTextView.text = activity.getString(R.string.no_internet)
                        snackTextView.setTextColor(Color.WHITE)
                        layout.setPadding(0, 0, 0, 0)
                        layout.addView(snackbarView, 0)
                        snackbar.show()
                        // The home screen opens right away, without audio details.
                        SplashActivity.openHomeScreen(activity, false, false)
                    }
                    else {
                        val apiService = ApiClient.createApiService()
                        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
                        val isUserLogin = prefs.getBoolean("logged_in", false)
                        // A logged-out user sends a null token, and a logged-in user with no
                        // stored token sends an empty string.
                        val accessToken = if (isUserLogin) prefs.getString("access_token", "") as String else null

                        val call = apiService.getAudioDetails(accessToken, audioId)

                        // Navigation happens later, in AudioDetailCallback, once the request
                        // finishes.
                        call.enqueue(AudioDetailCallback(activity))
                    }

                }
            }
            videoId != null -> {
                // A video_id that is not a plain integer opens the home screen instead.
                val videos = videoId.toIntOrNull()
                if (videos == null) {
                    SplashActivity.openHomeScreen(activity, false, false)
                    return
                }
                // The raw string is stored as the album, while the detail fetch below uses the
                // parsed integer.
                SplashActivity.pendingAlbum = videoId
                val viewModel = ViewModelProvider(activity).get(VideoViewModel::class.java)
                if(!AppUtils.isNetworkConnected(activity)) {
                    val snackbar = Snackbar.make(activity.findViewById<View>(R.id.rl_splash_activity)!!, "", Snackbar.LENGTH_SHORT)
                    val layout = snackbar.view as Snackbar.SnackbarLayout
                    val textView = layout.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                    textView.visibility = View.INVISIBLE
                    val snackbarView = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.snackbar_toast_floating, null)
                    val snackTextView = snackbarView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                    snackTextView.text = activity.getString(R.string.no_internet)
                    snackTextView.setTextColor(Color.WHITE)
                    layout.setPadding(0, 0, 0, 0)
                    layout.addView(snackbarView, 0)
                    snackbar.show()
                    SplashActivity.openHomeScreen(activity, false, false)
                }
                else {
                    val pPrefs = PreferenceManager.getDefaultSharedPreferences(activity)
                    pPrefs.getBoolean("logged_in", false)
                    // The stored token is sent whatever the login flag says, and a missing token
                    // becomes an empty string.
                    val token = pPrefs.getString("access_token", "") as String
                    // The observer is bound to the activity's lifecycle, and SplashVideoObserver
                    // does the navigation when the detail arrives.
                    viewModel.fetchVideoDetail(videos, token).observe(activity, SplashVideoObserver(activity))
                }
            }
            pactId != null -> {
                SplashActivity.pendingPath = pactId
                // A missing performer name or image is stored as an empty string, and the image
                // goes into pendingId.
                SplashActivity.pendingQuery = actName ?: ""
                SplashActivity.pendingId = image ?: ""
                SplashActivity.openHomeScreen(activity, false, true)
            }
            featuredId != null -> {
                SplashActivity.pendingSubtitle = featuredId
                // A missing feature_name or feature_image becomes the text "null" through
                // toString, unlike the empty-string defaults in the performer branch.
                SplashActivity.pendingMessage = featuredTitle.toString()
                SplashActivity.pendingDescription = featuredImage.toString()
                SplashActivity.openHomeScreen(activity, false, false, featuredList = true)
            }
            else -> {
                // Reached when there is no link or the link has none of the recognised ids.
                SplashActivity.openHomeScreen(activity, false, false)
            }
        }
    }
}
