package app.db

import androidx.room.Dao

/**
 * Room generates the implementation; this interface declares no queries of its own.
 */
@Dao
interface PerformerDao
