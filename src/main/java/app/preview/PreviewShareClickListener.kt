/*
 * Handles the share button of a PreviewAudioDialog by opening a WhatsApp chat link whose prefilled
 * text names the song title and performer. Before the link opens, it closes the dialog and, when
 * the song has an id, asks the dialog's view model to fetch that audio with the stored access
 * token.
 */
package app.preview

import android.content.SharedPreferences
import android.view.View
import app.PreferenceHelper
import app.util2.AppUtils
import com.app.vedicstudents.dialogFragment.PreviewAudioDialog
import com.app.vedicstudents.model.Song

class PreviewShareClickListener(
    val dialog: PreviewAudioDialog,
    val song: Song,
    val prefs: SharedPreferences
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.mDialog.dismiss()
        var url: String
        val songName = song.title
        val artistName = song.performer!!.name
        if (!song.id.isNullOrEmpty()) {
            // The id string is parsed with toInt, so it must be numeric to get past this call.
            dialog.dialogViewModel.fetchAudioById(song.id!!.toInt(), PreferenceHelper.getPreference(prefs, "access_token", ""))
        }
        // Category ids "4" and "6" each get their own branch, and any other or null category falls
        // to the last one.
        if (song.category?.id == "4") {
            url =
                "https://wa.me/" + "+15550100000" + "?text=I want to Gift " + songName + " rendered by " + artistName + ".Please share Guru Dakshina details with me."
        } else if (song.category?.id == "6") {
            url =
                "https://wa.me/" + "+15550100000" + "?text=I want to Gift " + songName + " rendered by " + artistName + ".Please share Guru Dakshina details with me."
        } else {
            url =
                "https://wa.me/" + "+15550100000" + "?text=I want to Gift " + songName + " rendered by " + artistName + ".Please share Guru Dakshina details with me."
        }

        AppUtils.openUrlInBrowser(dialog.context!!, url)
    }
}
