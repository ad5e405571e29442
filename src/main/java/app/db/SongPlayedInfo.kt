/*
 * Room entity with one row per song id. For each length it holds a saved position plus playing and
 * completed flags. Positions are nullable, so a length with nothing saved is told apart from one
 * saved at 0.
 */
package app.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Per-song playback state of the three lengths (full, half, quarter): the last position of each,
 * which one is playing and which ones were heard to the end. SongPlayedInfoDao binds the fields.
 */
@Entity(tableName = "SongPlayedInfo")
class SongPlayedInfo {

    @PrimaryKey
    @ColumnInfo(name = "audio_id")
    @JvmField var audioId: String = ""

    /**
     * A null value means no position is stored for this length, unlike 0, which is a stored
     * position.
     */
    @ColumnInfo(name = "full_audio_playback_position")
    @JvmField var fullAudioPlaybackPosition: Int? = null

    @ColumnInfo(name = "half_audio_playback_position")
    @JvmField var halfAudioPlaybackPosition: Int? = null

    @ColumnInfo(name = "quarter_audio_playback_position")
    @JvmField var quarterAudioPlaybackPosition: Int? = null

    /**
     * The entity keeps no rule between isPlaying and the per-length playing flags; each is stored
     * as set.
     */
    @ColumnInfo(name = "is_playing")
    @JvmField var isPlaying: Boolean = false

    @ColumnInfo(name = "is_quarterly_playing")
    @JvmField var isQuarterlyPlaying: Boolean = false

    @ColumnInfo(name = "is_halfly_playing")
    @JvmField var isHalflyPlaying: Boolean = false

    @ColumnInfo(name = "is_fully_playing")
    @JvmField var isFullyPlaying: Boolean = false

    @ColumnInfo(name = "is_quarterly_completed")
    @JvmField var isQuarterlyCompleted: Boolean = false

    @ColumnInfo(name = "is_halfly_completed")
    @JvmField var isHalflyCompleted: Boolean = false

    @ColumnInfo(name = "is_fully_completed")
    @JvmField var isFullyCompleted: Boolean = false
}
