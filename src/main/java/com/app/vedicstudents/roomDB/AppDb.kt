/*
 * Room database stored in "SongDB.db" with three entity tables at schema version 6. getInstance
 * pairs a volatile field with a lock, so concurrent first callers build only one instance.
 * buildDatabase registers one migration for each version step from 1 to 6, so an older file is
 * upgraded in place step by step. Main-thread queries are allowed, so DAO calls do not need a
 * background thread. Room generates the DAO getters.
 */
package com.app.vedicstudents.roomDB

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.CompletedSongCertificate
import app.db.CompletedSongDao
import app.db.PerformerDao
import app.db.SongDao
import app.db.SongEntity
import app.db.SongPlayedInfo

@Database(entities = [SongEntity::class,CompletedSongCertificate::class,SongPlayedInfo::class], version = 6, exportSchema = true)
abstract class AppDb : RoomDatabase() {

    companion object {

        /**
         * Volatile makes the assigned instance visible to threads that read it outside the lock.
         */
        @Volatile private var instance: AppDb? = null
        private val LOCK = Any()

        fun getInstance(context: Context): AppDb {
            // The second null check inside the lock stops a thread that waited from building a
            // second database.
            return instance ?: synchronized(LOCK) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }


        private fun buildDatabase(context: Context): AppDb {
            return Room.databaseBuilder(
                context,
                AppDb::class.java, "SongDB.db"
            ).addMigrations(MIGRATION_1_2,MIGRATION_2_3,MIGRATION_3_4,MIGRATION_4_5,MIGRATION_5_6)
                .allowMainThreadQueries()
                .build()
        }

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The table's columns and primary key must match the CompletedSongCertificate
                // entity exactly, or Room's schema check fails after migrating.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `CompletedSongCertificate` (`audio_id` TEXT NOT NULL, "
                            +
                            "`is_quarterly_completed` INTEGER NOT NULL, `is_halfly_completed` INTEGER NOT NULL, "
                            +
                            "`is_fully_completed` INTEGER NOT NULL, PRIMARY KEY(`audio_id`))"
                )
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new column is nullable with no default, so existing rows get NULL.
                database.execSQL(
                    "ALTER TABLE `songEntity` ADD COLUMN is_purchase INTEGER"
                )
            }
        }

        private val MIGRATION_3_4= object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite adds one column per ALTER TABLE statement, so each new column needs its
                // own execSQL call.
                database.execSQL(
                    "ALTER TABLE `songEntity` ADD COLUMN performer_name TEXT"
                )
                database.execSQL(
                    "ALTER TABLE `songEntity` ADD COLUMN performer_image TEXT"
                )
                database.execSQL(
                    "ALTER TABLE `songEntity` ADD COLUMN payment_option TEXT"
                )
                database.execSQL(
                    "ALTER TABLE `songEntity` ADD COLUMN payment_gateways TEXT"
                )
                database.execSQL(
                    "ALTER TABLE `songEntity` ADD COLUMN payment_option_value TEXT"
                )
                database.execSQL(
                    "ALTER TABLE `songEntity` ADD COLUMN performer_website_url TEXT"
                )


            }
        }

        private val MIGRATION_4_5= object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Both progress columns are nullable INTEGERs, so rows that existed before this
                // step read NULL.
                database.execSQL(
                    "ALTER TABLE `songEntity` ADD COLUMN is_download_progress_start INTEGER"
                )
                database.execSQL(
                    "ALTER TABLE `songEntity` ADD COLUMN download_progress INTEGER"
                )

            }
        }


        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `songEntity` ADD COLUMN performer_id TEXT"
                )
            }
        }
    }



    abstract fun getSongDao(): SongDao
    abstract fun getCompletedSongDao(): CompletedSongDao
    abstract fun getPerformerDao(): PerformerDao


}
