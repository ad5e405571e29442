/*
 * Configures a Firebase dynamic link's Android parameters when invoked, setting minimum version 21
 * and the constructor's URI as fallback.
 */
package app.listeners

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

class DynamicLinkParamsInitializer(private val uri: Uri) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val dynamicLinkParms = p1 as DynamicLink.AndroidParameters.Builder
        dynamicLinkParms.setMinimumVersion(21);
        dynamicLinkParms.setFallbackUrl(uri);
    }

}
