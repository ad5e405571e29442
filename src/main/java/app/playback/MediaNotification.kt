/*
 * Builds the playback notification for a MusicService from its controller's current item. A Song
 * gets its art from its image URL; any other item is treated as a SongEntity, whose art is
 * decrypted from a local file. Each buildNotification call creates the channel if it is missing
 * and replaces the MediaSessionCompat with a new one carrying title, artist and album metadata. It
 * then attaches three broadcast actions from createAction, in previous, play/pause and next order.
 * The session is held in a shared lateinit field, so releaseSession frees whichever session the
 * last build made.
 */
package app.playback

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.session.MediaSessionManager
import android.net.Uri
import android.os.Build
import android.os.StrictMode
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import app.db.SongEntity
import app.util2.AppUtils
import app.util2.FileHelper
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.playback.MusicService
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class MediaNotification(private val mMusicService: MusicService) {
    private val tag = MediaNotification::class.java.simpleName

    /**
     * The same id is used both to create the channel and to build each notification, so every
     * notification lands in that single channel.
     */
    private val channelId = "action.CHANNEL_ID"
    /**
     * The content intent is an activity PendingIntent and the actions are broadcast
     * PendingIntents, so using 100 for both does not make them collide.
     */
    private val requestCode = 100
    /**
     * Assigned anew on every buildNotification; reading it before the first build throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notificationBuilder: NotificationCompat.Builder

    @JvmField
    val notificationManager: NotificationManager =
        mMusicService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val context: Context = mMusicService.baseContext
    /**
     * Replaced on each build and released before replacement, so at most one session from this
     * object is live at a time.
     */
    private lateinit var mediaSession: MediaSessionCompat

    fun buildNotification(): Notification {
        val currentItem = mMusicService.playbackController?.currentItem
        notificationBuilder = NotificationCompat.Builder(mMusicService, channelId)
        // Channels exist only from API 26, and the channel is created once, the first time it is
        // found missing; IMPORTANCE_LOW keeps the notification silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(
                channelId
            ) == null
        ) {
            val notificationChannel =
                NotificationChannel(
                    channelId,
                    mMusicService.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW
                )
            with(notificationChannel) {
                description = mMusicService.getString(R.string.app_name)
                enableLights(false)
                enableVibration(false)
                setShowBadge(false)
            }
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val launchIntent = Intent(mMusicService, BaseActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP, an existing BaseActivity on top of the task receives the
        // intent instead of being recreated.
        launchIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // FLAG_IMMUTABLE exists only from API 23, so older devices get FLAG_UPDATE_CURRENT alone.
        val flagResolver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        else
            PendingIntent.FLAG_UPDATE_CURRENT
        val contentIntent =
            PendingIntent.getActivity(mMusicService, requestCode, launchIntent, flagResolver)
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)

        // Left unassigned here; each branch of the if below assigns both, which Kotlin's
        // definite-assignment check requires before their use in the builder.
        var title: String
        var artist: String
        var selectedBitmap: Bitmap? = null
        // Any current item that is not a Song is cast to SongEntity, so the controller's item must
        // be one of these two types.
        val bitmap =
            if (currentItem is Song) currentItem.let {
                title = it.title.toString()
                artist = it.performer!!.name.toString()
                try {
                    // Reads the image from the Song's URL as a stream; on IOException or
                    // ArrayIndexOutOfBoundsException the small app icon is used instead.
                    val `in` = URL((currentItem as Song).image).content as InputStream
                    BitmapFactory.decodeStream(`in`)
                } catch (e: IOException) {
                    Log.e(tag, e.localizedMessage!!)
                    AppUtils.getBitmapFromResource(context, R.drawable.app_icon_mini)
                } catch (e: ArrayIndexOutOfBoundsException) {
                    Log.e(tag, e.localizedMessage!!)
                    AppUtils.getBitmapFromResource(context, R.drawable.app_icon_mini)
                }
            } else (currentItem as SongEntity).let {
                // Encrypted art for a SongEntity is stored under filesDir/vedic_Idata, named by
                // the entity's imageName.
                val file = File(
                    context.filesDir.toString() + File.separator + "vedic_Idata",
                    it.imageName
                )
                title = it.title
                artist = it.artistName
                try {
                    // The key comes from the entity's own imageKey, so each image is decrypted
                    // with the key stored on its row.
                    val key: SecretKey = AppUtils.buildSecretKey(it.imageKey)
                    val inputBytes = AppUtils.readFileBytes(file)
                    var outputBytes: ByteArray? = null
                    try {
                        val c = Cipher.getInstance("AES")
                        c.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(ByteArray(c.blockSize)))
                        outputBytes = c.doFinal(inputBytes)
                    } catch (e: Exception) {
                        // outputBytes stays null when decryption fails
                    }
                    // The decrypted bytes go to a temporary file in cacheDir so they can be loaded
                    // by path as a Drawable; the file is deleted once the bitmap is made.
                    val tempfile = File.createTempFile("cache_image", ".png", context.cacheDir)
                    tempfile.deleteOnExit()
                    val fos = FileOutputStream(tempfile)
                    fos.write(outputBytes)
                    fos.close()

                    val imageFile = Uri.fromFile(tempfile)
                    val path = FileHelper.getPath(context, imageFile)
                    val dv = Drawable.createFromPath(path)!!
                    val artUri = dv.let {
                        AppUtils.drawableToBitmap(
                            context, it
                        )
                    }
                    tempfile.delete()
                    artUri
                } catch (e: IOException) {
                    val dv = context.getDrawable(R.drawable.app_icon_mini)!!
                    val artUri = dv.let {
                        AppUtils.drawableToBitmap(
                            context, it
                        )
                    }
                    artUri
                }

            }
        // Both art sources are scaled to 250 by 250 without filtering before being used as the
        // large icon.
        selectedBitmap = Bitmap.createScaledBitmap(bitmap, 250, 250, false)
        val mediaSessionManager =
            context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
        // A new session is made on every build; the previous one is released first.
        if (::mediaSession.isInitialized) mediaSession.release()
        mediaSession =
            MediaSessionCompat(context, "AudioPlayer")
        mediaSession.controller.transportControls
        mediaSession.isActive = true
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        // The session's album art is always the app icon resource; the downloaded or decrypted
        // bitmap is used only as the notification's large icon.
        if (currentItem is Song) {
            val mediaMetaData =
                MediaMetadataCompat.Builder().putBitmap(
                    MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                    AppUtils.getBitmapFromResource(context, R.drawable.app_icon_mini)
                ).putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentItem.performer!!.name)
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, currentItem.category.toString())
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentItem.title)
            mediaSession.setMetadata(mediaMetaData.build())
        } else if (currentItem is SongEntity) {
            val mediaMetaData =
                MediaMetadataCompat.Builder().putBitmap(
                    MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                    AppUtils.getBitmapFromResource(context, R.drawable.app_icon_mini)
                ).putString(MediaMetadataCompat.METADATA_KEY_ARTIST, currentItem.artistName)
                    .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, currentItem.categoryName)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, currentItem.title)
            mediaSession.setMetadata(mediaMetaData.build())
        }
        with(notificationBuilder) {
            setShowWhen(false)
            setSmallIcon(R.drawable.app_icon_mini)
            setLargeIcon(selectedBitmap)
            setColor(ContextCompat.getColor(context, R.color.colorAccent))
            setContentTitle(title)
            setContentText(artist)
            setContentIntent(contentIntent)
            addAction(createAction("action.PREV"))
            addAction(createAction("action.PLAYPAUSE"))
            addAction(createAction("action.NEXT"))
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setProgress(10, 100, true)
        }
        // Linking the style to the session token ties the notification to this build's session;
        // indices 0, 1 and 2 are the previous, play/pause and next actions in the order they were
        // added.
        notificationBuilder.setStyle(
            androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(mediaSession.sessionToken)
                .setShowActionsInCompactView(0, 1, 2)
        )
        return notificationBuilder.build()
    }

    /**
     * Releases the session of the last notification built; the service calls it when it is destroyed.
     */
    fun releaseSession() {
        if (::mediaSession.isInitialized) mediaSession.release()
    }

    /**
     * Returns the same manager as the public field; it is assigned at construction, so the
     * nullable return type never carries null here.
     */
    fun getNotificationManager(): NotificationManager? {
        return notificationManager
    }

    /**
     * Maps an action string to its icon and wraps a broadcast of that action; an unrecognised
     * string keeps the previous-track icon, and the action's title is the string itself.
     */
    fun createAction(action: String): NotificationCompat.Action {
        var icon = R.drawable.action_prev
        when (action) {
            "action.PREV" -> {
                icon = R.drawable.action_prev
            }
            "action.NEXT" -> {
                icon = R.drawable.action_next
            }
            "action.PLAYPAUSE" -> {
                // play icon while the player reports state 1, pause icon otherwise
                icon = if (mMusicService.playbackController?.playbackState == 1)
                    R.drawable.action_play
                else
                    R.drawable.action_pause
            }
        }
        val intent = Intent()
        intent.action = action
        // Restricting the broadcast to the service's package means only receivers in this app can
        // get the action.
        intent.setPackage(mMusicService.packageName)
        val flagResolver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        else
            PendingIntent.FLAG_UPDATE_CURRENT
        // All three actions share request code 100 but differ in intent action, so each gets its
        // own PendingIntent; FLAG_UPDATE_CURRENT refreshes an existing one.
        val pendingIntent =
            PendingIntent.getBroadcast(mMusicService, requestCode, intent, flagResolver)
        val iconCompat = if (icon == 0) null else IconCompat.createWithResource(null, "", icon)
        return NotificationCompat.Action.Builder(
            iconCompat,
            action,
            pendingIntent
        ).build()
    }

}
