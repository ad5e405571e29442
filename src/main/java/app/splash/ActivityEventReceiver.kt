/*
 * Reacts to three broadcast actions on behalf of one BaseActivity: a connectivity change, a
 * screen-freeze toggle and a back-press notice. On a connectivity change it checks the network at
 * once but acts 300 ms later, and only when the network was down. In that case it resets the
 * shared playback views, which are held as static fields on BaseActivity and MainActivity. The
 * freeze action locks or unlocks back presses together with a window flag, and the back-press
 * action passes a flag to BaseActivity.setNavItemsEnabled. Any other action falls through the when
 * and is ignored.
 */
package app.splash

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.MainActivity

class ActivityEventReceiver(private val activity: BaseActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {

        when {
            intent?.action == "android.net.conn.CONNECTIVITY_CHANGE" -> {
                // The network state is read here, at receipt time, so the delayed block acts on
                // that value even if the connection returns within the 300 ms.
                val isNetworkAvailable = AppUtils.isNetworkConnected(activity.applicationContext)
                // A Handler built with no looper posts to the looper of the thread running
                // onReceive.
                Handler().postDelayed({ // This method will be executed once the timer is over
                    if (!isNetworkAvailable) {
                        // stop playback
                        BaseActivity.playbackController?.stopPlayback()
                        // Every access is null-safe, so views that were never set are skipped
                        // without error.
                        BaseActivity.start_time?.text = BaseActivity.context?.getText(R.string.initial_elapsed_time)
                        BaseActivity.endTimeView?.text = BaseActivity.context?.getText(R.string.initial_elapsed_time)

                        // Hide the progress views when playback stops
                        BaseActivity.tv_bookmark_at?.visibility = View.INVISIBLE
                        BaseActivity.blueShimmerViewContainer?.visibility = View.GONE
                        AppUtils.toggleBottomNavBarElevation(true)
                        MainActivity.drawerView?.visibility = View.GONE
                        // The activity passed here is the shared BaseActivity.context, not the
                        // activity this receiver was built with.
                        AppUtils.toggleActionButtons(toggle = false, activity = BaseActivity.context)
                    }
                }, 300)
            }

            intent?.action == "com.app.vedicstudents.FreezeScreen" -> {
                // Without the extra a freeze broadcast changes nothing, so the current lock state
                // is kept.
                if (intent!!.hasExtra("isFreezeScreen")) {
                    if (intent.getBooleanExtra("isFreezeScreen", false)) {
                        activity.isBackPressLocked = true
                        // Mask and value are both 16, so only that one flag bit is changed.
                        activity.window?.setFlags(16, 16)
                    } else {
                        activity.isBackPressLocked = false
                        activity.window.clearFlags(16)
                    }
                }
            }

            intent?.action == "com.android.vedicstudents.BackPress" -> {
                // A missing extra defaults to true, so the value is non-null whenever this branch
                // runs.
                val disableBottomNavigationCLick = intent?.getBooleanExtra("disableBottomNavigationCLick", true)

                disableBottomNavigationCLick?.let {
                    BaseActivity.setNavItemsEnabled(it)
                }
            }
        }
    }
}
