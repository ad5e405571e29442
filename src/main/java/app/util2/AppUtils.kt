/*
 * Shared helpers for the player, downloads, sharing and logout, held in one object plus top-level
 * factory lambdas. Playback requests go through playAudioWithChecks or playSong, which read the
 * logged_in preference and then either drive BaseActivity's panel and playback controller or park
 * the song in pendingSong and pendingSongList. downloadAudio and cacheSongImage build a
 * FileDownloader through BackupServiceClientFactory and hand progress, failure and completion to
 * subscriber classes, while downloadAudio keeps DownloadCounter.count in step with the
 * freeze-screen and back-press broadcasts. The remaining helpers build dynamic share links, clear
 * preferences, tables and files, save playback positions and convert units.
 */
package app.util2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.text.format.DateUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import app.PreferenceHelper
import app.PreferenceHelper.set
import app.db.SongEntity
import app.db.SongPlayedInfo
import app.download.DownloadCounter
import app.download.FileDownloader
import app.network.ApiClient

import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.model.RecentPlay
import com.app.vedicstudents.model.SignedUrlResponse
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.roomDB.AppDb
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.android.material.snackbar.Snackbar
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

import kotlin.math.pow

/**
 * Returns a new FileDownloader over a fresh OkHttpClient on each call; the declared type is Any,
 * so callers must cast the result.
 */
val ServiceClientFactory: () -> Any = {
    FileDownloader(OkHttpClient())
}

/**
 * Built the same way as ServiceClientFactory; downloadAudio and cacheSongImage call this one
 * inside a lazy block and cast the result to FileDownloader.
 */
val BackupServiceClientFactory: () -> Any = {
    FileDownloader(OkHttpClient())
}

/**
 * True for any string of length one or more, so whitespace-only strings also pass.
 */
val NonEmptyStringFilter: (String) -> Boolean = { it.isNotEmpty() }

/**
 * The lint suppression covers this object, which holds song references in static lateinit fields.
 */
@SuppressLint("StaticFieldLeak")
object AppUtils {
    /**
     * Simple class name used as the tag for downloadAudio's counter log lines.
     */
    @JvmField
    val logTag = AppUtils::class.java.simpleName

    /**
     * Song held while the user is logged out; it is set by playAudioWithChecks and playSong when
     * logged_in is false. Reading it before either has set it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pendingSong: Any
    /**
     * List that goes with pendingSong and is set at the same points.
     */
    lateinit var pendingSongList: List<Any>

    /**
     * Plays a song after access checks. When the user is logged in and currentPurchasePlan equals
     * blockNo, the song must be a Song: a user missing from a non-null granted list gets the
     * preview dialog and the method returns. The audioType then sets shuffle, repeat or looping on
     * the controller, and playback starts. For plan 1 it starts only when the user is in a
     * non-null granted list; for every other plan it starts unconditionally.
     */
    fun playAudioWithChecks(
        context: Context,
        currentPurchasePlan: Int?,
        playOffline: Boolean,
        song: Any,
        songList: List<Any>,
        isOverlayAllowed: Boolean,
        audioType: String

    ) {
        // Plan value that both access checks below compare against.
        val blockNo = 1
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        if (preferences.getBoolean("logged_in", false)) {
            if (currentPurchasePlan != null && currentPurchasePlan == blockNo) {
                val song = song as Song
                // temple_user_granted is a comma-separated id list; for example "12, 34" becomes
                // ["12", "34"] after trimming. A null subcategory or field gives null.
                val temple_granted_users = song.subcategory?.temple_user_granted?.split(",")?.map { it.trim() }
                val customIDDecoded = PreferenceHelper.getUserId(context)
                // A null list passes this check, but the later plan check plays only when the list
                // is non-null and contains the user.
                if (temple_granted_users != null && !temple_granted_users.contains(customIDDecoded)) {
                    val bundle = Bundle().apply {
                        putSerializable("song", song)
                    }
                    // The Song is passed as a Serializable under the "song" key to the preview
                    // dialog destination.
                    BaseActivity.navController.navigate(R.id.previewAudioDialog, bundle, null)
                    return
                } else {
                    // Records the first authorized play; clearLoginPrefs resets this flag to
                    // false.
                    if (!preferences.getBoolean("is_play_first_time", false)) {
                        preferences.set("is_play_first_time", true)
                    }
                }
                // Posts ExpandPanelRunnable.instance 300 ms later. The no-argument Handler binds
                // to the calling thread's Looper, so this must run on a thread that has one.
                Handler().postDelayed(ExpandPanelRunnable.instance, 300)
            }
        } else {
            // The song and its list are kept so they can be played after login.
            pendingSong = song
            pendingSongList = songList
            Intent(context, LoginActivity::class.java).putExtra("isStartPlayingAudioPrivate", true)
        }
        // The three checks compare audioType with different literals, so at most one mode is
        // switched on; any other value sets none.
        if (isHalfAudio(audioType)) {
            BaseActivity.playbackController?.setShuffleEnabled(true)
        }
        if (isFullAudio(audioType)) {
            BaseActivity.playbackController?.setRepeatEnabled(true)
        }
        if (isQuarterlyAudio(audioType)) {
            BaseActivity.playbackController?.setLooping(true)
        }
        // The cast to Song fails with ClassCastException for any other item type, such as a
        // SongEntity, when the plan is 1.
        if (currentPurchasePlan == blockNo) {
            val song = song as Song
            val temple_granted_users = song.subcategory?.temple_user_granted?.split(",")?.map { it.trim() }
            val customIDDecoded = PreferenceHelper.getUserId(context)
            if (temple_granted_users != null && temple_granted_users.contains(customIDDecoded)) {
                playSong(context, playOffline, song, songList)
            }
        } else playSong(context, playOffline, song, songList)
    }

    /**
     * When logged in, it expands the sliding panel if the panel exists and is not already
     * expanded, then hands the song to BaseActivity. When logged out, it stores the song as
     * pending and starts LoginActivity with request code 101.
     */
    fun playSong(context: Context, playOffline: Boolean, song: Any, songList: List<Any>) {
        Log.e("==7==", "playSong: " + songList.size)
        val preferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        if (preferences.getBoolean("logged_in", false)) {
            if (BaseActivity.slidingPanel != null && BaseActivity.slidingPanel!!.panelState != SlidingUpPanelLayout.PanelState.EXPANDED) {
                BaseActivity.slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            }

            // Inside run, the two-argument playSong resolves to BaseActivity's member rather than
            // this four-argument method, so there is no recursion. onSongSelected is told whether
            // the item is a SongEntity.
            BaseActivity.run {
                if (playOffline) {
                    onSongSelected(song, songList, song is SongEntity)
                } else playSong(song, songList)
            }

        } else {
            pendingSong = song
            pendingSongList = songList
            Intent(context, LoginActivity::class.java).apply {
                putExtra("isStartPlayingAudio", true)
                // The login screen is started from BaseActivity.context, not the context argument,
                // so result 101 is delivered to that activity.
                BaseActivity.context.startActivityForResult(this, 101)
            }
        }
    }

    /**
     * These three predicates are the audioType literals used throughout this object; the
     * comparison is exact and case-sensitive.
     */
    fun isQuarterlyAudio(audioType: String) = audioType == "quarterly_audio"

    fun isHalfAudio(audioType: String) = audioType == "half_audio"

    fun isFullAudio(audioType: String) = audioType == "full_audio"

    /**
     * Shows a dialog whose only button runs LogoutListener. Back presses and outside taps are both
     * disabled, so the button is the only way to leave the dialog.
     */
    fun showErrorDialog(errorBody: String, context: Context?) {
        // A screen that has left passes a null context, and no dialog is shown.
        val cw = ContextThemeWrapper(context ?: return, R.style.myDialog)
        val builder = AlertDialog.Builder(cw)
        builder.setTitle(context.getString(R.string.app_name))
        builder.setMessage(errorBody)
        builder.setPositiveButton(context.getString(R.string.ok), LogoutListener(context))
        val logoutDialog = builder.create()
        logoutDialog.setCanceledOnTouchOutside(false)
        logoutDialog.setCancelable(false)

        logoutDialog.show()
    }

    /**
     * Shows the floating snackbar layout with the message in white, in place of the snackbar's own
     * text. Nothing is shown when the anchor view is missing.
     */
    fun showSnackBar(context: Context, view: View?, message: String?) {
        if (view != null) {
            // The snackbar is created with empty text because its own text view is hidden, and the
            // inflated layout carries the message instead.
            val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
            val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
            val textView = snackbarLayout.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
            textView.visibility = View.INVISIBLE

            val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with a null parent, so the root layout params from the XML are not applied.
            val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
            val tvMessage = snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
            tvMessage.text = message
            tvMessage.setTextColor(Color.WHITE)

            // Zero padding lets the custom layout fill the snackbar, and index 0 places it before
            // the stock children.
            snackbarLayout.setPadding(0, 0, 0, 0)
            snackbarLayout.addView(snackView, 0)
            snackbar.show()
        }
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    fun showSnackBar(context: Context, view: View?, @StringRes message: Int) {
        showSnackBar(context, view, context.getString(message))
    }


    /**
     * Builds a short dynamic link for an audio or video item and reports the outcome through
     * callback: (true, share text) on success, or (false, the exception's localized message) on
     * failure. Both outcomes arrive later from the task listeners, after this method has returned.
     */
    fun buildAndShareLink(
        audio_id: String,
        audioType: String,
        dynamicTitle: String,
        image: String,
        performer_name: String,
        video_audio_type: String,
        video_id: String,
        callback: (Boolean, String) -> Unit
    ) {
        // Each check below can overwrite the one before it. A video type replaces any audio
        // description, and an unknown audioType on a non-video item leaves desc empty.
        var desc = ""
        if (isHalfAudio(audioType)) {
            desc = "Understand $dynamicTitle by $performer_name on Chant Studio "
        }
        if (isFullAudio(audioType)) {
            desc = "Listen to $dynamicTitle by $performer_name on Chant Studio "
        }
        if (isQuarterlyAudio(audioType)) {
            desc = "Learn $dynamicTitle by $performer_name on Chant Studio "
        }
        if (video_audio_type == "video") {
            desc = "Watch $dynamicTitle by $performer_name on Chant Studio"
        }

        // Audio fallback pages carry audio_id and type in the query string, while video items use
        // one fixed page.
        val webpageUrl = if (video_audio_type == "video")
            Uri.parse("https://share-link.example")
        else
            Uri.parse("https://chant-app.example/audio.html?audio_id=$audio_id&type=$audioType")

        // Video links carry video_id under the audio_id key and add a fixed link parameter;
        // appendQueryParameter encodes every value.
        val deepLink = if (video_audio_type == "video")
            Uri.parse("https://chant-app.example/").buildUpon()
                .appendQueryParameter("audio_id", video_id)
                .appendQueryParameter("type", audioType)
                .appendQueryParameter("link", "https://links.chant-app.example/qbvQ")
                .build()
        else
            Uri.parse("https://chant-app.example/").buildUpon()
                .appendQueryParameter("audio_id", audio_id)
                .appendQueryParameter("type", audioType)
                .build()

        // The link, Android and iOS fallbacks, navigation info and preview tags are combined into
        // one request that produces a short link.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(deepLink)
            .setDomainUriPrefix("https://links.chant-app.example")
            .setNavigationInfoParameters(
                DynamicLink.NavigationInfoParameters.Builder().build()
            )
            .setAndroidParameters(
                DynamicLink.AndroidParameters.Builder("com.app.vedicstudents")
                    .setFallbackUrl(webpageUrl)
                    .build()
            )
            .setIosParameters(
                DynamicLink.IosParameters.Builder("com.vedicstudents.app")
                    .setFallbackUrl(webpageUrl)
                    .build()
            )
            .setSocialMetaTagParameters(
                DynamicLink.SocialMetaTagParameters.Builder()
                    .setTitle(dynamicTitle)
                    .setDescription(desc)
                    .setImageUrl(Uri.parse(image))
                    .build()
            )
            .buildShortDynamicLink()
            .addOnSuccessListener { shortDynamicLink ->
                val shortLink = shortDynamicLink.shortLink
                // The share text is desc, a blank line, "Share Audio from:", the short link, and
                // then a final line that reads video_share for videos and share otherwise.
                val shareTextCallback = if (video_audio_type == "video") "video_share" else "share"
                callback(true, "$desc\n\nShare Audio from:\n$shortLink\n$shareTextCallback")
            }
            .addOnFailureListener {
                callback(false, it.localizedMessage)
            }
    }

    /**
     * Runs the same link flow as buildAndShareLink for a performer, without navigation info. On
     * success it opens the system share chooser itself; on failure it shows a short toast with the
     * error.
     */
    @JvmStatic
    fun sharePerformerLink(
        context: Context,
        performer_id: String,
        performer_name: String,
        performerImage: String
    ) {
        val desc = "Listen to $performer_name on Chant Studio"
        val webpageUrl =
            Uri.parse("https://chant-app.example/performer.html?performer_id=$performer_id")

        // appendQueryParameter encodes each value, so names that contain spaces or ampersands stay
        // intact in the deep link.
        val deepLink = Uri.parse("https://chant-app.example/").buildUpon()
            .appendQueryParameter("performer_id", performer_id)
            .appendQueryParameter("performer_name", performer_name)
            .appendQueryParameter("performer_image", performerImage)
            .build()

        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(deepLink)
            .setDomainUriPrefix("https://links.chant-app.example")
            .setAndroidParameters(
                DynamicLink.AndroidParameters.Builder("com.app.vedicstudents")
                    .setFallbackUrl(webpageUrl)
                    .build()
            )
            .setIosParameters(
                DynamicLink.IosParameters.Builder("com.vedicstudents.app")
                    .setFallbackUrl(webpageUrl)
                    .build()
            )
            .setSocialMetaTagParameters(
                DynamicLink.SocialMetaTagParameters.Builder()
                    .setTitle(performer_name)
                    .setDescription(desc)
                    .setImageUrl(Uri.parse(performerImage))
                    .build()
            )
            .buildShortDynamicLink()
            .addOnSuccessListener { shortDynamicLink ->
                val shortLink = shortDynamicLink.shortLink
                // EXTRA_TITLE carries desc alone; EXTRA_TEXT adds the short link and a closing
                // "share" line.
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(
                        Intent.EXTRA_TITLE,
                        desc
                    )
                    putExtra(Intent.EXTRA_TEXT, "$desc\n\nShare Audio from:\n$shortLink\nshare")
                }
                context.startActivity(Intent.createChooser(intent, "Share via"))
            }
            .addOnFailureListener { e ->
                Toast.makeText(
                    context,
                    "Dynamic link creation failed: ${e.localizedMessage}",
                    Toast.LENGTH_SHORT
                ).show()
            }
    }

    /**
     * Shares a feature list through the same link flow, using feature_id, feature_name and
     * feature_image deep-link keys. Unlike the performer share, the text has no closing marker
     * line.
     */
    fun shareFeatureLink(
        context: Context,
        featureListID: String,
        featureListName: String,
        featureListImage: String,
        ivPerformerImage: ImageView
    ) {
        val desc = "Listen to $featureListName on Chant Studio"
        val webpageUrl =
            Uri.parse("https://chant-app.example/performer.html?performer_id=$featureListID")

        val deepLink = Uri.parse("https://chant-app.example/").buildUpon()
            .appendQueryParameter("feature_id", featureListID)
            .appendQueryParameter("feature_name", featureListName)
            .appendQueryParameter("feature_image", featureListImage)
            .build()

        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(deepLink)
            .setDomainUriPrefix("https://links.chant-app.example")
            .setAndroidParameters(
                DynamicLink.AndroidParameters.Builder("com.app.vedicstudents")
                    .setFallbackUrl(webpageUrl)
                    .build()
            )
            .setIosParameters(
                DynamicLink.IosParameters.Builder("com.vedicstudents.app")
                    .setFallbackUrl(webpageUrl)
                    .build()
            )
            .setSocialMetaTagParameters(
                DynamicLink.SocialMetaTagParameters.Builder()
                    .setTitle(featureListName)
                    .setDescription(desc)
                    .setImageUrl(Uri.parse(featureListImage))
                    .build()
            )
            .buildShortDynamicLink()
            .addOnSuccessListener { shortDynamicLink ->
                val shortLink = shortDynamicLink.shortLink
                val bitmap = drawableToBitmap(context, ivPerformerImage.drawable)
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(
                        Intent.EXTRA_TITLE,
                        desc
                    )
                    putExtra(Intent.EXTRA_TEXT, "$desc\n\nShare Audio from:\n$shortLink")
                }
                context.startActivity(Intent.createChooser(intent, "Share via"))
            }
            .addOnFailureListener { e ->
                Toast.makeText(
                    context,
                    "Dynamic link creation failed: ${e.localizedMessage}",
                    Toast.LENGTH_SHORT
                ).show()
            }
    }


    /**
     * Maps a speed label to its multiplier; for example "1.5x" gives 1.5f. Any label not listed,
     * such as "1x", gives 1.0f.
     */
    @JvmStatic
    fun playbackSpeed(speed: String) = when (speed) {
        "0.25x" -> 0.25f
        "0.5x" -> 0.5f
        "0.75x" -> 0.75f
        "1.25x" -> 1.25f
        "1.5x" -> 1.5f
        "1.75x" -> 1.75f
        "2x" -> 2.0f
        else -> {
            1.0f
        }
    }

    /**
     * Compares the uri's authority with the two listed provider authorities; a null authority
     * matches neither.
     */
    fun isDropboxUri(uri: Uri): Boolean {
        return "com.dropbox.android.FileCache" == uri.authority ||
                "com.dropbox.product.android.dbapp.document_provider.documents" == uri.authority
    }

    /**
     * Runs the same authority test against the two listed document-storage authorities.
     */
    fun isGoogleDriveUri(uri: Uri): Boolean {
        return "com.google.android.apps.docs.storage" == uri.authority ||
                "com.google.android.apps.docs.storage.legacy" == uri.authority
    }

    /**
     * Asks the API for a signed URL valid for 3600 seconds, then streams the file into the cache
     * directory. Progress, failure and completion go to DownloadProgressUpdater,
     * DownloadFailureCleanup and AudioSaveRunnable on the main thread. Each failure path handled
     * here decrements DownloadCounter.count, while the path that starts a download leaves the
     * counter alone.
     */
    @JvmStatic
    fun downloadAudio(
        context: Context,
        progress_circular: ProgressBar?,
        btnDownloadComplete: Button?,
        btnDownloadFailed: Button?,
        audio_id: String,
        url: String,
        batchDownload: Boolean,
        downloadCounter: Boolean,
        backTapPermit: Boolean,
        playlistModel: Any
    ) {
        val dao = AppDb.getInstance(context)
        var downloadTask: Disposable = Disposable.empty()
        // lazy postpones building the downloader until a signed URL arrives, so the failure paths
        // never create one.
        val fileDownloader = lazy { BackupServiceClientFactory() as FileDownloader }
        val preferences = PreferenceHelper.defaultPrefs(context)
        val accessToken = preferences.getString("access_token", "")!!

        val expiryTimestampMs = (System.currentTimeMillis() + (60 * 60 * 1000)).toString() // 1 hour from now

        if (AppUtils.isNetworkConnected(context)) {
            // The expiry is sent as the string "3600", and enqueue runs the request
            // asynchronously.
            val call: Call<SignedUrlResponse> = ApiClient.createApiService().getSignedUrl(accessToken, url, "3600")!!
            // On Android, Retrofit delivers these callbacks on the main thread, which the toasts
            // and broadcasts below rely on.
            call.enqueue(object : Callback<SignedUrlResponse> {
                override fun onFailure(call: Call<SignedUrlResponse>, t: Throwable) {
                    Log.e("TAG", "onFailure: ${t.message}")
                    // DownloadCounter.count counts pending downloads. The screen is
                    // unfrozen and back navigation re-enabled only when the last one ends, at zero
                    // or below.
                    if (--DownloadCounter.count <= 0) {
                        AppUtils.sendBackPressBroadcast(
                            context,
                            true
                        )
                        Log.e(logTag, "===ondownloadAudio onFailure: no of down: " + DownloadCounter.count)
                        AppUtils.sendFreezeScreenBroadcast(
                            context,
                            false
                        )
                    }
                    Toast.makeText(
                        context,
                        t.message.toString(), Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onResponse(
                    call: Call<SignedUrlResponse>,
                    response: Response<SignedUrlResponse>
                ) {
                    // generate a new random encryption key for the downloaded file
                    val random = SecureRandom()
                    // A new 256-bit AES key is made for each response before its status is
                    // checked. The key travels with this file to AudioSaveRunnable.
                    val keyGen = KeyGenerator.getInstance("AES")
                    keyGen.init(256, random)
                    val encryptKey = keyGen.generateKey()
                    // Success needs both a non-null body and a non-null status; the !! operators
                    // throw if either is missing.
                    if (response.isSuccessful && response.body()!!.status!!) {
                        val signedUrlResponse = response.body()!!
                        val audioFile =
                            File(context.cacheDir, audio_id + "cache" + ".mp3")

                        downloadTask =
                            fileDownloader.value.downloadFile(
                                signedUrlResponse.signedUrl.toString(), audioFile
                            ).throttleFirst(2, TimeUnit.SECONDS)
                                .toFlowable(BackpressureStrategy.LATEST).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    DownloadProgressUpdater(
                                        progress_circular,
                                        btnDownloadFailed
                                    ),
                                    DownloadFailureCleanup(
                                        context, dao, audio_id, audioFile, progress_circular,
                                        btnDownloadFailed
                                    ),
                                    AudioSaveRunnable(
                                        audio_id, context, audioFile, encryptKey, playlistModel,
                                        batchDownload, dao, progress_circular, btnDownloadComplete,
                                        btnDownloadFailed, downloadCounter, backTapPermit
                                    )
                                )
                    } else {
                        // A status of false in the response, or an unsuccessful HTTP response,
                        // counts as a finished download, so the pending counter is decremented
                        // here as well.
                        if (--DownloadCounter.count <= 0) {
                            AppUtils.sendBackPressBroadcast(
                                context,
                                true
                            )
                            Log.e(
                                logTag,
                                "===ondownloadAudio onResponse Failed: no of down: " + DownloadCounter.count
                            )
                            AppUtils.sendFreezeScreenBroadcast(
                                context,
                                false
                            )
                        }
                        Toast.makeText(
                            context, "Error Loading Audio",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
        } else {
            // With no connection the counter drops at once. This path sends the freeze broadcast
            // before the back-press broadcast, the reverse of the order in the callback paths.
            if (--DownloadCounter.count <= 0) {
                AppUtils.sendFreezeScreenBroadcast(context, false)
                AppUtils.sendBackPressBroadcast(context, true)
                Log.e(logTag, "===ondownloadAudio No Internet: no of down: " + DownloadCounter.count)
            }
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns the type of the first flag that is true, checked in the order ispurnaplaying,
     * isardhaplaying, ispadaplaying. For example, full and half both true gives full_audio, and no
     * flag set gives quarterly_audio.
     */
    fun getPlaybackType(pref: SharedPreferences): String {
        //pad
        var type = "quarterly_audio"
        pref.apply {
            type = if (getBoolean("ispurnaplaying", false)) {
                "full_audio"
            } else if (getBoolean("isardhaplaying", false)) {
                "half_audio"
            } else if (getBoolean("ispadaplaying", false)) {
                "quarterly_audio"
            } else "quarterly_audio"
        }

        return type
    }

    /**
     * Deletes a file, or a directory tree depth-first. It stops at the first child that fails and
     * leaves the remaining entries in place. A null or missing path returns false.
     */
    fun deleteDirectory(dir: File?, context: Context): Boolean {
        if (dir != null && dir.isDirectory) {
            val children: Array<String> = dir.list()
            for (i in children.indices) {
                val success = deleteDirectory(File(dir, children[i]), context)
                if (!success) {
                    return false
                }
            }
            return dir.delete()
        } else if (dir != null && dir.isFile) {
            return dir.delete()
        } else {
            return false
        }
    }

    /**
     * Deletes the file when it exists; the result of delete is discarded.
     */
    @JvmStatic
    fun deleteFile(context: Context, filename: String, file: File) {
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Wraps buildAndShareLink. On success it sends the returned text through the share chooser,
     * and on failure the second callback argument is the error message, which is shown as a toast.
     * audio_desc fills the performer-name slot, and a null value becomes the text "null".
     */
    @JvmStatic
    fun shareAudioLink(
        context: Activity,
        audio_id: String,
        category_id: String,
        dynamicTitle: String,
        audio_desc: String?,
        image: String,
        audioType: String,
        video_audio_type: String,
        video_id: String
    ) {
        buildAndShareLink(
            audio_id,
            audioType,
            dynamicTitle,
            image,
            audio_desc.toString(),
            video_audio_type,
            video_id
        ) { ok, url ->
            if (ok) {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, R.string.app_name)
                    putExtra(Intent.EXTRA_TEXT, url)
                }
                context.startActivity(Intent.createChooser(shareIntent, "Share via"))

            } else
            {
                Toast.makeText(context, url, Toast.LENGTH_SHORT).show()
            }
        }
    }

    @JvmStatic
    fun openUrlInBrowser(context: Context, url: String) {
        val encodedUrl = Uri.encode(url, "UTF-8")
        val intent = Intent("android.intent.category.BROWSABLE", android.net.Uri.parse(Uri.decode(encodedUrl)))
        // This replaces the action passed to the constructor, so the intent is a plain VIEW of the
        // uri.
        intent.setAction(Intent.ACTION_VIEW);
        // startActivity throws ActivityNotFoundException when no installed app can handle the uri.
        context.startActivity(intent)
    }



    /**
     * Puts the text on the clipboard under the given label and confirms with a fixed toast.
     */
    @JvmStatic
    fun copyToClipboard(context: Activity, label: String, text: String) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(
            context,
            "share link copied to your clipboard",
            Toast.LENGTH_SHORT
        )
            .show()
    }

    /**
     * Sizes under 1000 are returned as the bare number; larger sizes use powers of 1000 and a
     * lowercase unit letter. For example, 1500000 gives a log base 1000 of about 2.06, so exp is
     * 2, the value is 1.5 and the letter is 'm', giving "1.5 m". The decimal separator follows the
     * default locale.
     */
    @SuppressLint("DefaultLocale")
    fun formatFileSize(size: Long): String {
        if (size < 1000) {
            return "$size"
        }
        val exp = (Math.log(size.toDouble()) / Math.log(1000.0)).toInt()
        return String.format("%.1f %c", size / 1000.0.pow(exp.toDouble()), "kmgtpe"[exp - 1])
    }

    /**
     * Overwrites each login, profile and playback key with an empty string, false or 0 instead of
     * removing it. current_playback_position returns to the media_player_initial_time string.
     */
    fun clearLoginPrefs(context: Context) {
        val prefs = PreferenceHelper.defaultPrefs(context)

        prefs.set( "logged_in", false)
        prefs.set( "login_data", "")
        prefs.set( "access_token", "")
        prefs.set( "login_type", "")
        prefs.set( "is_user_saffron", false)
        prefs.set( "isUserPerformer", false)
        prefs.set( "isTempleAssociate", false)
        prefs.set( "first_name", "")
        prefs.set( "last_name", "")
        prefs.set( "fcm_firebase_token", "")
        prefs.set( "email", "")
        prefs.set( "phone_no", "")
        prefs.set("profile_pic", "")
        prefs.set( "is_play_first_time", false)
        prefs.set( "current_song_seekbar_position", 0)
        prefs.set( "current_playback_position", context.getString(R.string.media_player_initial_time))
        prefs.set( "current_song", "")
        prefs.set( "playback_speed", "")
        prefs.set( "notification_count", 0)
    }

    /**
     * Resets the stored subcategory, category, language, temple, upload-item and performer keys to
     * empty strings or 0.
     */
    fun clearSubcategoryPrefs(context: Context) {
        val preferences = PreferenceHelper.defaultPrefs(context)
        preferences.set( "subcategory", "")
        preferences.set( "subcategory_id", 0)
        preferences.set( "category", "")
        preferences.set( "category_id", 0)
        preferences.set( "language", "")
        preferences.set( "language_code", "")
        preferences.set( "temple_name", "")
        preferences.set( "temple_id", 0)
        preferences.set( "renditionUri", "")
        preferences.set( "renditionName", "")
        preferences.set( "lessonUri", "")
        preferences.set( "lessonName", "")
        preferences.set( "aboutUri", "")
        preferences.set( "aboutName", "")
        preferences.set( "uploadType", "")
        preferences.set( "performer_name", "")
        preferences.set( "performer_id", "")
        preferences.set( "image_uri", "")
    }

    /**
     * Stops current playback, cancels notification 1012, unmutes the controller, empties every
     * table of AppDb and deletes the entries directly inside filesDir/vedic_data and
     * filesDir/vedic_Idata. A subdirectory that still has content survives, because File.delete
     * fails on a non-empty directory.
     */
    fun clearPlayerState(context: Context) {
        if (BaseActivity.playbackController != null && BaseActivity.playbackController!!.isPlaying) {
            // restorePlayback runs before stop; both steps are skipped when the controller is
            // missing or not playing.
            BaseActivity.restorePlayback()
            BaseActivity.playbackController!!.mediaPlayer?.stop()
        }
        //clear the notification
        val musicService = BaseActivity.musicService
        val notificationHelper = musicService?.notificationHelper
        notificationHelper?.notificationManager?.cancel(1012)

        // clear the player
        BaseActivity.playbackController?.setMuted(false)

        //clear the DB
        val appDatabase = AppDb.getInstance(context)
        appDatabase.clearAllTables()

        // Delete all the previously downloaded files

        val dirCache = File(context.filesDir.toString() + "/vedic_data")
        // isDirectory is false for a path that does not exist, so the loop is skipped when nothing
        // has been downloaded.
        if (dirCache.isDirectory()) {
            val children = dirCache.list()
            for (i in children.indices) {
                val file = File(dirCache, children[i])
                file.delete()
            }
        }

        val dirCacheUri = File(context.filesDir.toString() + "/vedic_Idata")
        if (dirCacheUri.isDirectory()) {
            val children = dirCacheUri.list()
            for (i in children.indices) {
                val file = File(dirCacheUri, children[i])
                file.delete()
            }

        }
    }

    // Reads the whole file into memory; errors are only printed
    @JvmStatic
    fun readFileBytes(file: File): ByteArray {
        // The array is sized from file.length(), which is 0 for a missing file, so a missing file
        // yields an empty array.
        val bytes = ByteArray(file.length().toInt())
        try {
            val buf = BufferedInputStream(FileInputStream(file))
            buf.read(bytes)
            buf.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bytes
    }

    /**
     * Downloads the song's image into the cache directory and creates a fresh 256-bit AES key for
     * it. Completion goes to EncryptAudioSaveTask with that key, failure to
     * DownloadFailureHandler, and progress to the shared DownloadProgressLogger. The transfer runs
     * on the io scheduler and its results arrive on the main thread.
     */
    @SuppressLint("NewApi")
    @JvmStatic
    fun cacheSongImage(context: Context, playlistModel: Song) {
        // Encrypt the file's bytes using AES
        val db = AppDb.getInstance(context)
        val fileDownloader = lazy<FileDownloader> { BackupServiceClientFactory() as FileDownloader }
        val random = SecureRandom()
        val keyGen = KeyGenerator.getInstance("AES")
        keyGen.init(256, random)
        val encryptKey = keyGen.generateKey()
        // For example, id 7 gives "7.png"; both handlers receive the same name and file.
        val fileNamePath = playlistModel.id.toString() + ".png"
        val songImage = File(context.cacheDir, fileNamePath)

        val downloadTask =
            fileDownloader.value.downloadFile(playlistModel.image.toString(), songImage).throttleFirst(2, TimeUnit.SECONDS)
                .toFlowable(BackpressureStrategy.LATEST).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

        downloadTask.subscribe(
            DownloadProgressLogger.instance,
            DownloadFailureHandler(
                context, fileNamePath,
                songImage, db, playlistModel
            ),
            EncryptAudioSaveTask(
                playlistModel, context, songImage, encryptKey,
                db, fileNamePath
            )
        )


    }

    /**
     * Reverses encodeKeyToBase64: it decodes the Base64 text and wraps every decoded byte as an
     * AES key, so 32 decoded bytes give a 256-bit key. Malformed Base64 throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun buildSecretKey(stringKey: String): SecretKey {
        val secKey = Base64.decode(stringKey, Base64.DEFAULT)
        return SecretKeySpec(secKey, 0, secKey.size, "AES")
    }

    /**
     * DEFAULT encoding wraps long lines and ends with a newline; Base64 decoding skips that
     * whitespace, so the output round-trips through buildSecretKey.
     */
    @JvmStatic
    fun encodeKeyToBase64(secretKey: SecretKey): String {
        val encodedKey: ByteArray = secretKey.getEncoded()
        val base64Key = Base64.encodeToString(encodedKey, Base64.DEFAULT)
        return base64Key
    }

    /**
     * Stores the position for the active mode of one song. The mode is chosen from the three
     * flags, full before half before quarter: isardhaplaying true with ispurnaplaying false puts
     * the position in the half slot and 0 in the others. If a row is found, only that mode's
     * position is updated; otherwise a new SongPlayedInfo row is inserted. The position is also
     * saved to preferences, both as milliseconds and as elapsed-time text.
     */
    fun savePlaybackState(
        context: Context,
        currentSongID: String,
        currentPlaybackPosition: Int
    ) {
        val pref = PreferenceHelper.defaultPrefs(context)

        var currentPurnaPlaybackPosition = 0
        var currentArdhaPlaybackPosition = 0
        var currentPadaPlaybackPosition = 0
        var isPurnaPlayed = pref.getBoolean("ispurnaplaying", false)
        var isArdhaPlayed = pref.getBoolean("isardhaplaying", false)
        var isPadaPlayed = pref.getBoolean("ispadaplaying", false)

        if (isPurnaPlayed) {
            currentPurnaPlaybackPosition = currentPlaybackPosition
        } else if (isArdhaPlayed) {
            currentArdhaPlaybackPosition = currentPlaybackPosition
        } else {
            currentPadaPlaybackPosition = currentPlaybackPosition
        }

        // Only the insert path uses this object; the update calls pass the raw position and the
        // three flags directly.
        val songPlayedInfo = SongPlayedInfo().apply {
            this.audioId = currentSongID
            this.quarterAudioPlaybackPosition = currentPadaPlaybackPosition
            this.halfAudioPlaybackPosition = currentArdhaPlaybackPosition
            this.fullAudioPlaybackPosition = currentPurnaPlaybackPosition
            this.isQuarterlyPlaying = isPadaPlayed
            this.isHalflyPlaying = isArdhaPlayed
            this.isFullyPlaying = isPurnaPlayed
        }

        val appDatabase = AppDb.getInstance(context)

        // The row lookup is keyed by BaseActivity.currentSongTitle and counts as found when the
        // returned value equals that title; the updates then match the row by currentSongID.
        val temp =
            appDatabase.getPerformerDao()
                .getAudioID(BaseActivity.currentSongTitle)
        if (temp == BaseActivity.currentSongTitle) {
            if (isPurnaPlayed) {
                appDatabase.getPerformerDao().updateFullPosition(
                    currentPlaybackPosition,
                    isPurnaPlayed,
                    isArdhaPlayed,
                    isPadaPlayed,
                    currentSongID
                )
            } else if (isArdhaPlayed) {
                appDatabase.getPerformerDao().updateHalfPosition(
                    currentPlaybackPosition,
                    isPurnaPlayed,
                    isArdhaPlayed,
                    isPadaPlayed,
                    currentSongID
                )
            } else {
                appDatabase.getPerformerDao().updateQuarterPosition(
                    currentPlayback = currentPlaybackPosition,
                    isPurnaPlayed = isPurnaPlayed,
                    isArdhaPlayed = isArdhaPlayed,
                    isPadaPlayed = isPadaPlayed,
                    audioFileName = currentSongID
                )
            }
        } else {
            appDatabase.getPerformerDao().insertSongPlayedInfo(songPlayedInfo)
        }


        // Save the current playback position to SharedPreferences
        pref.set( "current_song_seekbar_position",currentPlaybackPosition)
        // Milliseconds are divided by 1000 before formatting; for example, 95000 becomes "01:35".
        pref.set( "current_playback_position",
            DateUtils.formatElapsedTime((currentPlaybackPosition / 1000).toLong())
        )
    }

    /**
     * Copies a Song into a new SongEntity with a null id, a download progress of 0 and empty
     * strings for blank genres or missing genres_values, then inserts it. The !! accesses throw
     * NullPointerException when the id, title, performer, category, subcategory or any of the
     * listed flags and counts are null.
     */
    @JvmStatic
    fun saveSongToDb(context: Context, song: Song) {
        val appDatabase = AppDb.getInstance(context)

        val songEntity = SongEntity();
        songEntity.id = null;
        songEntity?.audioId = song.id!!;
        songEntity?.title = song.title!!;

        // Each audio URL is copied only when it is non-empty; otherwise the entity keeps its
        // default value.
        if (song.full_audio?.isNotEmpty() == true)
            songEntity?.fullAudio = song.full_audio!!;

        if (song.half_audio?.isNotEmpty() == true)
            songEntity?.halfAudio = song.half_audio!!;

        if (song.quarterly_audio?.isNotEmpty() == true)
            songEntity?.quarterlyAudio = song.quarterly_audio!!;

        songEntity?.artistName = song.performer!!.name.toString();
        songEntity?.categoryId = song.category!!.id!!;
        songEntity?.categoryName = song.category!!.name!!
        songEntity?.categoryImage = song.category!!.image!!
        songEntity?.deeplinkImg = song.deeplink_img
        if (song?.genres == null || song.genres!!.isBlank() || song.genres == "") {
            songEntity?.genres = "";
        } else {
            songEntity?.genres = song.genres!!
        };

        if (song?.genres_values == null) {
            songEntity?.genresId = "";
        } else {
            songEntity?.genresId = song.genres_values!!.id.toString();
        };

        if (song?.genres_values == null) {
            songEntity?.genresName = "";
        } else {
            songEntity?.genresName = song.genres_values!!.name.toString();
        };

        songEntity?.isApproved = song.is_approved!!
        songEntity?.isCommunity = song.is_community!!
        songEntity?.isContribute = song.is_contribute!!
        songEntity?.isAgreeTerms = song.is_agree_terms!!
        songEntity?.isDownload = song.is_download!!

        if (songEntity?.language.isNullOrEmpty()) {
            songEntity?.language = "";
        } else {
            songEntity?.language = song.language!!
        };

        songEntity?.noOfPlays = song.no_of_plays!!
        songEntity?.noOfUniquePlays = song.no_of_unique_plays!!
        songEntity?.reason = song.reason

        songEntity?.subcategoryId = song.subcategory!!.id!!;
        songEntity?.subcategoryName = song.subcategory!!.name!!;
        songEntity?.subcategoryImage = song.subcategory!!.image!!;

        songEntity?.performerId = song.performer?.id?.toString()
        songEntity?.performerName = song.performer!!.name
        songEntity?.performerImage = song.performer!!.image
        songEntity?.paymentOption = song.performer!!.payment_option
        songEntity?.paymentGateways = song.performer!!.payment_gateways
        songEntity?.paymentOptionValue = song.performer!!.payment_option_value
        songEntity?.performerWebsiteUrl = song.performer!!.website_url
        songEntity?.downloadProgress = 0

        appDatabase.getSongDao()!!.insertSong(songEntity!!)
    }
    /**
     * Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap. Drawables with no
     * intrinsic size report -1, which makes createBitmap throw IllegalArgumentException.
     */
    fun getBitmapFromResource(context: Context, resourceId: Int): Bitmap {
        val drawable: Drawable = context!!.getDrawable(resourceId)!!
        val bitmap = Bitmap.createBitmap(
            drawable.getIntrinsicWidth(),
            drawable.getIntrinsicHeight(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Renders a given drawable the same way as getBitmapFromResource.
     */
    fun drawableToBitmap(context: Context, drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
            drawable.getIntrinsicWidth(),
            drawable.getIntrinsicHeight(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // setBounds changes the passed drawable itself, so any view that shares the drawable sees
        // the new bounds.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Sends the freeze broadcast with the isFreezeScreen extra; downloadAudio sends false once the
     * pending count reaches zero or below.
     */
    @JvmStatic
    fun sendFreezeScreenBroadcast(context: Context, isFreezeScreen: Boolean) {
        val intent = Intent("com.app.vedicstudents.FreezeScreen")
        intent.putExtra("isFreezeScreen", isFreezeScreen)
        context.sendBroadcast(intent)
    }

    /**
     * Receivers must register this exact action string, whose prefix differs from the freeze
     * action's.
     */
    @JvmStatic
    fun sendBackPressBroadcast(context: Context, disableBottomNavigationCLick: Boolean) {
        val intent = Intent("com.android.vedicstudents.BackPress")
        intent.putExtra("disableBottomNavigationCLick", disableBottomNavigationCLick)
        context.sendBroadcast(intent)
    }

    /**
     * Reads activeNetworkInfo, which reports whether a network is connected, not whether a server
     * can be reached; having no active network gives false.
     */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    /**
     * Any label string that contains the character 4, such as "2,4", gets the guru text; labels
     * must not be null.
     */
    @JvmStatic
    fun setPerformerLabel(context: Context, textView: TextView, labels: String?) {
        if (labels!!.contains("4")) {
            textView.text = context.getString(R.string.guru)
        } else {
            textView.text = context.getString(R.string.performer)
        }
    }

    /**
     * Uses the display metrics' scaled density, and the result is truncated toward zero.
     */
    fun spToPx(sp: Float, context: Context): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics).toInt()
    }

    /**
     * For example, 10 dp at density 2.625 is 26.25, which becomes 26.
     */
    fun dpToPx(dp: Float, context: Context): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }

    /**
     * Lifts the bottom navigation bar above the content (8 dp) or lays it flat.
     */
    fun toggleBottomNavBarElevation(enabled: Boolean) {
        BaseActivity.navView.elevation = if (enabled) dpToPx(8F, BaseActivity.navView.context).toFloat() else 0F
    }

    /**
     * Enables or disables the bottom navigation items of the given activity's player screen.
     */
    fun toggleActionButtons(toggle: Boolean, activity: Activity?) {
        // The activity only gates the call; the items that change are BaseActivity's.
        if (activity != null) {
            BaseActivity.setNavItemsEnabled(toggle)
        }
    }

    // Splits a comma separated list, dropping empty entries
    fun splitCommaSeparated(s: String): List<String> {
        // For example, " a,,b " gives ["a", "b"]. Entries are not trimmed one by one, so "a, b"
        // gives ["a", " b"].
        return s.trim().splitToSequence(',').filter { it.isNotEmpty() }.toList()
    }

    // Keeps plays of temple audio only when the current user is granted access
    fun filterRecentPlays(context: Context, recentlyPlayedDataClass: List<RecentPlay?>): List<RecentPlay> {
        val filtered = ArrayList<RecentPlay>()
        val customIDDecoded = PreferenceHelper.getUserId(context)
        for (play in recentlyPlayedDataClass) {
            play!!.audio!!.subcategory!!.temple_id
            // temple_id 0 marks a non-temple item, which is always kept. A null audio or
            // subcategory throws on the line above before any filtering happens.
            if (play.audio!!.subcategory!!.temple_id != 0) {
                val temple_granted_users =
                    play.audio?.subcategory?.temple_user_granted?.split(",")?.map { it.trim() }
                if (temple_granted_users != null && temple_granted_users.contains(customIDDecoded)) {
                    filtered.add(play)
                }
                continue
            }
            filtered.add(play)
        }
        return filtered
    }

    // Keeps temple songs only when the current user is granted access or the song is a contribution
    fun filterSongs(context: Context, songList: List<Song?>): List<Song> {
        val customIDDecoded = PreferenceHelper.getUserId(context)
        val filtered = ArrayList<Song>()
        for (song in songList) {
            song!!.subcategory!!.temple_id
            // A null subcategory throws on the line above; temple_id 0 keeps the song without any
            // access check.
            if (song.subcategory!!.temple_id != 0) {
                val temple_granted_users =
                    song.subcategory?.temple_user_granted?.split(",")?.map { it.trim() }
                if (temple_granted_users != null && temple_granted_users.contains(customIDDecoded)) {
                    filtered.add(song)
                    continue
                }
                // A temple song is also kept for a user outside the granted list when
                // is_contribute is 1.
                if (song.is_contribute == 1) {
                    filtered.add(song)
                }
                continue
            }
            filtered.add(song)
        }
        return filtered
    }

    /**
     * Fills the metrics from the window manager's default display.
     */
    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics {
        val metrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        return metrics
    }

    // Copies the content behind the uri into the cache dir and returns the copy's path
    fun getFilePathFromUri(uri: Uri, context: Context): String {
        val returnCursor = context.contentResolver.query(uri, null, null, null, null)!!
        // _display_name and _size are the column names from OpenableColumns.
        val nameIndex = returnCursor.getColumnIndex("_display_name")
        val sizeIndex = returnCursor.getColumnIndex("_size")
        returnCursor.moveToFirst()
        val name: String = returnCursor.getString(nameIndex)
        val size = returnCursor.getLong(sizeIndex).toString()
        // File(name).name keeps only the last path segment, so "a/b.mp3" is saved as
        // cacheDir/b.mp3 and overwrites any earlier copy with that name.
        val file = File(context.cacheDir, File(name).name)
        try {
            val inputStream = context.contentResolver.openInputStream(uri)!!
            val outputStream = FileOutputStream(file)
            var read: Int
            val maxBufferSize = 1 * 1024 * 1024
            // The buffer is available() bytes capped at 1 MiB; for example, 4096 available gives a
            // 4096-byte buffer. When available() is 0, the buffer falls back to the full 1 MiB.
            val bufferSize = Math.min(inputStream.available(), maxBufferSize)
            val buffers = ByteArray(if (bufferSize > 0) bufferSize else maxBufferSize)
            while (inputStream.read(buffers).also { read = it } != -1) {
                outputStream.write(buffers, 0, read)
            }
            inputStream.close()
            outputStream.close()
        } catch (e: Exception) {
            // the path is returned even if copying fails
        }
        return file.path
    }
}
