/*
 * On a click, requests app-share data through the fragment's view model with the stored access
 * token and user id, then shares the banner drawable, saved as a PNG named appshare, with a fixed
 * invitation text.
 */
package app.home.listeners

import android.content.SharedPreferences
import android.view.View
import com.app.vedicstudents.R
import com.app.vedicstudents.ui.home.HomeNewFragment

class BannerClickListener(
    private val fragment: HomeNewFragment,
    private val prefs: SharedPreferences
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.fetchAppShare(
            prefs.getString("access_token", "") as String,
            prefs.getString("user_id", "") as String
        )
        fragment.shareFileWithText(
            fragment.saveDrawableAsPng(fragment.requireContext(), R.drawable.banner, "appshare"),
            "Practice reading and chanting with the help of a Guru.\n https://link.example/qbvQ"
        )

    }
}
