/*
 * Defers a download until run is called. It captures the stored id, the row's audio and the row's
 * holder, then hands all three to AppUtils.downloadSong.
 */
package app.home.adapter

import android.content.Context
import app.util.AppUtils
import com.app.vedicstudents.model.homenewdata.Monthly

/**
 * Runs the download of a monthly trending audio for its row; downloadModels is the stored id
 * looked up at the tap, so an audio already saved is not fetched again.
 */
class MonthlyDownloadRunnable(
    private val downloadModels: String?,
    private val playlistModel: Monthly,
    private val context: Context,
    private val holder: SubcategoryAdapter.SubcategoryViewHolder
) : Runnable {
    override fun run() {
        AppUtils.downloadSong(context, downloadModels, playlistModel.audio, holder)
    }
}
