/*
 * Room DAO for SongPlayedInfo rows keyed by audio_id. Rows are inserted, checked for existence,
 * and updated through one query per audio portion, each saving that portion's position and all
 * three playing flags.
 */
package app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Playback positions per song and portion; SongPlayedInfoDao is the implementation.
 */
@Dao
interface PerformerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSongPlayedInfo(songPlayedInfo: SongPlayedInfo)

    /**
     * Returns the id back when a row exists and null when none does; a null argument matches no
     * row, because SQL "= NULL" is never true.
     */
    @Query("SELECT audio_id FROM SongPlayedInfo WHERE audio_id = :audioId")
    fun getAudioID(audioId: String?): String?

    @Query("UPDATE SongPlayedInfo SET full_audio_playback_position = :currentPlayback ,is_fully_playing=:isPurnaPlayed ,is_halfly_playing=:isArdhaPlayed ,is_quarterly_playing=:isPadaPlayed WHERE audio_id = :audioFileName")
    fun updateFullPosition(currentPlayback: Int, isPurnaPlayed: Boolean, isArdhaPlayed: Boolean, isPadaPlayed: Boolean, audioFileName: String)

    /**
     * Every position update overwrites all three flags, so callers pass the full set, e.g. false,
     * true, false to leave only the half flag set while storing the half position.
     */
    @Query("UPDATE SongPlayedInfo SET  half_audio_playback_position =:currentPlayback , is_fully_playing=:isPurnaPlayed ,is_halfly_playing=:isArdhaPlayed ,is_quarterly_playing=:isPadaPlayed WHERE audio_id = :audioFileName")
    fun updateHalfPosition(currentPlayback: Int, isPurnaPlayed: Boolean, isArdhaPlayed: Boolean, isPadaPlayed: Boolean, audioFileName: String)

    @Query("UPDATE SongPlayedInfo SET quarter_audio_playback_position=:currentPlayback ,is_fully_playing=:isPurnaPlayed ,is_halfly_playing=:isArdhaPlayed ,is_quarterly_playing=:isPadaPlayed WHERE audio_id = :audioFileName")
    fun updateQuarterPosition(currentPlayback: Int, isPurnaPlayed: Boolean, isArdhaPlayed: Boolean, isPadaPlayed: Boolean, audioFileName: String)
}
