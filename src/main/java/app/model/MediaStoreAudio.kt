package app.model

import android.net.Uri
import androidx.recyclerview.widget.DiffUtil
import java.util.Date

/**
 * Data class that captures the information needed to create an MediaStoreAudio.
 *
 * @param id A unique identifier for the media store audio
 * @param displayName A readable file name for the audio
 * @param dateAdded When the audio was added to media store
 * @param contentUri URI that points to the audio's bytes
 * @param size audio file's size in bytes
 * @param thumbimage URI used as the thumbnail
 */
data class MediaStoreAudio(
    val id: Long,
    val displayName: String,
    val dateAdded: Date,
    val contentUri: Uri,
    val size: String,
    val thumbimage: Uri
) {
    /**
     * Used to calculate the DIFF between items in a list to optimize list UI changes.
     */
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<MediaStoreAudio>() {
            // Items are the same when their ids are equal.
            override fun areItemsTheSame(oldItem: MediaStoreAudio, newItem: MediaStoreAudio): Boolean {
                return oldItem.id == newItem.id
            }

            // Contents are the same only when every field is equal, because this uses data-class
            // equality.
            override fun areContentsTheSame(oldItem: MediaStoreAudio, newItem: MediaStoreAudio): Boolean {
                return oldItem == newItem
            }
        }
    }
}
