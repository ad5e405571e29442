/*
 * Sets minimum version 21 and a fallback URL on a dynamic link's Android builder. The URL is read
 * from the Ref's element when invoked, not when constructed, so later changes to the Ref are
 * picked up.
 */
package app.util2

import android.net.Uri
import kotlin.jvm.internal.Ref
import com.google.firebase.dynamiclinks.DynamicLink

class AndroidLinkParametersProvider(
    private val uriProvider: Ref.ObjectRef<Uri>
) : Function1<DynamicLink.AndroidParameters.Builder, Unit> {
    override fun invoke(androidParameters: DynamicLink.AndroidParameters.Builder) {
        androidParameters.setMinimumVersion(21)
        androidParameters.setFallbackUrl(uriProvider.element)
    }
}
