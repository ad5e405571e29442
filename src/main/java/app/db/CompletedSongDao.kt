/*
 * Room DAO for CompletedSongCertificate rows keyed by audio_id. Rows are inserted, each of three
 * completion flags is set to 1 by its own update, and all rows can be read or deleted.
 */
package app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Certificates of songs heard to the end; CompletedSongCertificateDao is the implementation.
 */
@Dao
interface CompletedSongDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCertificate(certificate: CompletedSongCertificate)

    /**
     * Returns the audio_id when a row exists and null otherwise, so callers use it as an existence
     * check.
     */
    @Query("SELECT audio_id FROM CompletedSongCertificate WHERE audio_id = :audioId")
    fun cehckData(audioId: String): String?

    @Query("UPDATE CompletedSongCertificate SET is_fully_completed=1 WHERE audio_id = :audioId")
    fun updateFullyCompleted(audioId: String)

    @Query("UPDATE CompletedSongCertificate SET is_halfly_completed=1 WHERE audio_id = :audioId")
    fun updateHalfCompleted(audioId: String)

    @Query("UPDATE CompletedSongCertificate SET is_quarterly_completed=1 WHERE audio_id = :audioId")
    fun updateQuarterCompleted(audioId: String)

    @Query("SELECT * FROM CompletedSongCertificate")
    fun getCertificates(): List<CompletedSongCertificate>

    @Query("DELETE from CompletedSongCertificate")
    fun deleteAllCertificates()
}
