/*
 * Handles the WhatsApp button of the audio preview: it dismisses the dialog, requests the song by
 * id, then opens a wa.me link whose prefilled message depends on the song's category.
 */
package app.preview

import android.content.SharedPreferences
import android.view.View
import app.util2.AppUtils
import com.app.vedicstudents.dialogFragment.PreviewAudioDialog
import com.app.vedicstudents.model.Song

class WhatsAppShareClickListener(
    private val dialog: PreviewAudioDialog,
    private val song: Song,
    private val pref: SharedPreferences
): View.OnClickListener {
    override fun onClick(v: View?) {
        // The dialog is dismissed first, so the browser opens with the preview already closed.
        dialog.mDialog.dismiss()
        val title:String?= song.title
        val performer:String?= song.performer!!.name
        val id = song.id
        // The fetch is skipped for a null or empty id; a non-numeric id makes toInt throw.
        if (!id.isNullOrEmpty()){
            dialog.dialogViewModel.fetchAudioById(
                id.toInt(),
                pref.getString("access_token", "")!!
            )
        }
        val url: String = when (song.category?.id) {
            "4" -> { StringBuilder().append("https://wa.me/").append("+15555550123")
                    .append("?text=I want to Learn ")
                    .append(title)
                    .append(" rendered by ").append(performer)
                    .append(". Please share Guru Dakshina details with me.").toString() }
            "6" -> { StringBuilder().append("https://wa.me/").append("+15555550123")
                    .append("?text=I want to Listen to ")
                    .append(title)
                    .append(" rendered by ").append(performer)
                    .append(". Please share Guru Dakshina details with me.").toString() }
            else -> { StringBuilder().append("https://wa.me/").append("+15555550123")
                    .append("?text=I want to Understand ")
                    .append(title)
                    .append(" rendered by ").append(performer)
                    .append(". Please share Guru Dakshina details with me.").toString() }
        }
        AppUtils.openUrlInBrowser(dialog.context!!, url)
    }
}
