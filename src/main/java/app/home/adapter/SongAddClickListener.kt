/*
 * Handles the add control of a home-section row, reading the item from
 * adapter.monthlyItems[position] at click time, so position must still be in range. Contributed
 * audio (is_contribute == 1) goes to the add-to-playlist flow only when the current user's id
 * appears in the subcategory's temple_user_granted; otherwise the preview dialog opens.
 * Non-contributed audio always goes to the add flow, gated only by the "logged_in" flag.
 */
package app.home.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.PreferenceHelper
import app.util.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.AddToPlaylistScreenActivity
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.LoginActivity

class SongAddClickListener(
    val context: Context,
    val adapter: HomeSectionAdapter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val sharedPref = PreferenceHelper.defaultPrefs(context)
        // For contributed audio the subcategory must be non-null, or the !! throws.
        if (adapter.monthlyItems[position].audio.is_contribute == 1) {
            // The user id is read through BaseActivity.context, not this listener's context.
            // Example: a null or empty temple_user_granted skips straight to the preview dialog
            // without checking login.
            if (!adapter.monthlyItems[position].audio.subcategory!!.temple_user_granted.isNullOrEmpty()
                && adapter.monthlyItems[position].audio.subcategory!!.temple_user_granted!!.contains(
                    PreferenceHelper.getUserId(
                        BaseActivity.context
                    )
                )
            ) {
                val isLoggedIn = sharedPref.getBoolean("logged_in", false)
                if (isLoggedIn) {
                    val i = Intent(context, AddToPlaylistScreenActivity::class.java)
                    i.putExtra("audio_id", adapter.monthlyItems[position].audio.id)
                    context.startActivity(i)
                } else {
                    AppUtils.startActivityOf(context, LoginActivity::class.java)
                }
            } else {
                // Users without a grant get the preview dialog, whatever their login state.
                val bundle = Bundle()
                bundle.putSerializable("song", adapter.monthlyItems[position].audio)
                BaseActivity.navController.navigate(R.id.previewAudioDialog, bundle)
            }
        } else {
            // This is the same login check as in the granted branch, without the grant test.
            val isLoggedIn = sharedPref.getBoolean("logged_in", false)
            if (isLoggedIn) {
                val i = Intent(context, AddToPlaylistScreenActivity::class.java)
                i.putExtra("audio_id", adapter.monthlyItems[position].audio.id)
                context.startActivity(i)
            } else {
                AppUtils.startActivityOf(context, LoginActivity::class.java)
            }
        }
    }
}
