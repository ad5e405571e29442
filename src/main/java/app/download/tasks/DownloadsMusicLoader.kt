package app.download.tasks

import app.db.SongDao2
import app.db.SongEntity
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.app.vedicstudents.ui.downloads.DownlaodsFragment

/**
 * Reloads every row of songEntity into the fragment, replacing whatever the adapter showed.
 */
class DownloadsMusicLoader(private val fragment: DownlaodsFragment) {

    suspend fun load() {
        val adapter = fragment.adapter
        // Removes item 0 repeatedly, notifying each removal. The loop ends only if itemCount
        // shrinks with songEntityList, and it throws if the list is null.
        while (adapter.itemCount > 0) {
            val dataItem = adapter.songEntityList!![0]
            // Always 0 while the list is non-empty, so the check below always passes.
            val position = adapter.songEntityList!!.indexOf(dataItem)
            if (position > -1) {
                adapter.songEntityList!!.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
        }

        // Throws ClassCastException unless the DAO is also a SongDao2.
        val songDao = fragment.db.getSongDao() as SongDao2
        val query = "Select * from songEntity"
        val statement = i.w.h_2.g(query, 0)
        songDao.database.b()
        val songs = mutableListOf< SongEntity>()

        songDao.database.c()
        try {
            val c = i.w.k.a.a(songDao.database, statement, false)
            try {
                // Each value here is the column argument for the getString and getInt calls below,
                // so every name must match a @ColumnInfo value in SongEntity.
                val cid = i.t.e.g(c, "id")
                val caudioId =
                    i.t.e.g(c, "audio_id")
                val ctitle = i.t.e.g(c, "title")
                val cartistName =
                    i.t.e.g(c, "artist_name")
                val ccategoryId =
                    i.t.e.g(c, "category_id")
                val ccategoryName =
                    i.t.e.g(c, "category_name")
                val ccategoryImage =
                    i.t.e.g(c, "category_image")
                val cfullAudio =
                    i.t.e.g(c, "full_audio")
                val cfullAudioName =
                    i.t.e.g(c, "full_audio_name")
                val cfullAudioKey =
                    i.t.e.g(c, "full_audio_key")
                val cgenres = i.t.e.g(c, "genres")
                val cgenresId =
                    i.t.e.g(c, "genres_id")
                val cgenresName =
                    i.t.e.g(c, "genres_name")
                val chalfAudio =
                    i.t.e.g(c, "half_audio")
                val chalfAudioKey =
                    i.t.e.g(c, "half_audio_key")
                val chalfAudioName =
                    i.t.e.g(c, "half_audio_name")
                val cimage = i.t.e.g(c, "image")
                val cdeeplinkImg =
                    i.t.e.g(c, "deeplink_img")
                val cimageKey =
                    i.t.e.g(c, "image_key")
                val cimageName =
                    i.t.e.g(c, "image_name")
                val cisAgreeTerms =
                    i.t.e.g(c, "is_agree_terms")
                val cisApproved =
                    i.t.e.g(c, "is_approved")
                val cisCommunity =
                    i.t.e.g(c, "is_community")
                val cisContribute =
                    i.t.e.g(c, "is_contribute")
                val cisDownload =
                    i.t.e.g(c, "is_download")
                val cisPurchase =
                    i.t.e.g(c, "is_purchase")
                val clanguage =
                    i.t.e.g(c, "language")
                val cnoOfPlays =
                    i.t.e.g(c, "no_of_plays")
                val cnoOfUniquePlays =
                    i.t.e.g(c, "no_of_unique_plays")
                val creason = i.t.e.g(c, "reason")
                val cquarterlyAudio =
                    i.t.e.g(c, "quarterly_audio")
                val cquarterlyAudioKey =
                    i.t.e.g(c, "quarterly_audio_key")
                val cquarterlyAudioName =
                    i.t.e.g(c, "quarterly_audio_name")
                val csubcategoryId =
                    i.t.e.g(c, "subcategory_id")
                val csubcategoryName =
                    i.t.e.g(c, "subcategory_name")
                val csubcategoryImage =
                    i.t.e.g(c, "subcategory_image")
                val cperformerId =
                    i.t.e.g(c, "performer_id")
                val cperformerName =
                    i.t.e.g(c, "performer_name")
                val cperformerImage =
                    i.t.e.g(c, "performer_image")
                val cperformerWebsiteUrl =
                    i.t.e.g(c, "performer_website_url")
                val cpaymentOption =
                    i.t.e.g(c, "payment_option")
                val cpaymentGateways =
                    i.t.e.g(c, "payment_gateways")
                val cpaymentOptionValue =
                    i.t.e.g(c, "payment_option_value")
                val cisDownloadProgressStart =
                    i.t.e.g(c, "is_download_progress_start")
                val cdownloadProgress =
                    i.t.e.g(c, "download_progress")
                // Reads until moveToNext returns false; an empty table leaves songs empty.
                while (c.moveToNext()) {
                    val songEntity = SongEntity()

                    // Get the primary key value
                    songEntity.songId =
                        if (c.isNull(cid)) null else c.getInt(cid) // Set the primary key value

                    // Get other column values
                    songEntity.audioId = c.getString(caudioId)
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
                    // This is a non-null Boolean column: 0 becomes false and any other value true,
                    // with no null check.
                    val tmp: Int = c.getInt(cisAgreeTerms)
                    songEntity.isAgreeTerms = tmp != 0
                    songEntity.isApproved = c.getString(cisApproved)
                    // isNull is checked first so that a null column stays null instead of being
                    // read by getInt.
                    songEntity.isCommunity =
                        if (c.isNull(cisCommunity)) null else c.getInt(cisCommunity)
                    songEntity.isContribute =
                        if (c.isNull(cisContribute)) null else c.getInt(cisContribute)
                    val tmp_ : Int = c.getInt(cisDownload)
                    songEntity.isDownload = tmp_ != 0
                    // This is a nullable Boolean: null stays null, 0 becomes false, and anything
                    // else true.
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
                // Reached only if every row was read without throwing; a throw skips it, but both
                // finally blocks still run.
                songDao.database.j()
            } finally {
                // Closes c and releases the statement whether or not reading threw, before the
                // outer finally runs.
                c.close()
                statement.release()
            }
        } finally {
            // Runs last, even if the query call or any row read threw.
            songDao.database.g()
        }
        // Replaces the fragment's list wholesale; nothing from the old adapter contents is kept.
        fragment.songList = songs

        // A non-empty list goes to SortSongsTask and an empty one to ShowProgressTask, both run on
        // the UI thread.
        if (fragment.songList.size > 0) {
            val sortingTask = SortSongsTask(fragment)
            ThreadUtils.runOnUiThread(sortingTask)
        } else {
            val showProgressTask = ShowProgressTask(fragment)
            ThreadUtils.runOnUiThread(showProgressTask)
        }
    }
}
