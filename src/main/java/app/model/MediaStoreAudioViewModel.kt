/*
 * Reads external audio from the media store on the IO dispatcher and turns each row into a
 * MediaStoreAudio, keeping only rows at or after a fixed added date and ordering them newest
 * first. The loadAudios extension stores that result in audios and registers a content observer,
 * which is held in observer. The view model unregisters that observer when it is cleared.
 */
package app.model

import android.app.Application
import android.content.ContentUris
import android.content.IntentSender
import android.database.ContentObserver
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

private const val TAG = "MainActivityVM"

/**
 * [AndroidViewModel] that loads audio files from the [MediaStore].
 */
class MediaStoreAudioViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set by loadAudios once it registers its observer, so later reloads do not register a second
     * one; onCleared unregisters it.
     */
    internal var observer: ContentObserver? = null

    /**
     * A list of custom data class [MediaStoreAudio] composed of audio file
     * DisplayName - file name
     * DateAdded - date file was added
     * ContentUri - a [Uri] instance to load file
     */
    val audios = MutableLiveData<List<MediaStoreAudio>>()

    /**
     * Any [IntentSender] that needs to be launched is stored in this [MutableLiveData].
     */
    val pendingIntentSender = MutableLiveData<IntentSender>()


    /**
     * @return List of audio files to show
     */
    suspend fun queryImages(): List<MediaStoreAudio> {
        val audios = mutableListOf<MediaStoreAudio>()

        withContext(Dispatchers.IO) {

            val projection: Array<String> = arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.SIZE
            )
            // DATE_ADDED holds seconds, so the cut-off date is parsed to milliseconds and then
            // converted to seconds; a null parse result falls back to 0, which lets every row
            // through.
            val selectionArgs:Array<String> = arrayOf(
                TimeUnit.MILLISECONDS.toSeconds(SimpleDateFormat("dd.MM.yyyy").parse("22.10.2008")?.time?:0L).toString())
            val selection:String = MediaStore.Audio.Media.DATE_ADDED + " >= ?"
            val sortOrder:String = MediaStore.Audio.Media.DATE_ADDED + " DESC"

            // A null cursor skips the block, so the method returns an empty list; use closes the
            // cursor once the loop ends.
            getApplication<Application>().contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder

            )?.use{ cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(
                    MediaStore.Audio.Media._ID)
                val dateAddedColumn = cursor.getColumnIndexOrThrow(
                    MediaStore.Audio.Media.DATE_ADDED)
                val displayNameColumn = cursor.getColumnIndexOrThrow(
                    MediaStore.Audio.Media.DISPLAY_NAME)
                val fileSizeColumn = cursor.getColumnIndexOrThrow(
                    MediaStore.Audio.Media.SIZE)

                Log.i(TAG, "Found ${cursor.count} images")
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    // Seconds are turned back into milliseconds for Date, so a stored value of
                    // 1,000 becomes 1,000,000 ms.
                    val dateAdded = Date(
                        TimeUnit.SECONDS.toMillis(cursor.getLong(dateAddedColumn)))
                    val displayName = cursor.getString(displayNameColumn)
                    val fileSize: Int = cursor.getInt(fileSizeColumn)

                    val audioContentUri:Uri = ContentUris.withAppendedId(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        id
                    )

                    // The same content URI fills both contentUri and thumbimage, and the size is
                    // stored as text.
                    val audio = MediaStoreAudio(id, displayName, dateAdded, audioContentUri, fileSize.toString(),audioContentUri)

                    audios.add(audio)
                    Log.v(TAG, "Added image: $audio")
                }
            }
        }
        Log.v(TAG, "Found ${audios.size} images")
        return audios
    }

    /**
     * Does nothing unless loadAudios has registered an observer.
     */
    override fun onCleared() {
        observer?.apply {
            getApplication<Application>().contentResolver.unregisterContentObserver(this)
        }
    }
}
