package app.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Which lengths of a song (full, half, quarter) were heard to the end, for the certificate.
 * CompletedSongCertificateDao binds the fields.
 */
@Entity(tableName = "CompletedSongCertificate")
class CompletedSongCertificate {

    @PrimaryKey
    @ColumnInfo(name = "audio_id")
    @JvmField var audioId: String = ""

    @ColumnInfo(name = "is_quarterly_completed")
    @JvmField var isQuarterlyCompleted: Boolean = false

    @ColumnInfo(name = "is_halfly_completed")
    @JvmField var isHalflyCompleted: Boolean = false

    @ColumnInfo(name = "is_fully_completed")
    @JvmField var isFullyCompleted: Boolean = false
}
