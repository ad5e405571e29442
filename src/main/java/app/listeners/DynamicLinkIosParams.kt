/*
 * Configures a dynamic link's iOS parameters with a fixed App Store id and the given uri as the
 * fallback.
 */
package app.listeners

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

class DynamicLinkIosParams(private val uri: Uri) : Function1<DynamicLink.IosParameters.Builder, Unit> {
    override fun invoke(iOSParams: DynamicLink.IosParameters.Builder) {
        iOSParams.setAppStoreId("YOUR_APP_STORE_ID")
        iOSParams.setFallbackUrl(uri)
    }
}
