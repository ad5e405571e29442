/*
 * Handles the video-detail result on the splash screen. Status 1 with a true body status schedules
 * SplashLaunchRunnable after 600 ms. Status 1 with a false body status shows a short snackbar
 * whose default text is hidden and replaced by a floating layout showing the no-internet string.
 * Status -1 opens an error dialog with the error message. Any other status does nothing, and a
 * null status throws.
 */
package app.splash

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.resource.Resource
import app.util2.AppUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.SplashActivity
import com.app.vedicstudents.model.videomodel.videodetail.VideoDetailModel
import com.google.android.material.snackbar.Snackbar

// Observer for the video detail response
class SplashVideoObserver(private val splashActivity: SplashActivity) :
    Observer<Resource<VideoDetailModel>> {

    override fun onChanged(resource: Resource<VideoDetailModel>) {
        when (resource.status!!) {
            // success
            1 -> {
                // Check if status is true
                if (resource.data!!.status) {
                    val uploadesList = resource.data!!.data
                    // Wait briefly before moving on to the next screen
                    Handler().postDelayed(
                        SplashLaunchRunnable(
                            splashActivity
                        ), 600
                    )
                } else {
                    // show snackbar if status is false
                    val contextView =
                        splashActivity.findViewById<View>(R.id.rl_splash_activity)
                    // The text is empty because the default text view is hidden below and replaced
                    // by a custom view.
                    val snackbar1 = Snackbar.make(
                        contextView!!, "", Snackbar.LENGTH_SHORT
                    )
                    val layout =
                        snackbar1.view as Snackbar.SnackbarLayout
                    val textView =
                        layout.findViewById<View>(R.id.snackbar_text) as TextView
                    textView.visibility = View.INVISIBLE

                    val inflater =
                        splashActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // Inflating with a null root means any layout parameters declared on the root
                    // of that layout are not applied.
                    val snackView =
                        inflater.inflate(R.layout.snackbar_toast_floating, null)
                    val snackBarMessage =
                        snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                    snackBarMessage.text =
                        splashActivity.getString(R.string.no_internet)
                    snackBarMessage.setTextColor(Color.WHITE)
                    // Zero padding lets the custom view fill the snackbar.
                    layout.setPadding(0, 0, 0, 0)
                    // Index 0 places the custom view before the snackbar's existing children.
                    layout.addView(snackView, 0)
                    snackbar1.show()
                }
            }
            // error
            -1 -> {
                // Throws if the error or its message is null.
                AppUtils.showErrorDialog(
                    resource.error!!.message!!,
                    splashActivity
                )
            }
        }
    }

}
