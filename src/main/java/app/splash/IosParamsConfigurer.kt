/*
 * Used as a Firebase Dynamic Links builder lambda that sets the App Store id and the given URI as
 * the iOS fallback.
 */
package app.splash

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

class IosParamsConfigurer(val uri: Uri) : Function1<DynamicLink.IosParameters.Builder, Unit> {
    override fun invoke(params: DynamicLink.IosParameters.Builder) {
        params.setAppStoreId("APP_STORE_ID")
        params.setFallbackUrl(this.uri)
    }
}
