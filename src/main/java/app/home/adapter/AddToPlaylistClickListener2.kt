/*
 * Handles a tap on a song row's add-to-playlist control by routing to one of three screens. A
 * contributed song (is_contribute == 1) first needs the current user id in its subcategory's
 * temple_user_granted, and users without it get the preview dialog instead; every other song skips
 * that check. Past that check, a stored logged_in flag opens AddToPlaylistScreenActivity with the
 * song's id, and without the flag LoginActivity opens.
 */
package app.home.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.PreferenceHelper
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.AddToPlaylistScreenActivity
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.LoginActivity

class AddToPlaylistClickListener2(
    private val context: Context,
    private val adapter: HomeSongAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val prefs = PreferenceHelper.defaultPrefs(context)

        // position indexes adapter.songs when the click happens, not when the row was bound, so it
        // must still be a valid index at that moment.
        if (adapter.songs[position].is_contribute == 1) {
            // A contributed song must have a non-null subcategory or this throws; a null or empty
            // grant list falls to the preview branch.
            if (!adapter.songs[position].subcategory!!.temple_user_granted.isNullOrEmpty() && adapter.songs[position].subcategory!!.temple_user_granted!!.contains(PreferenceHelper.getUserId(
                    BaseActivity.context))) {
                if (prefs.getBoolean("logged_in", false)) {
                    val intent = Intent(context, AddToPlaylistScreenActivity::class.java)
                    intent.putExtra("audio_id", adapter.songs[position].id)
                    context.startActivity(intent)
                } else {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                }
            }else{
                val bundle = Bundle()
                bundle.putSerializable("song", adapter.songs[position])
                BaseActivity.navController.navigate(R.id.previewAudioDialog, bundle, null)
            }
        }else{
            if (prefs.getBoolean("logged_in", false)) {
                val intent = Intent(context, AddToPlaylistScreenActivity::class.java)
                intent.putExtra("audio_id", adapter.songs[position].id)
                context.startActivity(intent)
            } else {
                context.startActivity(Intent(context, LoginActivity::class.java))
            }
        }
    }
}
