/*
 * Maps rows of the SQLite table songEntity to and from SongEntity objects through Room's support
 * classes, implementing SongDao. The constructor builds one insertion adapter and six shared
 * statements from the RoomDatabase it is given. Each write method later binds parameters in
 * placeholder order and runs its statement inside a database transaction; the six update and
 * delete methods also acquire and release their shared statement. Each read builds a pooled
 * RoomSQLiteQuery and turns the cursor's first row into a value or a SongEntity. It then closes
 * the cursor and releases the query in a finally block. Rows are picked by audio_id, compared with
 * = in the update and delete statements and with LIKE in the reads.
 */
package app.db;

import android.database.Cursor;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class SongDao2 implements SongDao {
    /**
     * The RoomDatabase passed to the constructor; every method uses it for the not-suspending
     * check, and either for transactions or as the target of DBUtil.query. All statements below
     * are built against this same instance.
     */
    public final RoomDatabase database;

    /**
     * Writes one SongEntity per insert call using the 45-column INSERT set up in the constructor;
     * its bind step maps entity fields to placeholders 1 through 45 in the same order as the
     * column list.
     */
    public final EntityInsertionAdapter insertAdapter;

    /**
     * Sets full_audio, full_audio_key and full_audio_name for the rows whose audio_id equals the
     * fourth placeholder; used only by updateFullAudio.
     */
    public final SharedSQLiteStatement updateFullAudioStatement;

    /**
     * Same shape as the full-audio statement, for the half_audio columns; used only by
     * updateHalfAudio.
     */
    public final SharedSQLiteStatement updateHalfAudioStatement;

    /**
     * Same shape again, for the quarterly_audio columns; used only by updateQuarterlyAudio.
     */
    public final SharedSQLiteStatement updateQuarterlyAudioStatement;

    /**
     * Sets image, image_key and image_name by audio_id; used only by updateImage.
     */
    public final SharedSQLiteStatement updateImageStatement;

    /**
     * Sets only the is_download flag, as 1 or 0, by audio_id; used only by updateDownload.
     */
    public final SharedSQLiteStatement updateDownloadStatement;

    /**
     * Deletes by exact audio_id, so every row carrying that audio_id goes, not just one; used only
     * by deleteSong.
     */
    public final SharedSQLiteStatement deleteSongStatement;

    /**
     * Builds the insertion adapter and the six shared statements, each tied to __db. Each
     * anonymous class supplies the SQL text through createQuery, and the insertion adapter also
     * supplies the bind step that fills its placeholders.
     */
    public SongDao2(final RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a row that breaks a table constraint makes SQLite abort the
                // statement so the insert throws rather than replacing an existing row. The 45
                // placeholders line up one to one with the 45 quoted columns, so adding a column
                // means changing the list, the placeholder count and bind together.
                return "INSERT OR ABORT INTO `songEntity`(`id`,`audio_id`,`title`,`artist_name`,`category_id`,`category_name`,`category_image`,`full_audio`,`full_audio_name`,`full_audio_key`,`genres`,`genres_id`,`genres_name`,`half_audio`,`half_audio_key`,`half_audio_name`,`image`,`deeplink_img`,`image_key`,`image_name`,`is_agree_terms`,`is_approved`,`is_community`,`is_contribute`,`is_download`,`is_purchase`,`language`,`no_of_plays`,`no_of_unique_plays`,`reason`,`quarterly_audio`,`quarterly_audio_key`,`quarterly_audio_name`,`subcategory_id`,`subcategory_name`,`subcategory_image`,`performer_id`,`performer_name`,`performer_image`,`performer_website_url`,`payment_option`,`payment_gateways`,`payment_option_value`,`is_download_progress_start`,`download_progress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Object item) {
                // The adapter receives items as Object, so the cast assumes only SongEntity values
                // are handed to it; any other type fails here with ClassCastException before a
                // slot is bound. Each nullable field below follows one pattern: bindNull when the
                // field is null, otherwise bindString for text or bindLong for numbers.
                SongEntity entity = (SongEntity) item;
                // Slot 1 is the id column; a null id is written as SQL NULL rather than skipped,
                // so the insert still supplies all 45 values.
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, (long) entity.id);
                }
                if (entity.audioId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.audioId);
                }
                // The title is copied into a local first but bound the same way as the other text
                // fields: NULL when absent, the string otherwise.
                String value = entity.title;
                if (value == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value);
                }
                if (entity.artistName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.artistName);
                }
                if (entity.categoryId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.categoryId);
                }
                if (entity.categoryName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.categoryName);
                }
                if (entity.categoryImage == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.categoryImage);
                }
                if (entity.fullAudio == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.fullAudio);
                }
                if (entity.fullAudioName == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.fullAudioName);
                }
                if (entity.fullAudioKey == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.fullAudioKey);
                }
                if (entity.genres == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.genres);
                }
                if (entity.genresId == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.genresId);
                }
                if (entity.genresName == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.genresName);
                }
                if (entity.halfAudio == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.halfAudio);
                }
                if (entity.halfAudioKey == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.halfAudioKey);
                }
                if (entity.halfAudioName == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.halfAudioName);
                }
                if (entity.image == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.image);
                }
                if (entity.deeplinkImg == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.deeplinkImg);
                }
                if (entity.imageKey == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.imageKey);
                }
                if (entity.imageName == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.imageName);
                }
                // isAgreeTerms is a primitive boolean, so slot 21 is never NULL: true is stored as
                // 1 and false as 0.
                statement.bindLong(21, entity.isAgreeTerms ? 1L : 0L);
                if (entity.isApproved == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.isApproved);
                }
                // isCommunity and isContribute are nullable integers: null becomes NULL, and any
                // other value is widened to long unchanged, e.g. 3 is stored as 3.
                if (entity.isCommunity == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, (long) entity.isCommunity);
                }
                if (entity.isContribute == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, (long) entity.isContribute);
                }
                // Like slot 21, is_download always gets 1 or 0 from a primitive boolean;
                // isDownloaded reads any non-zero value as true and updateDownload writes the same
                // 1/0 pair.
                statement.bindLong(25, entity.isDownload ? 1L : 0L);
                // The nullable Boolean becomes a three-state integer before binding: null stays
                // null and is written as NULL, TRUE becomes 1 and FALSE becomes 0.
                // getSongByAudioId reverses this, so all three states survive a round trip.
                Boolean isPurchase = entity.isPurchase;
                Integer isPurchaseInt;
                if (isPurchase == null) {
                    isPurchaseInt = null;
                } else {
                    isPurchaseInt = isPurchase.booleanValue() ? 1 : 0;
                }
                if (isPurchaseInt == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, (long) isPurchaseInt);
                }
                if (entity.language == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.language);
                }
                // Play counts are nullable integers; NULL is kept distinct from 0, so an unknown
                // count does not read back as zero plays.
                if (entity.noOfPlays == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindLong(28, (long) entity.noOfPlays);
                }
                if (entity.noOfUniquePlays == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, (long) entity.noOfUniquePlays);
                }
                if (entity.reason == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.reason);
                }
                if (entity.quarterlyAudio == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.quarterlyAudio);
                }
                if (entity.quarterlyAudioKey == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, entity.quarterlyAudioKey);
                }
                if (entity.quarterlyAudioName == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, entity.quarterlyAudioName);
                }
                if (entity.subcategoryId == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, entity.subcategoryId);
                }
                if (entity.subcategoryName == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, entity.subcategoryName);
                }
                if (entity.subcategoryImage == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, entity.subcategoryImage);
                }
                if (entity.performerId == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, entity.performerId);
                }
                if (entity.performerName == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, entity.performerName);
                }
                if (entity.performerImage == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, entity.performerImage);
                }
                if (entity.performerWebsiteUrl == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindString(40, entity.performerWebsiteUrl);
                }
                if (entity.paymentOption == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindString(41, entity.paymentOption);
                }
                if (entity.paymentGateways == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindString(42, entity.paymentGateways);
                }
                if (entity.paymentOptionValue == null) {
                    statement.bindNull(43);
                } else {
                    statement.bindString(43, entity.paymentOptionValue);
                }
                // Same three-state encoding as is_purchase, for slot 44: null gives NULL, TRUE
                // gives 1 and FALSE gives 0.
                Boolean progressStart = entity.isDownloadProgressStart;
                Integer progressStartInt;
                if (progressStart == null) {
                    progressStartInt = null;
                } else {
                    progressStartInt = progressStart.booleanValue() ? 1 : 0;
                }
                if (progressStartInt == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindLong(44, (long) progressStartInt);
                }
                // Slot 45, the last placeholder, takes downloadProgress as a long, or NULL when
                // unset; e.g. a progress of 40 is stored as 40.
                if (entity.downloadProgress == null) {
                    statement.bindNull(45);
                } else {
                    statement.bindLong(45, (long) entity.downloadProgress);
                }
            }
        };
        // The four UPDATE statements share one layout: placeholders 1 to 3 are the new values of
        // the three SET columns and placeholder 4 is the audio_id compared with =, so the update
        // methods must bind in that order.
        this.updateFullAudioStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE songEntity SET full_audio = ? , full_audio_key =? , full_audio_name=? WHERE audio_id = ?";
            }
        };
        this.updateHalfAudioStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE songEntity SET half_audio = ? , half_audio_key =? ,half_audio_name=? WHERE audio_id = ?";
            }
        };
        this.updateQuarterlyAudioStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE songEntity SET quarterly_audio = ? , quarterly_audio_key =? , quarterly_audio_name=? WHERE audio_id = ?";
            }
        };
        this.updateImageStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE songEntity SET image = ? , image_key =? , image_name=? WHERE audio_id = ?";
            }
        };
        // Only two placeholders here: the flag in 1 and the audio_id in 2.
        this.updateDownloadStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE songEntity SET is_download = ? WHERE audio_id = ?";
            }
        };
        // A single placeholder, the audio_id whose rows are deleted.
        this.deleteSongStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM songEntity WHERE audio_id = ?";
            }
        };
        // Created and immediately discarded; never stored or read.
        new AtomicBoolean(false);
    }

    /**
     * Adds one song row through the insertion adapter, in its own transaction.
     */
    @Override
    public void insertSong(final SongEntity song) {
        // Room's guard against being called from a suspending transaction; it runs before
        // beginTransaction, so a rejected call leaves no transaction open.
        this.database.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and the endTransaction in finally
        // rolls the transaction back, so no row from this call is kept.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(song);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes every row whose audio_id exactly equals id. The catch block ends the transaction and
     * releases the statement before rethrowing, and the two lines after it do the same on success,
     * so each acquire is paired with exactly one release. Deleting an audio_id that has no row
     * changes nothing and raises no error.
     */
    public void deleteSong(final String id) {
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, or a fresh one if the shared one is
        // already in use; release must follow so the shared one can be handed out again.
        SupportSQLiteStatement _stmt = this.deleteSongStatement.acquire();
        // Unlike the nullable slots elsewhere, id has no null branch, so a non-null audio_id is
        // expected.
        _stmt.bindString(1, id);
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed; the count is not returned to
            // the caller, who cannot tell from this method whether anything was deleted.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable error) {
            this.database.endTransaction();
            this.deleteSongStatement.release(_stmt);
            throw error;
        }
        this.database.endTransaction();
        this.deleteSongStatement.release(_stmt);
    }

    /**
     * Looks up a song by audio_id and returns the first matching row as a new SongEntity, or null
     * when nothing matches. Because the comparison is LIKE, a % or _ inside audioId acts as a
     * wildcard and ASCII letters compare without case, so "ab_1" also matches "ABx1"; with several
     * matches only the first row the cursor yields is used.
     */
    public SongEntity getSongByAudioId(final String audioId) {
        SongEntity song;
        boolean isDownload;
        // The pooled query is sized for exactly one bound argument, the pattern bound on the next
        // line.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("Select * from songEntity WHERE audio_id LIKE ?", 1);
        _statement.bindString(1, audioId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            // All 45 column indexes are resolved once, before the cursor moves;
            // getColumnIndexOrThrow throws if a named column is absent from the result, so a
            // renamed table column breaks every lookup here even when no row matches.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfArtistName = CursorUtil.getColumnIndexOrThrow(_cursor, "artist_name");
            int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
            int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            int _cursorIndexOfFullAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "full_audio");
            int _cursorIndexOfFullAudioName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_audio_name");
            int _cursorIndexOfFullAudioKey = CursorUtil.getColumnIndexOrThrow(_cursor, "full_audio_key");
            int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
            int _cursorIndexOfGenresId = CursorUtil.getColumnIndexOrThrow(_cursor, "genres_id");
            int _cursorIndexOfGenresName = CursorUtil.getColumnIndexOrThrow(_cursor, "genres_name");
            int _cursorIndexOfHalfAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "half_audio");
            int _cursorIndexOfHalfAudioKey = CursorUtil.getColumnIndexOrThrow(_cursor, "half_audio_key");
            int _cursorIndexOfHalfAudioName = CursorUtil.getColumnIndexOrThrow(_cursor, "half_audio_name");
            int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            int _cursorIndexOfDeeplinkImage = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink_img");
            int _cursorIndexOfImageKey = CursorUtil.getColumnIndexOrThrow(_cursor, "image_key");
            int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "image_name");
            int _cursorIndexOfIsAgreeTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "is_agree_terms");
            int _cursorIndexOfIsApproved = CursorUtil.getColumnIndexOrThrow(_cursor, "is_approved");
            int _cursorIndexOfIsCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "is_community");
            int _cursorIndexOfIsContribute = CursorUtil.getColumnIndexOrThrow(_cursor, "is_contribute");
            int _cursorIndexOfIsDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download");
            int _cursorIndexOfIsPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "is_purchase");
            int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            int _cursorIndexOfNoOfPlays = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_plays");
            int _cursorIndexOfNoOfUniquePlays = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_unique_plays");
            int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
            int _cursorIndexOfQuarterlyAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "quarterly_audio");
            int _cursorIndexOfQuarterlyAudioKey = CursorUtil.getColumnIndexOrThrow(_cursor, "quarterly_audio_key");
            int _cursorIndexOfQuarterlyAudioName = CursorUtil.getColumnIndexOrThrow(_cursor, "quarterly_audio_name");
            int _cursorIndexOfSubcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory_id");
            int _cursorIndexOfSubcategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory_name");
            int _cursorIndexOfSubcategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory_image");
            int _cursorIndexOfPerformerId = CursorUtil.getColumnIndexOrThrow(_cursor, "performer_id");
            int _cursorIndexOfPerformerName = CursorUtil.getColumnIndexOrThrow(_cursor, "performer_name");
            int _cursorIndexOfPerformerImage = CursorUtil.getColumnIndexOrThrow(_cursor, "performer_image");
            int _cursorIndexOfPerformerWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "performer_website_url");
            int _cursorIndexOfPaymentOption = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_option");
            int _cursorIndexOfPaymentGateways = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_gateways");
            int _cursorIndexOfPaymentOptionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_option_value");
            int _cursorIndexOfIsDownloadProgressStart = CursorUtil.getColumnIndexOrThrow(_cursor, "is_download_progress_start");
            int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "download_progress");
            // moveToFirst is false for an empty result, which sends control to the null branch;
            // otherwise only this first row is converted and any later rows are ignored.
            if (_cursor.moveToFirst()) {
                // Fields are filled from the row one column at a time; nullable numeric columns
                // are checked with isNull first, because getInt returns a primitive int and cannot
                // report NULL on its own.
                SongEntity _result = new SongEntity();
                Integer idValue;
                // A NULL id becomes a null Integer, mirroring the bindNull in slot 1 of the
                // insert.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    idValue = null;
                } else {
                    idValue = _cursor.getInt(_cursorIndexOfId);
                }
                _result.id = idValue;
                // Plain text columns are assigned straight from getString, so a NULL column leaves
                // the field null.
                _result.audioId = (_cursor.getString(_cursorIndexOfAudioId));
                _result.title = (_cursor.getString(_cursorIndexOfTitle));
                _result.artistName = (_cursor.getString(_cursorIndexOfArtistName));
                _result.categoryId = (_cursor.getString(_cursorIndexOfCategoryId));
                _result.categoryName = (_cursor.getString(_cursorIndexOfCategoryName));
                _result.categoryImage = (_cursor.getString(_cursorIndexOfCategoryImage));
                _result.fullAudio = (_cursor.getString(_cursorIndexOfFullAudio));
                // Each Intrinsics.checkNotNullParameter check is passed the value read from the
                // column just before it. It runs on full_audio_name, full_audio_key, half_audio_key, half_audio_name, image,
                // image_key, image_name, quarterly_audio_key and quarterly_audio_name, and is
                // given the text "<set-?>".
                String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfFullAudioName);
                Intrinsics.checkNotNullParameter(_tmp, "<set-?>");
                _result.fullAudioName = _tmp;
                String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfFullAudioKey);
                Intrinsics.checkNotNullParameter(_tmp_2, "<set-?>");
                _result.fullAudioKey = _tmp_2;
                _result.genres = (_cursor.getString(_cursorIndexOfGenres));
                _result.genresId = (_cursor.getString(_cursorIndexOfGenresId));
                _result.genresName = (_cursor.getString(_cursorIndexOfGenresName));
                _result.halfAudio = (_cursor.getString(_cursorIndexOfHalfAudio));
                String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfHalfAudioKey);
                Intrinsics.checkNotNullParameter(_tmp_3, "<set-?>");
                _result.halfAudioKey = _tmp_3;
                String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfHalfAudioName);
                Intrinsics.checkNotNullParameter(_tmp_4, "<set-?>");
                _result.halfAudioName = _tmp_4;
                String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfImage);
                Intrinsics.checkNotNullParameter(_tmp_5, "<set-?>");
                _result.image = _tmp_5;
                // deeplink_img is assigned straight from getString without an
                // Intrinsics.checkNotNullParameter call, so a NULL column becomes a null field.
                _result.deeplinkImg = _cursor.getString(_cursorIndexOfDeeplinkImage);
                String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfImageKey);
                Intrinsics.checkNotNullParameter(_tmp_6, "<set-?>");
                _result.imageKey = _tmp_6;
                String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfImageName);
                Intrinsics.checkNotNullParameter(_tmp_7, "<set-?>");
                _result.imageName = _tmp_7;
                // is_agree_terms has no isNull check: the integer is read directly and any
                // non-zero value counts as true, so 1 or 5 give true and only 0 gives false.
                int agreeTermsValue = _cursor.getInt(_cursorIndexOfIsAgreeTerms);
                boolean isAgreeTerms;
                if (agreeTermsValue != 0) {
                    isAgreeTerms = true;
                } else {
                    isAgreeTerms = false;
                }
                _result.isAgreeTerms = isAgreeTerms;
                // is_approved is stored as text (slot 22 binds it with bindString) and read back
                // as text, so the field keeps whatever string was written.
                _result.isApproved = _cursor.getString(_cursorIndexOfIsApproved);
                Integer communityValue;
                // isCommunity and isContribute keep the stored integer as is rather than turning
                // it into a Boolean, e.g. a stored 2 reads back as 2.
                if (_cursor.isNull(_cursorIndexOfIsCommunity)) {
                    communityValue = null;
                } else {
                    communityValue = _cursor.getInt(_cursorIndexOfIsCommunity);
                }
                _result.isCommunity = communityValue;
                Integer contributeValue;
                if (_cursor.isNull(_cursorIndexOfIsContribute)) {
                    contributeValue = null;
                } else {
                    contributeValue = _cursor.getInt(_cursorIndexOfIsContribute);
                }
                _result.isContribute = contributeValue;
                // Same non-zero test as is_agree_terms; isDownloaded applies the identical rule to
                // the same column, so both agree on which songs count as downloaded.
                int downloadValue = _cursor.getInt(_cursorIndexOfIsDownload);
                if (downloadValue != 0) {
                    isDownload = true;
                } else {
                    isDownload = false;
                }
                _result.isDownload = isDownload;
                // Two steps undo the insert's encoding: NULL gives a null Integer and then a null
                // Boolean, while 0 gives FALSE and any other value, e.g. 1, gives TRUE.
                Integer valueInt;
                if (_cursor.isNull(_cursorIndexOfIsPurchase)) {
                    valueInt = null;
                } else {
                    valueInt = _cursor.getInt(_cursorIndexOfIsPurchase);
                }
                Boolean _tmpbool;
                if (valueInt == null) {
                    _tmpbool = null;
                } else {
                    _tmpbool = Boolean.valueOf((int) valueInt != 0);
                }
                _result.isPurchase = _tmpbool;
                _result.language = _cursor.getString(_cursorIndexOfLanguage);
                // The play counters keep NULL as null so that an unknown count stays distinct from
                // 0.
                Integer playsValue;
                if (_cursor.isNull(_cursorIndexOfNoOfPlays)) {
                    playsValue = null;
                } else {
                    playsValue = _cursor.getInt(_cursorIndexOfNoOfPlays);
                }
                _result.noOfPlays = playsValue;
                Integer uniquePlaysValue;
                if (_cursor.isNull(_cursorIndexOfNoOfUniquePlays)) {
                    uniquePlaysValue = null;
                } else {
                    uniquePlaysValue = _cursor.getInt(_cursorIndexOfNoOfUniquePlays);
                }
                _result.noOfUniquePlays = uniquePlaysValue;
                _result.reason = _cursor.getString(_cursorIndexOfReason);
                _result.quarterlyAudio = (_cursor.getString(_cursorIndexOfQuarterlyAudio));
                String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfQuarterlyAudioKey);
                Intrinsics.checkNotNullParameter(_tmp_9, "<set-?>");
                _result.quarterlyAudioKey = _tmp_9;
                String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfQuarterlyAudioName);
                Intrinsics.checkNotNullParameter(_tmp_10, "<set-?>");
                _result.quarterlyAudioName = _tmp_10;
                _result.subcategoryId = (_cursor.getString(_cursorIndexOfSubcategoryId));
                _result.subcategoryName = (_cursor.getString(_cursorIndexOfSubcategoryName));
                _result.subcategoryImage = (_cursor.getString(_cursorIndexOfSubcategoryImage));
                // The performer and payment text columns are copied straight from getString with
                // no not-null check, so a NULL in any of them reads back as null.
                _result.performerId = _cursor.getString(_cursorIndexOfPerformerId);
                _result.performerName = _cursor.getString(_cursorIndexOfPerformerName);
                _result.performerImage = _cursor.getString(_cursorIndexOfPerformerImage);
                _result.performerWebsiteUrl = _cursor.getString(_cursorIndexOfPerformerWebsiteUrl);
                _result.paymentOption = _cursor.getString(_cursorIndexOfPaymentOption);
                _result.paymentGateways = _cursor.getString(_cursorIndexOfPaymentGateways);
                _result.paymentOptionValue = _cursor.getString(_cursorIndexOfPaymentOptionValue);
                // Same three-state decoding as is_purchase, applied to is_download_progress_start.
                Integer progressStartValue;
                if (_cursor.isNull(_cursorIndexOfIsDownloadProgressStart)) {
                    progressStartValue = null;
                } else {
                    progressStartValue = _cursor.getInt(_cursorIndexOfIsDownloadProgressStart);
                }
                Boolean _tmpbool_2;
                if (progressStartValue == null) {
                    _tmpbool_2 = null;
                } else {
                    _tmpbool_2 = Boolean.valueOf((int) progressStartValue != 0);
                }
                _result.isDownloadProgressStart = _tmpbool_2;
                // download_progress keeps NULL distinct from 0: a stored 0 reads as 0 and a NULL
                // as null.
                Integer progressValue;
                if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
                    progressValue = null;
                } else {
                    progressValue = _cursor.getInt(_cursorIndexOfDownloadProgress);
                }
                _result.downloadProgress = progressValue;
                // Assigned only after every field is set, so a throw from any not-null check
                // leaves song unassigned and the exception leaves the method once the finally
                // block has run.
                song = _result;
            } else {
                song = null;
            }
        } finally {
            // The cursor is closed and the query released back to Room's pool on every exit,
            // including a throw from the column lookups or the not-null checks; the
            // RoomSQLiteQuery must not be used after release.
            _cursor.close();
            _statement.release();
        }
        return song;
    }

    /**
     * Reads is_download for the first row whose audio_id matches the LIKE pattern and returns true
     * only if that value is non-zero. A missing row gives false, so an unknown song and a song
     * stored with is_download 0 look the same to callers.
     */
    @Override
    public boolean isDownloaded(final String audioId) {
        boolean downloaded;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select is_download from songEntity where audio_id LIKE ?", 1);
        _statement.bindString(1, audioId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            if (_cursor.moveToFirst()) {
                // Index 0 is the only column in the result, since the SELECT names just
                // is_download.
                if (_cursor.getInt(0) == 0) {
                    downloaded = false;
                } else {
                    downloaded = true;
                }
            } else {
                downloaded = false;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return downloaded;
    }

    /**
     * Returns the audio_id exactly as stored for the first row matching songAudioid under LIKE, or
     * null when none matches. Because LIKE ignores ASCII case and honours wildcards, the returned
     * text can differ from the argument, e.g. "SONG1" can return "song1"; a non-null result shows
     * that at least one row matched.
     */
    @Override
    public String getAudioId(final String songAudioid) {
        String audioId;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select audio_id from songEntity where audio_id LIKE ?", 1);
        _statement.bindString(1, songAudioid);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false);
        try {
            if (_cursor.moveToFirst()) {
                audioId = _cursor.getString(0);
            } else {
                audioId = null;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return audioId;
    }

    /**
     * Writes image into image, imageKey into image_key and deeplinkWasabiUrl into image_name for
     * rows whose audio_id equals audioId; deeplink_img is not touched. Only the third value has a
     * null branch, so it alone may be null, while image, imageKey and audioId go straight to
     * bindString.
     */
    public void updateImage(final String audioId, final String image, final String imageKey, final String deeplinkWasabiUrl) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateImageStatement.acquire();
        _stmt.bindString(1, image);
        _stmt.bindString(2, imageKey);
        if (deeplinkWasabiUrl == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, deeplinkWasabiUrl);
        }
        _stmt.bindString(4, audioId);
        // Binding happens before beginTransaction, so the transaction covers only the execute; on
        // failure the catch ends it without marking success, releases the statement and rethrows
        // the original Throwable.
        this.database.beginTransaction();
        try {
            // Zero matched rows is not an error: the update changes nothing, so updating an
            // audio_id that was never inserted creates no row.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable error) {
            this.database.endTransaction();
            this.updateImageStatement.release(_stmt);
            throw error;
        }
        this.database.endTransaction();
        this.updateImageStatement.release(_stmt);
    }

    /**
     * Same flow as updateImage for the full-audio columns: fullAudio, fullAudioKey and
     * wasabiFullUrl go to full_audio, full_audio_key and full_audio_name by position, and only
     * wasabiFullUrl may be null.
     */
    public void updateFullAudio(final String audioId, final String fullAudio, final String fullAudioKey, final String wasabiFullUrl) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateFullAudioStatement.acquire();
        _stmt.bindString(1, fullAudio);
        _stmt.bindString(2, fullAudioKey);
        if (wasabiFullUrl == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, wasabiFullUrl);
        }
        // Bound last because the WHERE placeholder is the fourth in the UPDATE text.
        _stmt.bindString(4, audioId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable error) {
            this.database.endTransaction();
            this.updateFullAudioStatement.release(_stmt);
            throw error;
        }
        this.database.endTransaction();
        this.updateFullAudioStatement.release(_stmt);
    }

    /**
     * Half-audio counterpart: halfAudio, halfAudioKey and wasabiUrl fill half_audio,
     * half_audio_key and half_audio_name by position; wasabiUrl alone may be null, and audioId
     * selects the rows by equality.
     */
    public void updateHalfAudio(final String audioId, final String halfAudio, final String halfAudioKey, final String wasabiUrl) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateHalfAudioStatement.acquire();
        _stmt.bindString(1, halfAudio);
        _stmt.bindString(2, halfAudioKey);
        if (wasabiUrl == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, wasabiUrl);
        }
        _stmt.bindString(4, audioId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable error) {
            this.database.endTransaction();
            this.updateHalfAudioStatement.release(_stmt);
            throw error;
        }
        this.database.endTransaction();
        this.updateHalfAudioStatement.release(_stmt);
    }

    /**
     * Stores the flag as 1 or 0 for rows with this exact audio_id. It uses try/finally instead of
     * the catch-and-rethrow of the other writers, with the same result: the transaction always
     * ends, the statement is always released, and success is marked only when the execute returns
     * normally.
     */
    public void updateDownload(final String audioId, final boolean isDownload) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateDownloadStatement.acquire();
        // The 1/0 encoding matches the insert's slot 25, so isDownloaded and getSongByAudioId read
        // the change back as true or false.
        _stmt.bindLong(1, isDownload ? 1L : 0L);
        _stmt.bindString(2, audioId);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateDownloadStatement.release(_stmt);
        }
    }

    /**
     * Quarterly-audio counterpart of the other update methods. Here the rows are selected by the
     * parameter named id and the nullable third value, quarterlyAudioName, goes to
     * quarterly_audio_name; quarterlyAudio and quarterlyAudioKey have no null branch, so non-null
     * values are expected.
     */
    public void updateQuarterlyAudio(final String id, final String quarterlyAudio, final String quarterlyAudioKey, final String quarterlyAudioName) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.updateQuarterlyAudioStatement.acquire();
        _stmt.bindString(1, quarterlyAudio);
        _stmt.bindString(2, quarterlyAudioKey);
        if (quarterlyAudioName == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, quarterlyAudioName);
        }
        // id is compared with audio_id, not with the id column, because the WHERE clause of this
        // statement names audio_id.
        _stmt.bindString(4, id);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable error) {
            // Same failure path as the other updates: end the transaction without success, release
            // the statement, and rethrow so the caller sees the original error.
            this.database.endTransaction();
            this.updateQuarterlyAudioStatement.release(_stmt);
            throw error;
        }
        this.database.endTransaction();
        this.updateQuarterlyAudioStatement.release(_stmt);
    }
}
