/*
 * Configures a dynamic link's Android parameters builder when invoked: it sets minimum version 21
 * and uses the uri given at construction as the fallback URL.
 */
package app.util2

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

class AndroidDeepLinkParameters(
    private val uri: Uri
) : kotlin.jvm.functions.Function1<DynamicLink.AndroidParameters.Builder, Unit> {
    override fun invoke(androidParameters: DynamicLink.AndroidParameters.Builder) {
        androidParameters.setMinimumVersion(21)
        androidParameters.setFallbackUrl(uri)
    }
}
