/*
 * When invoked on a dynamic link's iOS parameters builder, it sets the App Store id string and
 * uses the constructor's uri as the fallback URL.
 */
package app.util2

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

class IosDeepLinkParameters(
    private val uri: Uri
) : kotlin.jvm.functions.Function1<DynamicLink.IosParameters.Builder, Unit> {
    override fun invoke(iosParameters: DynamicLink.IosParameters.Builder) {
        iosParameters.setAppStoreId("YOUR_APP_STORE_ID")
        iosParameters.setFallbackUrl(uri)
    }
}
