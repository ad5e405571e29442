/*
 * Reacts to an option chosen for one audio row of a playlist detail list by matching the option
 * text. "download" only shows a short toast. "share" reads the audio at the given position in
 * owner.audios and passes its id, category id, title, performer name and deeplink image to
 * AppUtils.shareAudioLink.
 */
package app.adapter

import android.widget.Toast
import com.app.vedicstudents.activity.BaseActivity
import app.util2.AppUtils
import app.callback.OptionClickListener

class PlayOptionActionHandler(private val owner: PlayListDetailAdapter) :
    OptionClickListener {

    override fun onTitleChanged(position: Int, option: String) {
        when (option) {

            "download" -> {
                val toast = Toast.makeText(owner.activity, "download", Toast.LENGTH_SHORT)
                toast.show()
            }

            "share" -> {

                // position must index owner.audios, and every field unwrapped with !! must be set,
                // or this throws an IndexOutOfBoundsException or a NullPointerException.
                AppUtils.shareAudioLink(
                    BaseActivity.context,
                    owner.audios!![position].audio_id!!,
                    owner.audios!![position].audio!!.category!!.id!!,
                    owner.audios!![position].audio!!.title!!,
                    owner.audios!![position].audio!!.performer!!.name,
                    owner.audios!![position].audio!!.deeplink_img!!,
                    "",
                    "audio",
                    ""
                )

            }
            "delete" -> {
            }
        }
    }
}
