/*
 * Handles a tap on a trending row's playlist button. It looks up the row's audio in the adapter's
 * weeklyItems when the tap happens, using the position fixed when the listener was built. If the
 * audio's is_contribute is 1, the current user id must be listed in its subcategory's
 * temple_user_granted before the playlist flow runs; otherwise a preview dialog opens. Any other
 * audio goes straight to the playlist flow. That flow opens AddToPlaylistScreenActivity with the
 * audio id when the logged_in preference is true, and LoginActivity when it is not.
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

class AddToPlaylistClickListener(private val context: Context, private val adapter: HomeSectionAdapter, private val position: Int): View.OnClickListener{

    override fun onClick(view: View?) {
        val pref = PreferenceHelper.defaultPrefs(context)
        val isContribute1 = adapter.weeklyItems[position].audio.is_contribute

        if (isContribute1 == 1){

            if (adapter.weeklyItems[position].audio.subcategory!!.temple_user_granted?.isNotEmpty() == true){
                // Holds the user id read through BaseActivity.context, not through the listener's
                // own context, and throws if BaseActivity.context is null.
                val grantedTemples = BaseActivity.context.let {
                    PreferenceHelper.getUserId(
                        it!!
                    )
                }
                if (adapter.weeklyItems[position].audio.subcategory!!.temple_user_granted!!.contains(grantedTemples)){

                    if (pref.getBoolean("logged_in", false)) {
                        val intent = Intent(context, AddToPlaylistScreenActivity::class.java)
                        intent.putExtra("audio_id", adapter.weeklyItems[position].audio.id)
                        context.startActivity(intent)
                    } else {
                        AppUtils.startActivityOf(context, LoginActivity::class.java)
                    }

                }else {
                    val bundle = Bundle()

                    bundle.putSerializable("song", adapter.weeklyItems[position].audio)
                    BaseActivity.navController.navigate(R.id.previewAudioDialog, bundle, null)
                }

            }

        }else{
            if (pref.getBoolean("logged_in", false)) {
                val intent = Intent(context, AddToPlaylistScreenActivity::class.java)
                intent.putExtra("audio_id", adapter.weeklyItems[position].audio.id)
                context.startActivity(intent)
            } else {
                AppUtils.startActivityOf(context, LoginActivity::class.java)
            }
        }

    }
}
