/*
 * Configures a dynamic link's Android parameters, with minimum version 21 and the given uri as the
 * fallback.
 */
package app.listeners

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

class DynamicLinkAndroidParams(private val uri: Uri) : Function1<DynamicLink.AndroidParameters.Builder, Unit> {
    override fun invoke(androidParams: DynamicLink.AndroidParameters.Builder) {
        androidParams.setMinimumVersion(21)
        androidParams.setFallbackUrl(uri)
    }
}
