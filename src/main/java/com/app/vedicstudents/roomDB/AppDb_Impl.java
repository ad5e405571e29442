/*
 * Defines a Room database with three tables, songEntity, SongPlayedInfo and
 * CompletedSongCertificate, and hands out three lazily created DAOs. createOpenHelper wraps a
 * delegate that creates or drops the tables and records an identity hash in room_master_table. It
 * then asks the configuration's factory for the SQLite helper. When the database opens, the
 * delegate stores the database and starts the tracker that createInvalidationTracker builds over
 * the three tables. clearAllTables empties all three tables in one transaction, then checkpoints
 * and compacts the file.
 */
package com.app.vedicstudents.roomDB;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import app.db.CompletedSongCertificateDao;
import app.db.CompletedSongDao;
import app.db.PerformerDao;
import app.db.SongDao;
import app.db.SongDao2;
import app.db.SongPlayedInfoDao;

public final class AppDb_Impl extends AppDb {
    public static final int RESERVED_VALUE;

    /**
     * volatile makes a DAO assigned inside the synchronized block fully visible to threads that
     * read it on the unlocked fast path.
     */
    public volatile SongDao songDao;

    /**
     * The field holds a PerformerDao but is filled with a SongPlayedInfoDao by getPerformerDao.
     */
    public volatile PerformerDao playedInfoDao;

    public volatile CompletedSongDao certificateDao;

    static {
        RESERVED_VALUE = 0;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 6 is the schema version. The first hash string is the one written into
        // room_master_table below, and Room compares it with the stored value when an existing
        // database opens.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // NOT NULL columns reject null on insert, while columns such as deeplink_img, the
                // performer_* and payment_* fields, and the download progress fields accept null.
                // AUTOINCREMENT keeps row ids from being reused after deletes.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `songEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `audio_id` TEXT NOT NULL, `title` TEXT NOT NULL, `artist_name` TEXT NOT NULL, `category_id` TEXT NOT NULL, `category_name` TEXT NOT NULL, `category_image` TEXT NOT NULL, `full_audio` TEXT NOT NULL, `full_audio_name` TEXT NOT NULL, `full_audio_key` TEXT NOT NULL, `genres` TEXT NOT NULL, `genres_id` TEXT NOT NULL, `genres_name` TEXT NOT NULL, `half_audio` TEXT NOT NULL, `half_audio_key` TEXT NOT NULL, `half_audio_name` TEXT NOT NULL, `image` TEXT NOT NULL, `deeplink_img` TEXT, `image_key` TEXT NOT NULL, `image_name` TEXT NOT NULL, `is_agree_terms` INTEGER NOT NULL, `is_approved` TEXT, `is_community` INTEGER, `is_contribute` INTEGER, `is_download` INTEGER NOT NULL, `is_purchase` INTEGER, `language` TEXT, `no_of_plays` INTEGER, `no_of_unique_plays` INTEGER, `reason` TEXT, `quarterly_audio` TEXT NOT NULL, `quarterly_audio_key` TEXT NOT NULL, `quarterly_audio_name` TEXT NOT NULL, `subcategory_id` TEXT NOT NULL, `subcategory_name` TEXT NOT NULL, `subcategory_image` TEXT NOT NULL, `performer_id` TEXT, `performer_name` TEXT, `performer_image` TEXT, `performer_website_url` TEXT, `payment_option` TEXT, `payment_gateways` TEXT, `payment_option_value` TEXT, `is_download_progress_start` INTEGER, `download_progress` INTEGER)");
                // audio_id is the primary key, so there is at most one playback row per audio. The
                // flags are stored as INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SongPlayedInfo` (`audio_id` TEXT NOT NULL, `full_audio_playback_position` INTEGER, `half_audio_playback_position` INTEGER, `quarter_audio_playback_position` INTEGER, `is_playing` INTEGER NOT NULL, `is_quarterly_playing` INTEGER NOT NULL, `is_halfly_playing` INTEGER NOT NULL, `is_fully_playing` INTEGER NOT NULL, `is_quarterly_completed` INTEGER NOT NULL, `is_halfly_completed` INTEGER NOT NULL, `is_fully_completed` INTEGER NOT NULL, PRIMARY KEY(`audio_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CompletedSongCertificate` (`audio_id` TEXT NOT NULL, `is_quarterly_completed` INTEGER NOT NULL, `is_halfly_completed` INTEGER NOT NULL, `is_fully_completed` INTEGER NOT NULL, PRIMARY KEY(`audio_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single row, and its hash must equal
                // the first hash passed to RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'abb60f25b8968b073a7c858d91652e8b')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the three entity tables are dropped. room_master_table stays.
                _db.execSQL("DROP TABLE IF EXISTS `songEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `SongPlayedInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `CompletedSongCertificate`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase _db) {
                // The database is recorded first, and then the invalidation tracker sets up its
                // tracking on this same connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }
        }, "abb60f25b8968b073a7c858d91652e8b", "2420135ecd5fc09f6e0b2daf1f1661b1");
        final Context context = configuration.context;
        final String name = configuration.name;
        // Only the context is required. The name may be null, which SupportSQLiteOpenHelper treats
        // as an in-memory database.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The helper comes from the factory set in the configuration.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views, so both maps are empty and the tracker watches
        // only the three named tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "songEntity","SongPlayedInfo","CompletedSongCertificate");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Running all three deletes in one transaction means that either every table is
            // emptied or none is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `songEntity`");
            _db.execSQL("DELETE FROM `SongPlayedInfo`");
            _db.execSQL("DELETE FROM `CompletedSongCertificate`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Placed in finally, so the checkpoint runs even when a delete fails. The cursor is
            // closed at once because only the side effect matters.
            _db.query(new SimpleSQLiteQuery("PRAGMA wal_checkpoint(FULL)")).close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SongDao getSongDao() {
        // Unlocked fast path. The second null check under the lock stops two threads that both saw
        // null from creating two instances.
        if (songDao != null) {
            return songDao;
        } else {
            synchronized(this) {
                if(songDao == null) {
                    songDao = new SongDao2(this);
                }
                return songDao;
            }
        }
    }

    @Override
    public PerformerDao getPerformerDao() {
        // Same double-checked pattern as getSongDao, applied to playedInfoDao.
        if (playedInfoDao != null) {
            return playedInfoDao;
        } else {
            synchronized(this) {
                if(playedInfoDao == null) {
                    playedInfoDao = new SongPlayedInfoDao(this);
                }
                return playedInfoDao;
            }
        }
    }

    @Override
    public CompletedSongDao getCompletedSongDao() {
        // Same double-checked pattern, applied to certificateDao.
        if (certificateDao != null) {
            return certificateDao;
        } else {
            synchronized(this) {
                if(certificateDao == null) {
                    certificateDao = new CompletedSongCertificateDao(this);
                }
                return certificateDao;
            }
        }
    }
}
