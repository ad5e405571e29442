/*
 * Room entity for table songEntity, one row per song. It holds catalogue metadata, the file, key
 * and name for the full, half and quarterly audio versions, performer and payment details, and
 * local download state. Fields are public @JvmField properties with defaults, so Room,
 * DownloadsMusicLoader's manual cursor mapping and other callers read and write them directly. The
 * column names here must match the names DownloadsMusicLoader looks up.
 */
package app.db

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "songEntity")
class SongEntity() {

    /**
     * Primary key without autoGenerate, so the default 0 is stored as given and each inserted row
     * needs its own id. SongDao.insertSong uses the default conflict strategy, which aborts on a
     * repeated id.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    @JvmField var id: Int? = 0

    /**
     * Lookup key for SongDao's LIKE queries and for matching server audio ids in SongListCallback.
     */
    @ColumnInfo(name = "audio_id")
    @JvmField var audioId: String = ""

    @ColumnInfo(name = "title")
    @JvmField var title: String = ""

    @ColumnInfo(name = "artist_name")
    @JvmField var artistName: String = ""

    @ColumnInfo(name = "category_id")
    @JvmField var categoryId: String = ""

    @ColumnInfo(name = "category_name")
    @JvmField var categoryName: String = ""

    @ColumnInfo(name = "category_image")
    @JvmField var categoryImage: String = ""

    @ColumnInfo(name = "full_audio")
    @JvmField var fullAudio: String = ""

    @ColumnInfo(name = "full_audio_name")
    @JvmField var fullAudioName: String = ""

    @ColumnInfo(name = "full_audio_key")
    @JvmField var fullAudioKey: String = ""

    @ColumnInfo(name = "genres")
    @JvmField var genres: String = ""

    @ColumnInfo(name = "genres_id")
    @JvmField var genresId: String = ""

    @ColumnInfo(name = "genres_name")
    @JvmField var genresName: String = ""

    @ColumnInfo(name = "half_audio")
    @JvmField var halfAudio: String = ""

    @ColumnInfo(name = "half_audio_key")
    @JvmField var halfAudioKey: String = ""

    @ColumnInfo(name = "half_audio_name")
    @JvmField var halfAudioName: String = ""

    @ColumnInfo(name = "image")
    @JvmField var image: String = ""

    @ColumnInfo(name = "deeplink_img")
    @JvmField var deeplinkImg: String? = ""

    @ColumnInfo(name = "image_key")
    @JvmField var imageKey: String = ""

    @ColumnInfo(name = "image_name")
    @JvmField var imageName: String = ""

    /**
     * Room stores Boolean columns as integers, 0 for false and 1 for true.
     */
    @ColumnInfo(name = "is_agree_terms")
    @JvmField var isAgreeTerms: Boolean = false

    @ColumnInfo(name = "is_approved")
    @JvmField var isApproved: String? = ""

    @ColumnInfo(name = "is_community")
    @JvmField var isCommunity: Int? = 0

    @ColumnInfo(name = "is_contribute")
    @JvmField var isContribute: Int? = 0

    /**
     * Read by SongDao.isDownloaded and by DownloadedFirstComparator, which puts true before false.
     */
    @ColumnInfo(name = "is_download")
    @JvmField var isDownload: Boolean = false

    /**
     * Nullable, so the column can also hold NULL, which DownloadsMusicLoader keeps as null rather
     * than false.
     */
    @ColumnInfo(name = "is_purchase")
    @JvmField var isPurchase: Boolean? = false

    @ColumnInfo(name = "language")
    @JvmField var language: String? = ""

    /**
     * Nullable counts; a NULL column is read back as null, not 0.
     */
    @ColumnInfo(name = "no_of_plays")
    @JvmField var noOfPlays: Int? = 0

    @ColumnInfo(name = "no_of_unique_plays")
    @JvmField var noOfUniquePlays: Int? = 0

    @ColumnInfo(name = "reason")
    @JvmField var reason: String? = ""

    @ColumnInfo(name = "quarterly_audio")
    @JvmField var quarterlyAudio: String = ""

    @ColumnInfo(name = "quarterly_audio_key")
    @JvmField var quarterlyAudioKey: String = ""

    @ColumnInfo(name = "quarterly_audio_name")
    @JvmField var quarterlyAudioName: String = ""

    @ColumnInfo(name = "subcategory_id")
    @JvmField var subcategoryId: String = ""

    @ColumnInfo(name = "subcategory_name")
    @JvmField var subcategoryName: String = ""

    @ColumnInfo(name = "subcategory_image")
    @JvmField var subcategoryImage: String = ""

    @ColumnInfo(name = "performer_id")
    @JvmField var performerId: String? = ""

    @ColumnInfo(name = "performer_name")
    @JvmField var performerName: String? = ""

    @ColumnInfo(name = "performer_image")
    @JvmField var performerImage: String? = ""

    @ColumnInfo(name = "performer_website_url")
    @JvmField var performerWebsiteUrl: String? = ""

    @ColumnInfo(name = "payment_option")
    @JvmField var paymentOption: String? = ""

    @ColumnInfo(name = "payment_gateways")
    @JvmField var paymentGateways: String? = ""

    @ColumnInfo(name = "payment_option_value")
    @JvmField var paymentOptionValue: String? = ""

    /**
     * Nullable download markers; DownloadsMusicLoader reads NULL for either as null.
     */
    @ColumnInfo(name = "is_download_progress_start")
    @JvmField var isDownloadProgressStart: Boolean? = false

    @ColumnInfo(name = "download_progress")
    @JvmField var downloadProgress: Int? = 0
}
