/*
 * Rebuilds the downloads screen's song list from the local songEntity table. load first posts a
 * UI-thread job that empties the fragment's adapter. It then reads every row through a hand-built
 * Room cursor query inside a transaction, mapping each column by name onto a new SongEntity. The
 * finished list is assigned to fragment.songList, and a follow-up job is posted to the UI thread:
 * SortSongsTask when at least one row was read, ShowProgressTask when the table is empty. The
 * fragment supplies the adapter, the database and the list field, so it is the state every step
 * shares.
 */
package app.download.tasks

import app.db.SongDao2
import app.db.SongEntity
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.app.vedicstudents.ui.downloads.DownlaodsFragment

/**
 * Holds only the fragment; load reads fragment.adapter and fragment.db at the moment it runs.
 */
class DownloadsMusicLoader(private val fragment: DownlaodsFragment) {

    /**
     * Declared suspend but has no suspension point. The query, cursor walk and transaction block
     * the calling thread until every row is read.
     */
    suspend fun load() {
        val adapter = fragment.adapter
        ThreadUtils.runOnUiThread {
            // Removes the first element on each pass and notifies its index, so a list of 3 sends
            // three removals, all at index 0. The loop ends only because itemCount falls as
            // songEntityList shrinks.
            while (adapter.itemCount > 0) {
                val dataItem = adapter.songEntityList!![0]
                // SongEntity keeps Any's equals, so indexOf matches by identity and finds the
                // element just taken at index 0; position is 0 whenever the list is non-empty.
                val position = adapter.songEntityList!!.indexOf(dataItem)
                if (position > -1) {
                    adapter.songEntityList!!.removeAt(position)
                    adapter.notifyItemRemoved(position)
                }
            }
        }

        // The cast reaches the database object exposed by SongDao2; if getSongDao returns any
        // other SongDao, load throws ClassCastException before reading.
        val songDao = fragment.db.getSongDao() as SongDao2
        val query = "Select * from songEntity"
        // Pooled statement with zero bind arguments; it is given back by release() in the inner
        // finally.
        val statement = RoomSQLiteQuery.acquire(query, 0)
        // Room guard against issuing this blocking read from within a suspending Room transaction.
        songDao.database.assertNotSuspendingTransaction()
        val songs = mutableListOf< SongEntity>()

        // Reading inside a transaction gives the whole list one consistent view of the table.
        // endTransaction in the outer finally closes it on success and failure alike.
        songDao.database.beginTransaction()
        try {
            val c = DBUtil.query(songDao.database, statement, false)
            try {
                // Indexes are looked up once, by the names declared in SongEntity's @ColumnInfo. A
                // missing or renamed column makes getColumnIndexOrThrow throw before any row is
                // read, so these strings must change together with the entity.
                val cid = CursorUtil.getColumnIndexOrThrow(c, "id")
                val caudioId =
                    CursorUtil.getColumnIndexOrThrow(c, "audio_id")
                val ctitle = CursorUtil.getColumnIndexOrThrow(c, "title")
                val cartistName =
                    CursorUtil.getColumnIndexOrThrow(c, "artist_name")
                val ccategoryId =
                    CursorUtil.getColumnIndexOrThrow(c, "category_id")
                val ccategoryName =
                    CursorUtil.getColumnIndexOrThrow(c, "category_name")
                val ccategoryImage =
                    CursorUtil.getColumnIndexOrThrow(c, "category_image")
                val cfullAudio =
                    CursorUtil.getColumnIndexOrThrow(c, "full_audio")
                val cfullAudioName =
                    CursorUtil.getColumnIndexOrThrow(c, "full_audio_name")
                val cfullAudioKey =
                    CursorUtil.getColumnIndexOrThrow(c, "full_audio_key")
                val cgenres = CursorUtil.getColumnIndexOrThrow(c, "genres")
                val cgenresId =
                    CursorUtil.getColumnIndexOrThrow(c, "genres_id")
                val cgenresName =
                    CursorUtil.getColumnIndexOrThrow(c, "genres_name")
                val chalfAudio =
                    CursorUtil.getColumnIndexOrThrow(c, "half_audio")
                val chalfAudioKey =
                    CursorUtil.getColumnIndexOrThrow(c, "half_audio_key")
                val chalfAudioName =
                    CursorUtil.getColumnIndexOrThrow(c, "half_audio_name")
                val cimage = CursorUtil.getColumnIndexOrThrow(c, "image")
                val cdeeplinkImg =
                    CursorUtil.getColumnIndexOrThrow(c, "deeplink_img")
                val cimageKey =
                    CursorUtil.getColumnIndexOrThrow(c, "image_key")
                val cimageName =
                    CursorUtil.getColumnIndexOrThrow(c, "image_name")
                val cisAgreeTerms =
                    CursorUtil.getColumnIndexOrThrow(c, "is_agree_terms")
                val cisApproved =
                    CursorUtil.getColumnIndexOrThrow(c, "is_approved")
                val cisCommunity =
                    CursorUtil.getColumnIndexOrThrow(c, "is_community")
                val cisContribute =
                    CursorUtil.getColumnIndexOrThrow(c, "is_contribute")
                val cisDownload =
                    CursorUtil.getColumnIndexOrThrow(c, "is_download")
                val cisPurchase =
                    CursorUtil.getColumnIndexOrThrow(c, "is_purchase")
                val clanguage =
                    CursorUtil.getColumnIndexOrThrow(c, "language")
                val cnoOfPlays =
                    CursorUtil.getColumnIndexOrThrow(c, "no_of_plays")
                val cnoOfUniquePlays =
                    CursorUtil.getColumnIndexOrThrow(c, "no_of_unique_plays")
                val creason = CursorUtil.getColumnIndexOrThrow(c, "reason")
                val cquarterlyAudio =
                    CursorUtil.getColumnIndexOrThrow(c, "quarterly_audio")
                val cquarterlyAudioKey =
                    CursorUtil.getColumnIndexOrThrow(c, "quarterly_audio_key")
                val cquarterlyAudioName =
                    CursorUtil.getColumnIndexOrThrow(c, "quarterly_audio_name")
                val csubcategoryId =
                    CursorUtil.getColumnIndexOrThrow(c, "subcategory_id")
                val csubcategoryName =
                    CursorUtil.getColumnIndexOrThrow(c, "subcategory_name")
                val csubcategoryImage =
                    CursorUtil.getColumnIndexOrThrow(c, "subcategory_image")
                val cperformerId =
                    CursorUtil.getColumnIndexOrThrow(c, "performer_id")
                val cperformerName =
                    CursorUtil.getColumnIndexOrThrow(c, "performer_name")
                val cperformerImage =
                    CursorUtil.getColumnIndexOrThrow(c, "performer_image")
                val cperformerWebsiteUrl =
                    CursorUtil.getColumnIndexOrThrow(c, "performer_website_url")
                val cpaymentOption =
                    CursorUtil.getColumnIndexOrThrow(c, "payment_option")
                val cpaymentGateways =
                    CursorUtil.getColumnIndexOrThrow(c, "payment_gateways")
                val cpaymentOptionValue =
                    CursorUtil.getColumnIndexOrThrow(c, "payment_option_value")
                val cisDownloadProgressStart =
                    CursorUtil.getColumnIndexOrThrow(c, "is_download_progress_start")
                val cdownloadProgress =
                    CursorUtil.getColumnIndexOrThrow(c, "download_progress")
                // The cursor starts before the first row, so an empty table skips the loop and
                // leaves songs empty.
                while (c.moveToNext()) {
                    // A fresh entity per row; every field is overwritten, so constructor defaults
                    // never reach the result.
                    val songEntity = SongEntity()

                    // Get the primary key value
                    songEntity.id =
                        if (c.isNull(cid)) null else c.getInt(cid) // Set the primary key value

                    // Get other column values
                    songEntity.audioId = c.getString(caudioId)
                    // Non-null String fields take getString as is, so a NULL stored in any of
                    // these columns fails at the assignment with a NullPointerException. Only the
                    // String? fields accept NULL.
                    songEntity.title = c.getString(ctitle)
                    songEntity.artistName = c.getString(cartistName)
                    songEntity.categoryId = c.getString(ccategoryId)
                    songEntity.categoryName = c.getString(ccategoryName)
                    songEntity.categoryImage = c.getString(ccategoryImage)
                    songEntity.fullAudio = c.getString(cfullAudio)
                    songEntity.fullAudioName = c.getString(cfullAudioName)
                    songEntity.fullAudioKey = c.getString(cfullAudioKey)
                    songEntity.genres = c.getString(cgenres)
                    songEntity.genresId = c.getString(cgenresId)
                    songEntity.genresName = c.getString(cgenresName)
                    songEntity.halfAudio = c.getString(chalfAudio)
                    songEntity.halfAudioKey = c.getString(chalfAudioKey)
                    songEntity.halfAudioName = c.getString(chalfAudioName)
                    songEntity.image = c.getString(cimage)
                    songEntity.deeplinkImg = c.getString(cdeeplinkImg)
                    songEntity.imageKey = c.getString(cimageKey)
                    songEntity.imageName = c.getString(cimageName)
                    // Booleans are stored as integers: 0 gives false, and any other value, e.g. 1
                    // or 2, gives true.
                    val tmp: Int = c.getInt(cisAgreeTerms)
                    songEntity.isAgreeTerms = tmp != 0
                    songEntity.isApproved = c.getString(cisApproved)
                    // Nullable integers check isNull first, so a NULL column stays null instead of
                    // being read as 0.
                    songEntity.isCommunity =
                        if (c.isNull(cisCommunity)) null else c.getInt(cisCommunity)
                    songEntity.isContribute =
                        if (c.isNull(cisContribute)) null else c.getInt(cisContribute)
                    val tmp_ : Int = c.getInt(cisDownload)
                    songEntity.isDownload = tmp_ != 0
                    // isPurchase keeps three states: NULL gives null, 0 gives false, and any other
                    // number gives true.
                    val tmp__: Int? = if (c.isNull(cisPurchase)) null else c.getInt(cisPurchase)
                    songEntity.isPurchase = if (tmp__ == null) null else tmp__ != 0
                    songEntity.language = c.getString(clanguage)
                    songEntity.noOfPlays = if (c.isNull(cnoOfPlays)) null else c.getInt(cnoOfPlays)
                    songEntity.noOfUniquePlays =
                        if (c.isNull(cnoOfUniquePlays)) null else c.getInt(cnoOfUniquePlays)
                    songEntity.reason = c.getString(creason)
                    songEntity.quarterlyAudio = c.getString(cquarterlyAudio)
                    songEntity.quarterlyAudioKey = c.getString(cquarterlyAudioKey)
                    songEntity.quarterlyAudioName = c.getString(cquarterlyAudioName)
                    songEntity.subcategoryId = c.getString(csubcategoryId)
                    songEntity.subcategoryName = c.getString(csubcategoryName)
                    songEntity.subcategoryImage = c.getString(csubcategoryImage)
                    songEntity.performerId = c.getString(cperformerId)
                    songEntity.performerName = c.getString(cperformerName)
                    songEntity.performerImage = c.getString(cperformerImage)
                    songEntity.performerWebsiteUrl = c.getString(cperformerWebsiteUrl)
                    songEntity.paymentOption = c.getString(cpaymentOption)
                    songEntity.paymentGateways = c.getString(cpaymentGateways)
                    songEntity.paymentOptionValue = c.getString(cpaymentOptionValue)
                    // Same three-state mapping as isPurchase: NULL stays null, 0 is false, nonzero
                    // is true.
                    val tmp___: Int?  =
                        if (c.isNull(cisDownloadProgressStart)) null else c.getInt(
                            cisDownloadProgressStart
                        )
                    songEntity.isDownloadProgressStart =
                        if (tmp___ == null) null else tmp___ != 0
                    songEntity.downloadProgress =
                        if (c.isNull(cdownloadProgress)) null else c.getInt(cdownloadProgress)

                    songs.add(songEntity)
                }
                // Reached only after every row is mapped. If a mapping throws, the transaction
                // ends unmarked and the exception leaves load before songList is touched.
                songDao.database.setTransactionSuccessful()
            } finally {
                // Runs before the outer finally, so the cursor is closed and the statement
                // released before endTransaction, even on failure.
                c.close()
                statement.release()
            }
        } finally {
            songDao.database.endTransaction()
        }
        // Replaces the fragment's list wholesale with the rows just read; the adapter was emptied
        // separately and is not refilled here.
        fragment.songList = songs

        // Example: reading 4 rows posts SortSongsTask; reading 0 rows posts ShowProgressTask.
        // Either task is posted only after the database work is done.
        if (fragment.songList.size > 0) {
            val sortingTask = SortSongsTask(fragment)
            ThreadUtils.runOnUiThread(sortingTask)
        } else {
            val showProgressTask = ShowProgressTask(fragment)
            ThreadUtils.runOnUiThread(showProgressTask)
        }
    }
}
