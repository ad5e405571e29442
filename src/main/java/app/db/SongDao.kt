/*
 * Room access to songEntity rows: insert, and lookups by audio_id using LIKE, where % and _ act as
 * wildcards.
 */
package app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface SongDao {
    @Insert
    fun insertSong(song: SongEntity)

    @Query("select audio_id from songEntity where audio_id LIKE :songAudioid")
    fun getAudioId(songAudioid: String): String?

    @Query("select is_download from songEntity where audio_id LIKE :audioId")
    fun isDownloaded(audioId: String): Boolean
}
