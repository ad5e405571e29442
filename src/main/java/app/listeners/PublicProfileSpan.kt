/*
 * A clickable text span that, on tap, dismisses its dialog and collapses the shared sliding panel.
 * It then navigates to the web view destination with a fixed title and the given url.
 */
package app.listeners

import android.app.Dialog
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import com.app.vedicstudents.R
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.app.vedicstudents.activity.BaseActivity

class PublicProfileSpan(private val dialog: Dialog, private val url: String?) : ClickableSpan() {
    override fun onClick(view: View) {
        dialog.dismiss()

        // Nothing is collapsed when slidingPanel is null.
        BaseActivity.slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED

        val bundle = Bundle().apply {
            putString("title", "Public profile")
            putString("url", url)
        }

        BaseActivity.navController.navigate(
            R.id.webViewFragment,
            bundle
        )
    }
}
