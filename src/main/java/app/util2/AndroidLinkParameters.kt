/*
 * When invoked on a dynamic link's Android parameters builder, it sets minimum version 21 and uses
 * the constructor's uri as the fallback URL.
 */
package app.util2

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

class AndroidLinkParameters(
    private val uri: Uri
) : Function1<DynamicLink.AndroidParameters.Builder, Unit> {
    override fun invoke(androidParameters: DynamicLink.AndroidParameters.Builder) {
        androidParameters.setMinimumVersion(21)
        androidParameters.setFallbackUrl(uri)
    }
}
