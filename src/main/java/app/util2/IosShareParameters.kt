/*
 * Sets a Dynamic Link's iOS parameters: the App Store id, and a fallback URL read from the ref
 * when invoked, not when constructed.
 */
package app.util2

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import kotlin.jvm.internal.Ref

class IosShareParameters(val imgUri: Ref.ObjectRef<Uri>) : (DynamicLink.IosParameters.Builder) -> Unit{
    override fun invoke(invoke: DynamicLink.IosParameters.Builder) {
        invoke.setAppStoreId("APP_STORE_ID")
        invoke.setFallbackUrl(imgUri.element)
    }


}
