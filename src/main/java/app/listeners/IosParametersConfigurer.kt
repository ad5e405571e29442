/*
 * Used as a builder lambda that fills in a dynamic link's iOS parameters, setting a fixed store id
 * and the share URL as fallback.
 */
package app.listeners

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

internal class IosParametersConfigurer(private val shareUrl: Uri) : (DynamicLink.IosParameters.Builder) -> Unit {

    override fun invoke(builder: DynamicLink.IosParameters.Builder) {
        builder.setAppStoreId("1531996328")
        builder.setFallbackUrl(shareUrl)
    }
}
