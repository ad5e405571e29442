package app.model

import android.net.Uri
import androidx.recyclerview.widget.DiffUtil
import java.util.Date

/**
 * Data class that captures the information needed to create an MediaStoreImage.
 *
 * @param id A unique identifier for the media store image
 * @param displayName A readable file name for the image
 * @param dateAdded When the image was added to media store
 * @param contentUri A URI that points to the image's bytes
 */
data class MediaStoreImage(
    val id: Long,
    val displayName: String,
    val dateAdded: Date,
    val contentUri: Uri
) {

    /**
     * Used to calculate the DIFF between items in a list to optimize list UI changes.
     */
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<MediaStoreImage>() {
            override fun areItemsTheSame(oldItem: MediaStoreImage, newItem: MediaStoreImage): Boolean {
                // Identity looks at the id only.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: MediaStoreImage, newItem: MediaStoreImage): Boolean {
                // Content equality uses data-class equality across all fields.
                return oldItem == newItem
            }
        }
    }
}
