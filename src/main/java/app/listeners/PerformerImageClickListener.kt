/*
 * Handles a tap by requesting app-share data for the stored user and then sharing the feature
 * link. On API 23 and later it checks storage read permission first.
 */
package app.listeners

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import app.util2.AppUtils
import com.app.vedicstudents.fragments.FeaturedListDetailsFragment

class PerformerImageClickListener(val fragment: FeaturedListDetailsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Missing preference keys fall back to an empty string, and that empty value is still
        // passed to fetchAppShare.
        val accessToken = fragment.prefs.getString("access_token", "")!!
        val userId = fragment.prefs.getString("user_id", "")!!
        fragment.viewModel.fetchAppShare(accessToken, userId)
        // Runtime permissions exist only from API 23, so older versions share directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(
                    fragment.requireActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) ==
                PackageManager.PERMISSION_DENIED
            ) {
                // When read permission is denied, this click only raises the request with code 101
                // and makes no share call.
                fragment.requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    101
                )
            } else {
                AppUtils.shareFeatureLink(fragment.requireActivity(), fragment.featureListId.toString(), fragment.featureListName, fragment.imageUrl, fragment.binding.imageView)
            }
        } else {
            AppUtils.shareFeatureLink(fragment.requireActivity(), fragment.featureListId.toString(), fragment.featureListName, fragment.imageUrl, fragment.binding.imageView)
        }

    }
}
