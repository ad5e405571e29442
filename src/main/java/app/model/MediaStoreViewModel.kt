/*
 * Loads image entries from the device's external media store into the images LiveData and keeps
 * that list current. loadImages runs queryImages on the IO dispatcher, then publishes the result
 * back in viewModelScope. On the first load it registers an ImageChangeObserver whose callback
 * calls loadImages again, so each media-store change reruns the query. onCleared unregisters that
 * observer when the ViewModel is destroyed.
 */
package app.model

import android.app.Application
import android.content.ContentUris
import android.content.IntentSender
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class MediaStoreViewModel(application: Application) : AndroidViewModel(application) {
    val images = MutableLiveData<List<MediaStoreImage>>()
    val intentSender = MutableLiveData<IntentSender>()

    private var contentObserver: ContentObserver? = null

    /**
     * Runs in viewModelScope, so pending loads are cancelled when the ViewModel is cleared, and
     * images.value is set after queryImages returns from its IO work.
     */
    fun loadImages() {
        viewModelScope.launch {
            images.value = queryImages()

            // If we have not done so already, register a content observer to listen for
            // changes to media store.
            if (contentObserver == null) {
                val contentResolver = getApplication<Application>().contentResolver
                // The callback only reloads: contentObserver is already set by then, so a reload
                // does not register a second observer.
                val observer = ImageChangeObserver({ loadImages() }, Handler())
                contentResolver.registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    true,
                    observer
                )
                contentObserver = observer
            }
        }
    }

    /**
     * Builds the list inside withContext(Dispatchers.IO) and returns it once that block ends; a
     * null cursor leaves the list empty.
     */
    private suspend fun queryImages(): List<MediaStoreImage> {
        val images = mutableListOf<MediaStoreImage>()

        withContext(Dispatchers.IO) {
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
            )

            // Show only images added on or after the limit date.
            val selection = "${MediaStore.Images.Media.DATE_ADDED} >= ?"
            val dateString = "22.10.2008"
            val dateFormat = SimpleDateFormat("dd.MM.yyyy")
            // If date is null, the elvis fallback below makes the threshold 0 seconds, so every
            // row with a non-negative DATE_ADDED passes.
            val date: Date? = dateFormat.parse(dateString)
            // DATE_ADDED is stored in seconds.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(date?.time ?: 0L)
            val selectionArgs = arrayOf(
                seconds.toString()
            )

            // Newest images first.
            val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"

            val query = getApplication<Application>().contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )
            // use closes the cursor when the block ends, including when it throws.
            query?.use { cursor ->
                // Cache column indices.
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val dateAdded =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)
                val nameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                val count = cursor.count
                Log.i("MainActivityVM", "Found $count images")
                while (cursor.moveToNext()) {
                    // Get values of columns for a given image.
                    val id = cursor.getLong(idColumn)
                    // Converts seconds back to milliseconds for Date, e.g. 1500 s becomes
                    // 1,500,000 ms.
                    val time = TimeUnit.SECONDS.toMillis(cursor.getLong(dateAdded))
                    val date = Date(time)

                    val name = cursor.getString(nameColumn)

                    // The item URI is the collection URI with the row id appended as its last path
                    // segment.
                    val contentUri: Uri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id
                    )

                    val image = MediaStoreImage(id, name, date, contentUri)
                    images += image
                    Log.v("MainActivityVM", "Added image: $image")

                }

            }
        }

        Log.v("MainActivityVM", "Found ${images.size} images")
        return images
    }

    /**
     * Unregisters only if loadImages got as far as registering an observer.
     */
    override fun onCleared() {
        // Stop listening for changes to media store
        contentObserver?.let {
            getApplication<Application>().contentResolver.unregisterContentObserver(it)
        }
    }

}
