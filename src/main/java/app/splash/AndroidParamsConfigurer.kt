/*
 * Used as a Firebase Dynamic Links builder lambda that sets minimum app version 21 and the given
 * URI as the Android fallback.
 */
package app.splash

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

class AndroidParamsConfigurer(val uri: Uri) : Function1<DynamicLink.AndroidParameters.Builder, Unit> {
    override fun invoke(params: DynamicLink.AndroidParameters.Builder) {
        params.setMinimumVersion(21)
        params.setFallbackUrl(this.uri)
    }
}
