/*
 * Fills a Dynamic Link's social preview with the title, objectUrl as the description, and an image
 * URL parsed from the ref's string when invoked, not when constructed.
 */
package app.util2

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import kotlin.jvm.internal.Ref

class SocialMetaTagParameters(private val title: String, private val imgUrl: Ref.ObjectRef<String>, private val objectUrl: String) : (DynamicLink.SocialMetaTagParameters.Builder) -> Unit {
    override fun invoke(p1: DynamicLink.SocialMetaTagParameters.Builder) {
        p1.setTitle(title)
        p1.setDescription(objectUrl)
        p1.setImageUrl(Uri.parse(imgUrl.element))
    }


}
