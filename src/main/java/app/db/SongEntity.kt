package app.db

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table name must match the "Select * from songEntity" query in DownloadsMusicLoader; renaming
 * one means renaming the other.
 */
@Entity(tableName = "songEntity")
class SongEntity() {

    /**
     * The primary key is nullable: the loader stores null here when the id column is null, rather
     * than 0.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    var songId: Int? = 0

    /**
     * Column names below are read back by name in DownloadsMusicLoader, so a rename here must be
     * mirrored there.
     */
    @ColumnInfo(name = "audio_id")
    var audioId: String = ""

    @ColumnInfo(name = "title")
    var title: String = ""

    @ColumnInfo(name = "artist_name")
    var artistName: String = ""

    @ColumnInfo(name = "category_id")
    var categoryId: String = ""

    @ColumnInfo(name = "category_name")
    var categoryName: String = ""

    @ColumnInfo(name = "category_image")
    var categoryImage: String = ""

    @ColumnInfo(name = "full_audio")
    var fullAudio: String = ""

    @ColumnInfo(name = "full_audio_name")
    var fullAudioName: String = ""

    @ColumnInfo(name = "full_audio_key")
    var fullAudioKey: String = ""

    @ColumnInfo(name = "genres")
    var genres: String = ""

    @ColumnInfo(name = "genres_id")
    var genresId: String = ""

    @ColumnInfo(name = "genres_name")
    var genresName: String = ""

    @ColumnInfo(name = "half_audio")
    var halfAudio: String = ""

    @ColumnInfo(name = "half_audio_key")
    var halfAudioKey: String = ""

    @ColumnInfo(name = "half_audio_name")
    var halfAudioName: String = ""

    @ColumnInfo(name = "image")
    var image: String = ""

    @ColumnInfo(name = "deeplink_img")
    var deeplinkImg: String? = ""

    @ColumnInfo(name = "image_key")
    var imageKey: String = ""

    @ColumnInfo(name = "image_name")
    var imageName: String = ""

    /**
     * Boolean columns are stored as integers; the loader reads 0 as false and any other value as
     * true.
     */
    @ColumnInfo(name = "is_agree_terms")
    var isAgreeTerms: Boolean = false

    @ColumnInfo(name = "is_approved")
    var isApproved: String? = ""

    /**
     * Nullable Int and Boolean fields keep a stored null distinct from 0 or false when read back.
     */
    @ColumnInfo(name = "is_community")
    var isCommunity: Int? = 0

    @ColumnInfo(name = "is_contribute")
    var isContribute: Int? = 0

    @ColumnInfo(name = "is_download")
    var isDownload: Boolean = false

    @ColumnInfo(name = "is_purchase")
    var isPurchase: Boolean? = false

    @ColumnInfo(name = "language")
    var language: String? = ""

    @ColumnInfo(name = "no_of_plays")
    var noOfPlays: Int? = 0

    @ColumnInfo(name = "no_of_unique_plays")
    var noOfUniquePlays: Int? = 0

    @ColumnInfo(name = "reason")
    var reason: String? = ""

    @ColumnInfo(name = "quarterly_audio")
    var quarterlyAudio: String = ""

    @ColumnInfo(name = "quarterly_audio_key")
    var quarterlyAudioKey: String = ""

    @ColumnInfo(name = "quarterly_audio_name")
    var quarterlyAudioName: String = ""

    @ColumnInfo(name = "subcategory_id")
    var subcategoryId: String = ""

    @ColumnInfo(name = "subcategory_name")
    var subcategoryName: String = ""

    @ColumnInfo(name = "subcategory_image")
    var subcategoryImage: String = ""

    @ColumnInfo(name = "performer_id")
    var performerId: String? = ""

    @ColumnInfo(name = "performer_name")
    var performerName: String? = ""

    @ColumnInfo(name = "performer_image")
    var performerImage: String? = ""

    @ColumnInfo(name = "performer_website_url")
    var performerWebsiteUrl: String? = ""

    @ColumnInfo(name = "payment_option")
    var paymentOption: String? = ""

    @ColumnInfo(name = "payment_gateways")
    var paymentGateways: String? = ""

    @ColumnInfo(name = "payment_option_value")
    var paymentOptionValue: String? = ""

    @ColumnInfo(name = "is_download_progress_start")
    var isDownloadProgressStart: Boolean? = false

    @ColumnInfo(name = "download_progress")
    var downloadProgress: Int? = 0
}
