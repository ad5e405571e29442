package app.db

import androidx.room.Dao

/**
 * Callers cast this DAO to SongDao2, so the instance must implement both.
 */
@Dao
interface SongDao
