/*
 * Applies the fixed App Store id and the given fallback uri to a dynamic link's iOS parameters
 * builder when invoked.
 */
package app.util2

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

class IosLinkParameters(
    private val uri: Uri
) : Function1<DynamicLink.IosParameters.Builder, Unit> {
    override fun invoke(iosParameters: DynamicLink.IosParameters.Builder) {
        iosParameters.setAppStoreId("YOUR_APP_STORE_ID")
        iosParameters.setFallbackUrl(uri)
    }
}
