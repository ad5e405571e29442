/*
 * Handles the share button of the audio preview: when online it reports a share action for the
 * song and opens the share flow for its link; otherwise it shows a no-internet alert.
 */
package app.preview

import android.content.SharedPreferences
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.util2.AppUtils
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.dialogFragment.PreviewAudioDialog
import com.app.vedicstudents.model.Song
import com.app.vedicstudents.R

class SharePreviewClickListener(
    private val dialog: PreviewAudioDialog,
    private val prefs: SharedPreferences,
    private val song: Song?,
    private val pref: SharedPreferences
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (AppUtils.isNetworkConnected(dialog.mContext)) {
            val token = prefs.getString("access_token", "") as String
            // The song must be non-null with a numeric id, category id, title and performer,
            // because the casts and !! throw otherwise.
            val audioId = (song as Song).id!!
            // The result is observed with the dialog as lifecycle owner, and errors are shown as
            // toasts by ErrorToastObserver.
            dialog.viewModel.fetchAudioType("share", audioId.toInt(), token)
                .observe(dialog, ErrorToastObserver(dialog))
            // The playback type comes from pref, not from prefs, which only supplies the access
            // token.
            val playBackSpeed = AppUtils.getPlaybackType(pref)
            AppUtils.shareAudioLink(
                context = BaseActivity.context,
                audio_id = song.id!!,
                category_id = song.category?.id!!,
                dynamicTitle = song.title!!,
                audio_desc = song.performer!!.name,
                image = song.deeplink_img ?: song.image!!,
                audioType = playBackSpeed,
                video_audio_type = "audio",
                video_id = "")
        } else {
            val alertDialog = AlertDialog.Builder(dialog.requireContext())
            alertDialog.setTitle(dialog.context?.getString(R.string.app_name))
            alertDialog.setMessage(dialog.context?.getString(R.string.no_internet))
            alertDialog.setPositiveButton(
                dialog.context?.getString(R.string.ok),
                DismissClickListener.INSTANCE
            )
            val mAlertDialog = alertDialog.create()
            // The alert closes only through its OK button or the back key, not by tapping outside
            // it.
            mAlertDialog.setCanceledOnTouchOutside(false)
            mAlertDialog.show()
        }
    }
}
