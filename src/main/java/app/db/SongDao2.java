package app.db;

import android.database.Cursor;

import java.util.concurrent.atomic.AtomicBoolean;

import r.u.c.j_2;

/**
 * Table access for songEntity. Every write binds parameters by position, so each binding index
 * must match the placeholder order of its SQL text.
 */
public final class SongDao2 implements SongDao {
    public final i.w.f database;

    public final i.w.b insertAdapter;

    public final i.w.i_2 updateFullAudioStatement;

    public final i.w.i_2 updateHalfAudioStatement;

    public final i.w.i_2 updateQuarterlyAudioStatement;

    public final i.w.i_2 updateImageStatement;

    public final i.w.i_2 updateDownloadStatement;

    public final i.w.i_2 deleteSongStatement;

    public SongDao2(final i.w.f __db) {
        this.database = __db;
        this.insertAdapter = new i.w.b(__db) {
            @Override
            public String c() {
                // The column list and the 45 placeholders are matched by position. Adding,
                // removing or reordering a column means changing the bind indexes in e to match,
                // or values land in the wrong columns.
                return "INSERT OR ABORT INTO `songEntity`(`id`,`audio_id`,`title`,`artist_name`,`category_id`,`category_name`,`category_image`,`full_audio`,`full_audio_name`,`full_audio_key`,`genres`,`genres_id`,`genres_name`,`half_audio`,`half_audio_key`,`half_audio_name`,`image`,`deeplink_img`,`image_key`,`image_name`,`is_agree_terms`,`is_approved`,`is_community`,`is_contribute`,`is_download`,`is_purchase`,`language`,`no_of_plays`,`no_of_unique_plays`,`reason`,`quarterly_audio`,`quarterly_audio_key`,`quarterly_audio_name`,`subcategory_id`,`subcategory_name`,`subcategory_image`,`performer_id`,`performer_name`,`performer_image`,`performer_website_url`,`payment_option`,`payment_gateways`,`payment_option_value`,`is_download_progress_start`,`download_progress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(final i.y.a.f.e statement, final Object item) {
                SongEntity entity = (SongEntity) item;
                // A null id is bound as SQL NULL rather than a number, so the column value is left
                // for the database to decide.
                if (entity.id == null) {
                    statement.a.bindNull(1);
                } else {
                    statement.a.bindLong(1, (long) entity.id);
                }
                if (entity.audioId == null) {
                    statement.a.bindNull(2);
                } else {
                    statement.a.bindString(2, entity.audioId);
                }
                String value = entity.title;
                if (value == null) {
                    statement.a.bindNull(3);
                } else {
                    statement.a.bindString(3, value);
                }
                if (entity.artistName == null) {
                    statement.a.bindNull(4);
                } else {
                    statement.a.bindString(4, entity.artistName);
                }
                if (entity.categoryId == null) {
                    statement.a.bindNull(5);
                } else {
                    statement.a.bindString(5, entity.categoryId);
                }
                if (entity.categoryName == null) {
                    statement.a.bindNull(6);
                } else {
                    statement.a.bindString(6, entity.categoryName);
                }
                if (entity.categoryImage == null) {
                    statement.a.bindNull(7);
                } else {
                    statement.a.bindString(7, entity.categoryImage);
                }
                if (entity.fullAudio == null) {
                    statement.a.bindNull(8);
                } else {
                    statement.a.bindString(8, entity.fullAudio);
                }
                if (entity.fullAudioName == null) {
                    statement.a.bindNull(9);
                } else {
                    statement.a.bindString(9, entity.fullAudioName);
                }
                if (entity.fullAudioKey == null) {
                    statement.a.bindNull(10);
                } else {
                    statement.a.bindString(10, entity.fullAudioKey);
                }
                if (entity.genres == null) {
                    statement.a.bindNull(11);
                } else {
                    statement.a.bindString(11, entity.genres);
                }
                if (entity.genresId == null) {
                    statement.a.bindNull(12);
                } else {
                    statement.a.bindString(12, entity.genresId);
                }
                if (entity.genresName == null) {
                    statement.a.bindNull(13);
                } else {
                    statement.a.bindString(13, entity.genresName);
                }
                if (entity.halfAudio == null) {
                    statement.a.bindNull(14);
                } else {
                    statement.a.bindString(14, entity.halfAudio);
                }
                if (entity.halfAudioKey == null) {
                    statement.a.bindNull(15);
                } else {
                    statement.a.bindString(15, entity.halfAudioKey);
                }
                if (entity.halfAudioName == null) {
                    statement.a.bindNull(16);
                } else {
                    statement.a.bindString(16, entity.halfAudioName);
                }
                if (entity.image == null) {
                    statement.a.bindNull(17);
                } else {
                    statement.a.bindString(17, entity.image);
                }
                if (entity.deeplinkImg == null) {
                    statement.a.bindNull(18);
                } else {
                    statement.a.bindString(18, entity.deeplinkImg);
                }
                if (entity.imageKey == null) {
                    statement.a.bindNull(19);
                } else {
                    statement.a.bindString(19, entity.imageKey);
                }
                if (entity.imageName == null) {
                    statement.a.bindNull(20);
                } else {
                    statement.a.bindString(20, entity.imageName);
                }
                // isAgreeTerms is a primitive boolean, so it is never null. It is always stored as
                // 1 or 0, and the read side treats any non-zero value as true.
                statement.a.bindLong(21, entity.isAgreeTerms ? 1L : 0L);
                if (entity.isApproved == null) {
                    statement.a.bindNull(22);
                } else {
                    statement.a.bindString(22, entity.isApproved);
                }
                // isCommunity and isContribute are nullable Integers. A null stays NULL in the
                // column instead of becoming 0, so "unset" stays distinct from 0 when read back.
                if (entity.isCommunity == null) {
                    statement.a.bindNull(23);
                } else {
                    statement.a.bindLong(23, (long) entity.isCommunity);
                }
                if (entity.isContribute == null) {
                    statement.a.bindNull(24);
                } else {
                    statement.a.bindLong(24, (long) entity.isContribute);
                }
                // isDownload is a primitive boolean, stored as 1 or 0. updateDownload later
                // changes only this column.
                statement.a.bindLong(25, entity.isDownload ? 1L : 0L);
                // isPurchase is a three-state Boolean. null maps to NULL, true to 1 and false to
                // 0. Collapsing null to 0 would make "unknown" read back as false.
                Boolean isPurchase = entity.isPurchase;
                Integer isPurchaseInt;
                if (isPurchase == null) {
                    isPurchaseInt = null;
                } else {
                    isPurchaseInt = isPurchase.booleanValue() ? 1 : 0;
                }
                if (isPurchaseInt == null) {
                    statement.a.bindNull(26);
                } else {
                    statement.a.bindLong(26, (long) isPurchaseInt);
                }
                if (entity.language == null) {
                    statement.a.bindNull(27);
                } else {
                    statement.a.bindString(27, entity.language);
                }
                if (entity.noOfPlays == null) {
                    statement.a.bindNull(28);
                } else {
                    statement.a.bindLong(28, (long) entity.noOfPlays);
                }
                if (entity.noOfUniquePlays == null) {
                    statement.a.bindNull(29);
                } else {
                    statement.a.bindLong(29, (long) entity.noOfUniquePlays);
                }
                if (entity.reason == null) {
                    statement.a.bindNull(30);
                } else {
                    statement.a.bindString(30, entity.reason);
                }
                if (entity.quarterlyAudio == null) {
                    statement.a.bindNull(31);
                } else {
                    statement.a.bindString(31, entity.quarterlyAudio);
                }
                if (entity.quarterlyAudioKey == null) {
                    statement.a.bindNull(32);
                } else {
                    statement.a.bindString(32, entity.quarterlyAudioKey);
                }
                if (entity.quarterlyAudioName == null) {
                    statement.a.bindNull(33);
                } else {
                    statement.a.bindString(33, entity.quarterlyAudioName);
                }
                if (entity.subcategoryId == null) {
                    statement.a.bindNull(34);
                } else {
                    statement.a.bindString(34, entity.subcategoryId);
                }
                if (entity.subcategoryName == null) {
                    statement.a.bindNull(35);
                } else {
                    statement.a.bindString(35, entity.subcategoryName);
                }
                if (entity.subcategoryImage == null) {
                    statement.a.bindNull(36);
                } else {
                    statement.a.bindString(36, entity.subcategoryImage);
                }
                if (entity.performerId == null) {
                    statement.a.bindNull(37);
                } else {
                    statement.a.bindString(37, entity.performerId);
                }
                if (entity.performerName == null) {
                    statement.a.bindNull(38);
                } else {
                    statement.a.bindString(38, entity.performerName);
                }
                if (entity.performerImage == null) {
                    statement.a.bindNull(39);
                } else {
                    statement.a.bindString(39, entity.performerImage);
                }
                if (entity.performerWebsiteUrl == null) {
                    statement.a.bindNull(40);
                } else {
                    statement.a.bindString(40, entity.performerWebsiteUrl);
                }
                if (entity.paymentOption == null) {
                    statement.a.bindNull(41);
                } else {
                    statement.a.bindString(41, entity.paymentOption);
                }
                if (entity.paymentGateways == null) {
                    statement.a.bindNull(42);
                } else {
                    statement.a.bindString(42, entity.paymentGateways);
                }
                if (entity.paymentOptionValue == null) {
                    statement.a.bindNull(43);
                } else {
                    statement.a.bindString(43, entity.paymentOptionValue);
                }
                // Same three-state mapping as is_purchase. getSongByAudioId turns NULL back into a
                // null Boolean.
                Boolean progressStart = entity.isDownloadProgressStart;
                Integer progressStartInt;
                if (progressStart == null) {
                    progressStartInt = null;
                } else {
                    progressStartInt = progressStart.booleanValue() ? 1 : 0;
                }
                if (progressStartInt == null) {
                    statement.a.bindNull(44);
                } else {
                    statement.a.bindLong(44, (long) progressStartInt);
                }
                // downloadProgress is nullable. A missing progress is stored as NULL, not as 0.
                if (entity.downloadProgress == null) {
                    statement.a.bindNull(45);
                } else {
                    statement.a.bindLong(45, (long) entity.downloadProgress);
                }
            }
        };
        this.updateFullAudioStatement = new i.w.i_2(__db) {
            @Override
            public String c() {
                // Four placeholders. The three values come first and audio_id is last, and the
                // update methods bind in that order.
                return "UPDATE songEntity SET full_audio = ? , full_audio_key =? , full_audio_name=? WHERE audio_id = ?";
            }
        };
        this.updateHalfAudioStatement = new i.w.i_2(__db) {
            @Override
            public String c() {
                return "UPDATE songEntity SET half_audio = ? , half_audio_key =? ,half_audio_name=? WHERE audio_id = ?";
            }
        };
        this.updateQuarterlyAudioStatement = new i.w.i_2(__db) {
            @Override
            public String c() {
                return "UPDATE songEntity SET quarterly_audio = ? , quarterly_audio_key =? , quarterly_audio_name=? WHERE audio_id = ?";
            }
        };
        this.updateImageStatement = new i.w.i_2(__db) {
            @Override
            public String c() {
                return "UPDATE songEntity SET image = ? , image_key =? , image_name=? WHERE audio_id = ?";
            }
        };
        this.updateDownloadStatement = new i.w.i_2(__db) {
            @Override
            public String c() {
                // Placeholder 1 is the 1/0 flag and placeholder 2 is audio_id.
                return "UPDATE songEntity SET is_download = ? WHERE audio_id = ?";
            }
        };
        this.deleteSongStatement = new i.w.i_2(__db) {
            @Override
            public String c() {
                // This matches on audio_id with "=", not LIKE. Every row with that audio_id is
                // removed, and no row is removed if none matches.
                return "DELETE FROM songEntity WHERE audio_id = ?";
            }
        };
        // Created and immediately discarded; never stored or read.
        new AtomicBoolean(false);
    }

    /**
     * Removes songs whose audio_id equals id. On any Throwable, g and then d run on the statement
     * before the error is rethrown. On success, g runs and the holder's flag a is cleared only
     * when _stmt is the same object as the holder's field c.
     */
    public void deleteSong(final String id) {
        this.database.b();
        i.y.a.f.e _stmt = this.deleteSongStatement.a();
        // bindString is given id directly, so a null id is not turned into NULL here.
        _stmt.a.bindString(1, id);
        this.database.c();
        try {
            _stmt.a();
            this.database.j();
        } catch (Throwable error) {
            this.database.g();
            this.deleteSongStatement.d(_stmt);
            throw error;
        }
        this.database.g();
        i.w.i_2 statementHolder = this.deleteSongStatement;
        if (_stmt == statementHolder.c) {
            statementHolder.a.set(false);
        }
    }

    /**
     * Returns the first row whose audio_id matches the pattern, or null when no row matches. LIKE
     * treats % and _ in audioId as wildcards, and with plain letters SQLite compares ASCII
     * case-insensitively. "abc" can therefore match "ABC", and "a_c" can match "abc". Only the
     * first row is read, even when several match.
     */
    public SongEntity getSongByAudioId(final String audioId) {
        SongEntity song;
        boolean isDownload;
        i.w.h_2 _statement = i.w.h_2.g("Select * from songEntity WHERE audio_id LIKE ?", 1);
        _statement.l(1, audioId);
        this.database.b();
        Cursor _cursor = i.w.k.a.a(this.database, _statement, false);
        try {
            // Column indexes are looked up by name once, before reading, so the mapping does not
            // depend on the column order of "Select *".
            int _cursorIndexOfId = i.t.e.g(_cursor, "id");
            int _cursorIndexOfAudioId = i.t.e.g(_cursor, "audio_id");
            int _cursorIndexOfTitle = i.t.e.g(_cursor, "title");
            int _cursorIndexOfArtistName = i.t.e.g(_cursor, "artist_name");
            int _cursorIndexOfCategoryId = i.t.e.g(_cursor, "category_id");
            int _cursorIndexOfCategoryName = i.t.e.g(_cursor, "category_name");
            int _cursorIndexOfCategoryImage = i.t.e.g(_cursor, "category_image");
            int _cursorIndexOfFullAudio = i.t.e.g(_cursor, "full_audio");
            int _cursorIndexOfFullAudioName = i.t.e.g(_cursor, "full_audio_name");
            int _cursorIndexOfFullAudioKey = i.t.e.g(_cursor, "full_audio_key");
            int _cursorIndexOfGenres = i.t.e.g(_cursor, "genres");
            int _cursorIndexOfGenresId = i.t.e.g(_cursor, "genres_id");
            int _cursorIndexOfGenresName = i.t.e.g(_cursor, "genres_name");
            int _cursorIndexOfHalfAudio = i.t.e.g(_cursor, "half_audio");
            int _cursorIndexOfHalfAudioKey = i.t.e.g(_cursor, "half_audio_key");
            int _cursorIndexOfHalfAudioName = i.t.e.g(_cursor, "half_audio_name");
            int _cursorIndexOfImage = i.t.e.g(_cursor, "image");
            int _cursorIndexOfDeeplinkImage = i.t.e.g(_cursor, "deeplink_img");
            int _cursorIndexOfImageKey = i.t.e.g(_cursor, "image_key");
            int _cursorIndexOfImageName = i.t.e.g(_cursor, "image_name");
            int _cursorIndexOfIsAgreeTerms = i.t.e.g(_cursor, "is_agree_terms");
            int _cursorIndexOfIsApproved = i.t.e.g(_cursor, "is_approved");
            int _cursorIndexOfIsCommunity = i.t.e.g(_cursor, "is_community");
            int _cursorIndexOfIsContribute = i.t.e.g(_cursor, "is_contribute");
            int _cursorIndexOfIsDownload = i.t.e.g(_cursor, "is_download");
            int _cursorIndexOfIsPurchase = i.t.e.g(_cursor, "is_purchase");
            int _cursorIndexOfLanguage = i.t.e.g(_cursor, "language");
            int _cursorIndexOfNoOfPlays = i.t.e.g(_cursor, "no_of_plays");
            int _cursorIndexOfNoOfUniquePlays = i.t.e.g(_cursor, "no_of_unique_plays");
            int _cursorIndexOfReason = i.t.e.g(_cursor, "reason");
            int _cursorIndexOfQuarterlyAudio = i.t.e.g(_cursor, "quarterly_audio");
            int _cursorIndexOfQuarterlyAudioKey = i.t.e.g(_cursor, "quarterly_audio_key");
            int _cursorIndexOfQuarterlyAudioName = i.t.e.g(_cursor, "quarterly_audio_name");
            int _cursorIndexOfSubcategoryId = i.t.e.g(_cursor, "subcategory_id");
            int _cursorIndexOfSubcategoryName = i.t.e.g(_cursor, "subcategory_name");
            int _cursorIndexOfSubcategoryImage = i.t.e.g(_cursor, "subcategory_image");
            int _cursorIndexOfPerformerId = i.t.e.g(_cursor, "performer_id");
            int _cursorIndexOfPerformerName = i.t.e.g(_cursor, "performer_name");
            int _cursorIndexOfPerformerImage = i.t.e.g(_cursor, "performer_image");
            int _cursorIndexOfPerformerWebsiteUrl = i.t.e.g(_cursor, "performer_website_url");
            int _cursorIndexOfPaymentOption = i.t.e.g(_cursor, "payment_option");
            int _cursorIndexOfPaymentGateways = i.t.e.g(_cursor, "payment_gateways");
            int _cursorIndexOfPaymentOptionValue = i.t.e.g(_cursor, "payment_option_value");
            int _cursorIndexOfIsDownloadProgressStart = i.t.e.g(_cursor, "is_download_progress_start");
            int _cursorIndexOfDownloadProgress = i.t.e.g(_cursor, "download_progress");
            // Only the first row is read, even when several rows match.
            if (_cursor.moveToFirst()) {
                SongEntity _result = new SongEntity();
                Integer idValue;
                // Android's Cursor.getInt returns 0 for a NULL column. The isNull check is what
                // keeps a NULL id as null instead of 0.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    idValue = null;
                } else {
                    idValue = _cursor.getInt(_cursorIndexOfId);
                }
                _result.id = idValue;
                _result.setAudioId(_cursor.getString(_cursorIndexOfAudioId));
                _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _result.setArtistName(_cursor.getString(_cursorIndexOfArtistName));
                _result.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
                _result.setCategoryName(_cursor.getString(_cursorIndexOfCategoryName));
                _result.setCategoryImage(_cursor.getString(_cursorIndexOfCategoryImage));
                _result.setFullAudio(_cursor.getString(_cursorIndexOfFullAudio));
                // Each j_2.e check is passed the value read from the column just before it. It
                // runs on full_audio_name, full_audio_key, half_audio_key, half_audio_name, image,
                // image_key, image_name, quarterly_audio_key and quarterly_audio_name, and is
                // given the text "<set-?>".
                String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfFullAudioName);
                j_2.e(_tmp, "<set-?>");
                _result.fullAudioName = _tmp;
                String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfFullAudioKey);
                j_2.e(_tmp_2, "<set-?>");
                _result.fullAudioKey = _tmp_2;
                _result.setGenres(_cursor.getString(_cursorIndexOfGenres));
                _result.setGenresId(_cursor.getString(_cursorIndexOfGenresId));
                _result.setGenresName(_cursor.getString(_cursorIndexOfGenresName));
                _result.setHalfAudio(_cursor.getString(_cursorIndexOfHalfAudio));
                String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfHalfAudioKey);
                j_2.e(_tmp_3, "<set-?>");
                _result.halfAudioKey = _tmp_3;
                String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfHalfAudioName);
                j_2.e(_tmp_4, "<set-?>");
                _result.halfAudioName = _tmp_4;
                String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfImage);
                j_2.e(_tmp_5, "<set-?>");
                _result.image = _tmp_5;
                // deeplink_img is assigned straight from getString without a j_2.e call, so a NULL
                // column becomes a null field.
                _result.deeplinkImg = _cursor.getString(_cursorIndexOfDeeplinkImage);
                String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfImageKey);
                j_2.e(_tmp_6, "<set-?>");
                _result.imageKey = _tmp_6;
                String _tmp_7;
                _tmp_7 = _cursor.getString(_cursorIndexOfImageName);
                j_2.e(_tmp_7, "<set-?>");
                _result.imageName = _tmp_7;
                // A NULL is_agree_terms reads as 0 and becomes false. Any non-zero value, for
                // example 2, becomes true.
                int agreeTermsValue = _cursor.getInt(_cursorIndexOfIsAgreeTerms);
                boolean isAgreeTerms;
                if (agreeTermsValue != 0) {
                    isAgreeTerms = true;
                } else {
                    isAgreeTerms = false;
                }
                _result.isAgreeTerms = isAgreeTerms;
                _result.isApproved = _cursor.getString(_cursorIndexOfIsApproved);
                Integer communityValue;
                // isNull is checked before getInt so that NULL stays null rather than 0.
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
                // is_download is read without an isNull check, so NULL and 0 both give false.
                int downloadValue = _cursor.getInt(_cursorIndexOfIsDownload);
                if (downloadValue != 0) {
                    isDownload = true;
                } else {
                    isDownload = false;
                }
                _result.isDownload = isDownload;
                Integer valueInt;
                // The read is two steps, first NULL or int, then null or Boolean. This keeps the
                // three states written by the insert: NULL gives null, 0 gives false, and anything
                // else gives true.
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
                Integer playsValue;
                // Play counts keep NULL as null, so an absent count can be told apart from a count
                // of 0.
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
                _result.setQuarterlyAudio(_cursor.getString(_cursorIndexOfQuarterlyAudio));
                String _tmp_9;
                _tmp_9 = _cursor.getString(_cursorIndexOfQuarterlyAudioKey);
                j_2.e(_tmp_9, "<set-?>");
                _result.quarterlyAudioKey = _tmp_9;
                String _tmp_10;
                _tmp_10 = _cursor.getString(_cursorIndexOfQuarterlyAudioName);
                j_2.e(_tmp_10, "<set-?>");
                _result.quarterlyAudioName = _tmp_10;
                _result.setSubcategoryId(_cursor.getString(_cursorIndexOfSubcategoryId));
                _result.setSubcategoryName(_cursor.getString(_cursorIndexOfSubcategoryName));
                _result.setSubcategoryImage(_cursor.getString(_cursorIndexOfSubcategoryImage));
                _result.performerId = _cursor.getString(_cursorIndexOfPerformerId);
                _result.performerName = _cursor.getString(_cursorIndexOfPerformerName);
                _result.performerImage = _cursor.getString(_cursorIndexOfPerformerImage);
                _result.performerWebsiteUrl = _cursor.getString(_cursorIndexOfPerformerWebsiteUrl);
                _result.paymentOption = _cursor.getString(_cursorIndexOfPaymentOption);
                _result.paymentGateways = _cursor.getString(_cursorIndexOfPaymentGateways);
                _result.paymentOptionValue = _cursor.getString(_cursorIndexOfPaymentOptionValue);
                // Mirrors the three-state write of is_download_progress_start.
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
                Integer progressValue;
                if (_cursor.isNull(_cursorIndexOfDownloadProgress)) {
                    progressValue = null;
                } else {
                    progressValue = _cursor.getInt(_cursorIndexOfDownloadProgress);
                }
                _result.downloadProgress = progressValue;
                song = _result;
            } else {
                song = null;
            }
        } finally {
            // The finally block always closes the cursor and releases the statement, whether a row
            // was found, none was, or reading threw.
            _cursor.close();
            _statement.release();
        }
        return song;
    }

    /**
     * Returns true only when a first matching row exists and its is_download is non-zero. It
     * returns false when no row matches, when the value is 0, and when it is NULL, because getInt
     * gives 0 for NULL. LIKE wildcards in audioId apply as in getSongByAudioId.
     */
    public boolean isDownloaded(final String audioId) {
        boolean downloaded;
        i.w.h_2 _statement = i.w.h_2.g("select is_download from songEntity where audio_id LIKE ?", 1);
        _statement.l(1, audioId);
        this.database.b();
        Cursor _cursor = i.w.k.a.a(this.database, _statement, false);
        try {
            if (_cursor.moveToFirst()) {
                // Index 0 is the single selected column, is_download.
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
     * Returns the stored audio_id of the first row matching the pattern, or null when none
     * matches. Because LIKE is used, the result can differ from the argument, for example in
     * letter case.
     */
    public String getAudioId(final String songAudioid) {
        String audioId;
        i.w.h_2 _statement = i.w.h_2.g("select audio_id from songEntity where audio_id LIKE ?", 1);
        _statement.l(1, songAudioid);
        this.database.b();
        Cursor _cursor = i.w.k.a.a(this.database, _statement, false);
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
     * Sets image, image_key and image_name on rows whose audio_id equals audioId. Only the third
     * value may be null and is then bound as NULL. The other values are passed straight to
     * bindString.
     */
    public void updateImage(final String audioId, final String image, final String imageKey, final String deeplinkWasabiUrl) {
        this.database.b();
        i.y.a.f.e _stmt = this.updateImageStatement.a();
        _stmt.a.bindString(1, image);
        _stmt.a.bindString(2, imageKey);
        if (deeplinkWasabiUrl == null) {
            _stmt.a.bindNull(3);
        } else {
            _stmt.a.bindString(3, deeplinkWasabiUrl);
        }
        // Placeholder 4 is the WHERE audio_id, and it is bound last to match the SQL text.
        _stmt.a.bindString(4, audioId);
        this.database.c();
        try {
            _stmt.a();
            this.database.j();
        } catch (Throwable error) {
            this.database.g();
            this.updateImageStatement.d(_stmt);
            throw error;
        }
        this.database.g();
        i.w.i_2 statementHolder = this.updateImageStatement;
        if (_stmt == statementHolder.c) {
            statementHolder.a.set(false);
        }
    }

    /**
     * Sets full_audio, full_audio_key and full_audio_name. wasabiFullUrl goes into full_audio_name
     * and may be null. The error path runs g and d before rethrowing.
     */
    public void updateFullAudio(final String audioId, final String fullAudio, final String fullAudioKey, final String wasabiFullUrl) {
        this.database.b();
        i.y.a.f.e _stmt = this.updateFullAudioStatement.a();
        _stmt.a.bindString(1, fullAudio);
        _stmt.a.bindString(2, fullAudioKey);
        if (wasabiFullUrl == null) {
            _stmt.a.bindNull(3);
        } else {
            _stmt.a.bindString(3, wasabiFullUrl);
        }
        _stmt.a.bindString(4, audioId);
        this.database.c();
        try {
            _stmt.a();
            this.database.j();
        } catch (Throwable error) {
            this.database.g();
            this.updateFullAudioStatement.d(_stmt);
            throw error;
        }
        this.database.g();
        i.w.i_2 statementHolder = this.updateFullAudioStatement;
        if (_stmt == statementHolder.c) {
            statementHolder.a.set(false);
        }
    }

    /**
     * Same pattern as updateFullAudio for the half_audio columns. wasabiUrl goes into
     * half_audio_name and may be null.
     */
    public void updateHalfAudio(final String audioId, final String halfAudio, final String halfAudioKey, final String wasabiUrl) {
        this.database.b();
        i.y.a.f.e _stmt = this.updateHalfAudioStatement.a();
        _stmt.a.bindString(1, halfAudio);
        _stmt.a.bindString(2, halfAudioKey);
        if (wasabiUrl == null) {
            _stmt.a.bindNull(3);
        } else {
            _stmt.a.bindString(3, wasabiUrl);
        }
        _stmt.a.bindString(4, audioId);
        this.database.c();
        try {
            _stmt.a();
            this.database.j();
        } catch (Throwable error) {
            this.database.g();
            this.updateHalfAudioStatement.d(_stmt);
            throw error;
        }
        this.database.g();
        i.w.i_2 statementHolder = this.updateHalfAudioStatement;
        if (_stmt == statementHolder.c) {
            statementHolder.a.set(false);
        }
    }

    /**
     * Writes is_download as 1 or 0. This method uses finally, so g and the check against the
     * holder's c run on both success and failure, and d is never called.
     */
    public void updateDownload(final String audioId, final boolean isDownload) {
        this.database.b();
        i.y.a.f.e _stmt = this.updateDownloadStatement.a();
        _stmt.a.bindLong(1, isDownload ? 1L : 0L);
        _stmt.a.bindString(2, audioId);
        this.database.c();
        try {
            _stmt.a();
            this.database.j();
        } finally {
            this.database.g();
            i.w.i_2 statementHolder = this.updateDownloadStatement;
            if (_stmt == statementHolder.c) {
                statementHolder.a.set(false);
            }
        }
    }

    /**
     * Same pattern as the other updates for the quarterly_audio columns. id is matched against
     * audio_id, and quarterlyAudioName may be null.
     */
    public void updateQuarterlyAudio(final String id, final String quarterlyAudio, final String quarterlyAudioKey, final String quarterlyAudioName) {
        this.database.b();
        i.y.a.f.e _stmt = this.updateQuarterlyAudioStatement.a();
        _stmt.a.bindString(1, quarterlyAudio);
        _stmt.a.bindString(2, quarterlyAudioKey);
        if (quarterlyAudioName == null) {
            _stmt.a.bindNull(3);
        } else {
            _stmt.a.bindString(3, quarterlyAudioName);
        }
        _stmt.a.bindString(4, id);
        this.database.c();
        try {
            _stmt.a();
            this.database.j();
        } catch (Throwable error) {
            this.database.g();
            this.updateQuarterlyAudioStatement.d(_stmt);
            throw error;
        }
        this.database.g();
        i.w.i_2 statementHolder = this.updateQuarterlyAudioStatement;
        if (_stmt == statementHolder.c) {
            statementHolder.a.set(false);
        }
    }
}
