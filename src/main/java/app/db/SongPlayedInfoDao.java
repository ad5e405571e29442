/*
 * Writes and looks up SongPlayedInfo rows through Room, keyed by audio_id. Each row holds playback
 * positions for the full, half and quarter versions of an audio, plus playing and completed flags
 * stored as 0 or 1. The constructor compiles one insert adapter and six reusable update statements
 * on the shared RoomDatabase. insertSongPlayedInfo creates or replaces a whole row. Each of the
 * three position updates then changes one position column and all three playing flags of an
 * existing row, in its own transaction. getAudioID reports whether a row exists.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SongPlayedInfoDao implements PerformerDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertSongPlayedInfo;
    public final SharedSQLiteStatement updateFullCompleted;
    public final SharedSQLiteStatement updateFullPosition;
    public final SharedSQLiteStatement updateHalfCompleted;
    public final SharedSQLiteStatement updateHalfPosition;
    public final SharedSQLiteStatement updateQuarterCompleted;
    public final SharedSQLiteStatement updateQuarterPosition;

    /**
     * The three position statements share one placeholder order: position ?1, is_fully_playing ?2,
     * is_halfly_playing ?3, is_quarterly_playing ?4 and audio_id ?5. updatePosition binds values
     * in exactly this order.
     */
    public class FullPositionStatement extends SharedSQLiteStatement {
        public FullPositionStatement(SongPlayedInfoDao songPlayedInfoDao, RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "UPDATE SongPlayedInfo SET full_audio_playback_position = ? ,is_fully_playing=? ,is_halfly_playing=? ,is_quarterly_playing=? WHERE audio_id = ?";
        }
    }

    public class HalfPositionStatement extends SharedSQLiteStatement {
        public HalfPositionStatement(SongPlayedInfoDao songPlayedInfoDao, RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "UPDATE SongPlayedInfo SET  half_audio_playback_position =? , is_fully_playing=? ,is_halfly_playing=? ,is_quarterly_playing=? WHERE audio_id = ?";
        }
    }

    public class QuarterPositionStatement extends SharedSQLiteStatement {
        public QuarterPositionStatement(SongPlayedInfoDao songPlayedInfoDao, RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "UPDATE SongPlayedInfo SET quarter_audio_playback_position=? ,is_fully_playing=? ,is_halfly_playing=? ,is_quarterly_playing=? WHERE audio_id = ?";
        }
    }

    /**
     * The completed statements use a shorter order: position ?1, completed flag ?2, audio_id ?3.
     * This differs from the order that updatePosition binds.
     */
    public class FullCompletedStatement extends SharedSQLiteStatement {
        public FullCompletedStatement(SongPlayedInfoDao songPlayedInfoDao, RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "UPDATE SongPlayedInfo SET full_audio_playback_position=? ,is_fully_completed=? WHERE audio_id = ?";
        }
    }

    public class HalfCompletedStatement extends SharedSQLiteStatement {
        public HalfCompletedStatement(SongPlayedInfoDao songPlayedInfoDao, RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "UPDATE SongPlayedInfo SET half_audio_playback_position=? ,is_halfly_completed=? WHERE audio_id = ?";
        }
    }

    public class QuarterCompletedStatement extends SharedSQLiteStatement {
        public QuarterCompletedStatement(SongPlayedInfoDao songPlayedInfoDao, RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "UPDATE SongPlayedInfo SET quarter_audio_playback_position=? ,is_quarterly_completed=? WHERE audio_id = ?";
        }
    }

    public SongPlayedInfoDao(RoomDatabase database) {
        this.database = database;
        this.insertSongPlayedInfo = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // The eleven placeholders follow the column list. OR REPLACE makes a conflicting
                // insert overwrite every column of the existing row with this entity's values.
                return "INSERT OR REPLACE INTO `SongPlayedInfo`(`audio_id`,`full_audio_playback_position`,`half_audio_playback_position`,`quarter_audio_playback_position`,`is_playing`,`is_quarterly_playing`,`is_halfly_playing`,`is_fully_playing`,`is_quarterly_completed`,`is_halfly_completed`,`is_fully_completed`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                SongPlayedInfo songPlayedInfo = (SongPlayedInfo) obj;
                String str = songPlayedInfo.audioId;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                // Positions are nullable Integers. A null is stored as SQL NULL, which stays
                // distinct from a stored position of 0; any other value is widened to long.
                Integer num = songPlayedInfo.fullAudioPlaybackPosition;
                if (num == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long) num.intValue());
                }
                Integer num2 = songPlayedInfo.halfAudioPlaybackPosition;
                if (num2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (long) num2.intValue());
                }
                Integer num3 = songPlayedInfo.quarterAudioPlaybackPosition;
                if (num3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, (long) num3.intValue());
                }
                // Every flag is written as 1 or 0. is_playing is set only here, because none of
                // the update statements in this class names it.
                statement.bindLong(5, songPlayedInfo.isPlaying ? 1 : 0);
                statement.bindLong(6, songPlayedInfo.isQuarterlyPlaying ? 1 : 0);
                statement.bindLong(7, songPlayedInfo.isHalflyPlaying ? 1 : 0);
                statement.bindLong(8, songPlayedInfo.isFullyPlaying ? 1 : 0);
                statement.bindLong(9, songPlayedInfo.isQuarterlyCompleted ? 1 : 0);
                statement.bindLong(10, songPlayedInfo.isHalflyCompleted ? 1 : 0);
                statement.bindLong(11, songPlayedInfo.isFullyCompleted ? 1 : 0);
            }
        };
        this.updateFullPosition = new FullPositionStatement(this, database);
        this.updateHalfPosition = new HalfPositionStatement(this, database);
        this.updateQuarterPosition = new QuarterPositionStatement(this, database);
        this.updateFullCompleted = new FullCompletedStatement(this, database);
        this.updateHalfCompleted = new HalfCompletedStatement(this, database);
        this.updateQuarterCompleted = new QuarterCompletedStatement(this, database);
    }

    @Override
    public void insertSongPlayedInfo(final SongPlayedInfo songPlayedInfo) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertSongPlayedInfo.insert(songPlayedInfo);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public String getAudioID(final String audioId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT audio_id FROM SongPlayedInfo WHERE audio_id = ?", 1);
        // A null audioId is bound as NULL. Because audio_id = NULL is never true in SQL, that
        // lookup finds no row and returns null.
        if (audioId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, audioId);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void updateFullPosition(int currentPlayback, boolean isPurnaPlayed, boolean isArdhaPlayed, boolean isPadaPlayed, String audioFileName) {
        updatePosition(updateFullPosition, currentPlayback, isPurnaPlayed, isArdhaPlayed, isPadaPlayed, audioFileName);
    }

    @Override
    public void updateHalfPosition(int currentPlayback, boolean isPurnaPlayed, boolean isArdhaPlayed, boolean isPadaPlayed, String audioFileName) {
        updatePosition(updateHalfPosition, currentPlayback, isPurnaPlayed, isArdhaPlayed, isPadaPlayed, audioFileName);
    }

    @Override
    public void updateQuarterPosition(int currentPlayback, boolean isPurnaPlayed, boolean isArdhaPlayed, boolean isPadaPlayed, String audioFileName) {
        updatePosition(updateQuarterPosition, currentPlayback, isPurnaPlayed, isArdhaPlayed, isPadaPlayed, audioFileName);
    }

    /**
     * Binds the position, the fully/halfly/quarterly playing flags and audio_id, in the statements' order.
     */
    private void updatePosition(SharedSQLiteStatement statement, int position, boolean fully, boolean halfly, boolean quarterly, String audioId) {
        // Every call rewrites all three playing flags. For example, updateHalfPosition(5000,
        // false, true, false, id) stores 5000 as the half position and leaves only
        // is_halfly_playing at 1 for that row.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = statement.acquire();
        stmt.bindLong(1, position);
        stmt.bindLong(2, fully ? 1 : 0);
        stmt.bindLong(3, halfly ? 1 : 0);
        stmt.bindLong(4, quarterly ? 1 : 0);
        // audio_id is bound last, as placeholder 5. When no row matches, nothing is updated and
        // nothing is inserted.
        stmt.bindString(5, audioId);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Runs after endTransaction in finally, so the statement returns for reuse even when
            // the update throws.
            statement.release(stmt);
        }
    }
}
