/*
 * Routes a tap on a daily home-section audio item, read from the adapter's dailyItems at the
 * position fixed at construction. Contributed audio that the current user isn't granted on opens
 * the preview dialog. Otherwise the logged_in preference chooses between the login screen and the
 * add-to-playlist screen.
 */
package app.home.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.AddToPlaylistScreenActivity
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.LoginActivity
import app.PreferenceHelper

class AudioPlaylistClickListener(
    private val context: Context, private val adapter: HomeSectionAdapter, private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val preferenceHelper = PreferenceHelper.defaultPrefs(context)
        // Contributed audio can only be added by users granted on its subcategory; everyone else gets a preview
        val canShow = adapter.dailyItems[position].audio.is_contribute != 1 || (!adapter.dailyItems[position].audio.subcategory!!.temple_user_granted.isNullOrEmpty() && adapter.dailyItems[position].audio.subcategory!!.temple_user_granted!!.contains(
            PreferenceHelper.getUserId(BaseActivity.context)
        ))
        // Example: is_contribute 0 makes canShow true without reading the subcategory, while
        // is_contribute 1 with a null or empty granted list makes it false. Contributed audio must
        // carry a subcategory, because it is dereferenced with !!.
        if (!canShow) {

            val bundle = Bundle().apply {
                putSerializable("song", adapter.dailyItems[position].audio)
            }
            BaseActivity.navController.navigate(
                R.id.previewAudioDialog,
                bundle,
                null
            )
        } else {
            preferenceHelper.getBoolean(
                "logged_in", false
            ).let { loggedIn ->
                if (loggedIn) {
                    val intent = Intent(context, AddToPlaylistScreenActivity::class.java)
                    // The audio reaches the add-to-playlist screen only as its id, under the
                    // "audio_id" key.
                    intent.putExtra("audio_id", adapter.dailyItems[position].audio.id)
                    context.startActivity(intent)
                } else context.startActivity(Intent(context, LoginActivity::class.java))
            }
        }
    }
}
