/*
 * Runs one download for a Weekly row when it is executed. run hands the stored audio id, the
 * item's audio and the row holder to AppUtils.downloadSong, which does all the work.
 */
package app.home.adapter

import android.content.Context
import app.util.AppUtils
import com.app.vedicstudents.model.homenewdata.Weekly

/**
 * Runs the download of a weekly trending audio for its row; getAudioId is the stored id looked up
 * at the tap, so an audio already saved is not fetched again.
 */
class WeeklyDownloadRunnable(
    private val getAudioId: String?,
    private val playlistModel: Weekly,
    private val context: Context,
    private val holder: SubcategoryAdapter.SubcategoryViewHolder
) : Runnable {
    override fun run() {
        // Every value comes from the constructor, so the download uses what was true when this
        // runnable was built.
        AppUtils.downloadSong(context, getAudioId, playlistModel.audio, holder)
    }
}
