/*
 * Reacts to each video-detail Resource it observes. While loading it shows the shared bottom sheet
 * view; on error it hides the sheet and shows the error message in a dialog. On success with a
 * true status it decides how to open the video, and with a false status it shows a custom snackbar
 * carrying the no-internet string. After either success branch the bottom sheet is hidden.
 */
package app.splash

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.PlayVideoActivity
import com.app.vedicstudents.model.videomodel.videodetail.VideoDetailModel
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import app.resource.Resource
import app.util2.AppUtils

class VideoDetailObserver(private val logUserId: String , private val activity: BaseActivity) :
    Observer<Resource<VideoDetailModel>> {
    override fun onChanged(response: Resource<VideoDetailModel>) {
        // status: 1 = success, -1 = error, 0 = loading
        when (response!!.status!!) {
            1 -> {
                val res = response.data!!

                if (res.status) {
                    // A temple_id of 0 plays the video at once. Any other value plays it only when
                    // vimeo_permission is non-null and contains logUserId; otherwise the preview
                    // dialog opens.
                    if (res.data.video_subCategory.temple_id != 0) {
                        if (res.data.vimeo_permission != null && res.data.vimeo_permission.contains(logUserId)) {
                            val intent = Intent(activity, PlayVideoActivity::class.java)
                            intent.putExtra("videoUrl", res.data.video_url)
                            activity.startActivity(intent)
                        } else {
                            val gson = Gson()
                            // The whole data object is passed as a JSON string under "videos", so
                            // the preview destination must parse it back with a matching model.
                            val videoData: String = gson.toJson(res.data)
                            val bundle = Bundle()
                            bundle.putString("videos", videoData)
                            BaseActivity.navController.navigate(R.id.previewVideoDialog, bundle, null)
                        }
                    } else {
                        val intent = Intent(activity, PlayVideoActivity::class.java)
                        intent.putExtra("videoUrl", res.data.video_url)
                        activity.startActivity(intent)
                    }
                } else {
                    // The current layout must contain rl_splash_activity, or the !! throws before
                    // the snackbar is built.
                    val snackbar = Snackbar.make(activity.findViewById<View>(R.id.rl_splash_activity)!!, "", Snackbar.LENGTH_SHORT)
                    val snackView = snackbar.view as Snackbar.SnackbarLayout

                    // The stock text is hidden so that only the inflated layout shows its message.
                    snackView.findViewById<TextView>(R.id.snackbar_text).visibility = View.INVISIBLE

                    val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val youtubeDialogView = inflater.inflate(R.layout.snackbar_toast_floating, null)

                    youtubeDialogView.findViewById<TextView>(R.id.snackbar_toast_text).text = activity.getString(R.string.no_internet)
                    youtubeDialogView.findViewById<TextView>(R.id.snackbar_toast_text).setTextColor(Color.WHITE)
                    // Padding is zeroed and the custom view is added at index 0, so it fills the
                    // snackbar above the hidden stock text.
                    snackView.setPadding(0, 0, 0, 0)
                    snackView.addView(youtubeDialogView, 0)
                    snackbar.show()
                }

                BaseActivity.bottomSheetView!!.visibility = View.GONE
            }
            -1 -> {
                BaseActivity.bottomSheetView!!.visibility = View.GONE
                AppUtils.showErrorDialog(response.error!!.message!!, activity)
            }
            0 -> {
                BaseActivity.bottomSheetView!!.visibility = View.VISIBLE

            }
        }
    }

}
