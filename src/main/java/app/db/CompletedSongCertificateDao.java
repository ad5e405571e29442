/*
 * Reads and writes CompletedSongCertificate rows through Room. Each row holds an audio_id and
 * quarterly, halfly and fully completed flags, stored as 0 or 1. The constructor builds one insert
 * adapter and four reusable SQL statements on the shared RoomDatabase. Each write method runs its
 * statement in its own transaction, and each read closes its cursor before returning. Only
 * insertCertificate creates rows; the three update methods only change a flag on a row that
 * already exists for the given audio_id.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class CompletedSongCertificateDao implements CompletedSongDao {
    public final RoomDatabase database;
    /**
     * The INSERT OR REPLACE statement is compiled once; each insert(...) call fills its
     * placeholders through bind below.
     */
    public final EntityInsertionAdapter insertCertificate;
    public final SharedSQLiteStatement deleteAllCertificates;
    public final SharedSQLiteStatement updateFullyCompleted;
    public final SharedSQLiteStatement updateHalfCompleted;
    public final SharedSQLiteStatement updateQuarterCompleted;

    /**
     * Each SharedSQLiteStatement subclass supplies one SQL string. acquire() hands out a compiled
     * statement that is reused across calls, and release() must give it back.
     */
    public class FullyCompletedStatement extends SharedSQLiteStatement {
        public FullyCompletedStatement(CompletedSongCertificateDao completedSongCertificateDao, RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "UPDATE CompletedSongCertificate SET is_fully_completed=? WHERE audio_id = ?";
        }
    }

    public class HalfCompletedStatement extends SharedSQLiteStatement {
        public HalfCompletedStatement(CompletedSongCertificateDao completedSongCertificateDao, RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "UPDATE CompletedSongCertificate SET is_halfly_completed=? WHERE audio_id = ?";
        }
    }

    public class QuarterCompletedStatement extends SharedSQLiteStatement {
        public QuarterCompletedStatement(CompletedSongCertificateDao completedSongCertificateDao, RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            return "UPDATE CompletedSongCertificate SET is_quarterly_completed=? WHERE audio_id = ?";
        }
    }

    public class DeleteAllStatement extends SharedSQLiteStatement {
        public DeleteAllStatement(CompletedSongCertificateDao completedSongCertificateDao, RoomDatabase database) {
            super(database);
        }

        @Override
        public String createQuery() {
            // This statement has no WHERE clause, so it removes every certificate row.
            return "DELETE from CompletedSongCertificate";
        }
    }

    public CompletedSongCertificateDao(RoomDatabase database) {
        this.database = database;
        this.insertCertificate = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // OR REPLACE turns an insert that conflicts with a uniqueness constraint into an
                // overwrite of the stored row, including all three flags, instead of an error.
                return "INSERT OR REPLACE INTO `CompletedSongCertificate`(`audio_id`,`is_quarterly_completed`,`is_halfly_completed`,`is_fully_completed`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                CompletedSongCertificate completedSongCertificate = (CompletedSongCertificate) obj;
                String str = completedSongCertificate.audioId;
                // A null audioId is stored as SQL NULL rather than failing the bind.
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                // Booleans are written as 1 or 0, and getCertificates reads them back by testing
                // for a non-zero value.
                statement.bindLong(2, completedSongCertificate.isQuarterlyCompleted ? 1 : 0);
                statement.bindLong(3, completedSongCertificate.isHalflyCompleted ? 1 : 0);
                statement.bindLong(4, completedSongCertificate.isFullyCompleted ? 1 : 0);
            }
        };
        this.updateFullyCompleted = new FullyCompletedStatement(this, database);
        this.updateHalfCompleted = new HalfCompletedStatement(this, database);
        this.updateQuarterCompleted = new QuarterCompletedStatement(this, database);
        this.deleteAllCertificates = new DeleteAllStatement(this, database);
    }

    @Override
    public void insertCertificate(final CompletedSongCertificate certificate) {
        // This throws if called inside a Room suspending transaction. If insert throws,
        // setTransactionSuccessful is skipped, so endTransaction rolls the insert back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertCertificate.insert(certificate);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public String cehckData(final String audioId) {
        // Returns the matching audio_id itself, or null when no row exists, so a non-null result
        // means a certificate row is present for audioId.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT audio_id FROM CompletedSongCertificate WHERE audio_id = ?", 1);
        query.bindString(1, audioId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // Runs on both the found and not-found paths, so the cursor is always closed and the
            // pooled query returned.
            cursor.close();
            query.release();
        }
    }

    @Override
    public void updateFullyCompleted(final String audioId) {
        markCompleted(updateFullyCompleted, audioId);
    }

    @Override
    public void updateHalfCompleted(final String audioId) {
        markCompleted(updateHalfCompleted, audioId);
    }

    @Override
    public void updateQuarterCompleted(final String audioId) {
        markCompleted(updateQuarterCompleted, audioId);
    }

    /**
     * Sets the statement's completed flag (placeholder 1) on the row of audioId (placeholder 2).
     */
    private void markCompleted(SharedSQLiteStatement statement, String audioId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = statement.acquire();
        // The flag is always bound to 1, so these methods can only set it true. Clearing a flag
        // takes an insertCertificate call with that flag false.
        stmt.bindLong(1, 1);
        stmt.bindString(2, audioId);
        database.beginTransaction();
        try {
            // The row is matched by audio_id only. When no row exists, nothing changes and no row
            // is created; the affected-row count is discarded.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Runs after endTransaction in finally, so the compiled statement goes back for reuse
            // even when the update throws.
            statement.release(stmt);
        }
    }

    @Override
    public List<CompletedSongCertificate> getCertificates() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CompletedSongCertificate", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException if a column is missing.
            int audioId = CursorUtil.getColumnIndexOrThrow(cursor, "audio_id");
            int quarterly = CursorUtil.getColumnIndexOrThrow(cursor, "is_quarterly_completed");
            int halfly = CursorUtil.getColumnIndexOrThrow(cursor, "is_halfly_completed");
            int fully = CursorUtil.getColumnIndexOrThrow(cursor, "is_fully_completed");
            // The list is sized to the row count. An empty table yields an empty list, not null.
            List<CompletedSongCertificate> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                CompletedSongCertificate item = new CompletedSongCertificate();
                item.audioId = cursor.getString(audioId);
                item.isQuarterlyCompleted = cursor.getInt(quarterly) != 0;
                item.isHalflyCompleted = cursor.getInt(halfly) != 0;
                item.isFullyCompleted = cursor.getInt(fully) != 0;
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteAllCertificates() {
        database.assertNotSuspendingTransaction();
        // All rows are deleted in one transaction, and the statement is released after it ends,
        // whether or not the delete succeeded.
        SupportSQLiteStatement stmt = deleteAllCertificates.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllCertificates.release(stmt);
        }
    }
}
